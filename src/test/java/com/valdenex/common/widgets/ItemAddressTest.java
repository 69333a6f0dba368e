/*
 * Feeds one ItemAddress view an absent address and then the same AddressList bean twice, changed
 * between calls, to check which section shows, how the phone number and region read, and when the
 * default mark appears. Reusing the view shows that each call rewrites its fields rather than only
 * filling empty ones.
 */
package com.valdenex.common.widgets;

import android.view.View;
import android.widget.TextView;

import com.valdenex.common.R;
import com.valdenex.common.bean.AddressList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ItemAddressTest {

    @Test
    public void masksTheMobileAndMarksTheDefaultAddress() {
        ItemAddress item = new ItemAddress(RuntimeEnvironment.getApplication());
        item.setAddressList(null);
        // A null address swaps the address block for the empty state.
        assertEquals(View.VISIBLE, item.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.ll_address).getVisibility());

        AddressList address = new AddressList();
        address.setDeliveryName("张三");
        address.setDeliveryTelephone("13812345678");
        address.setProvince("江苏省");
        address.setCity("苏州市");
        address.setRegion("张家港市");
        address.setPrimaryFlag("1");
        item.setAddressList(address);
        assertEquals(View.GONE, item.findViewById(R.id.empty).getVisibility());
        // An 11-digit number keeps its first three and last four digits, with the middle four
        // shown as asterisks.
        assertEquals("138****5678", ((TextView) item.findViewById(R.id.mobile)).getText().toString());
        // Province, city and region are joined with hyphens.
        assertEquals("江苏省-苏州市-张家港市", ((TextView) item.findViewById(R.id.address)).getText().toString());
        // PrimaryFlag "1" shows the default mark; "0" hides it with GONE.
        assertEquals(View.VISIBLE, item.findViewById(R.id.moren_image).getVisibility());

        // Too short to mask: shown as it is; not the default address: no mark.
        address.setDeliveryTelephone("123456");
        address.setPrimaryFlag("0");
        item.setAddressList(address);
        assertEquals("123456", ((TextView) item.findViewById(R.id.mobile)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.moren_image).getVisibility());
    }
}
