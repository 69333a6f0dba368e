/*
 * Shows the details of one group-buy join and the actions the user can take on it. `initView`
 * reads the `MyGroup` passed in the intent and picks the title and visible sections from a status
 * built from the margin status and the join status. It then fills the static details and asks the
 * presenter for the full detail, which arrives in `getDataSuccess` and fills the participant list
 * and the user's own entry. Bottom-bar actions go through `MyClickListener`. Pay opens
 * `PayDialog`, whose choice comes back to `PayTypeSelect` and then `payOrder`. Cancel opens
 * `CancelGroupDialog`, whose reason comes back to `reasonSelected`. Delete and leave ask for
 * confirmation first. `payRequest` and `isAli` are set in `PayTypeSelect` before `payOrder` reads
 * them.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.bean.GroupBuyer;
import com.calravo.home.bean.STATUS;
import com.calravo.home.contract.MyGroupDetailContract;
import com.calravo.home.presenter.MyGroupDetailPresenter;
import com.calravo.home.widgets.ItemGroupBottom;
import com.calravo.home.widgets.ItemGroupDetail;
import com.calravo.home.widgets.ItemGroupFailedReason;
import com.calravo.home.widgets.ItemGroupInfo;
import com.calravo.home.widgets.ItemGroupUsersInfo;
import com.calravo.home.widgets.ItemRefundInfo;
import com.brivara.pay.PayUtil;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.AliPayBean;
import com.valdenex.common.bean.GroupPay;
import com.valdenex.common.bean.MyGroup;
import com.valdenex.common.bean.MyGroupDetailBean;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.DeleteGroupRequest;
import com.valdenex.common.requestbean.PayRequest;
import com.valdenex.common.requestbean.QuitGroupRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.common.widgets.CancelGroupDialog;
import com.valdenex.common.widgets.CommonDialog;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomLoadingDialog;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.PayDialog;

import java.util.ArrayList;
import java.util.List;

public class MyGroupDetailActivity extends BaseTitleActivity<MyGroupDetailPresenter> implements MyGroupDetailContract.View, PayDialog.PayListener, CancelGroupDialog.ReasonListener {
    /**
     * Set once in `initView`; every later method reads the group, join and goods numbers from it.
     */
    private MyGroup myGroup;
    @BindView(R2.id.roll_view)
    ItemGroupUsersInfo rollView;
    @BindView(R2.id.ll_group_detail)
    ItemGroupDetail llGroupDetail;
    @BindView(R2.id.ll_group_info)
    ItemGroupInfo llGroupInfo;
    @BindView(R2.id.ll_failed_reason)
    ItemGroupFailedReason llFailedReason;
    @BindView(R2.id.ll_refund_info)
    ItemRefundInfo llRefundInfo;
    @BindView(R2.id.ll_bottom)
    ItemGroupBottom llBottom;
    /**
     * Puts the group under the "data" key, which `initView` reads back with
     * `getSerializableExtra`.
     */
    public static Intent getIntent(Context context, MyGroup myGroup) {
        return new Intent(context, MyGroupDetailActivity.class)
                .putExtra("data", myGroup);
    }
    /**
     * `payOrder` shows and dismisses this only when it is non-null.
     */
    public CustomLoadingDialog dialog;

    @Nullable
    @Override
    protected MyGroupDetailPresenter createPresenter() {
        return new MyGroupDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must run before any bound view below is touched.
        ButterKnife.bind(this);
        myGroup = (MyGroup) getIntent().getSerializableExtra("data");
        // Without a group there is nothing to show; returning stops the null group from being read
        // below.
        if (myGroup == null) {
            finish();
            return;
        }
        CommonToolbar toolbar = getToolbar();
        // Pending and paid states show the in-progress title and the participant roll. Success
        // hides the bottom bar. The three refund states show the failure title plus the reason and
        // refund sections. Any other status leaves the title and sections unchanged.
        switch (STATUS.getStatus(myGroup.getGroupMarginStatus(), myGroup.getJoinStatus())) {
            case toPay:
            case payed:
                toolbar.setTitle("拼团中");
                rollView.setVisibility(View.VISIBLE);
                break;
            case success:
                toolbar.setTitle("拼团成功");
                llBottom.setVisibility(View.GONE);
                break;
            case refunding:
            case refundFail:
            case refundSuccess:
                toolbar.setTitle("拼团失败");
                llFailedReason.setVisibility(View.VISIBLE);
                llRefundInfo.setVisibility(View.VISIBLE);
                break;
        }
        llBottom.setVisible(myGroup);
        llBottom.setClickListener(new MyClickListener());

        // Static fields come from the intent object, so they appear before the detail request
        // returns.
        initData();

        getData(myGroup.getGroupNo());
    }


    private void getData(String orderNo) {
        mPresenter.getGroupDetail(orderNo);
    }

    /**
     * Progress is a whole-number percentage. For example, 30 goods joined with 70 still open gives
     * 3000 / 100 = 30, while 1 and 2 give 100 / 3 = 33 after integer truncation.
     */
    private void initData() {
        llGroupDetail
                .setMerchantName(myGroup.getGroupCompanyName())
                .setName(myGroup.getGoodsName())
                .loadImage(myGroup.getCoverUrl())
                .setNumber(myGroup.getJoinGroupNum())
                .setParams(myGroup.getSpecification())
                .setPrice(myGroup.getGroupBasicPrice())
                .setDeposit(myGroup.getGroupMargin())
                .setCurrentGroup(myGroup.getGroupGoodsNum(), myGroup.getBasicPriceUnit())
                .setTotalPrice(BigDecimalUtils.multiply(myGroup.getGroupBasicPrice(), myGroup.getJoinGroupNum()))
                .setProgress((myGroup.getGroupGoodsNum() * 100) / (myGroup.getGroupGoodsNum() + myGroup.getGroupNum()));
        llGroupInfo
                .setGroupNo(myGroup.getGroupNo())
                .setGroupTime(myGroup.getCreatedTime());
    }

    @Override
    public void getDataSuccess(MyGroupDetailBean o) {
        // `groupBuyInfoVO` is only read when the join list is non-null.
        MyGroupDetailBean.GroupBuyInfoVOBean groupBuyInfoVO = o.getGroupBuyInfoVO();
        List<MyGroupDetailBean.GroupBuyJoinDetailVOListBean> beans = o.getGroupBuyJoinDetailVOList();
        if (null != beans) {
            List<GroupBuyer> list = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                MyGroupDetailBean.GroupBuyJoinDetailVOListBean bean = beans.get(i);
                GroupBuyer groupBuyer = new GroupBuyer
                        (bean.getCompanyName(),
                                bean.getCreatedTime(),
                                bean.getGroupTotalAmount(),
                                bean.getJoinGroupNum());

                list.add(groupBuyer);
            }
            // The count shown is the number of join entries received.
            rollView
                    .setTime(groupBuyInfoVO.getGroupEndTime())
                    .setNumber(list.size())
                    .setData(list);
        } else {
            rollView.setVisibility(View.GONE);
        }
        // Order number, failure reason and refund details come from the user's own join entry,
        // matched by joinNo. Outside the success state the order number row is hidden.
        STATUS status = STATUS.getStatus(myGroup.getGroupMarginStatus(), myGroup.getJoinStatus());
        if (null != beans) {
            for (int i = 0; i < beans.size(); i++) {
                MyGroupDetailBean.GroupBuyJoinDetailVOListBean bean = beans.get(i);
                if (TextUtils.equals(myGroup.getJoinNo(), bean.getJoinNo())) {
                    llGroupInfo
                            .setOrderNo(bean.getOrderNo());
                    llFailedReason
                            .setReason(bean.getNote());
                    llRefundInfo
                            .setRefundAmount(bean.getGroupMargin())
                            .setRefundAccount(TextUtils.equals(bean.getPayType(), "1") ? "支付宝" : "微信零钱")
                            .setRefundTime("1-3个工作日到账");
                    // Only the first entry with a matching joinNo is used.
                    break;
                }
            }

        }

        if (status != STATUS.success) {
            llGroupInfo.setLayoutOrderNoGone();
        }

    }

    /**
     * Reused across attempts; `PayTypeSelect` overwrites the amount and type each time and
     * `payOrder` the trade number.
     */
    private PayRequest payRequest = new PayRequest();

    @Override
    public void PayTypeSelect(int payType) {
        // The amount sent is the deposit as text.
        payRequest.totalAmount = "" + myGroup.getGroupMargin();
        // Dialog choice 1 maps to request payType "5" and Alipay; any other choice maps to "6" and
        // WeChat. `isAli` remembers the branch so the response can be decoded.
        if (payType == 1) {
            isAli = true;
            payRequest.payType = "5";
        } else {
            isAli = false;
            payRequest.payType = "6";
        }
        payOrder(myGroup.getJoinNo());
    }

    /**
     * Read inside the `payOrder` response handler, so it must be set before that request returns;
     * it defaults to Alipay.
     */
    private boolean isAli = true;

    private void payOrder(String joinNo) {
        if (null != dialog) {
            dialog.show();
        }
        // The join number is used as the trade number.
        payRequest.outTradeNo = joinNo;
        addDisposable(Api.get()
                .pay(new BaseRequest<>(payRequest))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // Once the screen is finishing, the response is ignored so no dialog or
                    // payment UI is started.
                    if (isFinishing()) {
                        return;
                    }
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    if (data.code == 200) {
                        if (isAli) {
                            // `data.data` is serialized back to JSON and reparsed to turn the
                            // generic payload into the typed bean.
                            AliPayBean aliPayBean = GsonUtils.fromJson(GsonUtils.toJson(data.data), AliPayBean.class);
                            PayUtil.payAli(MyGroupDetailActivity.this, aliPayBean.getBody(), new PayUtil.PayCallback() {
                                @Override
                                public void paySuccess() {
                                    CommonToast.showShort("支付成功");
                                }

                                @Override
                                public void payFailed() {
                                    CommonToast.showShort("支付失败");
                                }
                            });
                        } else {
                            WeixinBean weixinBean = GsonUtils.fromJson(GsonUtils.toJson(data.data), WeixinBean.class);
                            // The WeChat path gets no callback here, so no success or failure
                            // toast is shown from this screen.
                            PayUtil.payWeixin(MyGroupDetailActivity.this, weixinBean);
                        }
                    }
                }));
    }

    /**
     * Called back by `CancelGroupDialog` with the chosen reason. It sends the quit request for
     * this join and closes the screen on code 200.
     */
    @Override
    public void reasonSelected(String reason) {
        QuitGroupRequest request = new QuitGroupRequest();
        request.joinNo = myGroup.getJoinNo();
        request.note = reason;
        addDisposable(Api.get()
                .quitGroupBuy(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (o.code == 200) {
                        CommonToast.showShort("申请成功");
                        finish();
                    }
                }));
    }

    /**
     * The delete API takes an array of join numbers; only this group's join is sent.
     */
    private void deleteGroupOrder() {
        String[] joinNo = new String[1];
        joinNo[0] = myGroup.getJoinNo();
        addDisposable(Api.get()
                .delGroupBuy(new BaseRequest<>(new DeleteGroupRequest(joinNo)))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (o.code == 200) {
                        CommonToast.showShort("删除成功");
                        finish();
                    }
                }));
    }

    /**
     * Routes each bottom-bar button to a dialog, a request or another screen.
     */
    public class MyClickListener implements ItemGroupBottom.ClickListener {
        @Override
        public void cancel() {
            new CancelGroupDialog(MyGroupDetailActivity.this)
                    .show(MyGroupDetailActivity.this, true, true);
        }

        @Override
        public void pay() {
            new PayDialog(MyGroupDetailActivity.this)
                    .show(MyGroupDetailActivity.this, true, true);
        }

        @Override
        public void leaveGroup() {
            String content = "如退团，平台将收取保证金总额的5%做为平台运营费。若有疑问，请联系客服400-123-4567";
            SpannableString spannableString = new SpannableString(content);
            // Colours characters 15 to 16 of the content.
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF1CB151")),
                    15,
                    17,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Colours everything from index 35 to the end of the text.
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF1CB151")),
                    35,
                    spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The cancel slot is labelled confirm and carries the action; the OK slot is labelled
            // cancel and only closes. Confirming opens the quit-application screen.
            CommonDialog.BUILDER()
                    .content(spannableString)
                    .buttonCancelMessage("确定")
                    .buttonOkMessage("取消")
                    .onCancelListener((dialog, view) -> {
                        startActivity(ApplyQuitGroupActivity.getIntent(MyGroupDetailActivity.this, myGroup));
                    })
                    .build(MyGroupDetailActivity.this)
                    .show();
        }

        @Override
        public void delete() {
            // Same swapped layout as above: the confirm-labelled cancel button runs
            // `deleteGroupOrder`.
            CommonDialog.BUILDER()
                    .setTitle("确认删除订单？")
                    .content("删除之后订单将无法恢复，无法处理您的售后问题，请慎重考虑")
                    .buttonCancelMessage("确定")
                    .buttonOkMessage("取消")
                    .onCancelListener((dialog, view) -> {
                        deleteGroupOrder();
                    })
                    .build(MyGroupDetailActivity.this)
                    .show();
        }

        @Override
        public void groupAgain() {
            // Rebuilds a payment request from the current group and opens the deposit payment
            // screen with it. The price and deposit are passed as text, and the goods id is set to
            // the join number.
            GroupPay groupPay = new GroupPay();
            groupPay.setBond("" + myGroup.getGroupMargin());
            groupPay.setCompany(myGroup.getGroupCompanyName());
            GroupPay.GoodsBean goodsBean = new GroupPay.GoodsBean();
            goodsBean.setSpec(myGroup.getSpecification());
            goodsBean.setPrice("" + myGroup.getGroupBasicPrice());
            goodsBean.setNum(myGroup.getJoinGroupNum());
            goodsBean.setName(myGroup.getGoodsName());
            goodsBean.setGoodsNo(myGroup.getGoodsNo());
            goodsBean.setImage(myGroup.getCoverUrl());
            goodsBean.setId(myGroup.getJoinNo());
            groupPay.setGoods(goodsBean);
            startActivity(PayEarnestActivity.getIntent(
                    MyGroupDetailActivity.this
                    , groupPay));
        }
    }

}
