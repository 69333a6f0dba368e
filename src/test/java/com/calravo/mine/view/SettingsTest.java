/*
 * Robolectric tests of the user settings screen and the message centre, run against a session that
 * is set up once per class. The tests cover the version row, the push switch, the cache size and
 * its clearing after a confirmation dialog, and the update check against the server's release
 * number. They also cover logout, which must clear the local user and end the session on the
 * server, and opening the message list by route.
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.blankj.utilcode.util.SDCardUtils;
import com.brivara.cmmall.app.Host;
import com.calravo.mine.R;
import com.calravo.mine.widgets.SwitchButton;
import com.valdenex.common.UserManager;
import com.valdenex.common.widgets.UpdateDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import shopserver.ShopServer;
import shopserver.UserCalls;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.logIn;
import static com.calravo.mine.Mine.session;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The settings: push switch, version, update check, cache clearing and logout; and the message
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        session();
    }

    @Test
    public void settingsShowTheVersionSwitchPushAndClearTheCache() throws Exception {
        logIn("13500000001", "secret");
        // A 1536-byte file (1.5 KB) is written under the SD card path so that the cache size shown
        // is not empty and is given in KB.
        File cache = new File(SDCardUtils.getSDCardPathByEnvironment() + "/caimu/photo.jpeg");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[1536]);
        Activity screen = Host.open("com.calravo.mine.view.UserSettingActivity");
        // The version and cache rows each hold their value in a child view with the id content.
        assertEquals("2.5.0", text(screen.findViewById(R.id.version), R.id.content));
        SwitchButton push = screen.findViewById(R.id.tuisongswitch);
        // Push starts out checked, and a single tap turns it off.
        assertTrue(push.isChecked());
        tap(screen, R.id.tuisongswitch);
        assertFalse(push.isChecked());

        // The cache size is filled in later, so the test waits for the row's text to be non-empty.
        await(() -> !text(screen.findViewById(R.id.mycache), R.id.content).isEmpty());
        // The picture and what Fresco keeps: some KB.
        String size = text(screen.findViewById(R.id.mycache), R.id.content);
        // Passing size as the assertion message shows the actual text if the check fails.
        assertTrue(size, size.endsWith("KB"));
        tap(screen, R.id.mycache);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation title includes the exact size string read just before.
        assertEquals("确定清除" + size + "缓存吗？", text(ask.getWindow().getDecorView(), R.id.title_text));
        tap(ask.getWindow().getDecorView(), R.id.btn_ok);
        // After clearing, the size is shown in MB, as "0.0MB".
        await(() -> "0.0MB".equals(text(screen.findViewById(R.id.mycache), R.id.content)));
        assertFalse(cache.exists());
    }

    @Test
    public void updateCheckOffersOnlyANewerRelease() throws Exception {
        logIn("13500000002", "secret");
        Activity screen = Host.open("com.calravo.mine.view.UserSettingActivity");
        tap(screen, R.id.checkupdate);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("暂无新版本", shadowMessage(ShadowAlertDialog.getLatestAlertDialog()));

        UserCalls calls = ShopServer.get().part(UserCalls.class);
        // Raising the server's release number to 51 makes the check offer an update. The finally
        // block restores 50 so that later checks against this shared server see no new release.
        calls.release.put("appVersionNo", 51);
        try {
            tap(screen, R.id.checkupdate);
            await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            calls.release.put("appVersionNo", 50);
        }
    }

    @Test
    public void logoutEndsTheSessionAndLeavesTheUserLoggedOut() throws Exception {
        logIn("13500000003", "secret");
        // The token is read before logout, because getUser returns null afterwards.
        String token = UserManager.getInstance().getUser().getToken();
        Activity screen = Host.open("com.calravo.mine.view.UserSettingActivity");
        tap(screen, R.id.logout);
        await(screen::isFinishing);
        assertNull(UserManager.getInstance().getUser());
        assertFalse(UserManager.getInstance().isLogined());
        try {
            // The test passes only when member(token) throws ShopServer.Failure. If the call
            // returns, the AssertionError is thrown, and since it is not a Failure it is not
            // caught and fails the test.
            session().member(token);
            throw new AssertionError("the session goes on");
        } catch (ShopServer.Failure expected) {
            // ended
        }
    }

    @Test
    public void messageCentreOpensByItsRoute() throws Exception {
        // Host.open is given a route here, while other tests pass it a class name.
        Activity screen = Host.open("/mine/message_list");
        assertTrue(screen instanceof MessageListActivity);
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("消息中心"));
    }

    /**
     * Reads the alert's message through its Robolectric shadow.
     */
    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
