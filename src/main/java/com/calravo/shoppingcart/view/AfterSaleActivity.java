/*
 * Shows the after-sale request for one order: the order's goods in a list, plus the question and
 * any reply loaded through the presenter. initView reads an Order from the "data" extra and closes
 * the screen with a toast if it is missing. Otherwise it asks AfterSaleDetailPresenter to load
 * details by order number and builds the goods list. The presenter answers through fetchSuccess,
 * which fills the question fields and then either hides the reply block or fills it.
 */
package com.calravo.shoppingcart.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.adapter.OrderDetailAdapter;
import com.calravo.shoppingcart.contract.AfterSaleDetailContract;
import com.calravo.shoppingcart.presenter.AfterSaleDetailPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.AfterSaleDetail;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderDetail;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.BigDecimalUtils;

import java.util.List;

/**
 * 售后详情
 */
public class AfterSaleActivity extends BaseTitleActivity<AfterSaleDetailPresenter> implements AfterSaleDetailContract.View {


    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.status)
    TextView status;
    @BindView(R2.id.description)
    TextView description;
    @BindView(R2.id.response)
    TextView response;
    @BindView(R2.id.response_name)
    TextView responseName;
    @BindView(R2.id.response_time)
    TextView responseTime;
    @BindView(R2.id.waiting_text)
    TextView waitingText;
    @BindView(R2.id.ll_response)
    LinearLayout llResponse;

    private OrderDetailAdapter adapter;

    @Nullable
    @Override
    protected AfterSaleDetailPresenter createPresenter() {
        return new AfterSaleDetailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    /**
     * Set in initView; initRecyclerView dereferences it, and it only runs after the null check
     * there.
     */
    private Order order;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("售后");
        order = (Order) getIntent().getSerializableExtra("data");
        // Finishing and returning stops the code below from dereferencing a null order, for
        // example when the screen is opened without the extra.
        if (order == null) {
            CommonToast.showShort("订单信息不能为空");
            finish();
            return;
        }
        List<OrderGoodsBean> goodsVOBeanList = order.getOrderGoodsList();
        if (order == null) {
            return;
        }
        OrderGoodsBean orderGoodsBean = (goodsVOBeanList == null || goodsVOBeanList.isEmpty()) ? null : goodsVOBeanList.get(0);
        // The details arrive later through fetchSuccess; the goods list is built straight from the
        // order without waiting.
        mPresenter.loadAfterSaleDetail(order.getOrderNo());
        initRecyclerView();
    }

    private void initRecyclerView() {
        double price = 0;
        for (int i = 0; i < order.getOrderGoodsList().size(); i++) {
            OrderGoodsBean goodsVOBean = order.getOrderGoodsList().get(i);
            price = BigDecimalUtils.add(price, BigDecimalUtils.multiply(goodsVOBean.getBasicPrice(), goodsVOBean.getGoodsNum()));
        }
        // The adapter shows the order's goods list directly, and the inflated header sits above
        // the goods rows.
        adapter = new OrderDetailAdapter(order.getOrderGoodsList());
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        View header = View.inflate(this, R.layout.layout_order_goods_header, null);
        adapter.addHeaderView(header);
    }

    /**
     * Both overloads store the object under the same "data" key that initView reads.
     */
    public static Intent getIntent(Context context, OrderDetail orderDetail) {
        return new Intent(context, AfterSaleActivity.class)
                .putExtra("data", orderDetail);
    }

    public static Intent getIntent(Context context, Order orderDetail) {
        return new Intent(context, AfterSaleActivity.class)
                .putExtra("data", orderDetail);
    }

    @Override
    public void fetchSuccess(AfterSaleDetail data) {
        // The status label reads "已处理" only when an answer exists; with no answer, it is blank.
        status.setText(TextUtils.isEmpty(data.getAnswer()) ? "" : "已处理");
        description.setText(data.getQuestion());
        name.setText(data.getQuestioner());
        time.setText(data.getQuestionTime());

        // With an empty answer, the whole llResponse block is hidden. With an answer, the reply
        // fields are filled and only the waiting text is hidden.
        if (TextUtils.isEmpty(data.getAnswer())) {
            llResponse.setVisibility(View.GONE);
        } else {
            response.setText(data.getAnswer());
            responseName.setText(data.getAnswerer());
            responseTime.setText(data.getAnswerTime());
            waitingText.setVisibility(View.GONE);
        }

    }
}
