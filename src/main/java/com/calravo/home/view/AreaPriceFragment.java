/*
 * Shows regional prices for one wood type on one day as a line chart. The selected wood name and
 * date are kept as state, and the presenter is asked for data whenever either of them changes.
 * Non-empty results are passed to ChartUtils.setAreaChartParams; null or empty results leave the
 * chart as it was. Type choices come from the platform configuration, with a string-array resource
 * used if that list is null. The date starts at yesterday, and later dates cannot be picked.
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
import com.calravo.home.contract.AreaPriceContract;
import com.calravo.home.presenter.AreaPricePresenter;
import com.calravo.home.utils.ChartUtils;
import com.valdenex.common.bean.PlatformBean;
import com.valdenex.common.bean.WoodIndex;
import com.valdenex.common.utils.ConfigUtils;
import com.valdenex.common.widgets.picker.CustomPicker;
import com.valdenex.core.basemvp.BaseFragment;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AreaPriceFragment extends BaseFragment<AreaPricePresenter> implements AreaPriceContract.View {
    @BindView(R2.id.line_chart)
    LineChart lineChart;
    @BindView(R2.id.date)
    TextView dateString;
    @BindView(R2.id.type)
    TextView type;
    private String[] woodNames;
    /**
     * This is the wood type queried until one is picked.
     */
    private String woodName = "原木";
    /**
     * year stays 0 until a date is picked, and the picker treats 0 as "open on today".
     */
    private int year;
    private int day;
    private int month;
    /**
     * The date sent to the presenter. It is zero-padded yyyy-MM-dd at init, but after a pick it is
     * built without padding.
     */
    private String start;

    @Override
    protected AreaPricePresenter createPresenter() {
        return new AreaPricePresenter();
    }

    @Override
    protected void init(View rootView) {
        ButterKnife.bind(this, rootView);
        getWoodNameList();
        // 3600 * 24 * 1000 ms is one day (86,400,000, which fits in an int), so start is
        // yesterday.
        start = TimeUtils.millis2String(System.currentTimeMillis() - 3600 * 24 * 1000, "yyyy-MM-dd");
        dateString.setText(start);
        getData();
    }

    /**
     * Flattens the children of every platform entry into a list of names, keeping each name once,
     * in first-seen order.
     */
    private void getWoodNameList() {
        List<PlatformBean> platformBeanList = ConfigUtils.getPlatformBeanList(getActivity());
        List<String> list = new ArrayList<>();
        for (int i = 0; i < platformBeanList.size(); i++) {
            for (int j = 0; j < platformBeanList.get(i).getChildren().size(); j++) {
                if (!list.contains(platformBeanList.get(i).getChildren().get(j).getName())) {
                    list.add(platformBeanList.get(i).getChildren().get(j).getName());
                }
            }
        }
        woodNames = list.toArray(new String[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_area_price;
    }

    private void getData() {
        mPresenter.getData(getActivity(), woodName, start);
    }


    @Override
    public void update(List<WoodIndex> list) {
        // Returning early keeps the previous chart on screen instead of drawing an empty one.
        if (list == null || list.isEmpty()) {
            return;
        }
        ChartUtils.getInstance().setAreaChartParams(lineChart, list, getActivity());
    }

    @OnClick({R2.id.type, R2.id.date})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.type) {
            if (woodNames == null) {
                woodNames = getResources().getStringArray(R.array.type);
            }
            // The picker opens with the current name selected. A choice updates the label and
            // fetches again.
            CustomPicker.showOptionPicker(getActivity(), woodNames, woodName, name -> {
                woodName = name;
                type.setText(name);
                getData();
            });
        } else if (i == R.id.date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // until a date has been picked, the dialog opens on today
            DatePickerDialog datePicker = new DatePickerDialog(getActivity(), (view12, year1, monthOfYear, dayOfMonth) -> {
                year = year1;
                month = monthOfYear;
                day = dayOfMonth;
                // DatePicker months start at 0, hence the +1 for the text form.
                start = year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                dateString.setText(start);
                getData();
            }, year == 0 ? calendar.get(Calendar.YEAR) : year,
                    year == 0 ? calendar.get(Calendar.MONTH) : month,
                    year == 0 ? calendar.get(Calendar.DAY_OF_MONTH) : day);
            // The same one-day offset as in init, so yesterday is the latest date that can be
            // picked.
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis() - 3600 * 24 * 1000);
            datePicker.show();
        }
    }
}
