/*
 * Lists a user's income for one month and shows the month's total, in either expected or settled
 * mode. The mode and phone number come from the fragment arguments. init sets the range to the
 * current month and asks the presenter for data. Picking a month in the date picker resets
 * startTime and overTime and asks again. The presenter calls update when results arrive. update
 * refreshes the list adapter, which was built from the presenter's income list, and shows the
 * amount.
 */
package com.calravo.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.adapter.UserIncomeAdapter;
import com.calravo.mine.contract.UserIncomeContract;
import com.calravo.mine.presenter.UserIncomePresenter;
import com.valdenex.common.utils.DayUtils;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.picker.CustomPicker;
import com.valdenex.core.basemvp.BaseFragment;

public class UserIncomeFragment extends BaseFragment<UserIncomePresenter> implements UserIncomeContract.View {
    @BindView(R2.id.money)
    TextView money;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private int isGet;//0 预计  1 结算
    private String startTime;
    private String overTime;
    private String phone;
    private UserIncomeAdapter adapter;

    @Override
    protected UserIncomePresenter createPresenter() {
        return new UserIncomePresenter();
    }

    @Override
    protected void init(View rootView) {
        ButterKnife.bind(this, rootView);
        // Runs before the first getData call, so the adapter exists by the time update can be
        // called.
        initRecyclerView();
        isGet = getArguments().getInt("data");
        phone = getArguments().getString("phone");
        time.setText(DayUtils.getCurrentMonth());
        startTime = DayUtils.getSupportBeginDayOfMonth();
        overTime = DayUtils.getSupportEndDayOfMonth();
        // The first load covers the current month, from its first day to its last.
        mPresenter.getData(isGet, phone, startTime, overTime);
    }

    public void initRecyclerView() {
        //设置adapter
        adapter = new UserIncomeAdapter(mPresenter.getUserIncomeList());
        //设置recyclerView相关参数
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_user_income;
    }

    @OnClick({R2.id.time})
    public void onViewClicked() {
        CustomPicker.showDatePicker(getActivity(), date -> {
            //选择日期时间回调
            time.setText(date);
            // Year is taken from characters 0–3 and month from 5–6. The picked string must
            // therefore be at least seven characters long, e.g. "YYYY-MM", and Integer.valueOf
            // turns "05" into 5.
            startTime = DayUtils.getFirstDayOfMonth(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 7)));
            overTime = DayUtils.getLastDayOfMonth(Integer.valueOf(date.substring(0, 4)), Integer.valueOf(date.substring(5, 7)));
            // Same mode and phone as the first load; only the date range changes.
            mPresenter.getData(isGet, phone, startTime, overTime);
        });
    }

    @Override
    public void update(String money) {
        // Only tells the adapter to redraw; the rows come from the list it was built with.
        adapter.notifyDataSetChanged();
        // The amount is shown as received, with a "¥" prefix and no further formatting.
        this.money.setText("¥" + money);
    }
}
