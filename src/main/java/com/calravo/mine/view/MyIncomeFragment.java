/*
 * Shows one income list page: a money total, a month selector and a paged RecyclerView filled
 * through MyIncomePresenter. Every load calls getData with the same six values: the filter flag,
 * the page number, the tab index, the phone and the month's start and end. Picking a month or
 * receiving a MyIncomeEvent resets the page to 0 and reloads, and load-more advances the page. The
 * presenter answers through update, which redraws the list and total, or through loadEnd. EventBus
 * registration in init is paired with unregistration in onDestroyView.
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
import com.calravo.mine.contract.MyIncomeContract;
import com.calravo.mine.presenter.MyIncomePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.event.MyIncomeEvent;
import com.valdenex.common.utils.DayUtils;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.picker.CustomPicker;
import com.valdenex.core.basemvp.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyIncomeFragment extends BaseFragment<MyIncomePresenter> implements MyIncomeContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.money)
    TextView money;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.time)
    TextView time;

    /**
     * Page index starting at 0; it goes back to 0 whenever the month or the filter changes.
     */
    private int pageNum;
    private int isGet;
    private String phone;
    private UserIncomeAdapter adapter;
    /**
     * Filter taken from MyIncomeEvent (1 while the parent's check is on, 0 when off) and sent as
     * the first getData argument.
     */
    private int justLookSpor=0;
    private String startTime;
    private String overTime;

    @Override
    protected MyIncomePresenter createPresenter() {
        return new MyIncomePresenter();
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        // The adapter is built before the arguments are read because it wraps the presenter's
        // list, which update() later redraws.
        initRecyclerView();
        isGet = getArguments().getInt("data");
        phone = getArguments().getString("phone");
        time.setText(DayUtils.getCurrentMonth());
        // The default range is the current month, matching the text just shown in the time view.
        startTime=DayUtils.getSupportBeginDayOfMonth();
        overTime=DayUtils.getSupportEndDayOfMonth();
        mPresenter.getData(justLookSpor, pageNum, isGet, phone,startTime,overTime);
        // Registration comes after the first request; events posted before this point don't reach
        // this fragment.
        EventBus.getDefault().register(this);
    }

    public void initRecyclerView() {
        // The adapter shows the list returned by getMyIncomeList, and update only notifies it, so
        // the rows are whatever the presenter has put in that list.
        adapter = new UserIncomeAdapter(mPresenter.getMyIncomeList());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_user_income;
    }

    @OnClick(R2.id.time)
    public void onViewClicked() {
        CustomPicker.showDatePicker(getActivity(), (date -> {
            time.setText(date);
            // Characters 0–3 of the picked text are parsed as the year and 5–6 as the month, so
            // the text must be at least 7 characters with digits there; otherwise substring or
            // Integer.valueOf throws.
            startTime=DayUtils.getFirstDayOfMonth(Integer.valueOf(date.substring(0, 4)),Integer.valueOf(date.substring(5, 7)));
            overTime=DayUtils.getLastDayOfMonth(Integer.valueOf(date.substring(0, 4)),Integer.valueOf(date.substring(5, 7)));
            // The page is reset so the new month loads from its first page instead of continuing
            // the old one.
            pageNum=0;
            mPresenter.getData(justLookSpor, pageNum, isGet, phone,startTime,overTime);
        }));
    }

    @Override
    public void update(String stringMoney) {
        adapter.notifyDataSetChanged();
        // loadMoreComplete lets the adapter ask for the next page again; the total is shown with a
        // ¥ prefix.
        adapter.loadMoreComplete();
        money.setText("¥"+stringMoney);
    }

    @Override
    public void loadEnd() {
        // Stops further load-more requests for the current query; the true argument is the
        // library's flag for hiding the end footer.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this near the end of the list; the next page is requested with the
        // unchanged filter and month.
        pageNum++;
        mPresenter.getData(justLookSpor, pageNum, isGet, phone,startTime,overTime);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps events from reaching the fragment after its views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChanged(MyIncomeEvent myIncomeEvent) {
        pageNum=0;
        // Only the filter and page change here; the chosen month range is kept.
        justLookSpor = myIncomeEvent.justLookSpor;
        mPresenter.getData(justLookSpor, pageNum, isGet, phone,startTime,overTime);
    }
}
