/*
 * Shows one order: the Order passed in the launching Intent sets the status text and the
 * action-button labels, and the full OrderDetail that arrives later through getOrderDetailSuccess
 * fills in the address, order info and goods list. Clicks on the three action buttons are sent on
 * by each button's current label text, so the labels set in initStatus are also the keys that
 * onViewClicked matches. Actions either open another screen or call the OrderPresenter, and the
 * View callbacks (scan, lookContract, getInvoiceSuccess and the success toasts) handle the
 * results. The orderDetail field is null until the detail loads, so the actions that read it
 * depend on that callback having run.
 */
package com.calravo.shoppingcart.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.adapter.OrderDetailAdapter;
import com.calravo.shoppingcart.contract.OrderContract;
import com.calravo.shoppingcart.presenter.OrderPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderDetail;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.bean.ScanBean;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.common.widgets.CancelOrderDialog;
import com.valdenex.common.widgets.CommonDialog;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.ItemAddress;
import com.valdenex.common.widgets.picker.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailActivity extends BaseTitleActivity<OrderPresenter> implements OrderContract.View {
    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.more)
    ImageView more;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.status)
    TextView status;
    @BindView(R2.id.itemAddress)
    ItemAddress itemAddress;
    @BindView(R2.id.btn1)
    TextView btn1;
    @BindView(R2.id.btn2)
    TextView btn2;
    @BindView(R2.id.btn3)
    TextView btn3;
    @BindView(R2.id.layout4)
    LinearLayout layout4;
    @BindView(R2.id.layout3)
    LinearLayout layout3;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.title1)
    TextView title1;
    @BindView(R2.id.text1)
    TextView text1;
    @BindView(R2.id.ll_order_no)
    LinearLayout llOrderNo;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.title2)
    TextView title2;
    @BindView(R2.id.text2)
    TextView text2;
    @BindView(R2.id.title3)
    TextView title3;
    @BindView(R2.id.text3)
    TextView text3;
    @BindView(R2.id.title4)
    TextView title4;
    @BindView(R2.id.text4)
    TextView text4;
    @BindView(R2.id.order_no)
    TextView orderNo;
    @BindView(R2.id.group_time)
    TextView groupTime;
    @BindView(R2.id.layout1)
    LinearLayout layout1;
    @BindView(R2.id.layout2)
    LinearLayout layout2;
    /**
     * Order from the launching Intent's "data" extra; it sets the status and buttons, and its
     * order number is used for every presenter call.
     */
    private Order order;
    /**
     * Chooses between the purchase and sell contract URLs, the invoice query and how scan builds
     * the voucher list.
     */
    private boolean isSale;
    private OrderDetailAdapter adapter;

    @Nullable
    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to come first, because every line below uses the bound views.
        ButterKnife.bind(this);
        hideToolbar();
        order = (Order) getIntent().getSerializableExtra("data");
        isSale = getIntent().getBooleanExtra("isSale", false);
        // The toolbar is hidden and the status bar is transparent, so this spacer is given the
        // status bar's height to keep content from sliding under it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(lp);
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.setTitle("订单详情");
        myToolBar.getTitle().setTextColor(Color.WHITE);
        myToolBar.leftClick(v -> finish());
        // Asks for the full detail; getOrderDetailSuccess receives it. The buttons are set right
        // away from the Intent's Order, without waiting for the detail.
        mPresenter.getOrderDetail(order.getOrderNo());
        initStatus();
    }

    /**
     * Picks the status text and button labels from purchaseStatus, and for TO_PAY from paymentType
     * as well. btn2, btn3 and the more icon are made visible only in the branches that use them. A
     * status or payment type that matches no branch leaves the views as they are.
     */
    private void initStatus() {
        if (OrderPresenter.TO_AUDIT.equals(order.getPurchaseStatus())) {
            status.setText("订单待确认");
            btn1.setText("取消订单");
        } else if (OrderPresenter.CONTRACT_AUDIT.equals(order.getPurchaseStatus())) {
            status.setText("合同待确认");
            btn1.setText("下载合同");
            btn2.setText("取消订单");
            btn2.setVisibility(View.VISIBLE);
        } else if (OrderPresenter.TO_PAY.equals(order.getPurchaseStatus())) {
            if (OrderPresenter.EARNEST.equals(order.getPaymentType())) {
                status.setText("待付首款");
                btn1.setText("上传凭证");
                btn2.setText("查看合同");
                btn2.setVisibility(View.VISIBLE);
            } else if (OrderPresenter.TAIL.equals(order.getPaymentType())) {
                status.setText("待付尾款");
                btn1.setText("上传凭证");
                btn2.setText("查看物流");
                btn2.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
            }
        } else if (OrderPresenter.TO_SEND_GOODS.equals(order.getPurchaseStatus())) {
            status.setText("待发货");
            btn1.setText("查看合同");
            btn2.setText("查看凭证");
            btn2.setVisibility(View.VISIBLE);
        } else if (OrderPresenter.TO_RECEIVE_GOODS.equals(order.getPurchaseStatus())) {
            status.setText("待收货");
            btn1.setText("确认收货");
            btn2.setText("查看物流");
            btn2.setVisibility(View.VISIBLE);
            btn3.setText("查看合同");
            btn3.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
        } else if (OrderPresenter.COMPLETED.equalsIgnoreCase(order.getPurchaseStatus())) {
            status.setText("交易成功");
            btn1.setText("申请开票");
            // The after-sale status "-1" offers a new after-sale request; any other value, null
            // included, shows the after-sale details.
            btn2.setText(TextUtils.equals(order.getPlatSellAfterSaleStatus(), "-1") ? "申请售后" : "售后详情");
            btn2.setVisibility(View.VISIBLE);
            btn3.setText("查看物流");
            btn3.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
        } else if (OrderPresenter.ABOLISH.equalsIgnoreCase(order.getPurchaseStatus())) {
            status.setText("交易取消");
            btn1.setText("删除订单");
        }
    }

    /**
     * 将毫秒时间差转换为 xx天xx小时xx分xx 形式的文本
     *
     * @param timeSpan  时间差
     * @param precision 保留的单位个数（最多 4 个：天、小时、分、秒）
     * @return 时间段，时间差或精度不大于 0 时返回 null
     */
    public static String millis2FitTimeSpan(long timeSpan, int precision) {
        // A zero or negative span or precision gives null. A positive span smaller than every unit
        // reached gives an empty string; for example, 500 ms gives "" because 500 is below 1000.
        if (timeSpan <= 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"天", "小时", "分", ""};
        // Lengths of a day, hour, minute and second in milliseconds. Precision is capped at 4, so
        // the fifth entry is never read.
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        precision = Math.min(precision, 4);
        // Precision counts unit positions, not non-zero units. For 3661000 with precision 2, the
        // day is skipped because the span is below 86400000, the hour gives 1 with 61000 left, and
        // then the loop ends, so minutes and seconds are never reached.
        for (int i = 0; i < precision; i++) {
            if (timeSpan >= unitLen[i]) {
                // The quotient passes through DateUtils.fillZero and is parsed back to an int. Its
                // whole-unit amount is then subtracted, so the next unit works on the remainder:
                // 90061000 yields 1 day, then 1 hour from the 3661000 left.
                int mode = Integer.valueOf(DateUtils.fillZero((int) (timeSpan / unitLen[i])));
                timeSpan -= (long) mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * The extra keys "data" and "isSale" must match the ones initView reads.
     */
    public static Intent getIntent(Context context, Order order, boolean isSale) {
        return new Intent(context, OrderDetailActivity.class).putExtra("data", order).putExtra("isSale", isSale);
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }

    @OnClick({R2.id.more, R2.id.btn1, R2.id.btn2, R2.id.btn3, R2.id.copy_order_no})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.more) {
            showPop();
        } else if (id == R.id.copy_order_no) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("newPlainTextLabel", order.getOrderNo());
            if (cmb != null) {
                cmb.setPrimaryClip(clipData);
                CommonToast.showShort("已复制");
            }
        } else if (id == R.id.btn1 || id == R.id.btn2 || id == R.id.btn3) {
            // Compares the clicked button's label text, so any label change in initStatus must
            // also be made here.
            if ("取消订单".equals(((TextView) view).getText().toString())) {
                // The dialog's cancel button is labelled "确定", and its cancel listener is the one
                // that cancels the order. cancelOrderSuccess then closes this screen.
                CommonDialog.BUILDER().setTitle("确认取消订单？").buttonCancelMessage("确定").buttonOkMessage("取消").onCancelListener((dialog, cancel) -> {
                    mPresenter.cancelOrder(order.getOrderNo());
                }).build(this).show();
            } else if ("下载合同".equals(((TextView) view).getText().toString())) {
                // For a sale order this downloads the purchase contract, otherwise the sell
                // contract; the same URL is built in the popup's first entry.
                String url = "https://www.timber-market.example/api/order/" + (isSale ? "downLoadPurchaseContract?orderNo=" : "downLoadSellContract?orderNo=") + order.getOrderNo();
                startActivity(PdfReaderActivity.getIntent(this, url));
            } else if ("上传凭证".equals(((TextView) view).getText().toString())) {
                startActivity(UploadCertificateActivity.getIntent(this, order, isSale));
            } else if ("查看合同".equals(((TextView) view).getText().toString())) {
                // Does nothing until the order detail has loaded.
                if (orderDetail != null) {
                    mPresenter.lookContract(isSale, orderDetail.getOrderInfoVO().getOrderNo());
                }
            } else if ("查看凭证".equals(((TextView) view).getText().toString())) {
                mPresenter.selectOneByOrderNoAndPayStatus(order);
            } else if ("查看物流".equals(((TextView) view).getText().toString())) {
                startActivity(WebViewWithTitleActivity.getIntent(this, "https://www.timber-market.example/h5/pages/wuliu/index?from=app&id=" + orderDetail.getOrderInfoVO().getOrderNo()));
            } else if ("确认收货".equals(((TextView) view).getText().toString())) {
                mPresenter.completeOrder(order.getOrderNo());
            } else if ("申请开票".equals(((TextView) view).getText().toString())) {
                mPresenter.applyInvoice(order.getOrderNo());
            } else if ("申请售后".equals(((TextView) view).getText().toString())) {
                startActivity(AskForAfterSaleActivity.getIntent(this, order));
            } else if ("售后详情".equals(((TextView) view).getText().toString())) {
                startActivity(AfterSaleActivity.getIntent(this, order));
            } else if ("删除订单".equals(((TextView) view).getText().toString())) {
                new CancelOrderDialog(this).show(true, true);
            } else if ("发货".equals(((TextView) view).getText().toString())) {
                mPresenter.deliverGoods(order.getOrderNo());
            } else if ("上传发票".equals(((TextView) view).getText().toString())) {
                startActivity(UploadCertificateActivity.getIntent(this, order, isSale));
            } else if ("处理售后".equals(((TextView) view).getText().toString())) {
                startActivity(AnswerAfterSaleActivity.getIntent(this, order));
            } else if ("查看发票".equals(((TextView) view).getText().toString())) {
                if (isSale) {
                    mPresenter.sellInvoiceInfo(order.getOrderNo());
                } else {
                    mPresenter.purchaseInvoiceInfo(order.getOrderNo());
                }
            }
        }
    }

    PopupWindow mPopupWindow;
    View mView;
    /**
     * Request code matched in onActivityResult.
     */
    private final int REQUEST_ADDRESS = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the address request replaces the displayed address, and only when
        // the returned "data" extra is an Address.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADDRESS) {
            Address address = (Address) data.getSerializableExtra("data");
            if (address != null) {
                itemAddress.setAddress(address);
            }
        }
    }

    private void showPop() {
        // The popup and its two click handlers are built on the first tap and then reused for the
        // life of the activity.
        if (mPopupWindow == null) {
            mView = View.inflate(this, R.layout.layout_order_list_popup, null);
            mView.findViewById(R.id.text1).setOnClickListener(v -> {
                String url = "https://www.timber-market.example/api/order/" + (isSale ? "downLoadPurchaseContract?orderNo=" : "downLoadSellContract?orderNo=") + order.getOrderNo();
                startActivity(PdfReaderActivity.getIntent(this, url));
            });
            mView.findViewById(R.id.text2).setOnClickListener(v -> {
                mPresenter.selectOneByOrderNoAndPayStatus(order);
            });
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            // Clipping is turned off and the background is transparent, so the popup can sit above
            // the more icon, close on an outside touch and add no visible background.
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        int[] location = new int[2];
        more.getLocationOnScreen(location);
        int x = location[0];
        int y;
        // A completed order also shows the divider and the first entry, so the popup is taller and
        // sits 90dp above the icon instead of 60dp.
        if (OrderPresenter.COMPLETED.equalsIgnoreCase(order.getPurchaseStatus())) {
            mView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.text1).setVisibility(View.VISIBLE);
            y = location[1] - SizeUtils.dp2px(90);
        } else {
            y = location[1] - SizeUtils.dp2px(60);
        }
        mPopupWindow.showAtLocation(more, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void updateList(List<Order> orders) {

    }

    @Override
    public void cancelOrderSuccess(String orderNo) {
        finish();
    }

    @Override
    public void scan(List<ScanBean> data) {
        // A sale order expects at least one entry: the last entry's comma-separated URLs come
        // after the first entry's URL. For example, entries A and B with B's URL "x,y" give [A, x,
        // y]. A purchase order shows only the first entry's URL.
        if (isSale) {
            String[] urls = data.get(data.size() - 1).getUrl().split(",");
            ArrayList<String> list = new ArrayList<>();
            List<String> asList = Arrays.asList(urls);
            for (int i = 0; i < asList.size(); i++) {
                list.add(asList.get(i));
            }
            list.add(0, data.get(0).getUrl());
            startActivity(ImageViewActivity.getIntent(this, "查看凭证", list));
        } else {
            startActivity(ImageViewActivity.getIntent(this, "查看凭证", data.get(0).getUrl()));
        }
    }

    @Override
    public void completeSuccess(String orderNo) {
        CommonToast.showShort("确认收货成功");
    }

    @Override
    public void applyInvoiceSuccess(String orderNo) {
        CommonToast.showShort("申请开票成功");
    }

    @Override
    public void deliverGoodsSuccess(String orderNo) {
        CommonToast.showShort("发货成功");
    }

    @Override
    public void getInvoiceSuccess(String pdfUrl) {
        startActivity(ImageViewActivity.getIntent(this, "查看合同", pdfUrl));
    }

    private void initRecyclerView() {
        double amount = 0;
        // Adds basicPrice × goodsNum for each item using BigDecimalUtils. For example, 12.5×2 plus
        // 3×1 gives 28.0, and the footer then shows "合计：¥28.0".
        for (int i = 0; i < orderDetail.getOrderGoodsVO().size(); i++) {
            OrderGoodsBean goods = orderDetail.getOrderGoodsVO().get(i);
            amount = BigDecimalUtils.add(amount, BigDecimalUtils.multiply(goods.getBasicPrice(), goods.getGoodsNum()));
        }
        // Each call creates a new adapter and a new header and footer over the detail's goods
        // list.
        adapter = new OrderDetailAdapter(orderDetail.getOrderGoodsVO());
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        View header = View.inflate(this, R.layout.layout_order_goods_header, null);
        View footer = View.inflate(this, R.layout.layout_order_goods_footer, null);
        TextView name = header.findViewById(R.id.merchant_name);
        name.setText(order.getConsignorName());
        header.findViewById(R.id.tel).setVisibility(View.VISIBLE);
        header.findViewById(R.id.tel).setOnClickListener(v -> {
            // The phone icon dials the platform contact from the loaded detail.
            PhoneUtils.dial(orderDetail.getOrderInfoVO().getPlatformContactsInfo());
        });
        TextView totalPrice = footer.findViewById(R.id.total_price);
        totalPrice.setText("合计：¥" + amount);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
    }

    @Override
    public void lookContract(String url) {
        startActivity(PdfReaderActivity.getIntent(this, url));
    }

    /**
     * The amount fields get a "¥ " prefix; the pay type and created time are shown as received.
     */
    private void initOrderInfo(OrderDetail.OrderInfoVOBean orderInfoVO) {
        orderNo.setText(orderInfoVO.getOrderNo());
        groupTime.setText(orderInfoVO.getCreatedTime());
        text1.setText(orderInfoVO.getPayType());
        text2.setText("¥ " + orderInfoVO.getOrderAmount());
        text3.setText("¥ " + orderInfoVO.getFreight());
        text4.setText("¥ " + orderInfoVO.getOrderTotalAmount());
    }

    /**
     * Null until getOrderDetailSuccess; set from the presenter's result.
     */
    private OrderDetail orderDetail;

    @Override
    public void getOrderDetailSuccess(OrderDetail result) {
        // Stored before initRecyclerView, which reads this field instead of taking a parameter.
        orderDetail = result;
        Address address = new Address();
        OrderDetail.OrderInfoVOBean orderInfoVO = result.getOrderInfoVO();
        // Without order info the address item still gets an empty Address, and the order-info
        // fields keep their layout values.
        if (orderInfoVO != null) {
            address.setDeliverOwner(orderInfoVO.getConsigneeName());
            address.setDeliveryTelephone(orderInfoVO.getConsigneeInfo());
            address.setDeliveryAddrDetail(orderInfoVO.getConsigneeAddress());
            initOrderInfo(orderInfoVO);
        }
        itemAddress.setAddress(address);
        List<OrderGoodsBean> goodsVOBeanList = result.getOrderGoodsVO();
        if (goodsVOBeanList != null && !goodsVOBeanList.isEmpty()) {
            OrderGoodsBean goodsBean = goodsVOBeanList.get(0);
        }
        initRecyclerView();
    }
}
