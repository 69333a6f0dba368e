/*
 * Shows one order's detail screen for either the buying or the selling side, chosen by the flag
 * passed in the launch intent. The order carried in the intent fills the header, status text,
 * theme colour and the platform's own party section right away in setUI. In parallel,
 * requestOrderInfo fetches the server-side detail by order number, and on a 200 reply
 * updateOrderInfo fills the goods list, fees, per-unit quantities and the other party's contacts.
 * The fields newOrder, orderDetail and type are shared by both passes; orderDetail stays null
 * until a reply arrives, and the quantity, fee and service helpers return "— —" while it is null.
 * Both passes end by blanking labels 7 to 16 for orders that are awaiting confirmation or closed,
 * so those figures stay hidden whichever pass runs last.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.adapter.OrderDetailGoosListAdapter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.NewOrder;
import com.valdenex.common.bean.OrderDetail;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的订单详情
 */
public class MyOrderDetailActivity extends BaseTitleActivity {

    @BindView(R.id.myToolBar) CommonToolbar myToolBar;
    @BindView(R.id.status) TextView status;
    @BindView(R.id.tips) TextView tips;
    @BindView(R.id.projectName) TextView projectName;
    /**
     * label1 to label16 each hold one detail row. 1 is the order number, 2 the creation time, 3
     * the shipping mode, 4 the added services and 5 the quantity per unit. 6 to 10 are the order
     * amount, working fee, freight, inspection fee and total. 11 is the paid or received amount,
     * 12 the result amount, 13 and 14 the delivered quantity and amount, and 15 and 16 the result
     * quantity and amount.
     */
    @BindView(R.id.label1) TextView label1;
    @BindView(R.id.label2) TextView label2;
    @BindView(R.id.label3) TextView label3;
    @BindView(R.id.label4) TextView label4;
    @BindView(R.id.label5) TextView label5;
    @BindView(R.id.label6) TextView label6;
    @BindView(R.id.label7) TextView label7;
    @BindView(R.id.label8) TextView label8;
    @BindView(R.id.label9) TextView label9;
    @BindView(R.id.label10) TextView label10;
    @BindView(R.id.label11) TextView label11;
    @BindView(R.id.label12) TextView label12;
    @BindView(R.id.label16) TextView label16;
    @BindView(R.id.label15) TextView label15;
    @BindView(R.id.label14) TextView label14;
    @BindView(R.id.label13) TextView label13;
    /**
     * Captions for the label10 and label11 rows. updateOrderInfo retitles them as payable and paid
     * for "buy", or receivable and received for "sell".
     */
    @BindView(R.id.leftLabel11) TextView leftLabel11;
    @BindView(R.id.leftLabel10) TextView leftLabel10;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ownerseller) TextView ownerseller;
    @BindView(R.id.nameseller) TextView nameseller;
    @BindView(R.id.phoneseller) TextView phoneseller;
    @BindView(R.id.ownerbuyer) TextView ownerbuyer;
    @BindView(R.id.namebuyer) TextView namebuyer;
    @BindView(R.id.phonebuyer) TextView phonebuyer;
    @BindView(R.id.address1) TextView address1;
    /**
     * A blank view whose height initView sets to the status bar height, so content drawn under a
     * coloured status bar is pushed below it.
     */
    @BindView(R.id.customStatus) View customStatus;
    @BindView(R.id.topLayout) LinearLayout topLayout;

    /**
     * Recreated by initRecyclerView on every successful reply; it is not reused between replies.
     */
    private OrderDetailGoosListAdapter adapter;

    /**
     * Taken from the launch intent in initView. setUI and the quantity-per-unit and shipping
     * helpers read it, and so does the status check in isShowEmpty.
     */
    private NewOrder newOrder;
    /**
     * Null until requestOrderInfo receives a code 200 reply. updateOrderInfo and the fee and
     * quantity helpers read it.
     */
    private OrderDetail orderDetail;
    /**
     * The launch flag. "buy" selects the buyer view. updateOrderInfo and isShowEmpty also test for
     * "sell", but setUI sends every non-"buy" value to the seller branch.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        // The layout supplies every view bound above, including customStatus, whose parent must be
        // a LinearLayout for the cast in initView to work.
        return R.layout.layout_order_detail;
    }

    /**
     * Builds the launch intent. The "data" and "flag" keys must match the reads in initView, and
     * flag should be "buy" or "sell" because updateOrderInfo and isShowEmpty fill only those two
     * cases.
     */
    public static Intent getIntent(Context context, NewOrder goods, String flag) {
        return new Intent(context, MyOrderDetailActivity.class)
                .putExtra("data", goods)
                .putExtra("flag", flag);
    }

    @Override
    protected int setStatusBarColor() {
        // Switches the status bar to dark mode before returning the colour for the base class to
        // apply. setUI later recolours the bar by order status.
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The base title bar is hidden because this screen draws its own myToolBar over a coloured
        // top area.
        hideToolbar();

        // Sizing the spacer to the real status bar height keeps the toolbar from sliding under the
        // bar. The cast throws if customStatus is not inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(params);

        myToolBar.setTitle("").leftClick(v -> finish());
        // White back icon and text, to stay readable on the primary or red backgrounds that setUI
        // applies.
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);

        // The no-argument getIntent here is the Activity's own launch intent, not the static
        // builder above. It returns the extras that builder stored.
        newOrder = (NewOrder) getIntent().getSerializableExtra("data");
        type = getIntent().getStringExtra("flag");

        // The request is only started here. setUI fills the screen from the intent order on its
        // own, so the server figures appear whenever updateOrderInfo runs.
        requestOrderInfo();
        setUI();
    }

    /**
     * Only a reply with code 200 updates the screen. An exception thrown while filling the views
     * is logged, and the screen may stay partly filled. The subscription is handed to
     * addDisposable.
     */
    private void requestOrderInfo(){
        // The request body wraps the intent order's number, so newOrder must be non-null here,
        // although setUI allows it to be null.
        addDisposable(Api.get()
                .getOrderInfo(new BaseRequest<>(newOrder.getOrderNo()))
                .compose(new CustomTransformer<>())
                .subscribe(disposable -> {
                    try {
                        if (disposable.code == 200) {
                            // The reply payload is cast to OrderDetail and kept in the field, and
                            // every later helper reads the server figures from that field.
                            orderDetail = (OrderDetail) disposable.data;
                            updateOrderInfo();
                        }
                    } catch (Exception e) {
                        Log.e("MyOrderDetailActivity", "updateOrderInfo failed", e);
                    }

                }));
    }

    //物流方式由1代表包物流、2代表自提；
    private String getShippingByType() {
        // A missing order or an empty shipping type both show "— —". Any code other than "1" or
        // "2" shows "未知" instead of failing.
        if (newOrder == null) {
            return "— —";
        }
        if (TextUtils.isEmpty(newOrder.getShippingType())) {
            return "— —";
        }
        if (newOrder.getShippingType().equals("1")) {
            return "包物流";
        } else if (newOrder.getShippingType().equals("2")) {
            return "自提";
        } else {
            return "未知";
        }
    }

    /**
     * Builds the added-services text from the server detail. A non-empty working list adds "申请加工、"
     * and an inspection record with a non-empty full-inspection flag adds "申请验货". Both give
     * "申请加工、申请验货", only working leaves the trailing "、", and neither gives an empty string.
     */
    private String getZHService() {
        StringBuffer ser = new StringBuffer("");
        if (orderDetail == null) {
            ser.append("— —");
        } else {
            if (orderDetail.getOrderInfoVO().getOrderWorkingList() != null && orderDetail.getOrderInfoVO().getOrderWorkingList().size() > 0) {
                ser.append("申请加工、");
            }
            if (orderDetail.getOrderInfoVO().getInspectionInfoVO() != null && !TextUtils.isEmpty(orderDetail.getOrderInfoVO().getInspectionInfoVO().getIsFullInspection())) {
                ser.append("申请验货");
            }
        }
        return ser.toString();
    }

    private void updateOrderInfo(){
        // Returns early with no reply, so nothing below runs with a null orderDetail.
        if (orderDetail == null) {
            return;
        }
        // The goods rows are rebuilt from the server goods before the amounts are written.
        initRecyclerView();
        label4.setText("增值服务   " + getZHService());
        // Each amount shows "— —" when it is exactly 0.0; otherwise the double is appended as is,
        // so 1500 shows "￥1500.0".
        label6.setText(orderDetail.getOrderInfoVO().getOrderAmount() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getOrderAmount());
        label7.setText(orderDetail.getOrderInfoVO().getWorkingFee() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getWorkingFee()) ;
        label8.setText(orderDetail.getOrderInfoVO().getFreight() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getFreight());
        label9.setText(orderDetail.getOrderInfoVO().getInspectionFee() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getInspectionFee());
        label10.setText(orderDetail.getOrderInfoVO().getOrderTotalAmount() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getOrderTotalAmount());
        // The buyer sees the result amount as the server sends it.
        if (type.equals("buy")) {
            label12.setText(orderDetail.getOrderInfoVO().getOrderResultAmount() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getOrderResultAmount());
        } else {
            // The seller sees the result amount plus working fee, freight and inspection fee,
            // formatted to two decimals. For example, 1000 + 50 + 20.5 + 0 = 1070.5 shows
            // "￥1070.50". The row still shows "— —" when the result amount itself is 0.0, whatever
            // the fees.
            DecimalFormat df = new DecimalFormat("#.00");
            double resultWithFees = orderDetail.getOrderInfoVO().getOrderResultAmount() + orderDetail.getOrderInfoVO().getWorkingFee() + orderDetail.getOrderInfoVO().getFreight() + orderDetail.getOrderInfoVO().getInspectionFee();
            label12.setText(orderDetail.getOrderInfoVO().getOrderResultAmount() == 0.0 ? "— —" : "￥" + df.format(resultWithFees));
        }

        // Quantities and amounts per unit come from the server goods. Each helper falls back to "—
        // —" when its total is zero.
        label13.setText(getTotalShiFaShuLiang());
        label14.setText(getTotalShiFaFee());
        label15.setText(getTotalShiTiShuLiang());
        label16.setText(getTotalShiTiFee());

        // The buyer view fills the buyer block from the server consignee data, because setUI has
        // already put the platform into the seller block. The sell branch does the reverse. Each
        // name falls back to "无", and contacts fall back to empty.
        if (type.equals("buy")) {
            leftLabel10.setText("应付总额");
            leftLabel11.setText("已付总额");
            label11.setText(orderDetail.getOrderInfoVO().getOrderPayAmount() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getOrderPayAmount());
            ownerbuyer.setText(TextUtils.isEmpty(orderDetail.getOrderInfoVO().getPurchaseTenantName()) ? "无" : orderDetail.getOrderInfoVO().getPurchaseTenantName());
            namebuyer.setText(TextUtils.isEmpty(orderDetail.getOrderInfoVO().getConsigneeName()) ? "" : orderDetail.getOrderInfoVO().getConsigneeName());
            phonebuyer.setText(TextUtils.isEmpty(orderDetail.getOrderInfoVO().getConsigneeInfo()) ? "" : orderDetail.getOrderInfoVO().getConsigneeInfo());
            // The four address parts are joined with "-" and no empty check, so a null part is
            // written as the text "null".
            address1.setText(orderDetail.getOrderInfoVO().getConsigneeProvince() + "-"+ orderDetail.getOrderInfoVO().getConsigneeCity() + "-" + orderDetail.getOrderInfoVO().getConsigneeArea() + "-" + orderDetail.getOrderInfoVO().getConsigneeAddress());

        } else if (type.equals("sell")) {
            leftLabel10.setText("应收总额");
            leftLabel11.setText("已收总额");
            label11.setText(orderDetail.getOrderInfoVO().getOrderReceiveAmount() == 0.0 ? "— —" : "￥" + orderDetail.getOrderInfoVO().getOrderReceiveAmount());
            ownerseller.setText(TextUtils.isEmpty(orderDetail.getOrderInfoVO().getSellTenantName()) ? "无" : orderDetail.getOrderInfoVO().getSellTenantName());
            nameseller.setText(TextUtils.isEmpty(orderDetail.getOrderInfoVO().getConsigneeName()) ? "" : orderDetail.getOrderInfoVO().getConsigneeName());
            phoneseller.setText(TextUtils.isEmpty(orderDetail.getOrderInfoVO().getConsigneeInfo()) ? "" : orderDetail.getOrderInfoVO().getConsigneeInfo());
        }

        // Runs after all the writes above, so figures that are not yet valid for this status are
        // blanked even though they were just filled.
        if (newOrder != null) {
            if (isShowEmpty()) {
                label7.setText("— —") ;
                label8.setText("— —");
                label9.setText("— —");
                label10.setText("— —");
                label11.setText("— —");
                label12.setText("— —");
                label13.setText("— —");
                label14.setText("— —");
                label15.setText("— —");
                label16.setText("— —");
            }
        }
    }

    /**
     * True only for statuses that setUI shows as awaiting confirmation (待确认) or closed (交易关闭). Buy
     * checks purchaseStatus and sell checks sellStatus, with different code sets. Any other flag
     * returns false.
     */
    private boolean isShowEmpty() {
        if (type.equals("buy")) {
            if (newOrder.getPurchaseStatus().equals("8-0") || newOrder.getPurchaseStatus().equals("A") || newOrder.getPurchaseStatus().equals("0") || newOrder.getPurchaseStatus().equals("2")
                    || newOrder.getPurchaseStatus().equals("3") || newOrder.getPurchaseStatus().equals("6")) {
                return true;
            }
        } else if (type.equals("sell")) {
            if (newOrder.getSellStatus().equals("8-0") || newOrder.getSellStatus().equals("A") || newOrder.getSellStatus().equals("1") || newOrder.getSellStatus().equals("3")
                    || newOrder.getSellStatus().equals("4") || newOrder.getSellStatus().equals("5") || newOrder.getSellStatus().equals("6")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Fills everything available without the server reply. With no intent order it returns and
     * leaves the screen for updateOrderInfo alone.
     */
    private void setUI() {
        if (newOrder == null) {
            return;
        }
        projectName.setText(newOrder.getProjectName());
        label1.setText("订单编号   " + newOrder.getOrderNo());
        label2.setText("下单时间   " + newOrder.getCreatedTime());
        label3.setText("物流方式   " + getShippingByType());
        label5.setText(getTotalNumByUnit());
        // For a buyer, the platform is the seller. Its name is fixed, and its contacts come from
        // the intent order.
        if (type.equals("buy")) {//我是买方：
            ownerseller.setText("样例商贸集团") ;
            nameseller.setText(TextUtils.isEmpty(newOrder.getPlatformContacts()) ? "" : newOrder.getPlatformContacts());
            phoneseller.setText(TextUtils.isEmpty(newOrder.getPlatformContactsInfo()) ? "" : newOrder.getPlatformContactsInfo());
            // Completed statuses (C, 21, 23, 25) and closed (A) use the primary colour; every
            // other buy status uses red. The toolbar, top block, system bar and spacer are all set
            // so they match.
            if ((newOrder.getPurchaseStatus().equals("C")
                    || newOrder.getPurchaseStatus().equals("21")
                    || newOrder.getPurchaseStatus().equals("23")
                    || newOrder.getPurchaseStatus().equals("25")
                    || newOrder.getPurchaseStatus().equals("A"))) {
                myToolBar.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
                topLayout.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
                customStatus.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
            } else {
                myToolBar.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
                topLayout.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
                customStatus.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
            }

            // Maps the purchase status code to a status title and a tip. Several codes share one
            // title, so 0, 2, 3, 6 and 8-0 all show 待确认. An unknown code clears both texts.
            switch (newOrder.getPurchaseStatus()) {
                case "8-0":
                    status.setText("待确认");
                    tips.setText("订单正在确认中，请稍后...");
                    break;
                case "0":
                    status.setText("待确认");
                    tips.setText("订单正在确认中，请稍后...");
                    break;
                case "2":
                    status.setText("待确认");
                    tips.setText("订单正在确认中，请稍后...");
                    break;
                case "6":
                    status.setText("待确认");
                    tips.setText("订单正在确认中，请稍后...");
                    break;
                case "3":
                    status.setText("待确认");
                    tips.setText("订单正在确认中，请稍后...");
                    break;
                case "7":
                    status.setText("待合同签署");
                    tips.setText("订单已确认，请尽快签署合同");
                    break;
                case "9":
                    status.setText("待合同签署");
                    tips.setText("订单已确认，请尽快签署合同");
                    break;
                case "11":
                    status.setText("待付款");
                    tips.setText("双方合同已签署，请按合同约定支付货款");
                    break;
                case "13":
                    status.setText("待付款");
                    tips.setText("双方合同已签署，请按合同约定支付货款");
                    break;
                case "15":
                    status.setText("待配送");
                    tips.setText("已付款，点击下方申请提货");
                    break;
                case "17":
                    status.setText("待配送");
                    tips.setText("已付款，点击下方申请提货");
                    break;
                case "17-1":
                    status.setText("待配送");
                    tips.setText("已付款，点击下方申请提货");
                    break;
                case "19":
                    status.setText("待收货付款");
                    tips.setText("录实提已完成，请确认收货并支付剩余货款");
                    break;
                case "21":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                case "28":
                    status.setText("待收货付款");
                    tips.setText("录实提已完成，请确认收货并支付剩余货款");
                    break;
                case "28-1":
                    status.setText("待收货付款");
                    tips.setText("录实提已完成，请确认收货并支付剩余货款");
                    break;
                case "23":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                case "25":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                case "A":
                    status.setText("交易关闭");
                    tips.setText("");
                    break;
                case "C":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                default:
                    status.setText("");
                    tips.setText("");
                    break;
            }

        } else {//我是卖方：
            ownerbuyer.setText("样例商贸集团") ;
            namebuyer.setText(TextUtils.isEmpty(newOrder.getPlatformContacts()) ? "" : newOrder.getPlatformContacts());
            phonebuyer.setText(TextUtils.isEmpty(newOrder.getPlatformContactsInfo()) ? "" : newOrder.getPlatformContactsInfo());
            address1.setText("示例省示例市示例路1号");
            // Mirror of the buy colouring, on the seller codes C, 22, 24, 26 and A, which use
            // primary. All other codes use red.
            if (!(newOrder.getSellStatus().equals("C")
                    || newOrder.getSellStatus().equals("22")
                    || newOrder.getSellStatus().equals("24")
                    || newOrder.getSellStatus().equals("26")
                    || newOrder.getSellStatus().equals("A"))) {
                myToolBar.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
                topLayout.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
                customStatus.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorRed2));
            } else {
                myToolBar.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
                topLayout.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
                customStatus.setBackgroundColor(ContextCompat.getColor(this, com.valdenex.common.R.color.colorPrimary));
            }

            // Seller status codes differ from the buyer's for the same stage, for example 8 and 10
            // against 7 and 9 for contract signing. Unknown codes clear both texts.
            switch (newOrder.getSellStatus()) {
                case "8-0":
                    status.setText("待确认");
                    tips.setText("平台正在确认订单，请稍后...");
                    break;
                case "1":
                    status.setText("待确认");
                    tips.setText("平台正在确认订单，请稍后...");
                    break;
                case "3":
                    status.setText("待确认");
                    tips.setText("平台正在确认订单，请稍后...");
                    break;
                case "4":
                    status.setText("待确认");
                    tips.setText("平台正在确认订单，请稍后...");
                    break;
                case "5":
                    status.setText("待确认");
                    tips.setText("平台正在确认订单，请稍后...");
                    break;
                case "6":
                    status.setText("待确认");
                    tips.setText("平台正在确认订单，请稍后...");
                    break;
                case "8":
                    status.setText("待合同签署");
                    tips.setText("订单已确认，请尽快签署合同");
                    break;
                case "10":
                    status.setText("待合同签署");
                    tips.setText("订单已确认，请尽快签署合同");
                    break;
                case "12":
                    status.setText("待收款");
                    tips.setText("");
                    break;
                case "14":
                    status.setText("待收款");
                    tips.setText("");
                    break;
                case "16":
                    status.setText("待配送");
                    tips.setText("");
                    break;
                case "18":
                    status.setText("待配送");
                    tips.setText("");
                    break;
                case "20":
                    status.setText("待配送");
                    tips.setText("");
                    break;
                case "22":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                case "27":
                    status.setText("待收款卸货");
                    tips.setText("");
                    break;
                case "24":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                case "26":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                case "A":
                    status.setText("交易关闭");
                    tips.setText("");
                    break;
                case "C":
                    status.setText("交易完成");
                    tips.setText("交易已完成，感谢您的支持");
                    break;
                default:
                    status.setText("");
                    tips.setText("");
                    break;
            }

        }

        // Repeats the blanking from updateOrderInfo, so that rows 7 to 16 end up blank whether or
        // not the server reply has already arrived.
        if (newOrder != null) {
            if (isShowEmpty()) {
                label7.setText("— —") ;
                label8.setText("— —");
                label9.setText("— —");
                label10.setText("— —");
                label11.setText("— —");
                label12.setText("— —");
                label13.setText("— —");
                label14.setText("— —");
                label15.setText("— —");
                label16.setText("— —");
            }
        }
    }

    /**
     * The guard checks the intent order's goods list, but the rows come from the server detail's
     * goods.
     */
    private void initRecyclerView() {
        if (newOrder == null || newOrder.getOrderGoodsList() == null) {
            CommonToast.showShort("参数错误");
            return;
        }
        adapter = new OrderDetailGoosListAdapter(this, orderDetail.getOrderGoodsVO());
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
    }

    /**
     * Sums intent-order quantities per price unit. Units are kept in first-seen order, and goods
     * with an empty unit are skipped. Goods of 2.0 吨, 3.0 件 and 1.5 吨 give "3.5吨，3.0件". With no
     * units the result is an empty string, not "— —".
     */
    private String getTotalNumByUnit() {
        if (newOrder == null) {
            return "— —";
        } else {
            List<String> unitList = new ArrayList<>();
            List<Double> numList = new ArrayList<>();
            for (GoodsDetail goods: newOrder.getOrderGoodsList()) {
                if (!TextUtils.isEmpty(goods.getBasicPriceUnit())) {
                    if (!isExistStrInList(goods.getBasicPriceUnit(), unitList)) {
                        unitList.add(goods.getBasicPriceUnit());
                    }
                }
            }

            // Second pass: for each unit, adds up the quantities of goods with that unit. numList
            // stays index-aligned with unitList for the join below.
            for (String str : unitList) {
                double num = 0;
                for (GoodsDetail goods : newOrder.getOrderGoodsList()) {
                    if (str.equals(goods.getBasicPriceUnit())) {
                        num += goods.getGoodsNum();
                    }
                }
                numList.add(num);
            }

            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < unitList.size(); i++) {
                buffer.append(numList.get(i));
                buffer.append(unitList.get(i));
                if (i != unitList.size() - 1) {
                    buffer.append("，");
                }
            }
            return buffer.toString();
        }
    }

    /**
     * Same per-unit grouping as getTotalNumByUnit, but over the server goods using the delivered
     * quantity. It returns "— —" when every delivered quantity is zero or no goods have a unit.
     */
    private String getTotalShiFaShuLiang() {
        if (orderDetail == null) {
            return "— —";
        } else {
            List<String> unitList = new ArrayList<>();
            List<Double> numList = new ArrayList<>();
            for (OrderGoodsBean goods: orderDetail.getOrderGoodsVO()) {
                if (!TextUtils.isEmpty(goods.getBasicPriceUnit())) {
                    if (!isExistStrInList(goods.getBasicPriceUnit(), unitList)) {
                        unitList.add(goods.getBasicPriceUnit());
                    }
                }
            }
            // totalNum is used only for the zero check, so its exact value does not reach the
            // text.
            double totalNum = 0;
            for (String str : unitList) {
                double num = 0;
                for (OrderGoodsBean goods : orderDetail.getOrderGoodsVO()) {
                    if (str.equals(goods.getBasicPriceUnit())) {
                        num += goods.getGoodsNumDeliver();
                    }
                    totalNum = totalNum + num;
                }
                numList.add(num);
            }
            if (totalNum == 0) {
                return "— —";
            }

            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < unitList.size(); i++) {
                buffer.append(numList.get(i));
                buffer.append(unitList.get(i));
                if (i != unitList.size() - 1) {
                    buffer.append("，");
                }
            }
            return buffer.toString();
        }
    }

    /**
     * Like getTotalShiFaShuLiang, but it sums the result quantity of each server goods item per
     * unit. It returns "— —" when all of those are zero or no goods have a unit.
     */
    private String getTotalShiTiShuLiang() {
        if (orderDetail == null) {
            return "— —";
        } else {
            List<String> unitList = new ArrayList<>();
            List<Double> numList = new ArrayList<>();
            for (OrderGoodsBean goods: orderDetail.getOrderGoodsVO()) {
                if (!TextUtils.isEmpty(goods.getBasicPriceUnit())) {
                    if (!isExistStrInList(goods.getBasicPriceUnit(), unitList)) {
                        unitList.add(goods.getBasicPriceUnit());
                    }
                }
            }

            double totalNum = 0;
            for (String str : unitList) {
                double num = 0;
                for (OrderGoodsBean goods : orderDetail.getOrderGoodsVO()) {
                    if (str.equals(goods.getBasicPriceUnit())) {
                        num += goods.getGoodsNumResult();
                    }
                    totalNum = totalNum + num;
                }
                numList.add(num);
            }

            if (totalNum == 0) {
                return "— —";
            }

            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < unitList.size(); i++) {
                buffer.append(numList.get(i));
                buffer.append(unitList.get(i));
                if (i != unitList.size() - 1) {
                    buffer.append("，");
                }
            }
            return buffer.toString();
        }
    }

    /**
     * Adds the delivered amounts of all server goods. A zero total shows "— —". Otherwise the
     * exact decimal sum is shown, so 100.5 + 20.25 shows "￥120.75".
     */
    private String getTotalShiFaFee() {
        if (orderDetail == null) {
            return "— —";
        } else {
            BigDecimal num = BigDecimal.ZERO;
            for (OrderGoodsBean goods: orderDetail.getOrderGoodsVO()) {
                //按十进制累加，避免精度丢失
                num = num.add(BigDecimal.valueOf(goods.getGoodsDeliverAmount()));
            }

            if (num.signum() == 0) {
                return "— —";
            } else {
                return "￥" + num.toPlainString();
            }
        }
    }

    /**
     * Sums the result amounts of the server goods the same way as the delivered fee.
     * BigDecimal.valueOf goes through the double's decimal text, so 0.1 + 0.2 shows "￥0.3", and
     * toPlainString never uses exponent notation.
     */
    private String getTotalShiTiFee() {
        if (orderDetail == null) {
            return "— —";
        } else {
            BigDecimal num = BigDecimal.ZERO;
            for (OrderGoodsBean goods: orderDetail.getOrderGoodsVO()) {
                //按十进制累加，避免精度丢失
                num = num.add(BigDecimal.valueOf(goods.getGoodsResultAmount()));
            }

            if (num.signum() == 0) {
                return "— —";
            } else {
                return "￥" + num.toPlainString();
            }
        }
    }

    /**
     * A linear scan with equals, used to build the unit lists without duplicates. A null str is
     * never found, but callers skip empty units anyway.
     */
    private boolean isExistStrInList(String str, List<String> strList) {
        for (String tempStr : strList) {
            if (tempStr.equals(str)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the order request is made directly through Api in
        // requestOrderInfo.
        return null;
    }
}
