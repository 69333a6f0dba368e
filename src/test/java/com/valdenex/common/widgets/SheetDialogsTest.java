/*
 * Opens each bottom sheet on the activity Host.open gives, taps rows and buttons by id, and checks
 * the value passed to the sheet's listener or shown in a toast. Every tap drains the main looper
 * so posted work, a toast among it, exists before it is read. Several cases open a second instance
 * of a sheet because submitting dismissed the first.
 */
package com.valdenex.common.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;
import com.valdenex.common.bean.GoodsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The bottom sheets: what each reports for the choice made in it.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetDialogsTest {

    private Activity activity;

    @Before
    public void open() throws Exception {
        activity = Host.open("");
    }

    private static void click(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void selectNumberStaysBetweenMinimumAndStock() {
        GoodsDetail goods = new GoodsDetail();
        goods.setMinOrderNum(3);
        goods.setGoodsStock(5);
        List<Integer> picked = new ArrayList<>();
        SelectNumberDialog dialog = new SelectNumberDialog(activity).show(true, true).setData(goods);
        dialog.setNumberListener(picked::add);
        EditText number = dialog.findViewById(R.id.number);
        // The quantity starts at the minimum order, 3.
        assertEquals("3", number.getText().toString());

        click(dialog, R.id.sub);
        // sub at the minimum leaves the count at 3.
        assertEquals("3", number.getText().toString());
        // Four plus taps from 3 would reach 7, but the count stops at the stock of 5, going 4, 5,
        // 5, 5.
        for (int i = 0; i < 4; i++) click(dialog, R.id.plus);
        assertEquals("5", number.getText().toString());
        click(dialog, R.id.submit);
        // Submit reports the shown count as an int and closes the sheet.
        assertEquals(5, (int) picked.get(0));
        assertFalse(dialog.isShowing());

        // No minimum: the quantity starts, and stays, at 1.
        goods.setMinOrderNum(0);
        SelectNumberDialog second = new SelectNumberDialog(activity).show(true, true).setData(goods);
        click(second, R.id.sub);
        // With minimum 0 the count starts at 1, and sub cannot take it lower.
        assertEquals("1", ((EditText) second.findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void cancelReasonsReachListenerAndToast() {
        // CancelGroupDialog: nothing tapped gives null; a tapped row gives its text, one check shown.
        List<String> reasons = new ArrayList<>();
        CancelGroupDialog group = new CancelGroupDialog(activity).show(reasons::add, true, true);
        click(group, R.id.submit);
        click(group, R.id.tab1);
        click(group, R.id.tab2);
        click(group, R.id.submit);
        // Submitting before any row is tapped reports null, not an empty string.
        assertNull(reasons.get(0));
        // tab1 then tab2: the last tap wins, and its reason is the text of textPayIllegal.
        assertEquals(((TextView) group.findViewById(R.id.textPayIllegal)).getText().toString(), reasons.get(1));
        assertEquals(View.INVISIBLE, group.findViewById(R.id.checkedBuy).getVisibility());
        // Only the chosen row's check is visible; the other is INVISIBLE, keeping its space.
        assertEquals(View.VISIBLE, group.findViewById(R.id.checkedWeixin).getVisibility());

        // CancelOrderDialog: the first reason unless another is tapped; submit shows it and closes.
        CancelOrderDialog order = new CancelOrderDialog(activity).show(true, true);
        click(order, R.id.submit);
        // With no tap the first reason is preselected, and the toast echoes the reason submitted.
        assertEquals(((TextView) order.findViewById(R.id.reason_1)).getText().toString(), latestToast());
        order = new CancelOrderDialog(activity).show(true, true);
        click(order, R.id.reason_3);
        click(order, R.id.submit);
        assertEquals(((TextView) order.findViewById(R.id.reason_3)).getText().toString(), latestToast());
        assertFalse(order.isShowing());
    }

    @Test
    public void payAndTransportReportTheChosenRow() {
        List<Integer> types = new ArrayList<>();
        PayDialog pay = new PayDialog(activity).show(types::add, true, true);
        click(pay, R.id.pay);
        pay = new PayDialog(activity).show(types::add, true, true);
        click(pay, R.id.rl_ali);
        click(pay, R.id.pay);
        // Paying without a tap reports 2; after tapping rl_ali it reports 1.
        assertEquals("[2, 1]", types.toString());

        List<String> chosen = new ArrayList<>();
        SelectTransportTypeDialog transport = new SelectTransportTypeDialog(activity).show(true, true);
        transport.setOnSelectListener((position, text) -> chosen.add(position + " " + text));
        click(transport, R.id.submit);
        transport = new SelectTransportTypeDialog(activity).show(true, true);
        transport.setOnSelectListener((position, text) -> chosen.add(position + " " + text));
        click(transport, R.id.rl_tab2);
        click(transport, R.id.submit);
        // position counts from 1: the untouched sheet reports 1 with tab1's text, and tapping
        // rl_tab2 gives 2 with tab2's text.
        assertEquals("1 " + ((TextView) transport.findViewById(R.id.tab1)).getText(), chosen.get(0));
        assertEquals("2 " + ((TextView) transport.findViewById(R.id.tab2)).getText(), chosen.get(1));
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
