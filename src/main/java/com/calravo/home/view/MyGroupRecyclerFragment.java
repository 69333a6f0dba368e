/*
 * Lists the user's group orders of one type, with row actions to open the detail screen, pay a
 * pending deposit or delete the order. update runs from onActivityCreated: it turns the page index
 * into a list type and builds the adapter, and onResume then loads page 1 through getData. Paying
 * takes two steps: a row button opens a PayDialog, and its choice comes back through
 * PayTypeSelect, which fills the shared payRequest and calls payOrder. Requests are registered
 * with addDisposable, and their handlers return early once the fragment is no longer added.
 */
package com.calravo.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.MyGroupAdapter;
import com.calravo.home.bean.STATUS;
import com.brivara.pay.PayUtil;
import com.valdenex.common.Constants;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.AliPayBean;
import com.valdenex.common.bean.MyGroup;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.DeleteGroupRequest;
import com.valdenex.common.requestbean.MyGroupListRequest;
import com.valdenex.common.requestbean.PayRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CommonDialog;
import com.valdenex.common.widgets.CustomLoadingDialog;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.PayDialog;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyGroupRecyclerFragment extends BaseFragment implements PayDialog.PayListener {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    List<MyGroup> data = new ArrayList<>();
    private MyGroupAdapter adapter;
    /**
     * Next page to request. getData increments it after each successful load, and onResume resets
     * it to 1.
     */
    private int pageNum = 1;
    private String type = "P";
    /**
     * Reused for every payment. PayTypeSelect and payOrder overwrite totalAmount, payType and
     * outTradeNo before each request.
     */
    private PayRequest payRequest = new PayRequest();
    /**
     * Set in PayTypeSelect and read when the pay reply arrives, to choose the bean its data is
     * parsed into.
     */
    private boolean isAli = true;
    /**
     * Row whose child view was tapped last. PayTypeSelect takes the order to pay from this row.
     */
    private int currentPosition;
    public CustomLoadingDialog dialog;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        dialog = new CustomLoadingDialog(getActivity(), true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests the first page again, so a successful load replaces the list.
        pageNum = 1;
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_recycler_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        update();
    }

    /**
     * The fragment lifecycle runs this from onActivityCreated, before onResume, so type and
     * adapter are already set when the first getData runs.
     */
    public void update() {
        int key = getArguments().getInt("data");

        switch (key) {
            case 0:
                type = "P";
                break;
            case 1:
                type = "S";
                break;
            case 2:
                type = "F";
                break;
            default:
                type = "P";
                break;
        }

        // The adapter gets this new list, and the click lambdas read the same data field, so both
        // see the same rows.
        data = new ArrayList<>();
        adapter = new MyGroupAdapter(data);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(MyGroupDetailActivity.getIntent(getActivity(), data.get(position)));
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            currentPosition = position;
            // currentPosition is recorded before this guard, so PayTypeSelect later reads
            // whichever row was tapped.
            if (data == null || data.isEmpty() || data.get(position) == null) {
                return;
            }
            if (view.getId() == R.id.btn) {
                // The button's action depends on the status derived from the margin status and the
                // join status. toPay opens the payment dialog with this fragment as its listener,
                // and success, payed and refundSuccess open the detail screen. Any other status
                // does nothing.
                STATUS status = STATUS.getStatus(data.get(position).getGroupMarginStatus(),
                        data.get(position).getJoinStatus());
                switch (status) {
                    case toPay:
                        new PayDialog(getActivity()).show(this, true, true);
                        break;
                    case success:
                    case payed:
                    case refundSuccess:
                        startActivity(MyGroupDetailActivity.getIntent(getActivity(), data.get(position)));
                        break;
                    default:
                        break;
                }
            } else if (view.getId() == R.id.delete) {
                //删除订单
                CommonDialog.BUILDER()
                        .setTitle("确认删除订单？")
                        .content("删除之后订单将无法恢复，无法处理您的售后问题，请慎重考虑")
                        .buttonCancelMessage("确定").buttonOkMessage("取消")
                        .onCancelListener((dialog, tag) -> deleteGroupOrder(this.data.get(position)))
                        .build(getActivity()).show();
            }
        });
    }

    /**
     * Runs from the delete dialog's onCancelListener with the row's MyGroup. It sends that order's
     * join number as a one-element array. Only a 200 reply changes the list.
     */
    private void deleteGroupOrder(MyGroup myGroup) {
        String[] strings = {myGroup.getJoinNo()};
        addDisposable(Api.get().delGroupBuy(new BaseRequest<>(new BaseRequest<>(new DeleteGroupRequest(strings)))).compose(new CustomTransformer<>()).subscribe(o -> {
            if (o.code == 200) {
                CommonToast.showShort("删除成功");
                // Removes the deleted order itself, wherever it now sits in the list.
                int index = data.indexOf(myGroup);
                if (index >= 0) {
                    data.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }));
    }

    /**
     * On success, page 1 replaces the list and later pages are appended. A page shorter than
     * Constants.PAGE_SIZE ends load-more: with a page size of 10, a 3-item page ends it, while a
     * full page only completes the current load. A non-200 code or null data changes nothing and
     * leaves pageNum where it was.
     */
    private void getData() {
        addDisposable(Api.get().getMyGroupBuyList(new BaseRequest<>(new MyGroupListRequest(pageNum, type)))
                .compose(new CustomTransformer<>()).subscribe(o -> {
                    if (!isAdded()) {
                        return;
                    } else {

                        if (o.code == 200 && o.data != null && o.data.list != null) {
                            if (pageNum == 1) {
                                data.clear();
                            }
                            data.addAll(o.data.list);
                            adapter.notifyDataSetChanged();
                            if (o.data.list.size() < Constants.PAGE_SIZE) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                            pageNum++;
                        }
                    }
                }));
    }

    @Override
    public void PayTypeSelect(int pos) {
        MyGroup bean = data.get(currentPosition);
        // The deposit is sent as text.
        payRequest.totalAmount = bean.getGroupMargin() + "";

        if (pos == 1) {
            isAli = true;
            payRequest.payType = "5";
        } else {
            isAli = false;
            payRequest.payType = "6";
        }
        payOrder(bean.getJoinNo());
    }

    /**
     * Shows the loading dialog, then posts payRequest. The reply data is re-serialised to JSON and
     * parsed into AliPayBean or WeixinBean according to isAli, then handed to PayUtil. A non-200
     * reply shows nothing, and the dialog is dismissed only while the fragment is still added.
     */
    private void payOrder(String outTradeNo) {
        if (dialog != null) {
            dialog.show();
        }
        payRequest.outTradeNo = outTradeNo;
        addDisposable(Api.get().pay(new BaseRequest<>(payRequest))
                .compose(new CustomTransformer<>()).subscribe(o -> {
                    if (!isAdded()) {
                        return;
                    } else {
                        dialog.dismiss();
                        if (o.code == 200) {
                            if (isAli) {
                                AliPayBean aliPayBean = GsonUtils.fromJson(GsonUtils.toJson(o.data), AliPayBean.class);
                                PayUtil.payAli(getActivity(), aliPayBean.getBody(), new PayUtil.PayCallback() {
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
                                WeixinBean weixin = GsonUtils.fromJson(GsonUtils.toJson(o.data), WeixinBean.class);
                                PayUtil.payWeixin(getActivity(), weixin);
                            }
                        }

                    }
                }));
    }
}
