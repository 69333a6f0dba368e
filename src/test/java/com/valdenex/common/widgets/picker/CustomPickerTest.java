/*
 * Drives each of CustomPicker's show methods as the app does. The callback appends what it
 * receives to picked, and openDialog waits for the dialog. wheels lists the dialog's WheelViews
 * depth-first, so index 0 is the first level. choose drags a wheel by the row difference to a
 * text. confirm clicks the sure button and runs the main looper, so the callback has fired before
 * the assertions. Area data comes from the shared set-up, while goods types are put into
 * ConfigUtils here.
 */
package com.valdenex.common.widgets.picker;

import android.app.Dialog;

import com.valdenex.common.bean.SearchGoodsType;
import com.valdenex.common.widgets.picker.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.valdenex.common.widgets.picker.Pickers.choose;
import static com.valdenex.common.widgets.picker.Pickers.confirm;
import static com.valdenex.common.widgets.picker.Pickers.openDialog;
import static com.valdenex.common.widgets.picker.Pickers.selected;
import static com.valdenex.common.widgets.picker.Pickers.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The pickers as the app opens them, through CustomPicker: the user turns the wheels and confirms,
 * and the caller's callback gets what was picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPickerTest extends Pickers {

    @Test
    public void addressPickerReturnsTheProvinceCityAndCountyPicked() throws Exception {
        // Empty starting names and false give three wheels, and the callback's three values are
        // appended in province, city, county order.
        CustomPicker.showAddressPicker(activity, (p, c, d) -> picked.addAll(Arrays.asList(p, c, d)), "", "", "", false);
        Dialog dialog = openDialog();
        List<WheelView> wheels = wheels(dialog);
        assertEquals(3, wheels.size());
        assertEquals(Arrays.asList("江苏省", "浙江省", "台湾省"), wheels.get(0).getItems());

        // Levels are chosen top down, because changing a wheel sends the wheels after it back to
        // their first item.
        choose(wheels.get(0), "浙江省");
        choose(wheels.get(1), "宁波市");
        choose(wheels.get(2), "江北区");
        confirm(dialog);

        assertEquals(Arrays.asList("浙江省", "宁波市", "江北区"), picked);
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addressPickerWithoutCountyStartsOnTheGivenNames() throws Exception {
        // Passing true drops the county wheel, and the given province and city are preselected.
        CustomPicker.showAddressPicker(activity, (p, c, d) -> picked.addAll(Arrays.asList(p, c, d)), "浙江省", "宁波市", "", true);
        Dialog dialog = openDialog();
        List<WheelView> wheels = wheels(dialog);
        assertEquals(2, wheels.size());
        assertEquals("宁波市", selected(wheels.get(1)));

        // Confirming without touching the wheels returns the preselected pair and an empty county.
        confirm(dialog);
        assertEquals(Arrays.asList("浙江省", "宁波市", ""), picked);
    }

    @Test
    public void dateOfDayPickerReturnsTheDashedDate() throws Exception {
        CustomPicker.showDatePickerYMD(activity, picked::add);
        Dialog dialog = openDialog();
        List<WheelView> wheels = wheels(dialog);
        // The year is chosen first, then the month, so the day wheel already holds February 2000's
        // 29 days when the day is chosen.
        choose(wheels.get(0), "2000年");
        choose(wheels.get(1), "02月");
        choose(wheels.get(2), "29");
        confirm(dialog);

        // The wheel suffixes are dropped and the three parts are joined with dashes.
        assertEquals(Arrays.asList("2000-02-29"), picked);
    }

    @Test
    public void monthPickerStartsOnThisMonthAndReturnsYearAndMonth() throws Exception {
        Calendar now = Calendar.getInstance();
        CustomPicker.showDatePicker(activity, picked::add);
        Dialog dialog = openDialog();
        List<WheelView> wheels = wheels(dialog);
        assertEquals(2, wheels.size());
        assertEquals(now.get(Calendar.YEAR) + "年", selected(wheels.get(0)));
        // Calendar months count from zero, so the month is taken plus one and written with two
        // digits: March reads 03月.
        assertEquals(String.format("%02d月", now.get(Calendar.MONTH) + 1), selected(wheels.get(1)));

        choose(wheels.get(0), "2019年");
        choose(wheels.get(1), "11月");
        confirm(dialog);
        // The income pages read the year at 0-3 and the month at 5-6.
        assertEquals(Arrays.asList("2019年11月"), picked);
    }

    @Test
    public void optionPickerStartsOnTheGivenTextAndReturnsThePickedOne() throws Exception {
        // The starting text 立方米 is index 1, so dragging to 根 moves one row.
        CustomPicker.showOptionPicker(activity, new String[]{"吨", "立方米", "根"}, "立方米", picked::add);
        Dialog dialog = openDialog();
        WheelView wheel = wheels(dialog).get(0);
        assertEquals("立方米", selected(wheel));

        choose(wheel, "根");
        confirm(dialog);
        assertEquals(Arrays.asList("根"), picked);
    }

    @Test
    public void goodsTypeAndPlatformPickersReturnTheTwoLevelsPicked() throws Exception {
        SearchGoodsType logs = new SearchGoodsType("原木");
        logs.children = Arrays.asList(new SearchGoodsType("松木"), new SearchGoodsType("杉木"));
        SearchGoodsType boards = new SearchGoodsType("板材");
        boards.children = Arrays.asList(new SearchGoodsType("胶合板"), new SearchGoodsType("刨花板"));
        // The two-level goods tree replaces ConfigUtils' list before the picker reads it, and
        // forget() clears it afterwards.
        Pickers.config("goodsTypes", new ArrayList<>(Arrays.asList(logs, boards)));

        CustomPicker.showGoodsTypePicker(activity, (p, c, d) -> picked.addAll(Arrays.asList(p, c, d)), "", "", "");
        Dialog dialog = openDialog();
        List<WheelView> wheels = wheels(dialog);
        // Two levels give two wheels and an empty third value.
        assertEquals(2, wheels.size());
        choose(wheels.get(0), "板材");
        choose(wheels.get(1), "刨花板");
        confirm(dialog);
        assertEquals(Arrays.asList("板材", "刨花板", ""), picked);

        // The platforms are the app's asset platform.json; the price page opens on its pair.
        picked.clear();
        CustomPicker.showPlatformPicker(activity, (p, c, d) -> picked.addAll(Arrays.asList(p, c, d)), "中国木材指数", "原木", "");
        dialog = openDialog();
        wheels = wheels(dialog);
        assertEquals(Arrays.asList("中国木材指数", "太仓", "满洲里", "岚山", "二连浩特"), wheels.get(0).getItems());
        assertEquals("原木", selected(wheels.get(1)));
        // choose measures from the current selection, so the drag to 锯材 works wherever the second
        // wheel landed after 太仓 was chosen.
        choose(wheels.get(0), "太仓");
        choose(wheels.get(1), "锯材");
        confirm(dialog);
        assertEquals(Arrays.asList("太仓", "锯材", ""), picked);
    }
}
