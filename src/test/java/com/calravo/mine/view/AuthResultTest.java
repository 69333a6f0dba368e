/*
 * Checks the older and newer verification result screens against the shared in-process server.
 * Each test logs out, logs in a fresh member numbered from next, and first opens a screen with
 * nothing submitted. There the server refuses, the fields stay empty and tapping a picture starts
 * nothing. It then submits through the API and reopens the screen to await the filled rows. settle
 * stands in for an await where the expected outcome is that nothing changes.
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.content.Intent;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.R;
import com.calravo.mine.Screens;
import com.calravo.mine.requestbean.BillingRequest;
import com.calravo.mine.requestbean.ESPersonRequest;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.CompanyAuthorizationRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import shopserver.AuthCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.logIn;
import static com.calravo.mine.Mine.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The verification result screens, older and new: what the company and name verifications sent,
 * and the member's own name and mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthResultTest {
    /**
     * Counter used in both phone numbers and the company tax code, bumped at each use. The first
     * test's phone is "1350000" + 100 + "1" = 13500001001, and its tax code then ends with 101Q.
     */
    private static int next = 100;

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    private static String content(Activity screen, int id) {
        // Reads the right-hand content text of an ItemSetting row.
        return ((ItemSetting) screen.findViewById(id)).getContent();
    }

    private static String title(Activity screen) {
        return ((com.valdenex.common.widgets.CommonToolbar) screen.findViewById(R.id.my_tool_bar)).getTitle().getText().toString();
    }

    // The refused answer changes nothing on screen: given the time to arrive.
    private static void settle() throws InterruptedException {
        // A fixed pause followed by running the main looper's queued work, so a late answer would
        // be applied before the empty rows are asserted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void companyResultShowsTheApplicationAndItsPapers() throws Exception {
        // Logs out first so the session from an earlier test does not remain.
        UserManager.getInstance().logout();
        logIn("1350000" + (next++) + "1", "pass");
        // no application yet: the server refuses and the rows stay empty
        Activity none = Host.open(CompanyAuthorizationSuccessActivity.class.getName());
        settle();
        assertEquals("", content(none, R.id.company_name));
        tap(none, R.id.image_view);
        // Without a saved licence, tapping the picture row starts no activity.
        assertNull(shadowOf(none).getNextStartedActivity());

        CompanyAuthorizationRequest request = new CompanyAuthorizationRequest();
        request.tenantName = "苏州森林木业有限公司";
        request.tenantScc = "91320500MA1X" + (next++) + "Q";
        request.enterpriseType = 2;
        request.legalPerson = "周森";
        request.businessLicensePicUrl = "upload/licence.png";
        request.authorizationPicUrl = "upload/authorization.png";
        // The picture urls are stored as relative upload paths; the screen shows them prefixed
        // with the file host.
        assertEquals(200, Screens.answer(Api.get().saveMerchantInfo(new BaseRequest<>(request))).code);
        // the company's invoice details, as its invoice form sends them
        BillingRequest billing = new BillingRequest();
        billing.bankName = "中国工商银行苏州分行";
        billing.bankNo = "6222020000001";
        billing.tenantMobile = "0512-66000000";
        billing.province = "江苏省";
        billing.city = "苏州市";
        billing.region = "姑苏区";
        billing.tenantAddress = "人民路1号";
        // The invoice details go to the same member's company and supply the bank, phone and
        // address rows below.
        assertEquals(200, Screens.answer(Api.get().addBilling(new BaseRequest<>(billing))).code);

        Activity screen = Host.open(CompanyAuthorizationSuccessActivity.class.getName());
        assertEquals("会员认证", title(screen));
        await(() -> content(screen, R.id.company_name).equals("苏州森林木业有限公司"));
        assertEquals(request.tenantScc, content(screen, R.id.social_no));
        // The bank, account and phone rows are joined with spaces here only to compare them in one
        // assertion.
        assertEquals("中国工商银行苏州分行 6222020000001 0512-66000000", content(screen, R.id.bank_name) + " "
                + content(screen, R.id.bank_account) + " " + content(screen, R.id.tel));
        // The address row shows province, city and region with hyphens, then the detail after a
        // space.
        assertEquals("江苏省-苏州市-姑苏区 人民路1号", content(screen, R.id.address));
        assertEquals("查看", content(screen, R.id.image_view));
        tap(screen, R.id.image_view);
        Intent picture = Host.nextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("营业执照", picture.getStringExtra("data"));
        // The opened picture is titled 营业执照 and its url is the stored authorization picture path
        // under the file host.
        assertEquals("https://files.example/upload/authorization.png", picture.getStringExtra("url"));

        // Only the title is checked on the newer company screen.
        assertEquals("会员认证", title(Host.open(CompanyAuthorizationSuccessNewActivity.class.getName())));
    }

    @Test
    public void nameResultShowsTheVerifiedNameOnlyOnceVerified() throws Exception {
        UserManager.getInstance().logout();
        SessionCalls.Member member = logIn("1350000" + (next++) + "2", "pass");
        Activity before = Host.open(NameAuthorizationSuccessActivity.class.getName());
        settle();
        assertEquals("", content(before, R.id.name));
        tap(before, R.id.card_front);
        assertNull(shadowOf(before).getNextStartedActivity());

        ESPersonRequest person = new ESPersonRequest();
        person.name = "周森";
        person.idNumber = "11010519491231002X";
        person.mobile = member.mobile;
        // The name, id number and the member's own mobile start the check; the code the server
        // issued for this member completes it.
        assertEquals(200, Screens.answer(Api.get().telecom3Factors(new BaseRequest<>(person))).code);
        String code = ShopServer.get().part(AuthCalls.class).sentCode(member);
        assertEquals(200, Screens.answer(Api.get().checkPersonCode(new BaseRequest<>(code))).code);

        Activity screen = Host.open(NameAuthorizationSuccessActivity.class.getName());
        assertEquals("实名认证", title(screen));
        await(() -> content(screen, R.id.name).equals("周森"));
        assertEquals("11010519491231002X", content(screen, R.id.card_no));
        assertEquals("查看", content(screen, R.id.card_front));

        // the new form shows the member's own name and mobile, and nothing without a member
        Activity own = Host.open(NameAuthorizationSuccessNewActivity.class.getName());
        // The newer screen takes the name and mobile from the logged-in user, not from the
        // verification.
        assertEquals(UserManager.getInstance().getUser().getUserName(), content(own, R.id.name));
        assertEquals(member.mobile, content(own, R.id.phone));
        UserManager.getInstance().logout();
        Activity nobody = Host.open(NameAuthorizationSuccessNewActivity.class.getName());
        // With no one logged in, both screens leave their rows empty.
        assertEquals("", content(nobody, R.id.phone));
        assertEquals("", content(Host.open(NameAuthorizationSuccessActivity.class.getName()), R.id.card_no));
    }
}
