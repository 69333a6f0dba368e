/*
 * Hosts one tab per entry of the area string array, each a WoodIndexRecyclerFragment given its
 * area name and hideTime set to true, and lets the user pick one date for all of them. A picked
 * date is posted as a WoodIndexTimeEvent, which the tab pages receive and refetch for. When a page
 * loads rows it posts a SetDataEvent with their date, and this fragment shows that date and stores
 * it as the picker's starting point. Registration with EventBus happens in init and is undone in
 * onDestroyView.
 */
package com.calravo.home.view;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.contract.WoodIndexContract;
import com.calravo.home.presenter.WoodIndexPresenter;
import com.valdenex.common.event.SetDataEvent;
import com.valdenex.common.event.WoodIndexTimeEvent;
import com.valdenex.core.basemvp.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WoodIndexFragment extends BaseFragment<WoodIndexPresenter> implements WoodIndexContract.View {

    @BindView(R2.id.smart)
    SmartTabLayout smart;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Tab titles, kept so setTabBold knows how many tabs to reset.
     */
    private List<String> strings;
    private View view;

    @Override
    protected WoodIndexPresenter createPresenter() {
        return new WoodIndexPresenter();
    }

    @Override
    protected void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        initWoodIndex();
        // Registered only after the tabs exist; paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_wood_index;
    }

    private void initWoodIndex() {
        String[] area = getResources().getStringArray(R.array.area);
        List<String> data = Arrays.asList(area);
        setData(getChildFragmentManager(), data);
    }



    public void setData(FragmentManager fm, List<String> data1) {
        this.strings = data1;
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        for (int i = 0; i < data1.size(); i++) {
            // Each page gets its area name under "data" and hideTime true, which makes that page
            // follow the picked date.
            Bundle bundle = new Bundler().putString("data", data1.get(i))
                    .putBoolean("hideTime", true)
                    .get();
            pages.add(FragmentPagerItem.of(data1.get(i), WoodIndexRecyclerFragment.class,bundle));
        }
        mAdapter = new FragmentPagerItemAdapter(fm, pages);
        // Every tab's page is built and kept, so each one hears a picked date.
        viewPager.setOffscreenPageLimit(data1.size());
        viewPager.setAdapter(mAdapter);
        smart.setViewPager(viewPager);
        // The bold tab follows the selection; page 0 is bolded directly below, since setting the
        // adapter does not fire onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        setTabBold(0);
    }

    private void setTabBold(int position) {
        // Every tab is reset to the normal face first so only the given position ends up bold;
        // each tab view is cast to TextView.
        for (int i = 0; i < strings.size(); i++) {
            TextView tab = (TextView) smart.getTabAt(i);
            tab.setTypeface(Typeface.DEFAULT);
        }
        TextView tab = (TextView) smart.getTabAt(position);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @BindView(R2.id.date_string)
    TextView dateString;
    private String date;
    /**
     * Last picked or received date, with month zero-based as Calendar and the picker use it; year
     * 0 means nothing is set yet.
     */
    private int year,month,day;
    @OnClick(R2.id.date_string)
    public void onViewClicked() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The dialog opens on the stored date, or on today's values when year or day is still 0.
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), (view1, year1, month, dayOfMonth) -> {
            this.year=year1;
            this.month=month;
            this.day=dayOfMonth;
            // Example: picking the fifth day of the third month gives month 2, so the string ends
            // in -3-5, with month and day not zero-padded.
            date = year1 + "-" + (month + 1) + "-" + dayOfMonth;
            dateString.setText(date);
            // Every tab page was kept alive and registered, so all of them refetch for this date.
            EventBus.getDefault().post(new WoodIndexTimeEvent(date));
        }, this.year == 0 ? c.get(Calendar.YEAR) : this.year, this.year == 0 ? c.get(Calendar.MONTH) : this.month, this.day == 0 ? c.get(Calendar.DAY_OF_MONTH) : this.day);
        // latest selectable date is yesterday
        datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 24 * 60*60 * 1000);
        datePicker.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetDate(SetDataEvent event) {
        try {
            // Expects yyyy-MM-dd, with two-digit month and day at fixed offsets; a malformed
            // string throws partway, leaving the fields after the failure unchanged.
            String date = event.date;
            dateString.setText(date);
            year=Integer.valueOf(date.substring(0, 4));
            // Stored zero-based to match the picker, so 07 becomes 6.
            month=Integer.valueOf(date.substring(5, 7))-1;
            day=Integer.valueOf(date.substring(8, 10));
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down so no event reaches the fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


}
