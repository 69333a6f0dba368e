/*
 * Shows the user's earnings: the overall total, last month and this month, plus an order count and
 * predicted income for a period picked from four tabs. initView styles the header, selects tab1
 * and requests the figures once. The reply fills the totals and today's values and caches the
 * per-period map. Tab clicks move the selection and read from that cache, so before the reply
 * arrives only the highlight changes. The all_order view opens MyIncomeDetailActivity.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.MyEarningBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class MyIncomeActivity extends BaseTitleActivity {

    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.tab3)
    TextView tab3;
    @BindView(R2.id.tab4)
    TextView tab4;
    @BindView(R2.id.order_number)
    TextView orderNumber;
    @BindView(R2.id.income)
    TextView income;
    @BindView(R2.id.money)
    TextView money;
    @BindView(R2.id.last_month)
    TextView lastMonth;
    @BindView(R2.id.this_month)
    TextView thisMonth;
    @BindView(R2.id.status_bar)
    View statusBar;
    /**
     * Null until the first successful reply; the tab click handler reads it.
     */
    private MyEarningBean.MyEarningsMapBean myEarningsMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // The cast requires a LinearLayout parent; the spacer takes the status bar's height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        //获取状态栏高度
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        myToolBar.setTitle("我的收益").leftClick(view -> finish());
        myToolBar.rightImage1Click(view -> {

                })
                .setRightImage1(R.drawable.icon_question_white);
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        // tab1 starts selected because the reply fills in today's figures, which belong to it.
        tab1.setSelected(true);
        getMyEarning();
    }

    private void getMyEarning() {
        addDisposable(Api.get()
                .getMyEarnings(new BaseRequest<>())
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    // A reply that arrives while the activity is finishing is dropped without
                    // touching the views.
                    if (isFinishing()) {
                        return;
                    }
                    if (o.code == 200 && o.data != null) {
                        // Cached so that tab clicks can switch periods without another request.
                        myEarningsMap = o.data.getMyEarningsMap();
                        money.setText("¥ " + o.data.getTotalAmount());
                        lastMonth.setText("¥ " + o.data.getLastMonthTotalAmount());
                        thisMonth.setText("¥ " + o.data.getThisMonthTotalAmount());
                        // Concatenating with an empty string passes setText text rather than a
                        // number that could be read as a resource id.
                        orderNumber.setText("" + myEarningsMap.getToday().getOrderCount());
                        income.setText("¥ " + myEarningsMap.getToday().getPredictTotalAmount());
                    }
                }));
    }

    /**
     * Builds the intent that opens this screen from any context.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MyIncomeActivity.class);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R2.id.all_order, R2.id.tab1, R2.id.tab2, R2.id.tab3, R2.id.tab4})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.all_order) {
            // Opens the detailed income list.
            startActivity(MyIncomeDetailActivity.getIntent(this));
        } else if (id == R.id.tab1 || id == R.id.tab2 || id == R.id.tab3 || id == R.id.tab4) {
            // Clears all four tabs, then selects the clicked one, so exactly one tab stays
            // highlighted.
            setUnSelected();
            view.setSelected(true);
            // Before the first reply there is nothing to show, so only the highlight changes.
            if (myEarningsMap == null) {
                return;
            }
            // tab1 shows today, tab2 yesterday, tab3 the last seven days and tab4 the last thirty
            // days.
            if (id == R.id.tab1) {
                orderNumber.setText("" + myEarningsMap.getToday().getOrderCount());
                income.setText("¥ " + myEarningsMap.getToday().getPredictTotalAmount());
            } else if (id == R.id.tab2) {
                orderNumber.setText("" + myEarningsMap.getYesterday().getOrderCount());
                income.setText("¥ " + myEarningsMap.getYesterday().getPredictTotalAmount());
            } else if (id == R.id.tab3) {
                orderNumber.setText("" + myEarningsMap.getNearly7Days().getOrderCount());
                income.setText("¥ " + myEarningsMap.getNearly7Days().getPredictTotalAmount());
            } else if (id == R.id.tab4) {
                orderNumber.setText("" + myEarningsMap.getNearly30Days().getOrderCount());
                income.setText("¥ " + myEarningsMap.getNearly30Days().getPredictTotalAmount());
            }
        }
    }

    /**
     * Clears the selection on all four tabs; the caller then selects one.
     */
    private void setUnSelected() {
        tab1.setSelected(false);
        tab2.setSelected(false);
        tab3.setSelected(false);
        tab4.setSelected(false);
    }

    @Override
    protected int setStatusBarColor() {
        // Switches the status bar to dark mode and returns a transparent colour, so the spacer
        // area shows the layout beneath it.
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
