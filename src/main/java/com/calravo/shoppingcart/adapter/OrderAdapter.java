/*
 * Binds each Order to a layout_order_item row. The row shows the inner goods list, a computed
 * goods total, and a status line with an amount and up to three action buttons, whose labels
 * depend on the order's status and on whether the adapter shows sell-side or purchase-side orders.
 * convert passes the row's inner RecyclerView to initRecyclerView through the shared recyclerView
 * field. initRecyclerView hides the optional buttons before the chosen status method turns on the
 * ones it needs. Tapping the more button opens one PopupWindow, built on first use and reused; its
 * two entries act on the order held in popItem at that moment, opening the contract PDF or
 * fetching scan records and showing their images.
 */
package com.calravo.shoppingcart.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.presenter.OrderPresenter;
import com.calravo.shoppingcart.view.PdfReaderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.bean.ScanBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ScanRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.common.widgets.CustomTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * Public button label texts, which the status methods write into btn1, btn2 and btn3.
     */
    public static final String SHANCHUDINGDAN = "删除订单";
    public static final String QUXIAODINGDAN = "取消订单";
    public static final String SHANGCHUANPINGZHENG = "上传凭证";
    public static final String FAHUO = "发货";
    public static final String XIAZAIHETONG = "下载合同";
    public static final String CHAKANPINGZHENG = "查看凭证";
    public static final String SHANGCHUANFAPIAO = "上传发票";
    public static final String SHENQINGKAIPIAO = "申请开票";
    public static final String CHAKANFAPIAO = "查看发票";
    public static final String CHAKANWULIU = "查看物流";
    public static final String CHAKANHETONG = "查看合同";
    public static final String QUERENSHOUHUO = "确认收货";
    public static final String SHENQINGSHOUHOU = "申请售后";
    public static final String SHOUHOUXIANGQING = "售后详情";
    public static final String CHULISHOUHOU = "处理售后";

    /**
     * Selects which status field the row labels and the popup read: sellStatus when true,
     * purchaseStatus otherwise. The one-argument constructor leaves it false.
     */
    private boolean isSale = false;

    public OrderAdapter(List<Order> data) {
        super(R.layout.layout_order_item, data);
    }

    /***销售订单页面***/
    public OrderAdapter(List<Order> data, boolean isSale) {
        super(R.layout.layout_order_item, data);
        this.isSale = isSale;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Order item) {
        // Stores this row's inner list in the shared field. initRecyclerView, called below, reads
        // that field, so this assignment must come first.
        recyclerView = helper.getView(R.id.recycler_view);
        // Passes touches on the inner goods list to root_view's onTouchEvent, so pressing on the
        // goods acts like pressing the row. The listener returns whatever root_view's handler
        // returns.
        recyclerView.setOnTouchListener((v, event) -> helper.getView(R.id.root_view).onTouchEvent(event));
        helper.setText(R.id.merchant_name, item.getConsignorName())
                .addOnClickListener(R.id.btn1)
                .addOnClickListener(R.id.btn2)
                .addOnClickListener(R.id.btn3)
                .addOnClickListener(R.id.root_view);
        initRecyclerView(helper, item);
        // The listener is set again on every bind, so the popup receives this row's order and not
        // the order from a row this view was recycled from.
        helper.getView(R.id.more).setOnClickListener(view -> showPop(item, view));
    }

    /**
     * Purchase-side rendering keyed on purchaseStatus. COMPLETED and ABOLISH are compared ignoring
     * case and the rest exactly. TO_PAY is split by paymentType into EARNEST and TAIL. An
     * unmatched status, or TO_PAY with another payment type, changes none of the status, amount or
     * button texts.
     */
    private void initBtnStatus(@NonNull BaseViewHolder helper, Order item) {
        // The amount shown is orderEarnest before goods are sent, orderBalance for the TAIL
        // payment, and orderAmount plus a flat 200 for receipt, completion and cancel. For
        // example, an orderAmount of 1000 is shown as 1200.
        if (OrderPresenter.TO_AUDIT.equals(item.getPurchaseStatus())) {
            //待审核
            helper.setText(R.id.status, "订单待确认")
                    .setText(R.id.second_price, "待付首款金额：")
                    .setText(R.id.btn1, QUXIAODINGDAN)
                    .setText(R.id.to_pay, "¥" + item.getOrderEarnest())
                    .setText(R.id.tips, "(30%x总价)");
        } else if (OrderPresenter.CONTRACT_AUDIT.equals(item.getPurchaseStatus())) {
            //合同审核
            helper.setText(R.id.status, "合同待确认")
                    .setText(R.id.second_price, "待付首款金额：")
                    .setText(R.id.btn1, XIAZAIHETONG)
                    .setText(R.id.btn2, QUXIAODINGDAN)
                    .setVisible(R.id.btn2, true)
                    .setText(R.id.to_pay, "¥" + item.getOrderEarnest())
                    .setText(R.id.tips, "(30%x总价+运费¥200.00)");
        } else if (OrderPresenter.TO_PAY.equals(item.getPurchaseStatus())) {
            //待付
            if (OrderPresenter.EARNEST.equals(item.getPaymentType())) {
                //待付首款
                helper.setText(R.id.status, "待付首款")
                        .setText(R.id.second_price, "待付首款金额：")
                        .setText(R.id.btn1, SHANGCHUANPINGZHENG)
                        .setText(R.id.btn2, CHAKANHETONG)
                        .setVisible(R.id.btn2, true)
                        .setText(R.id.to_pay, "¥" + item.getOrderEarnest())
                        .setText(R.id.tips, "(30%x总价+运费¥200.00)");
            } else if (OrderPresenter.TAIL.equals(item.getPaymentType())) {
                //待付尾款
                helper.setText(R.id.status, "待付尾款")
                        .setText(R.id.second_price, "待付尾款金额：")
                        .setText(R.id.btn1, SHANGCHUANPINGZHENG)
                        .setText(R.id.btn2, CHAKANWULIU)
                        .setVisible(R.id.btn2, true)
                        .setText(R.id.btn3, CHAKANHETONG)
                        .setVisible(R.id.btn3, true)
                        .setVisible(R.id.more, true)
                        .setText(R.id.to_pay, "¥" + item.getOrderBalance())
                        .setText(R.id.tips, "(70%x总价)");
            }
        } else if (OrderPresenter.TO_SEND_GOODS.equals(item.getPurchaseStatus())) {
            //待发货
            helper.setText(R.id.status, "待发货")
                    .setText(R.id.second_price, "已付首款金额：")
                    .setText(R.id.btn1, CHAKANHETONG)
                    .setText(R.id.btn2, CHAKANPINGZHENG)
                    .setVisible(R.id.btn2, true)
                    .setText(R.id.to_pay, "¥" + item.getOrderEarnest())
                    .setText(R.id.tips, "(30%x总价+运费¥200.00)");
        } else if (OrderPresenter.TO_RECEIVE_GOODS.equals(item.getPurchaseStatus())) {
            //待收货
            helper.setText(R.id.status, "待收货")
                    .setText(R.id.second_price, "实付款：")
                    .setText(R.id.btn1, QUERENSHOUHUO)
                    .setText(R.id.btn2, CHAKANWULIU)
                    .setVisible(R.id.btn2, true)
                    .setText(R.id.btn3, CHAKANHETONG)
                    .setVisible(R.id.btn3, true)
                    .setVisible(R.id.more, true)
                    .setText(R.id.to_pay, "¥" + (item.getOrderAmount() + 200))
                    .setText(R.id.tips, "(含运费¥200.00)");
        } else if (OrderPresenter.COMPLETED.equalsIgnoreCase(item.getPurchaseStatus())) {
            //已完成
            helper.setText(R.id.status, "已完成")
                    .setText(R.id.second_price, "实付款：")
                    .setText(R.id.btn1, SHENQINGKAIPIAO)
                    .setText(R.id.btn2, TextUtils.equals(item.getPlatSellAfterSaleStatus(), "-1") ? SHENQINGSHOUHOU : SHOUHOUXIANGQING)
                    .setVisible(R.id.btn2, true)
                    .setText(R.id.btn3, CHAKANWULIU)
                    .setVisible(R.id.btn3, true)
                    .setVisible(R.id.more, true)
                    .setText(R.id.to_pay, "¥" + (item.getOrderAmount() + 200))
                    .setText(R.id.tips, "(含运费¥200.00)");
        } else if (OrderPresenter.ABOLISH.equalsIgnoreCase(item.getPurchaseStatus())) {
            // Cancelled orders keep only btn1 visible, because btn2, btn3 and more were already
            // hidden in initRecyclerView.
            helper.setText(R.id.status, "已取消")
                    .setText(R.id.second_price, "已付首款金额：")
                    .setText(R.id.btn1, SHANCHUDINGDAN)
                    .setText(R.id.to_pay, "¥" + (item.getOrderAmount() + 200))
                    .setText(R.id.tips, "(含运费¥200.00)");
        }
    }

    /**
     * Sell-side counterpart keyed on sellStatus. It has no TO_AUDIT branch, so that status, like
     * any unmatched one, changes no text. In the COMPLETED branch, btn1 reads CHAKANFAPIAO only
     * when the invoice status equals "1"; any other value, null included, gives SHANGCHUANFAPIAO.
     */
    private void initSaleBtnStatus(@NonNull BaseViewHolder helper, Order item) {
        if (OrderPresenter.CONTRACT_AUDIT.equals(item.getSellStatus())) {
            //合同审核
            helper.setText(R.id.status, "合同待确认")
                    .setText(R.id.second_price, "待收首款金额：")
                    .setText(R.id.btn1, XIAZAIHETONG)
                    .setText(R.id.to_pay, "¥" + item.getOrderEarnest())
                    .setText(R.id.tips, "(30%x总价+运费¥200.00)");
        } else if (OrderPresenter.TO_PAY.equals(item.getSellStatus())) {
            //待付
            if (OrderPresenter.EARNEST.equals(item.getPaymentType())) {
                //待付首款
                helper.setText(R.id.status, "待收首款")
                        .setText(R.id.second_price, "待收首款金额：")
                        .setText(R.id.btn1, CHAKANHETONG)
                        .setText(R.id.to_pay, "¥" + item.getOrderEarnest())
                        .setText(R.id.tips, "(30%x总价+运费¥200.00)");
            } else if (OrderPresenter.TAIL.equals(item.getPaymentType())) {
                //待付尾款
                helper.setText(R.id.status, "待收尾款")
                        .setText(R.id.second_price, "待收尾款金额：")
                        .setText(R.id.btn1, CHAKANWULIU)
                        .setText(R.id.btn2, CHAKANHETONG)
                        .setVisible(R.id.btn2, true)
                        .setText(R.id.btn3, CHAKANPINGZHENG)
                        .setVisible(R.id.btn3, true)
                        .setText(R.id.to_pay, "¥" + item.getOrderBalance())
                        .setText(R.id.tips, "(70%x总价)");
            }
        } else if (OrderPresenter.TO_SEND_GOODS.equals(item.getSellStatus())) {
            //待发货
            helper.setText(R.id.status, "待发货")
                    .setText(R.id.second_price, "已收首款金额：")
                    .setText(R.id.btn1, FAHUO)
                    .setText(R.id.btn2, CHAKANHETONG)
                    .setVisible(R.id.btn2, true)
                    .setText(R.id.btn3, CHAKANPINGZHENG)
                    .setVisible(R.id.btn3, true)
                    .setText(R.id.to_pay, "¥" + item.getOrderEarnest())
                    .setText(R.id.tips, "(30%x总价+运费¥200.00)");
        } else if (OrderPresenter.TO_RECEIVE_GOODS.equals(item.getSellStatus())) {
            //待收货
            helper.setText(R.id.status, "待收货")
                    .setText(R.id.second_price, "实收款：")
                    .setText(R.id.btn1, CHAKANWULIU)
                    .setText(R.id.btn2, CHAKANHETONG)
                    .setVisible(R.id.btn2, true)
                    .setText(R.id.btn3, CHAKANPINGZHENG)
                    .setVisible(R.id.btn3, true)
                    .setVisible(R.id.more, true)
                    .setText(R.id.to_pay, "¥" + (item.getOrderAmount() + 200))
                    .setText(R.id.tips, "(含运费¥200.00)");
        } else if (OrderPresenter.COMPLETED.equalsIgnoreCase(item.getSellStatus())) {
            //已完成
            helper.setText(R.id.status, "已完成")
                    .setText(R.id.second_price, "实收款：")
                    .setText(R.id.btn1, TextUtils.equals(item.getPlatSellInvoiceStatus(), "1") ? CHAKANFAPIAO : SHANGCHUANFAPIAO)
                    .setText(R.id.btn2, CHULISHOUHOU)
                    .setVisible(R.id.btn2, true)
                    .setText(R.id.btn3, CHAKANWULIU)
                    .setVisible(R.id.btn3, true)
                    .setText(R.id.to_pay, "¥" + (item.getOrderAmount() + 200))
                    .setText(R.id.tips, "(含运费¥200.00)");
        } else if (OrderPresenter.ABOLISH.equalsIgnoreCase(item.getSellStatus())) {
            // Cancelled sale: only btn1 remains, and the amount is orderAmount plus 200.
            helper.setText(R.id.status, "已取消")
                    .setText(R.id.second_price, "待收首款金额：")
                    .setText(R.id.btn1, SHANCHUDINGDAN)
                    .setText(R.id.to_pay, "¥" + (item.getOrderAmount() + 200))
                    .setText(R.id.tips, "(含运费¥200.00)");
        }
    }

    /**
     * Inner goods list of the row being bound. It is reassigned on each convert call and holds
     * that row's view only during the call.
     */
    RecyclerView recyclerView;

    /**
     * Fills the inner list and the total, hides the optional buttons, then hands off to the status
     * method chosen by isSale.
     */
    private void initRecyclerView(@NonNull BaseViewHolder helper, Order item) {
        // For example, goods priced 10.5 with goodsNum 2 and 3 with goodsNum 1 sum to 21 + 3,
        // shown as "总价：¥24.0".
        double totalPrice = 0;
        // A null order or null goods list only shows a short toast, and none of the row's views,
        // buttons included, are updated.
        if (item != null && item.getOrderGoodsList() != null) {
            for (int i = 0; i < item.getOrderGoodsList().size(); i++) {
                OrderGoodsBean good = item.getOrderGoodsList().get(i);
                totalPrice = BigDecimalUtils.add(totalPrice, BigDecimalUtils.multiply(good.getBasicPrice(), good.getGoodsNum()));
            }
            // A new OrderListAdapter is created on every bind and attached to the list stored by
            // convert.
            OrderListAdapter adapter = new OrderListAdapter(item.getOrderGoodsList());
            RecyclerViewUtils.setRecyclerViewAdapter(mContext, recyclerView, adapter);
            helper.setText(R.id.total_price, "总价：¥" + totalPrice);

            // setGone with false sets the view to GONE. Rows are recycled and each status branch
            // only switches on what it uses, so btn2, btn3 and more must be hidden first. btn1 is
            // never hidden, only relabelled.
            helper.setGone(R.id.btn2, false)
                    .setGone(R.id.btn3, false)
                    .setGone(R.id.more, false);
            if (isSale) {
                initSaleBtnStatus(helper, item);
            } else {
                initBtnStatus(helper, item);
            }
        } else {
            CommonToast.showShort("参数错误");
        }
    }

    /**
     * One popup shared by every row, created lazily in showPop.
     */
    PopupWindow mPopupWindow;
    /**
     * Inflated popup content, kept so later calls can show or hide its text1 row and divider.
     */
    View mView;
    //弹窗当前对应的订单
    Order popItem;

    Drawable drawable;

    /**
     * Opens the popup above the tapped more button for the given order.
     */
    private void showPop(Order item, View more) {
        // Must be set before showing. The click handlers are created only once and read popItem,
        // so they act on the most recent order the popup was opened for.
        popItem = item;
        if (mPopupWindow == null) {
            mView = View.inflate(mContext, R.layout.layout_order_list_popup, null);
            mView.findViewById(R.id.text1).setOnClickListener(view -> {
                // The contract path is chosen by isSale and the order number is appended. The PDF
                // opens in PdfReaderActivity.
                String url = "https://www.shop.example/api/order/" + (isSale ? "downLoadPurchaseContract?orderNo=" : "downLoadSellContract?orderNo=") + popItem.getOrderNo();
                mContext.startActivity(PdfReaderActivity.getIntent(mContext, url));
            });
            mView.findViewById(R.id.text2).setOnClickListener(view -> {
                ScanRequest request = new ScanRequest();
                request.orderNo = popItem.getOrderNo();
                // Requests scan records for the order number. The response data is treated as a
                // list of ScanBean.
                Api.get().selectOneByOrderNoAndPayStatus(new BaseRequest<>(request))
                        .compose(new CustomTransformer<>())
                        .subscribe(o -> {
                            try {
                                // Only a 200 code with non-null data opens anything. Any exception
                                // while reading the list, such as indexing an empty list, is
                                // caught, and nothing opens.
                                if (o.code == 200 && o.data != null) {
                                    if (isSale) {
                                        // Sell side: the last record's url is split on commas and
                                        // the first record's url is put in front. Records with
                                        // urls "a" and "b,c" give [a, b, c]; a single record "x,y"
                                        // gives [x, x, y].
                                        ArrayList<String> strings = new ArrayList<>(Arrays.asList(((ScanBean) ((List) o.data).get(((List) o.data).size() - 1)).getUrl().split(",")));
                                        strings.add(0, ((ScanBean) ((List) o.data).get(0)).getUrl());
                                        mContext.startActivity(ImageViewActivity.getIntent(mContext, "查看凭证", strings));
                                    } else {
                                        // Purchase side shows only the first record's url, without
                                        // splitting it.
                                        mContext.startActivity(ImageViewActivity.getIntent(mContext, "查看凭证", ((ScanBean) ((List) o.data).get(0)).getUrl()));
                                    }
                                }
                            } catch (Exception e) {

                            }
                        });
            });

            // The popup is sized to its content. Being focusable and outside-touchable, it is
            // dismissed by back or by a tap elsewhere. Clipping is off, so it may extend past the
            // screen edge.
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setOutsideTouchable(true);
            //消除透明外边框
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        //获取view在屏幕中的位置
        int[] location = new int[2];
        // Screen coordinates of the more button. The popup's left edge is aligned with x, and y is
        // moved upward from the button's top.
        more.getLocationOnScreen(location);
        int x = location[0];

        String status;
        // Uses the same status field as the row rendering, so the popup's contents match the row's
        // labels.
        if(isSale){
            status = item.getSellStatus();
        } else {
            status = item.getPurchaseStatus();
        }

        // Completed orders show the extra text1 row and its divider, so the popup is lifted 90dp
        // above the button instead of 60dp.
        if(OrderPresenter.COMPLETED.equalsIgnoreCase(status)){
            mView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.text1).setVisibility(View.VISIBLE);
            int y = location[1]- SizeUtils.dp2px(90);
            mPopupWindow.showAtLocation(more, Gravity.NO_GRAVITY, x, y);
        } else {
            mView.findViewById(R.id.line).setVisibility(View.GONE);
            mView.findViewById(R.id.text1).setVisibility(View.GONE);
            int y = location[1]- SizeUtils.dp2px(60);
            mPopupWindow.showAtLocation(more, Gravity.NO_GRAVITY, x, y);
        }
    }
}
