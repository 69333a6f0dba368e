package com.valdenex.common.widgets.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;
import com.valdenex.common.bean.CityBean;
import com.valdenex.common.bean.CountyBean;
import com.valdenex.common.bean.ProvinceBean;
import com.valdenex.common.utils.ConfigUtils;
import com.valdenex.common.widgets.picker.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What the pickers' tests share: their screen and set-up, the area data ConfigUtils hands out,
 * finding the open picker and working its wheels with the finger.
 */
public class Pickers {

    // The screen the pickers' tests open them over, and what their callbacks got
    protected Activity activity;
    protected final List<String> picked = new ArrayList<>();

    @Before
    public void open() throws Exception {
        activity = Host.open("");
        config("provinceBeanList", areas());
    }

    @After
    public void forget() throws Exception {
        config("provinceBeanList", new ArrayList<>());
        config("goodsTypes", new ArrayList<>());
        config("platformBeanList", new ArrayList<>());
    }

    /**
     * Replaces one of ConfigUtils' cached lists (the server's or the asset's data).
     */
    public static void config(String field, Object list) throws Exception {
        Field f = ConfigUtils.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, list);
    }

    /**
     * 江苏省 (南京市: 玄武区, 鼓楼区; 苏州市: 姑苏区), 浙江省 (杭州市: 西湖区; 宁波市: 海曙区, 江北区), 台湾省 with no cities.
     */
    public static List<ProvinceBean> areas() {
        List<ProvinceBean> provinces = new ArrayList<>();
        provinces.add(province(32, "江苏省", city(3201, "南京市", "玄武区", "鼓楼区"), city(3205, "苏州市", "姑苏区")));
        provinces.add(province(33, "浙江省", city(3301, "杭州市", "西湖区"), city(3302, "宁波市", "海曙区", "江北区")));
        ProvinceBean none = new ProvinceBean();
        none.setAreaId(71);
        none.setAreaName("台湾省");
        provinces.add(none);
        return provinces;
    }

    private static ProvinceBean province(int id, String name, CityBean... cities) {
        ProvinceBean province = new ProvinceBean();
        province.setAreaId(id);
        province.setAreaName(name);
        province.setChildList(new ArrayList<>(java.util.Arrays.asList(cities)));
        return province;
    }

    private static CityBean city(int id, String name, String... counties) {
        CityBean city = new CityBean();
        city.setAreaId(id);
        city.setAreaName(name);
        List<CountyBean> list = new ArrayList<>();
        for (int i = 0; i < counties.length; i++) {
            CountyBean county = new CountyBean();
            county.setAreaId(id * 100 + i + 1);
            county.setAreaName(counties[i]);
            list.add(county);
        }
        city.setChildList(list);
        return city;
    }

    /**
     * The picker dialog, waiting for the ones that load their data on a thread of their own.
     */
    public static Dialog openDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog;
            Thread.sleep(10);
        }
        throw new AssertionError("no picker was shown");
    }

    public static List<WheelView> wheels(Dialog dialog) {
        List<WheelView> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) wheels.add((WheelView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /**
     * Drags the wheel up (positive rows) or down by whole rows, as a finger would.
     */
    public static void drag(WheelView wheel, int rows) {
        // CustomPicker's wheels show seven rows (offset 3).
        int row = wheel.getHeight() / 7;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - rows * row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - rows * row, 0));
    }

    /**
     * Drags the wheel until the text is selected.
     */
    public static void choose(WheelView wheel, String text) {
        int index = wheel.getItems().indexOf(text);
        if (index < 0) throw new AssertionError(text + " is not on the wheel " + wheel.getItems());
        drag(wheel, index - wheel.getSelectedIndex());
    }

    public static String selected(WheelView wheel) {
        return wheel.getItems().get(wheel.getSelectedIndex());
    }

    public static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
    }
}
