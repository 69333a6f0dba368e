/*
 * Drives two dialogs on a Robolectric activity through their buttons and the back key, and checks
 * what each shows, what listener call or intent each tap produces, and whether the dialog is still
 * up afterwards. Each test builds its dialogs on the activity that Host.open returns before it.
 */
package com.valdenex.common.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;
import com.valdenex.common.bean.VersionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonAndUpdateDialogTest {

    private Activity activity;

    @Before
    public void open() throws Exception {
        activity = Host.open("");
    }

    @Test
    public void commonDialogOkRunsListenerThenCloses() {
        List<String> calls = new ArrayList<>();
        CommonDialog dialog = CommonDialog.BUILDER().setTitle("提示").content("确认删除？")
                .hideCancel(true).canceledOnTouchOutside(false)
                .onOkListener((d, v) -> calls.add("ok")).build(activity);
        dialog.show();
        // hideCancel(true) hides both the cancel button and the divider line beside it, while the
        // title set on the builder stays visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.title_text).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line).getVisibility());

        // Not cancelable: back does not close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getBtnOk().performClick();
        // The listener ran exactly once, and the OK button dismissed the dialog itself, since the
        // listener only records the call and never dismisses.
        assertEquals("[ok]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateStaysOpenOptionalOneCanBePutOff() {
        VersionBean version = new VersionBean();
        version.setAppVersionNo(60);
        version.setAppVersionName("2.6.0");
        version.setUpdateContent("修复已知问题");
        version.setDownloadUrl("https://www.shop.example/app.apk");

        // Forced, as UserSettingActivity shows it for isForce "1".
        UpdateDialog forced = new UpdateDialog(activity).show(false, false, version);
        // The title is built from the version name, so "2.6.0" becomes "发现新版本 V2.6.0"; the version
        // number 60 does not appear in it.
        assertEquals("发现新版本 V2.6.0", ((TextView) forced.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, forced.findViewById(R.id.later).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.update).performClick();
        // Drains the main looper before the started-activity queue is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the oldest intent started through the application, here the
        // one the update tap started.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.shop.example/app.apk", download.getDataString());
        // A forced update stays on screen after the download intent goes out, and with "later"
        // gone and back ignored there is no way to close it.
        assertTrue(forced.isShowing());

        UpdateDialog optional = new UpdateDialog(activity).show(true, true, version);
        assertEquals(View.VISIBLE, optional.findViewById(R.id.later).getVisibility());
        optional.findViewById(R.id.later).performClick();
        assertFalse(optional.isShowing());
        // A fresh dialog is needed for the update case because tapping "later" has already
        // dismissed the first one.
        optional = new UpdateDialog(activity).show(true, true, version);
        optional.findViewById(R.id.update).performClick();
        assertFalse(optional.isShowing());
    }
}
