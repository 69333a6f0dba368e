/*
 * Robolectric tests of the main activity opened at its fourth page (position 3), the mine tab,
 * read through the name label and the screens its entries start. Logged out, the avatar and
 * setting entries lead to the code login, while the message entry opens the message list either
 * way. Logged in, the name shows the member's mobile and each entry opens its own screen. A
 * company added on the server for the member later changes where the member-info entry goes, and
 * logging out in the settings puts the tab back in its logged-out state.
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.content.Intent;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.calravo.mine.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.SessionCalls;
import shopserver.ShopServer;
import shopserver.TenantCalls;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.logIn;
import static com.calravo.mine.Mine.session;
import static com.calravo.mine.Mine.started;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab (page 3 of the main screen): logged out it leads to the login; logged in it shows
 * the user and opens the user's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Runs once for the whole class, so each test logs in with a mobile number of its own.
     */
    @BeforeClass
    public static void server() {
        session();
    }

    @Test
    public void loggedOutTheTabAsksForALogin() throws Exception {
        // Each test builds its own MainActivity through mineTab, so no tab state carries over
        // between tests.
        Activity main = mineTab().get();
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.name));
        tap(main, R.id.avatar);
        // After each tap, the name of the activity the tap started is compared with the expected
        // screen.
        assertEquals(LoginWithCodeActivity.class.getName(), started());
        tap(main, R.id.setting);
        assertEquals(LoginWithCodeActivity.class.getName(), started());
        tap(main, R.id.message);
        // Of the three entries, only the message entry opens its screen without a login.
        assertEquals(MessageListActivity.class.getName(), started());
    }

    @Test
    public void loggedInTheTabShowsTheUserAndOpensTheUsersScreens() throws Exception {
        logIn("13400000001", "secret");
        ActivityController<MainActivity> tab = mineTab();
        Activity main = tab.get();
        assertEquals("13400000001", text(main.getWindow().getDecorView(), R.id.name));
        // entries and screens are parallel arrays: tapping entries[i] must start screens[i], so
        // index 5, mypurchase, expects MyBuyActivity. An entry added to one array needs its screen
        // at the same index in the other.
        int[] entries = {R.id.avatar, R.id.setting, R.id.authorization, R.id.myapply, R.id.mysell, R.id.mypurchase, R.id.esbanner};
        Class<?>[] screens = {UserInfoActivity.class, UserSettingActivity.class, AuthorizationActivity.class,
                MyApplyActivity.class, MySellActivity.class, MyBuyActivity.class, ESActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            assertEquals(screens[i].getName(), started());
        }
        // This entry starts no screen and shows a toast instead.
        tap(main, R.id.myaccount);
        assertEquals("暂未开通，敬请期待", toast());
        // Without companies, the member info asks for a verification first.
        tap(main, R.id.myuser);
        // Only the start of the dialog message is compared, so the rest of its wording can change
        // without breaking the test.
        assertTrue(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("您暂未加入或认证会员"));

        // Logging out in the settings: back on the tab, it is logged out.
        tab.pause();
        // The tab is paused first so that the resume below runs on it after the logout, and the
        // final name check depends on that resume.
        Activity settings = Host.open("com.calravo.mine.view.UserSettingActivity");
        tap(settings, R.id.logout);
        // The settings screen finishes once the logout is done, and only then is the tab resumed.
        await(settings::isFinishing);
        tab.resume();
        assertEquals("登录/注册", text(main.getWindow().getDecorView(), R.id.name));
    }

    @Test
    public void aMemberOfOneCompanyReachesItFromTheMemberInfo() throws Exception {
        // The member returned by logIn is handed to addTenant, which attaches the company to this
        // member on the server.
        SessionCalls.Member member = logIn("13400000002", "secret");
        ShopServer.get().part(TenantCalls.class).addTenant(member, "宁波林木有限公司", "91330200MA2AAAAA1X");
        Activity main = mineTab().get();
        // the member's companies arrive after the tab shows: until then the entry asks for a verification
        await(() -> {
            // The tap is repeated on every check of the condition. getNextStartedActivity is read
            // after each tap, so a pass counts only when that tap started the company list, and
            // earlier taps that started nothing or another screen are skipped.
            tap(main, R.id.myuser);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // next is null when the tap started no activity, so it is checked before its component
            // is read.
            return next != null && UserInfoCompanyListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /**
     * Builds MainActivity with the extra "position" set to 3 to select the mine tab. setup takes
     * it through creation to resumed, and the tab's controller is returned so a test can pause and
     * resume it.
     */
    private static ActivityController<MainActivity> mineTab() throws Exception {
        Host.startRouter();
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 3)).setup();
        // Idling the main looper runs the tasks that setup posted, so the tab's views hold their
        // first values before a test reads them.
        ShadowLooper.idleMainLooper();
        return tab;
    }
}
