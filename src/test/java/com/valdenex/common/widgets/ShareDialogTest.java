/*
 * Opens a shared page through WebViewWithTitleActivity, taps its right toolbar icon to raise the
 * share dialog, and then taps a platform button. What was shared is read back from the "JShare"
 * log tag, one message per share attempt, each ending in the result the share call gave. The log
 * is cleared once the page is open, so only the dialog's own messages are counted.
 */
package com.valdenex.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SDCardUtils;
import com.brivara.cmmall.app.Host;
import com.valdenex.common.R;
import com.valdenex.common.activity.WebViewWithTitleActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The share dialog, opened from a shared news page as the app opens it, reaching the share
 * service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private static final String PAGE = "https://news.example/h5/pages/news-detail/index?from=app&id=7";
    /**
     * The expected link is the page address with from=app removed.
     */
    private static final String LINK = "https://news.example/h5/pages/news-detail/index?id=7";

    private Activity page;

    @Before
    public void openSharedPage() throws Exception {
        page = Host.start(WebViewWithTitleActivity.getIntent(RuntimeEnvironment.getApplication(),
                PAGE, true, "松木价格", "2026-12-01", "/sdcard/caimu/icon_share.png"));
        ShadowLog.clear();
    }

    @Test
    public void eachPlatformGetsTheLinkShare() throws Exception {
        String[] platforms = {"Wechat", "WechatMoments", "QQ"};
        int[] buttons = {R.id.wechat, R.id.moments, R.id.qq};
        // The log is not cleared between rounds, so round i's message is entry i.
        for (int i = 0; i < buttons.length; i++) {
            Dialog dialog = openDialog();
            click(dialog.findViewById(buttons[i]));
            assertFalse(dialog.isShowing());
            // Type 3 carries the title, text and image path passed to getIntent, and each logged
            // attempt ends in error 40009.
            assertEquals("share to " + platforms[i] + ": type=3 title=松木价格 text=2026-12-01 url=" + LINK
                    + " imagePath=/sdcard/caimu/icon_share.png imageUrl=null filePath=null"
                    + " -> error 40009 (client not installed)", shares().get(i));
        }
        assertEquals(3, shares().size());
    }

    @Test
    public void aFileGoesToWechatOnlyAndKeepsTheDialogOpen() throws Exception {
        ShareDialog dialog = (ShareDialog) openDialog();
        File contract = new File(RuntimeEnvironment.getApplication().getFilesDir(), "contract.pdf");
        // shareFile puts the open dialog into file mode and returns the dialog, which lets the
        // later call chain findViewById onto it.
        dialog.shareFile(contract);
        click(dialog.findViewById(R.id.moments));
        // The moments button refuses a file with this toast and logs no share.
        assertEquals("朋友圈不支持分享文件", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The refused tap left file mode: WeChat now shares the link.
        click(dialog.shareFile(contract).findViewById(R.id.wechat));
        assertTrue(dialog.isShowing());
        // Only the chat share was logged: type 8, title 采购合同, with the file's absolute path.
        assertEquals(1, shares().size());
        assertTrue(shares().get(0), shares().get(0).startsWith("share to Wechat: type=8 title=采购合同")
                && shares().get(0).contains("filePath=" + contract.getAbsolutePath()));
    }

    @Test
    public void theShareIconIsCopiedOutOfTheRawResource() throws Exception {
        openDialog();
        // Opening the dialog writes the share icon to a caimu folder under the external storage
        // root, and the test compares that file byte for byte with the raw resource.
        File icon = new File(SDCardUtils.getSDCardPathByEnvironment() + "/caimu", "icon_share.png");
        try (InputStream raw = page.getResources().openRawResource(R.raw.icon_share)) {
            // available() is taken as the whole length, and the read must fill it, so a short read
            // fails the test instead of comparing a partial buffer.
            byte[] expected = new byte[raw.available()];
            assertEquals(expected.length, raw.read(expected));
            assertArrayEquals(expected, java.nio.file.Files.readAllBytes(icon.toPath()));
        }
    }

    private Dialog openDialog() {
        page.findViewById(R.id.iv_right1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so each call must follow a fresh tap on the icon.
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        return dialog;
    }

    /**
     * ButterKnife takes one click until the main looper runs its re-enabling, so the looper runs
     * after each. A test that ended before that leaves its clicks off for the tests after it in
     * this JVM, so they are turned back on first.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver.
        enabled.setBoolean(null, true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> shares() {
        List<String> shares = new ArrayList<>();
        // Messages come back in logging order, which matches the order of the taps.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JShare")) shares.add(item.msg);
        return shares;
    }
}
