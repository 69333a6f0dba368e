/*
 * Builds and shows bottom-aligned wheel pickers for goods types, platforms, addresses, year-month
 * and year-month-day dates, and plain string options, all with the same size, colours, text size
 * and header layout. The goods-type, platform and address pickers read their data on a worker
 * thread from RxThreadFactory, then switch to the UI thread with runOnUiThread to build the
 * picker. The date and option pickers are built directly on the calling thread. Each picker
 * inflates layout_picker_title as its header, where the sure button dismisses the picker and
 * reports the choice through AddressCallBack (three strings) or CallBack (one string). The initial
 * selection is set before show() is called.
 */
package com.valdenex.common.widgets.picker;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.common.bean.CityBean;
import com.valdenex.common.bean.CountyBean;
import com.valdenex.common.bean.PlatformBean;
import com.valdenex.common.bean.ProvinceBean;
import com.valdenex.common.bean.SearchGoodsType;
import com.valdenex.common.utils.ConfigUtils;
import com.valdenex.common.widgets.picker.entity.City;
import com.valdenex.common.widgets.picker.entity.County;
import com.valdenex.common.widgets.picker.entity.Province;
import com.valdenex.common.widgets.picker.picker.AddressPicker;
import com.valdenex.common.widgets.picker.picker.DatePicker;
import com.valdenex.common.widgets.picker.picker.DoubleOptionPicker;
import com.valdenex.common.widgets.picker.picker.DoubleOptionPlatformPicker;
import com.valdenex.common.widgets.picker.picker.OptionPicker;

import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and two callback interfaces, with no fields, so nothing is shared
 * between calls.
 */
public class CustomPicker {
    /**
     * Shows the two-level goods-type picker with p, c and d as the initial selection. If the
     * config data is null, nothing is shown and callBack is never called.
     */
    public static void showGoodsTypePicker(Activity mContext, AddressCallBack callBack, String p, String c, String d) {
        // newThread only creates the thread, and the trailing start() runs it, so the config read
        // happens off the calling thread.
        new RxThreadFactory("city").newThread(() -> {
            ArrayList<SearchGoodsType> goodsType = (ArrayList<SearchGoodsType>) ConfigUtils.getGoodsType(mContext);
            // Returning here leaves the worker thread with no picker shown and no callback, so a
            // caller waiting on callBack gets nothing.
            if (goodsType == null) return;
            // The picker and its views are created inside runOnUiThread, because Android views
            // must be built on the main thread.
            mContext.runOnUiThread(() -> {
                DoubleOptionPicker doubleOptionPicker = new DoubleOptionPicker(mContext, goodsType);
                // Hiding the county column keeps this a two-level picker, even though the callback
                // still has three slots.
                doubleOptionPicker.setHideCounty(true);
                doubleOptionPicker.setGravity(Gravity.BOTTOM);
                // Full width and 264dp high, converted to pixels for the current screen density.
                doubleOptionPicker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(264));
                doubleOptionPicker.setDividerVisible(false);
                doubleOptionPicker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
                doubleOptionPicker.setOffset(3);
                doubleOptionPicker.setTextSize(20);
                doubleOptionPicker.setLabel("", "", "");
                doubleOptionPicker.setTopLineColor(Color.parseColor("#F4F4F4"));
                doubleOptionPicker.setTopLineHeight(SizeUtils.dp2px(1));
                // Inflated with a null parent, so the header is attached only by setHeaderView
                // below.
                View view = View.inflate(mContext, R.layout.layout_picker_title, null);
                TextView title = view.findViewById(R.id.title);
                title.setText("选择类型");
                // Cancel only dismisses and never calls callBack.
                view.findViewById(R.id.cancel).setOnClickListener(v -> doubleOptionPicker.dismiss());
                // Sure dismisses first and then reads the selection. A null city or county is sent
                // as "", so the callback never receives null for those two.
                view.findViewById(R.id.sure).setOnClickListener(v -> {
                    doubleOptionPicker.dismiss();
                    if (callBack != null) {
                        callBack.addressSelected(doubleOptionPicker.getSelectedProvince().getName(),
                                doubleOptionPicker.getSelectedCity() == null ? "" : doubleOptionPicker.getSelectedCity().getName(),
                                doubleOptionPicker.getSelectedCounty() == null ? "" : doubleOptionPicker.getSelectedCounty().getName());
                    }
                });
                doubleOptionPicker.setHeaderView(view);
                // The same callBack is also wired to the picker's own pick listener, with the same
                // null-to-"" mapping, so both paths report in one shape.
                doubleOptionPicker.setOnAddressPickListener((province, city, county) -> {
                    if (callBack != null) {
                        callBack.addressSelected(province.getName(),
                                city == null ? "" : city.getName(),
                                county == null ? "" : county.getName());
                    }
                });
                // Preselection is applied after the header and listeners are set and before
                // show(), so the picker opens on the caller's values.
                doubleOptionPicker.setSelectedItem(p, c, d);
                doubleOptionPicker.show();
            });
        }).start();
    }

    /**
     * Same flow as showGoodsTypePicker, but it reads the platform list from ConfigUtils and uses
     * DoubleOptionPlatformPicker, with the county column hidden.
     */
    public static void showPlatformPicker(Activity mContext, AddressCallBack callBack, String p, String c, String d) {
        new RxThreadFactory("platform").newThread(() -> {
            ArrayList<PlatformBean> goodsType = (ArrayList<PlatformBean>) ConfigUtils.getPlatformBeanList(mContext);
            // A null platform list ends the worker thread silently, with no picker and no
            // callback.
            if (goodsType == null) return;
            mContext.runOnUiThread(() -> {
                // Built on the UI thread, for the same reason as the goods-type picker.
                DoubleOptionPlatformPicker doubleOptionPicker = new DoubleOptionPlatformPicker(mContext, goodsType);
                doubleOptionPicker.setHideCounty(true);
                doubleOptionPicker.setGravity(Gravity.BOTTOM);
                doubleOptionPicker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(264));
                doubleOptionPicker.setDividerVisible(false);
                doubleOptionPicker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
                doubleOptionPicker.setOffset(3);
                doubleOptionPicker.setTextSize(20);
                doubleOptionPicker.setLabel("", "", "");
                doubleOptionPicker.setTopLineColor(Color.parseColor("#F4F4F4"));
                doubleOptionPicker.setTopLineHeight(SizeUtils.dp2px(1));
                View view = View.inflate(mContext, R.layout.layout_picker_title, null);
                TextView title = view.findViewById(R.id.title);
                title.setText("选择类型");
                view.findViewById(R.id.cancel).setOnClickListener(v -> doubleOptionPicker.dismiss());
                // Sure dismisses and reports. A null city or county becomes "".
                view.findViewById(R.id.sure).setOnClickListener(v -> {
                    doubleOptionPicker.dismiss();
                    if (callBack != null) {
                        callBack.addressSelected(doubleOptionPicker.getSelectedProvince().getName(),
                                doubleOptionPicker.getSelectedCity() == null ? "" : doubleOptionPicker.getSelectedCity().getName(),
                                doubleOptionPicker.getSelectedCounty() == null ? "" : doubleOptionPicker.getSelectedCounty().getName());
                    }
                });
                doubleOptionPicker.setHeaderView(view);
                doubleOptionPicker.setOnAddressPickListener((province, city, county) -> {
                    if (callBack != null) {
                        callBack.addressSelected(province.getName(),
                                city == null ? "" : city.getName(),
                                county == null ? "" : county.getName());
                    }
                });
                // The initial selection is set before show().
                doubleOptionPicker.setSelectedItem(p, c, d);
                doubleOptionPicker.show();
            });
        }).start();
    }

    /**
     * Converts the configured province tree into Province, City and County entities on a worker
     * thread, then shows an AddressPicker. hideCounty decides whether the third column appears.
     */
    public static void showAddressPicker(Activity mContext, AddressCallBack callBack, String p, String c, String d, boolean hideCounty) {
        new RxThreadFactory("city").newThread(() -> {
            List<ProvinceBean> province = ConfigUtils.getProvince(mContext);
            // A null province list ends the thread, with no picker and no callback.
            if (province == null) return;
            ArrayList<Province> data = new ArrayList<>();
            for (int i = 0; i < province.size(); i++) {
                ProvinceBean provinceBean = province.get(i);
                // Numeric area ids become strings by concatenating with "". For example, an areaId
                // of 42 becomes "42".
                Province province1 = new Province("" + provinceBean.getAreaId(), provinceBean.getAreaName());
                List<CityBean> cityBeanList = provinceBean.getChildList();
                // A null child list skips setCities, so that province has no cities set. An empty
                // list instead gives an empty cities list.
                if (cityBeanList != null) {
                    List<City> cities = new ArrayList<>();
                    for (int j = 0; j < cityBeanList.size(); j++) {
                        CityBean cityBean = cityBeanList.get(j);
                        City city = new City("" + cityBean.getAreaId(), cityBean.getAreaName());
                        // Each city records its parent province id, and each county records its
                        // city id, so every level points to the one above it.
                        city.setProvinceId("" + provinceBean.getAreaId());
                        List<CountyBean> countyBeanList = cityBean.getChildList();
                        if (countyBeanList != null) {
                            List<County> counties = new ArrayList<>();
                            for (int k = 0; k < countyBeanList.size(); k++) {
                                CountyBean countyBean = countyBeanList.get(k);
                                County county = new County("" + countyBean.getAreaId(), countyBean.getAreaName());
                                // The county takes its parent id from the enclosing cityBean.
                                county.setCityId("" + cityBean.getAreaId());
                                counties.add(county);
                            }
                            city.setCounties(counties);
                        }
                        cities.add(city);
                    }
                    province1.setCities(cities);
                }
                // Provinces are added in source order whether or not they have cities.
                data.add(province1);
            }
            // Only the finished data list crosses to the UI thread, so the tree conversion stays
            // off the main thread.
            mContext.runOnUiThread(() -> {
                AddressPicker picker = new AddressPicker(mContext, data);
                // With hideCounty true, the third column is hidden, and the county reported by the
                // sure button may be null, which becomes "".
                picker.setHideCounty(hideCounty);
                picker.setGravity(Gravity.BOTTOM);
                picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(264));
                picker.setDividerVisible(false);
                picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
                picker.setOffset(3);
                picker.setTextSize(20);
                picker.setLabel("", "", "");
                picker.setTopLineColor(Color.parseColor("#F4F4F4"));
                picker.setTopLineHeight(SizeUtils.dp2px(1));
                View view = View.inflate(mContext, R.layout.layout_picker_title, null);
                TextView title = view.findViewById(R.id.title);
                title.setText("选择城市");
                view.findViewById(R.id.cancel).setOnClickListener(v -> picker.dismiss());
                // Sure dismisses and reports the province, city and county names. A null city or
                // county becomes "".
                view.findViewById(R.id.sure).setOnClickListener(v -> {
                    picker.dismiss();
                    if (callBack != null) {
                        callBack.addressSelected(picker.getSelectedProvince().getName(),
                                picker.getSelectedCity() == null ? "" : picker.getSelectedCity().getName(),
                                picker.getSelectedCounty() == null ? "" : picker.getSelectedCounty().getName());
                    }
                });
                picker.setHeaderView(view);
                // The picker's own listener reports through the same callBack, with the same
                // null-to-"" mapping.
                picker.setOnAddressPickListener((province2, city2, county2) -> {
                    if (callBack != null) {
                        callBack.addressSelected(province2.getName(), city2 == null ? "" : city2.getName(), county2 == null ? "" : county2.getName());
                    }
                });
                // Preselects p, c and d before show().
                picker.setSelectedItem(p, c, d);
                picker.show();
            });
        }).start();
    }

    /**
     * Shows a year-and-month picker on the calling thread. It is passed 1 as its second argument,
     * where showDatePickerYMD passes 0.
     */
    public static void showDatePicker(Activity mContext, CallBack callBack) {
        DatePicker picker = new DatePicker(mContext, 1);
        picker.setGravity(Gravity.BOTTOM);
        picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(264));
        picker.setDividerVisible(false);
        picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
        picker.setOffset(3);
        picker.setTextSize(20);
        picker.setLabel("", "", "");
        picker.setTopLineColor(Color.parseColor("#F4F4F4"));
        picker.setTopLineHeight(SizeUtils.dp2px(1));
        View view = View.inflate(mContext, R.layout.layout_picker_title, null);
        TextView title = view.findViewById(R.id.title);
        title.setText("选择日期");
        view.findViewById(R.id.cancel).setOnClickListener(v -> picker.dismiss());
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            picker.dismiss();
            if (callBack != null) {
                // The reported string is the year text followed directly by the month text. No
                // separator is added here.
                callBack.dataSelected(picker.getSelectedYear() + picker.getSelectedMonth());
            }
        });
        picker.setHeaderView(view);
        int[] yearMonth = getYearMonth();
        // Choices run from January 1900 up to the current year and month, so no later month can be
        // picked.
        picker.setRangeStart(1900, 1, 1);
        picker.setRangeEnd(yearMonth[0], yearMonth[1], 1);
        // Opens on the current year and month.
        picker.setSelectedItem(yearMonth[0], yearMonth[1]);
        picker.show();
    }

    /**
     * Shows a year-month-day picker that opens on today and runs from January 1, 1900 to the same
     * month and day one hundred years ahead.
     */
    public static void showDatePickerYMD(Activity mContext, CallBack callBack) {
        DatePicker picker = new DatePicker(mContext, 0);
        picker.setGravity(Gravity.BOTTOM);
        picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(264));
        picker.setDividerVisible(false);
        picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
        picker.setOffset(3);
        picker.setTextSize(20);
        picker.setLabel("", "", "");
        picker.setTopLineColor(Color.parseColor("#F4F4F4"));
        picker.setTopLineHeight(SizeUtils.dp2px(1));
        View view = View.inflate(mContext, R.layout.layout_picker_title, null);
        TextView title = view.findViewById(R.id.title);
        title.setText("选择日期");
        view.findViewById(R.id.cancel).setOnClickListener(v -> picker.dismiss());
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            picker.dismiss();
            if (callBack != null) {
                // The three selected texts are joined, and every 年 and 月 becomes a dash. So a text
                // of the form Y年M月D becomes Y-M-D, while any other suffix is left as it is.
                callBack.dataSelected((picker.getSelectedYear() + picker.getSelectedMonth() + picker.getSelectedDay()).replace("年", "-").replace("月", "-"));
            }
        });
        picker.setHeaderView(view);
        int[] yearMonthDay = getYearMonthDay();
        picker.setRangeStart(1900, 1, 1);
        // The end is today's month and day, shifted 100 years later.
        picker.setRangeEnd(yearMonthDay[0] + 100, yearMonthDay[1], yearMonthDay[2]);
        picker.setSelectedItem(yearMonthDay[0], yearMonthDay[1], yearMonthDay[2]);
        picker.show();
    }

    //获得当前的年和月
    private static int[] getYearMonth() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12. That is the form passed to the
        // picker's range and selection.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int[] data = new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1
        };
        return data;
    }

    /**
     * Returns {year, month from 1 to 12, day of month} for now, with the same +1 on the zero-based
     * month.
     */
    private static int[] getYearMonthDay() {
        // Calendar.getInstance uses the default time zone and locale, so "today" follows the
        // device settings.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int[] data = new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)
        };
        return data;
    }

    /**
     * Shows a single-column picker over data on the calling thread. This method never sets the
     * header title text.
     */
    public static void showOptionPicker(Activity mContext, String[] data, String select, CallBack callback) {
        OptionPicker picker = new OptionPicker(mContext, data);
        picker.setGravity(Gravity.BOTTOM);
        picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(264));
        picker.setDividerVisible(false);
        picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
        picker.setOffset(3);
        picker.setTextSize(20);
        picker.setTopLineColor(Color.parseColor("#F4F4F4"));
        picker.setTopLineHeight(SizeUtils.dp2px(1));
        View view = View.inflate(mContext, R.layout.layout_picker_title, null);
        view.findViewById(R.id.cancel).setOnClickListener(v -> picker.dismiss());
        // Sure dismisses and passes getSelectedItem to the callback.
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            picker.dismiss();
            if (callback != null) {
                callback.dataSelected(picker.getSelectedItem());
            }
        });
        // TextUtils.isEmpty is true for both null and "", so either one keeps the picker's own
        // default selection.
        if (!TextUtils.isEmpty(select)) {
            picker.setSelectedItem(select);
        }
        // The header is attached after the optional preselection and before show().
        picker.setHeaderView(view);
        picker.show();
    }

    /**
     * Like showOptionPicker, but titled for navigation and with a cancel button that runs the
     * caller's close listener.
     */
    public static void showNaviPicker(Activity mContext, String[] data, String select, CallBack callback, View.OnClickListener close) {
        OptionPicker picker = new OptionPicker(mContext, data);
        picker.setGravity(Gravity.BOTTOM);
        picker.setSize(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(264));
        picker.setDividerVisible(false);
        picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
        picker.setOffset(3);
        picker.setTextSize(20);
        picker.setTopLineColor(Color.parseColor("#F4F4F4"));
        picker.setTopLineHeight(SizeUtils.dp2px(1));
        View view = View.inflate(mContext, R.layout.layout_picker_title, null);
        TextView textView = view.findViewById(R.id.title);
        textView.setText("选择导航");
        // Cancel runs the supplied close listener and does not call dismiss itself.
        view.findViewById(R.id.cancel).setOnClickListener(close);
        // Sure still dismisses the picker before reporting the chosen string.
        view.findViewById(R.id.sure).setOnClickListener(v -> {
            picker.dismiss();
            if (callback != null) {
                callback.dataSelected(picker.getSelectedItem());
            }
        });
        // A null or empty select keeps the default selection.
        if (!TextUtils.isEmpty(select)) {
            picker.setSelectedItem(select);
        }
        picker.setHeaderView(view);
        picker.show();
    }

    /**
     * Receives the three level names from the goods-type, platform and address pickers. A missing
     * city or county arrives as "".
     */
    public interface AddressCallBack {
        void addressSelected(String p, String c, String d);
    }

    /**
     * Receives one string: a joined date text from the date pickers or the chosen item from the
     * option pickers.
     */
    public interface CallBack {
        void dataSelected(String data);
    }

    /**
     * A CallBack that hears the picked option under its own name.
     */
    public interface OnLinstener extends CallBack {
        void onOptionPickedListener(String date);

        /**
         * Because this default forwards dataSelected to onOptionPickedListener, that method is the
         * only abstract one. The interface can therefore be written as a lambda and passed
         * wherever a CallBack is expected.
         */
        @Override
        default void dataSelected(String data) {
            onOptionPickedListener(data);
        }
    }
}
