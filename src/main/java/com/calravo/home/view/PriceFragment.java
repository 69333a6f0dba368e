/*
 * Shows a line chart of a price index for a chosen category pair and date range. init sets the
 * default pair and a range that ends yesterday, then requests data. The presenter answers through
 * update, which hands the entries to ChartUtils. Choosing a new pair in the platform picker, or a
 * new range in CalendarPickerDialog (which calls dateSelected), updates the fields and fetches
 * again, so first, second, start and end decide every request.
 */
package com.calravo.home.view;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.contract.PriceContract;
import com.calravo.home.presenter.PricePresenter;
import com.calravo.home.utils.ChartUtils;
import com.valdenex.common.bean.WoodIndex;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CalendarPickerDialog;
import com.valdenex.common.widgets.picker.CustomPicker;
import com.valdenex.core.basemvp.BaseFragment;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PriceFragment extends BaseFragment<PricePresenter> implements PriceContract.View, CalendarPickerDialog.SelectedListener {

    @BindView(R2.id.type)
    TextView type;
    @BindView(R2.id.date)
    TextView dateString;
    @BindView(R2.id.lineRealTime)
    LineChart lineChart;
    /**
     * The default values for the picker's two levels, also shown in the header as "first -
     * second".
     */
    private String first = "中国木材指数";
    private String second = "原木";
    private String startTime;
    /**
     * start and end are "yyyy-MM-dd" strings that are passed unchanged to the presenter.
     */
    private String start;
    private String end;

    @Override
    protected PricePresenter createPresenter() {
        return new PricePresenter();
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        type.setText(first + " - " + second);
        // 86400000 ms is one day, so start is eight days ago and end is yesterday; on day 10 of a
        // month, for example, the range runs from day 2 to day 9.
        start = TimeUtils.millis2String(System.currentTimeMillis() - 8 * 86400000, "yyyy-MM-dd");
        end = TimeUtils.millis2String(System.currentTimeMillis() - 86400000, "yyyy-MM-dd");
        dateString.setText(start + " ~ " + end);
        getData();
    }


    private void getData() {
        // Reads the fields at call time, so callers must update them before calling.
        mPresenter.getData(getActivity(), first, second, start, end);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_price;
    }

    @Override
    public void update(List<WoodIndex> entries) {
        // The ChartUtils singleton draws the entries on lineChart and uses the activity as its
        // context.
        ChartUtils.getInstance().setPriceChartParams(lineChart, entries, getActivity());
    }

    @OnClick({R2.id.type, R2.id.date})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.type) {
            // The lambda parameters hide the fields, so this. is needed to store them. The third
            // level is unused and is passed as "".
            CustomPicker.showPlatformPicker(getActivity(), (first, second, third) -> {
                this.first = first;
                this.second = second;
                type.setText(first + " - " + second);
                getData();
            }, first, second, "");
        } else if (id == R.id.date) {
            // This fragment is the listener, so the chosen range comes back through dateSelected.
            new CalendarPickerDialog(getContext()).show(this, true, true);
        }
    }

    private void showFirstDialog() {
        //设置当前日期
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (dialog1, year, month, day) -> {
                    showSecondDialog();
                    startTime = year + "-" + (month + 1) + "-" + day;
                },
                c.get(Calendar.YEAR), // 传入年份
                c.get(Calendar.MONTH), // 传入月份
                c.get(Calendar.DAY_OF_MONTH) // 传入天数
        );
        Calendar cale = Calendar.getInstance();
        cale.set(2019, 1, 1);//最早可选日期
        dialog.getDatePicker().setMinDate(cale.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void showSecondDialog() {
        //设置当前日期
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (dialog1, year, month, day) -> {
                    CommonToast.showShort("选择时间：" + startTime + "~" + year + "-" + (month + 1) + "-" + day);
                },
                c.get(Calendar.YEAR), // 传入年份
                c.get(Calendar.MONTH), // 传入月份
                c.get(Calendar.DAY_OF_MONTH) // 传入天数
        );
        Calendar cale = Calendar.getInstance();
        cale.set(2019, 1, 1);//最早可选日期
        dialog.getDatePicker().setMinDate(cale.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    @Override
    public void dateSelected(String start, String end) {
        this.start = start;
        this.end = end;
        dateString.setText(start + " ~ " + end);
        getData();
    }
}
