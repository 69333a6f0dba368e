package com.valdenex.citypicker;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.valdenex.citypicker.adapter.OnPickListener;
import com.valdenex.citypicker.model.City;
import com.valdenex.citypicker.model.HistoryCity;
import com.valdenex.citypicker.model.HotCity;
import com.valdenex.citypicker.model.LocateState;
import com.valdenex.citypicker.model.LocatedCity;
import com.valdenex.citypicker.model.Province;
import com.valdenex.common.widgets.picker.Pickers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The city and province pickers as the home page opens them, picking for their OnPickListener.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    private FragmentActivity activity;
    /**
     * What the listener heard, one line each.
     */
    private final List<String> heard = new ArrayList<>();

    private final OnPickListener listener = new OnPickListener() {
        @Override
        public void onPick(int position, City data) {
            heard.add("city " + data.getName() + " " + data.getProvince());
        }

        @Override
        public void onPickProvince(int position, Province data) {
            heard.add("province " + data.getProvince());
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }

        @Override
        public void onLocate() {
            heard.add("locate");
        }
    };

    @Before
    public void open() throws Exception {
        activity = (FragmentActivity) Host.open("");
        Pickers.config("provinceBeanList", Pickers.areas());
    }

    @After
    public void forget() throws Exception {
        Pickers.config("provinceBeanList", new ArrayList<>());
    }

    private RecyclerView shownList(String tag) {
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView list = picker.getDialog().findViewById(R.id.cp_city_recyclerview);
        // The test screen is small: give the list room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * The list's row showing the text: the view a finger taps.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " is not in the list");
    }

    private static List<String> texts(RecyclerView list) {
        return Host.texts(list);
    }

    @Test
    public void cityPickerLocatesThenPicksAHotCity() throws Exception {
        CityPicker.from(activity)
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setHotCities(Arrays.asList(new HotCity("杭州", "浙江", "101210101")))
                .setHistoryCities(Arrays.asList(new HistoryCity("北京", "北京", "101010100")))
                .setOnPickListener(listener)
                .show();
        RecyclerView list = shownList("CityPicker");
        // Without a located city the picker asks for one.
        assertEquals(Arrays.asList("locate"), heard);
        assertTrue(texts(list).containsAll(Arrays.asList("正在定位…", "历史访问地区", "北京", "热门地区", "杭州", "江苏省", "南京市", "宁波市")));

        CityPicker.from(activity).locateComplete(new LocatedCity("苏州市", "", ""), LocateState.SUCCESS);
        list = shownList("CityPicker");
        assertTrue(texts(list).contains("苏州市"));

        row(list, "杭州").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("locate", "city 杭州 浙江"), heard);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CityPicker"));
    }

    @Test
    public void cityPickerReportsTheLocatedCityAndACancel() throws Exception {
        CityPicker.from(activity).setLocatedCity(new LocatedCity("南京市", "江苏省", "3201")).setOnPickListener(listener).show();
        row(shownList("CityPicker"), "南京市").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("city 南京市 江苏省"), heard);

        CityPicker.from(activity).setOnPickListener(listener).show();
        shownList("CityPicker").getRootView().findViewById(R.id.cp_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("city 南京市 江苏省", "locate", "cancel"), heard);
    }

    @Test
    public void provincePickerPicksTheLocatedProvinceOrAnother() throws Exception {
        LocatedCity located = ProvincePicker.getLocateCityByCityName("苏州市", activity);
        assertEquals("江苏省", located.getProvince());
        assertNull(ProvincePicker.getLocateCityByCityName("上海市", activity));

        ProvincePicker.from(activity).setLocatedCity(located).setOnPickListener(listener).show();
        RecyclerView list = shownList("ProvincePicker");
        assertTrue(texts(list).containsAll(Arrays.asList("浙江省", "台湾省")));
        row(list, "浙江省").performClick();
        ShadowLooper.idleMainLooper();

        ProvincePicker.from(activity).setLocatedCity(located).setOnPickListener(listener).show();
        row(shownList("ProvincePicker"), " 江苏省").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("province 浙江省", "province 江苏省"), heard);
    }
}
