/*
 * Exercises the delivery-address screens against an in-process shop server: adding, editing,
 * moving the default mark and deleting addresses, picking one for the cart, and the add form's
 * checks in order. Before each test the area picker is given its province list, and afterwards it
 * is emptied. The add and pick helpers fill the form through the toolbar's right action and the
 * three-wheel area picker.
 */
package com.calravo.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.view.AddressInfoAddActivity;
import com.calravo.mine.view.AddressInfoListActivity;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.widgets.picker.Pickers;
import com.valdenex.common.widgets.picker.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static com.calravo.mine.Screens.back;
import static com.calravo.mine.Screens.opened;
import static com.calravo.mine.Screens.rows;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Screens.tapRight;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The delivery addresses (AddressInfoListActivity and its add and edit screens), kept by the
 * server for the member logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressInfoTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the in-process server once for the class; each test logs in with its own mobile,
        // so the address lists are kept apart.
        ShopServer.start();
    }

    @Before
    public void areas() throws Exception {
        // Fills the picker's province list from Pickers.areas() before each test; forget() sets an
        // empty list afterwards, so the list does not carry into other classes.
        Pickers.config("provinceBeanList", Pickers.areas());
    }

    @After
    public void forget() throws Exception {
        Pickers.config("provinceBeanList", new ArrayList<>());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        Mine.logIn("13700000001", "pass");
        Activity list = Host.start(new Intent(RuntimeEnvironment.getApplication(), AddressInfoListActivity.class));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Waits for the first load with no addresses and records its adapter, so the next rows()
        // call waits for the reload that follows the add.
        rows(recycler, 0);

        add(list, "张三", "13811112222", "江北区", "人民路1号", "315000");
        assertEquals("添加成功", toast());
        List<View> rows = rows(recycler, 1);
        assertEquals("张三", text(rows.get(0), R.id.name));
        // The address line joins province, city, district and detail with hyphens.
        assertEquals("浙江省-宁波市-江北区-人民路1号", text(rows.get(0), R.id.address));
        // The first address is the default one: marked.
        assertNotNull(((TextView) rows.get(0).findViewById(R.id.address)).getCompoundDrawables()[0]);
        add(list, "李四", "13933334444", "海曙区", "中山路8号", "315010");
        rows = rows(recycler, 2);
        // A second address is added without the switch, so its row has no left drawable.
        assertNull(((TextView) rows.get(1).findViewById(R.id.address)).getCompoundDrawables()[0]);

        // Edit the second one and make it the default.
        rows.get(1).findViewById(R.id.edit).performClick();
        Activity edit = opened(list);
        assertEquals("浙江省-宁波市-海曙区", ((TextView) edit.findViewById(R.id.area)).getText().toString());
        type(edit, R.id.name, "李小四");
        // The switch is turned on, and the save on the right makes this address the default.
        edit.findViewById(R.id.defaultswitch).performClick();
        tapRight(edit);
        assertEquals(Activity.RESULT_OK, back(edit));
        assertEquals("保存成功", toast());
        rows = rows(recycler, 2);
        assertEquals("李小四", text(rows.get(1), R.id.name));
        assertNotNull(((TextView) rows.get(1).findViewById(R.id.address)).getCompoundDrawables()[0]);
        // The mark moves: the edited second row is marked, and the first row loses its mark.
        assertNull(((TextView) rows.get(0).findViewById(R.id.address)).getCompoundDrawables()[0]);
        // The default one's switch is hidden.
        rows.get(1).findViewById(R.id.edit).performClick();
        edit = opened(list);
        assertEquals(View.GONE, edit.findViewById(R.id.ll_defalut).getVisibility());
        edit.finish();
        // The screen was only viewed, so finish() and back() close it and clear its entry before
        // the next edit opens.
        back(edit);

        // Delete the first, after the confirmation.
        rows.get(0).findViewById(R.id.edit).performClick();
        edit = opened(list);
        tap(edit, R.id.delete);
        // The delete asks first; confirm() presses the dialog's positive button.
        Screens.confirm();
        // After a delete the edit screen finishes with code 666, not RESULT_OK.
        assertEquals(666, back(edit));
        assertEquals("删除成功", toast());
        // The list reloads with one row, the edited address.
        rows = rows(recycler, 1);
        assertEquals("李小四", text(rows.get(0), R.id.name));
    }

    @Test
    public void aPickedAddressGoesBackToTheCart() throws Exception {
        Mine.logIn("13700000002", "pass");
        // Opened through getIntentFromShoppingMall, the list acts as a picker: tapping a row
        // finishes it with that address as the result.
        Activity list = Host.start(AddressInfoListActivity.getIntentFromShoppingMall(RuntimeEnvironment.getApplication(), 888));
        add(list, "王五", "13855556666", "江北区", "北路2号", "315020");
        rows(list.findViewById(R.id.recycler_view), 1).get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(list.isFinishing());
        // The chosen address comes back as the Serializable extra "data".
        AddressList picked = (AddressList) org.robolectric.Shadows.shadowOf(list).getResultIntent().getSerializableExtra("data");
        assertEquals("王五", picked.getDeliveryName());
    }

    @Test
    public void eachEmptyOrWrongFieldIsToldAndTheScreenStays() throws Exception {
        Mine.logIn("13700000003", "pass");
        Activity add = Host.start(new Intent(RuntimeEnvironment.getApplication(), AddressInfoAddActivity.class));
        // Each pair is an action and then the toast the save must give, and the fields fill
        // cumulatively. For example, an 11-character name gives the over-10 message, and a valid
        // name moves the check on to the phone. The last step, an 11-digit zip code, fails the
        // 10-digit rule, so no save ever succeeds.
        Screens.checks(add, () -> tapRight(add), "", "请您输入收货人", "name=一二三四五六七八九十一", "收货人不得超过10个字",
                "name=张三", "请您输入手机号码", "phone=138-1111", "手机号码只能为数字", "phone=13811112222", "请您选择所在地区",
                (Screens.Step) () -> pick(add, "江北区"), "请您输入详细地址", "addressdetail=人民路1号", "请您输入邮政编码",
                "zipcode=12345678901", "邮政编码必须为不超过10位的数字");
    }

    /**
     * Adds an address through the list's add screen, the area picked in 浙江省 宁波市.
     */
    private static void add(Activity list, String name, String phone, String region, String detail, String zip) throws Exception {
        // The list's right action opens the add screen for a result, which opened() then picks up.
        tapRight(list);
        Activity add = opened(list);
        type(add, R.id.name, name);
        type(add, R.id.phone, phone);
        pick(add, region);
        type(add, R.id.addressdetail, detail);
        type(add, R.id.zipcode, zip);
        tapRight(add);
        // back() hands RESULT_OK to the list, which reloads; callers then wait on rows() for the
        // new count.
        assertEquals(Activity.RESULT_OK, back(add));
    }

    private static void pick(Activity screen, String region) throws Exception {
        tap(screen, R.id.area);
        Dialog dialog = Pickers.openDialog();
        // The wheels are chosen in order: province, then city, then the given district.
        List<WheelView> wheels = Pickers.wheels(dialog);
        Pickers.choose(wheels.get(0), "浙江省");
        Pickers.choose(wheels.get(1), "宁波市");
        Pickers.choose(wheels.get(2), region);
        Pickers.confirm(dialog);
    }
}
