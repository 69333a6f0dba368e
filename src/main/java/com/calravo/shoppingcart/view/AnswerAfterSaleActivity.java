/*
 * Lets the user reply to an order's after-sale request by picking a handling status and writing a
 * reply. initView reads the Order from the "data" extra, closes the screen if it is missing, wires
 * a text watcher and builds the goods list. Tapping ll_deal opens a two-option picker that sets
 * the status label. Submit sends the order number, that label and the reply text through
 * AnswerAfterSalePresenter.submitAnswer, and submitSuccess closes the screen. Whether submit is
 * enabled depends on the shared isSelected flag together with non-empty reply text.
 */
package com.calravo.shoppingcart.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.adapter.OrderDetailAdapter;
import com.calravo.shoppingcart.contract.AnswerAfterSaleContract;
import com.calravo.shoppingcart.presenter.AnswerAfterSalePresenter;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderGoodsBean;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.common.widgets.CommonPickDialog;

/**
 * 售后处理
 */
public class AnswerAfterSaleActivity extends BaseTitleActivity<AnswerAfterSalePresenter> implements AnswerAfterSaleContract.View {


    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.status)
    TextView status;
    @BindView(R2.id.deal_status)
    TextView dealStatus;
    @BindView(R2.id.description)
    TextView description;
    @BindView(R2.id.answer_description)
    EditText answerDescription;
    @BindView(R2.id.submit)
    TextView submit;
    @BindView(R2.id.text_number)
    TextView textNumber;

    /**
     * Starts false, becomes true when either picker option is chosen, and is never set back to
     * false.
     */
    private boolean isSelected;

    /**
     * Read from the intent in initView. The goods list and the submitted order number both come
     * from it.
     */
    private Order orderDetail;
    private OrderDetailAdapter adapter;


    @Nullable
    @Override
    protected AnswerAfterSalePresenter createPresenter() {
        return new AnswerAfterSalePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_after_sale;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("售后处理");
        orderDetail = (Order) getIntent().getSerializableExtra("data");

        // Returning here keeps initRecyclerView from dereferencing a null order.
        if (orderDetail == null) {
            CommonToast.showShort("订单信息不能为空");
            finish();
            return;
        }

        // Submit is enabled only when the reply is non-empty and a status has been picked. Text
        // changes and status picks both re-run this check.
        answerDescription.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(answerDescription.getText().toString()) && isSelected) {
                    submit.setEnabled(true);
                } else {
                    submit.setEnabled(false);
                }

            }
        });

        initRecyclerView();
    }

    /**
     * The goods list must be non-null because size() is called on it directly. The list is shown
     * under an inflated header.
     */
    private void initRecyclerView() {
        double price = 0;
        for (int i = 0; i < orderDetail.getOrderGoodsList().size(); i++) {
            OrderGoodsBean goodsVOBean = orderDetail.getOrderGoodsList().get(i);
            price = BigDecimalUtils.add(price, BigDecimalUtils.multiply(goodsVOBean.getBasicPrice(), goodsVOBean.getGoodsNum()));
        }
        adapter = new OrderDetailAdapter(orderDetail.getOrderGoodsList());
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        View header = View.inflate(this, R.layout.layout_order_goods_header, null);
        adapter.addHeaderView(header);
    }

    public static Intent getIntent(Context context, Order orderDetail) {
        return new Intent(context, AnswerAfterSaleActivity.class)
                .putExtra("data", orderDetail);
    }


    /**
     * ll_deal opens the status picker and submit sends the reply; both are handled in this one
     * method.
     */
    @OnClick({R2.id.ll_deal, R2.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_deal) {
            CommonPickDialog pickerDialog = new CommonPickDialog(this);
            pickerDialog.show(true).addClickListener(new CommonPickDialog.ClickListener() {
                @Override
                public void clickText1() {
                    // Once the flag is true, only the reply text decides whether submit is
                    // enabled. For example, picking with an empty reply leaves it disabled until
                    // text is typed.
                    isSelected = true;
                    dealStatus.setText("已处理");
                    submit.setEnabled(!TextUtils.isEmpty(answerDescription.getText().toString()));
                }

                @Override
                public void clickText2() {
                    isSelected = true;
                    dealStatus.setText("不予处理");
                    submit.setEnabled(!TextUtils.isEmpty(answerDescription.getText().toString()));
                }
            }).setText1("已处理").setText2("不予处理");
        } else if (id == R.id.submit) {
            // The status argument is the label text the picker set, either "已处理" or "不予处理", not a
            // code.
            mPresenter.submitAnswer(orderDetail.getOrderNo(), dealStatus.getText().toString(), answerDescription.getText().toString());
        }
    }

    @Override
    public void submitSuccess() {
        // Closes the screen once the presenter reports that the reply was accepted.
        CommonToast.showShort("解决售后成功");
        finish();
    }
}
