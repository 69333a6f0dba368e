/*
 * Checks the rules the pickers' selections rest on, using the shared area data. A changed wheel
 * resets the ones after it, and a province without cities yields empty strings. Names preselect
 * level by level, with the first item as fallback. Date wheels stay inside the range and the
 * month's length. openAddressPicker opens the three-wheel address picker and returns its wheels;
 * tests that need the dialog call openDialog again, which returns the same latest one.
 */
package com.valdenex.common.widgets.picker;

import android.app.Dialog;

import com.valdenex.common.widgets.picker.picker.DatePicker;
import com.valdenex.common.widgets.picker.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.valdenex.common.widgets.picker.Pickers.choose;
import static com.valdenex.common.widgets.picker.Pickers.confirm;
import static com.valdenex.common.widgets.picker.Pickers.openDialog;
import static com.valdenex.common.widgets.picker.Pickers.selected;
import static com.valdenex.common.widgets.picker.Pickers.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the pickers' selections rest on: linked wheels, date ranges and month lengths,
 * preselection.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerRulesTest extends Pickers {

    private List<WheelView> openAddressPicker(String p, String c, String d) throws Exception {
        CustomPicker.showAddressPicker(activity, (a, b, e) -> picked.addAll(Arrays.asList(a, b, e)), p, c, d, false);
        return wheels(openDialog());
    }

    @Test
    public void changingAWheelSendsTheWheelsAfterItBackToTheirFirstItem() throws Exception {
        List<WheelView> wheels = openAddressPicker("", "", "");
        // 鼓楼区 is index 1 under 南京市, so once the province changes the county reset is visible.
        choose(wheels.get(2), "鼓楼区");

        choose(wheels.get(0), "浙江省");
        assertEquals(Arrays.asList("杭州市", "宁波市"), wheels.get(1).getItems());
        assertEquals("杭州市", selected(wheels.get(1)));
        assertEquals(Arrays.asList("西湖区"), wheels.get(2).getItems());

        // 江北区 is index 1 under 宁波市, so going back to 杭州市 resets the county to 西湖区, its only one.
        choose(wheels.get(1), "宁波市");
        choose(wheels.get(2), "江北区");
        choose(wheels.get(1), "杭州市");
        assertEquals("西湖区", selected(wheels.get(2)));
        confirm(openDialog());
        assertEquals(Arrays.asList("浙江省", "杭州市", "西湖区"), picked);
    }

    @Test
    public void aProvinceWithoutCitiesGivesEmptyCityAndCounty() throws Exception {
        List<WheelView> wheels = openAddressPicker("", "", "");
        Dialog dialog = openDialog();
        // 台湾省's bean has no child list set, so both lower wheels are empty and confirm sends empty
        // strings for them.
        choose(wheels.get(0), "台湾省");
        assertTrue(wheels.get(1).getItems().isEmpty());
        assertTrue(wheels.get(2).getItems().isEmpty());
        confirm(dialog);
        assertEquals(Arrays.asList("台湾省", "", ""), picked);
    }

    @Test
    public void preselectionMatchesNamesLevelByLevelElseTakesTheFirstItem() throws Exception {
        List<WheelView> wheels = openAddressPicker("江苏省", "苏州市", "姑苏区");
        assertEquals(Arrays.asList("江苏省", "苏州市", "姑苏区"), Arrays.asList(selected(wheels.get(0)), selected(wheels.get(1)), selected(wheels.get(2))));
        // Dismissed so that the next openDialog finds only the new picker showing.
        openDialog().dismiss();

        // A city of another province isn't found under this one.
        wheels = openAddressPicker("江苏省", "杭州市", "");
        // 杭州市 isn't under 江苏省, so the city falls back to 南京市 and the county to 南京市's first, 玄武区.
        assertEquals(Arrays.asList("江苏省", "南京市", "玄武区"), Arrays.asList(selected(wheels.get(0)), selected(wheels.get(1)), selected(wheels.get(2))));
        openDialog().dismiss();

        // An option picker keeps its first item for a text it doesn't have.
        CustomPicker.showOptionPicker(activity, new String[]{"吨", "根"}, "米", picked::add);
        assertEquals("吨", selected(wheels(openDialog()).get(0)));
    }

    @Test
    public void dateWheelsStayWithinTheRangeAndTheMonthsLength() throws Exception {
        CustomPicker.showDatePickerYMD(activity, picked::add);
        Dialog dialog = openDialog();
        List<WheelView> wheels = wheels(dialog);
        assertEquals("1900年", wheels.get(0).getItems().get(0));
        choose(wheels.get(0), "2000年");
        choose(wheels.get(1), "02月");
        choose(wheels.get(2), "29");

        // 2001 is no leap year: the 29th becomes the 28th.
        choose(wheels.get(0), "2001年");
        // The selected 29th, index 28, no longer exists in February 2001, so the day lands on the
        // last of the 28 items.
        assertEquals(28, wheels.get(2).getItems().size());
        confirm(dialog);
        assertEquals(Arrays.asList("2001-02-28"), picked);

        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        picker.setRangeStart(2019, 3, 10);
        picker.setRangeEnd(2020, 2, 15);
        // Offset 3 shows 2×3+1 = 7 rows, the row height that drag assumes.
        picker.setOffset(3);
        picker.show();
        wheels = wheels(openDialog());
        // Nothing selected yet: the start of the range.
        assertEquals(Arrays.asList("2019年", "2020年"), wheels.get(0).getItems());
        assertEquals("03月", wheels.get(1).getItems().get(0));
        assertEquals("10", selected(wheels.get(2)));

        choose(wheels.get(1), "12月");
        choose(wheels.get(2), "31");
        // Starting from 2019-12-31, switching to 2020 clips the months to January and February and
        // the days to 1 through 15, so the selection lands on the range end.
        choose(wheels.get(0), "2020年");
        assertEquals(Arrays.asList("01月", "02月"), wheels.get(1).getItems());
        assertEquals(15, wheels.get(2).getItems().size());
        assertEquals("2020年02月15", picker.getSelectedYear() + picker.getSelectedMonth() + picker.getSelectedDay());
    }
}
