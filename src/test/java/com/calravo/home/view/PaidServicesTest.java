/*
 * Tests the paid-resource detail screen and the purchase of unlock packages against the shop
 * server's home part. The first test signs a new member in, grants an unlock by writing the
 * server's count map directly, then follows the unlock dialog, the revealed phone, the recharge
 * link and the package screen. It checks that an order is created only after the terms are
 * accepted, and that a failed Alipay payment leaves the offer locked. The second test taps before
 * the server has answered and checks that the screen still offers the unlock.
 */
package com.calravo.home.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivara.cmmall.app.Host;
import com.calravo.home.R;
import com.valdenex.common.UserManager;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.bean.FWResModel;
import com.valdenex.common.requestbean.PayFWRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopserver.HomeCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.home.view.ChartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paid services: timber on offer whose supplier's phone a member unlocks, with one of their
 * unlocks or, when none is left, after buying more (which stays unpaid here).
 */
@RunWith(RobolectricTestRunner.class)
public class PaidServicesTest {
    /**
     * Application context; packages started from the offer are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void memberUnlocksOnePhoneThenMustBuyMoreUnlocks() throws Exception {
        // Registers the member on the server, stores the credentials for auto-login and waits
        // until the login has produced a user.
        SessionCalls.Member member = ShopServer.get().part(SessionCalls.class).join("13900000021", "pass");
        UserChainManager.getInstance().saveUserChainByPhoneAndPsd("13900000021", "pass");
        UserManager.getInstance().qzAutoLogin();
        waitFor(() -> UserManager.getInstance().getUser() != null);

        FWDetailActivity offer = open("R2");
        assertEquals("查看完整信息", text(offer, R.id.submit));
        // The phone stays blank until the offer is unlocked.
        assertEquals("", text(offer, R.id.phone));
        // A new member has no unlock (they are bought); the test gives one.
        noUnlockLeft(offer);
        // Writes the member's unlock count on the server directly.
        ShopServer.get().part(HomeCalls.class).unlocksLeft.put(member.userId, 1);
        Dialog count = dialogAfter(() -> offer.findViewById(R.id.submit).performClick());
        // Strips every non-digit, so whatever label surrounds the count leaves just "1".
        assertEquals("1", text(count, R.id.count).replaceAll("\\D", ""));
        count.findViewById(R.id.unlock).performClick();
        waitFor(() -> text(offer, R.id.phone).equals("13862210002"));
        assertEquals("联系供应商", text(offer, R.id.submit));
        // The single unlock is spent: the count drops from 1 to 0.
        assertEquals(0, (int) ShopServer.get().part(HomeCalls.class).unlocksLeft.get(member.userId));

        // No unlock is left for the next offer: unlocking is refused, and recharging leads to the
        // packages.
        FWDetailActivity next = open("R1");
        noUnlockLeft(next);
        dialogAfter(() -> next.findViewById(R.id.submit).performClick()).findViewById(R.id.chongzhi).performClick();
        Intent packages = waitForStart();
        // The package screen gets type "1" and the offer's number as bno.
        assertEquals("1", packages.getStringExtra("type"));
        assertEquals("R1", packages.getStringExtra("bno"));

        FWPayListActivity pay = (FWPayListActivity) Host.start(packages);
        waitFor(() -> Host.texts(pay.findViewById(R.id.item_layout)).containsAll(List.of("单次", "10次", "30次")));
        // Nothing is bought before the terms are accepted.
        pay.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShopServer.get().part(HomeCalls.class).orders.isEmpty());
        pay.findViewById(R.id.acceptBtn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog channels = dialogAfter(() -> pay.findViewById(R.id.submit).performClick());
        // Keeps only digits and dots, dropping any currency sign or unit around the price.
        assertEquals("5", text(channels, R.id.price).replaceAll("[^\\d.]", ""));
        channels.findViewById(R.id.alipay).performClick();
        waitFor(() -> !ShopServer.get().part(HomeCalls.class).orders.isEmpty());
        // Alipay answers "not paid": the screen stays for another try.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(pay.isFinishing());
        PayFWRequest order = ShopServer.get().part(HomeCalls.class).orders.values().iterator().next();
        assertEquals("R1", order.businessNo);
        assertEquals(1, order.payCounts);
        // The server keys unlocked offers by "u" followed by the user id.
        assertFalse(ShopServer.get().part(HomeCalls.class).unlocked.get("u" + member.userId).contains("R1"));
    }

    @Test
    public void aTapBeforeTheOfferHasComeDoesNothing() throws Exception {
        FWResModel offer = new FWResModel();
        offer.setResourceId("R2");
        FWDetailActivity screen;
        // The server answers the offer only after the tap.
        synchronized (ShopServer.get().part(HomeCalls.class)) {
            screen = (FWDetailActivity) Host.start(FWDetailActivity.getIntent(app, 1, offer));
            screen.findViewById(R.id.submit).performClick();
        }
        waitFor(() -> !text(screen, R.id.productname).isEmpty());
        assertEquals("查看完整信息", text(screen, R.id.submit));
    }

    /**
     * Opens the offer's detail and returns once the product name is filled, that is after the
     * server has answered.
     */
    private FWDetailActivity open(String resourceId) throws Exception {
        FWResModel offer = new FWResModel();
        offer.setResourceId(resourceId);
        FWDetailActivity screen = (FWDetailActivity) Host.start(FWDetailActivity.getIntent(app, 1, offer));
        waitFor(() -> !text(screen, R.id.productname).isEmpty());
        return screen;
    }

    /**
     * The offer's unlock dialog for a member with no unlock left: a count of 0 and no unlock button.
     */
    private static void noUnlockLeft(FWDetailActivity offer) throws InterruptedException {
        Dialog none = dialogAfter(() -> offer.findViewById(R.id.submit).performClick());
        assertEquals("0", text(none, R.id.count).replaceAll("\\D", ""));
        assertFalse(none.findViewById(R.id.unlock).isShown());
    }

    /**
     * The dialog the action shows.
     */
    private static Dialog dialogAfter(Runnable action) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // Unlike a plain identity check, a null latest dialog is skipped, so the wait keeps
        // polling until a new dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The array lets the lambda keep the intent; once set, the short-circuit stops further reads,
     * which would remove later intents.
     */
    private Intent waitForStart() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Reads a text view from a dialog or an activity; any other object fails the cast.
     */
    private static String text(Object screen, int id) {
        TextView view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
        return view.getText().toString();
    }
}
