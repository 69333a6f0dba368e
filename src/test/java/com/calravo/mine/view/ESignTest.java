/*
 * Drives the e-signature screens under Robolectric against the ShopServer started once for the
 * class, acting as the user through the Mine helpers (tap, type, toast, await). Server state is
 * arranged and read through SessionCalls and AuthCalls. Each test logs in a member whose mobile
 * comes from the shared static counter, so no two tests in a run share a member. Screens are
 * reached by route through Host.open and followed through Host.nextStartedActivity and Host.start.
 * The company steps open each other for a result, which opened() waits for. Facts the user could
 * not type, such as the sent code or the paid amount, are read back from the server.
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.Mine;
import com.calravo.mine.R;
import com.calravo.mine.Screens;
import com.calravo.mine.requestbean.CompanyAccountRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.CompanyAuthorizationRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.AuthCalls;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * E-signature: a person's verification through the code sent to the mobile, a company's through
 * its three factors, the random amount paid to its account and that amount read back, and the
 * entry screen's branches on the person's status.
 */
@RunWith(RobolectricTestRunner.class)
public class ESignTest {
    /**
     * Static, so it survives across tests in one run; each logIn appends it and then increments
     * it, giving "13400011000", then "13400011001", and so on, so every test starts with an
     * unverified member.
     */
    private static int members = 1000;

    /**
     * Runs once for the class; all tests share this server and the members, codes and payments it
     * records.
     */
    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Test
    public void personIsVerifiedThroughTheCodeSentToTheMobile() throws Exception {
        SessionCalls.Member member = Mine.logIn("1340001" + members++, "pass");
        Activity entry = Host.open("/mine/es");
        tap(entry, R.id.person);
        // The entry tap only records the start; Host.start turns that recorded intent into the
        // running form so it can be driven.
        ESPerson1Activity form = (ESPerson1Activity) Host.start(Host.nextStartedActivity());
        View name = form.findViewById(R.id.username), id = form.findViewById(R.id.idcard), phone = form.findViewById(R.id.phone);
        // The form prefills the mobile from the logged-in member, which is why the phone field is
        // cleared before the empty-field checks.
        assertEquals(member.mobile, text(phone, R.id.content));
        // the empty fields, in order, then the carrier's refusal
        type(phone, R.id.content, "");
        // Each row is name, ID number and the expected toast. The form checks name, then ID, then
        // mobile, so filling one more field per row moves the refusal on to the next field. With
        // the phone cleared, the third row stops at the mobile check.
        String[][] steps = {{"", "", "请输入姓名"}, {"李四", "", "请输入身份证号"}, {"李四", "11010519491231002X", "请输入手机号"}};
        for (String[] step : steps) {
            type(name, R.id.content, step[0]);
            type(id, R.id.content, step[1]);
            tap(form, R.id.submit);
            assertEquals(step[2], toast());
        }
        type(phone, R.id.content, member.mobile);
        // It differs from the valid number only in its last character, so it passes the empty
        // checks and is refused by the server; await polls because that answer arrives
        // asynchronously.
        type(id, R.id.content, "110105194912310021");
        tap(form, R.id.submit);
        await(() -> "身份证号不正确".equals(toast()));
        type(id, R.id.content, "11010519491231002X");
        // The submit button stays disabled while a request is in flight, so a tap before it comes
        // back would do nothing.
        await(() -> form.findViewById(R.id.submit).isEnabled());
        tap(form, R.id.submit);
        // The code stage appears only after the server accepted the three factors and recorded a
        // code for this member.
        await(() -> form.findViewById(R.id.code_layout).isShown());

        // the code: a wrong one is told, the one sent verifies the person
        View code = form.findViewById(R.id.code);
        // Whichever of the two fixed strings differs from the recorded code is typed, so this
        // entry is wrong whatever code was sent.
        type(code, R.id.content, "000000".equals(sentCode(member)) ? "111111" : "000000");
        tap(form, R.id.submit);
        await(() -> "验证码错误".equals(text(form.getWindow().getDecorView(), R.id.tips)));
        type(code, R.id.content, sentCode(member));
        tap(form, R.id.submit);
        // On success the form starts the result screen with a status extra. The server's member
        // record is checked too, since certificationStatus is what the entry screen branches on.
        Intent result = Host.nextStartedActivity();
        assertEquals("success", result.getStringExtra("status"));
        assertEquals("1", member.certificationStatus);
        Activity done = Host.start(result);
        assertTrue(Host.texts(done.getWindow().getDecorView()).contains("个人实名认证成功"));
    }

    @Test
    public void entryBranchesOnThePersonsStatus() throws Exception {
        // signed out: the code login
        Activity entry = Host.open("/mine/es");
        // No member is logged in yet in this test, so the person button goes to the code login
        // instead of the form.
        tap(entry, R.id.person);
        assertEquals(LoginWithCodeActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());

        // not verified: a company's verification asks for the person's first
        SessionCalls.Member member = Mine.logIn("1340001" + members++, "pass");
        entry = Host.open("/mine/es");
        tap(entry, R.id.company);
        // For an unverified member the company button shows a dialog, and its positive button
        // sends the member to the person's form first.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ESPerson1Activity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());

        // verified (the status is read again as the screen shows)
        member.certificationStatus = "1";
        entry = Host.open("/mine/es");
        // entry is reassigned above and so cannot be captured by the lambda; this effectively
        // final copy can. The await holds until the screen's own user shows status "1", because
        // the taps that follow branch on that value.
        Activity shown = entry;
        await(() -> "1".equals(((ESActivity) shown).user.getCertificationStatus()));
        tap(entry, R.id.person);
        // A verified person goes straight to the result screen with status success, skipping the
        // form.
        assertEquals("success", Host.nextStartedActivity().getStringExtra("status"));
        tap(entry, R.id.company);
        assertEquals(ESCompanyAuthTenantListActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyIsVerifiedFromTheListThroughItsSteps() throws Exception {
        SessionCalls.Member member = Mine.logIn("1340001" + members++, "pass");
        member.certificationStatus = "1";
        // The company is applied for and approved directly on the server, so the test begins where
        // only the e-signature steps remain.
        AuthCalls auth = ShopServer.get().part(AuthCalls.class);
        CompanyAuthorizationRequest company = new CompanyAuthorizationRequest();
        company.tenantName = "苏州木材有限公司";
        company.tenantScc = "91320500MA1EEEEE5B";
        company.enterpriseType = 5;
        company.legalPerson = "赵六";
        company.businessLicensePicUrl = "licence.png";
        auth.apply(member, company);
        auth.audit(company.tenantScc, true);
        CompanyAccountRequest account = new CompanyAccountRequest();
        account.bankNo = "6222020200112233445";
        account.bankName = "中国工商银行上海市浦东分行";
        account.bankFullName = account.bankName;
        // The bank account goes through the app's own Api call. Screens.answer yields its
        // response, and code 200 means it was stored; step 2 later shows this account prefilled.
        assertEquals(200, Screens.answer(Api.get().addBank(new BaseRequest<>(account))).code);

        // the list, by its route, asks for the member's companies
        Activity list = Host.open("/mine/es_tenantList");
        // The list loads asynchronously, so the test waits for the company's name before checking
        // the row's action label.
        await(() -> Host.texts(list.getWindow().getDecorView()).contains("苏州木材有限公司"));
        assertTrue(Host.texts(list.getWindow().getDecorView()).contains("去认证"));
        // a tap on the company's row
        ((View) list.findViewById(R.id.llitem).getParent()).performClick();
        ESCompany1Activity step1 = (ESCompany1Activity) Host.start(Host.nextStartedActivity());
        // Step 1 shows the legal person from the applied company, and its submit checks the
        // factors with the server.
        assertEquals("赵六", text(step1.findViewById(R.id.faren), R.id.content));
        tap(step1, R.id.submit);

        // Each step opens the next for a result. opened() waits for that start and skips plain
        // starts, which nextStartedActivity would also return.
        ESCompany2Activity step2 = (ESCompany2Activity) opened(step1);
        await(() -> "6222020200112233445".equals(text(step2.findViewById(R.id.bankno), R.id.content)));
        tap(step2, R.id.submit);

        ESCompany3Activity step3 = (ESCompany3Activity) opened(step2);
        assertEquals("打款已受理，预计2小时到账", text(step3.getWindow().getDecorView(), R.id.result));
        tap(step3, R.id.submit);

        ESCompany4Activity step4 = (ESCompany4Activity) opened(step3);
        // The amount the server paid to this tenant; a member could only learn it from the
        // account.
        String paid = auth.paidAmount(step4.tenant.getTenantId());
        tap(step4, R.id.submit);
        // An empty amount is refused with a toast, without waiting on any request.
        assertEquals("请输入收到的打款金额", toast());
        // The server refuses this amount, so the step stays open until the paid amount is typed.
        type(step4.findViewById(R.id.amount), R.id.content, "0.00");
        tap(step4, R.id.submit);
        await(() -> "打款金额不正确".equals(toast()));
        type(step4.findViewById(R.id.amount), R.id.content, paid);
        tap(step4, R.id.submit);
        Activity done = opened(step4);
        assertTrue(Host.texts(done.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("企业实名认证成功", "苏州木材有限公司")));

        // the list now shows it verified
        Activity again = Host.open("/mine/es_tenantList");
        await(() -> Host.texts(again.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("苏州木材有限公司", "已认证")));
    }

    @Test
    public void companyFactorsMustBeThoseVerified() throws Exception {
        SessionCalls.Member member = Mine.logIn("1340001" + members++, "pass");
        member.certificationStatus = "1";
        // The member never applied for this company. It is built by hand with tenant ID 1 and
        // passed through the list's intent factory, so step 1 opens without going through the
        // list.
        com.valdenex.common.bean.CompanyAuthInfo other = new com.valdenex.common.bean.CompanyAuthInfo();
        other.setTenantId(1);
        other.setTenantName("无锡木业有限公司");
        other.setTenantScc("91320200MA1FFFFF6C");
        other.setLegalPerson("钱七");
        Activity step1 = Host.start(ESCompany1Activity.getIntentFromTenantList(Screens.app(), other));
        tap(step1, R.id.submit);
        // The server refuses factors that do not match, and the submit button is enabled again so
        // the member can retry.
        await(() -> "企业信息核验不一致".equals(toast()));
        assertTrue(step1.findViewById(R.id.submit).isEnabled());
    }

    /**
     * Reads the SMS code the server recorded for this member; the app shows it nowhere.
     */
    private static String sentCode(SessionCalls.Member member) {
        return ShopServer.get().part(AuthCalls.class).sentCode(member);
    }

    // The next screen the step opened for a result, once the server's answers came.
    private static Activity opened(Activity step) throws Exception {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(step);
        await(() -> {
            // plain starts are kept with the code -1, and the system's storage question (allowed as
            // the app started) has no screen of the app: both passed over
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadow.peekNextStartedActivityForResult();
            // Only an entry with a non-negative request code and an explicit component counts as a
            // screen of the app. Anything else at the head is removed on the next line, so the
            // following poll sees the entry behind it. Returning false keeps await polling.
            boolean screen = next != null && next.requestCode >= 0 && next.intent.getComponent() != null;
            if (next != null && !screen) shadow.getNextStartedActivityForResult();
            return screen;
        });
        // Once the head of the queue is an app screen started for a result, Screens.opened(step)
        // yields the Activity, which callers cast to the next step's class.
        return Screens.opened(step);
    }
}
