/*
 * Drives the login, register and find-password screens and dialogs under Robolectric against the
 * server reached through session(). That server's join registers members, and its sentCode returns
 * the SMS code recorded for a mobile. Each test uses its own mobile, so no test meets another's
 * member. Screens are opened by route or class name through Host.open. Dialogs are followed
 * through ShadowDialog.getLatestDialog, and starts through Host.nextStartedActivity or started().
 * Outcomes are checked on UserManager's user and UserChainManager's saved chain, which a
 * successful login fills.
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brivara.cmmall.app.Host;
import com.brivara.cmmall.app.MainActivity;
import com.calravo.mine.R;
import com.calravo.mine.widgets.LoginWithCodeDialog;
import com.calravo.mine.widgets.LoginWithPasswordDialog;
import com.calravo.mine.widgets.OneKeyLoginDialog;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.SessionCalls;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.session;
import static com.calravo.mine.Mine.started;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in by SMS code and by password, the one-key login's way to the code dialog, register
 * and find password, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        // Called once before any test; each test then registers its members through the same
        // session().
        session();
    }

    @Test
    public void codeLoginRefusesAWrongCodeAndLogsInWithTheSentOne() throws Exception {
        // Joined on the server before the screen opens, so this mobile already has an account.
        SessionCalls.Member member = session().join("13700000001", "secret");
        Activity screen = Host.open("/mine/login_with_code");
        assertTrue(screen instanceof LoginWithCodeActivity);
        // Sending needs a mobile, login a mobile and a code.
        assertFalse(screen.findViewById(R.id.send_sms).isEnabled());
        assertFalse(screen.findViewById(R.id.login).isEnabled());
        type(screen, R.id.mobile, "13700000001");
        assertTrue(screen.findViewById(R.id.send_sms).isEnabled());
        // The clean button appears once the mobile field has text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clean).getVisibility());
        assertFalse(screen.findViewById(R.id.login).isEnabled());

        tap(screen, R.id.send_sms);
        await(() -> "发送成功".equals(toast()));
        // The second argument selects which sent code is read; in these tests code login passes
        // "2", register "1" and find password "4".
        String code = session().sentCode("13700000001", "2");
        // The countdown holds the button.
        assertFalse(screen.findViewById(R.id.send_sms).isEnabled());

        // Whichever fixed string differs from the sent code is typed, so this attempt is wrong
        // whatever the server sent.
        type(screen, R.id.code, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.login);
        await(() -> "wrong password or code".equals(toast()));
        // A refused login stores no user and leaves the screen open for another try.
        assertNull(UserManager.getInstance().getUser());
        assertFalse(screen.isFinishing());

        type(screen, R.id.code, code);
        tap(screen, R.id.login);
        // The screen finishes itself on success, and only then are the stored user's fields read.
        await(screen::isFinishing);
        User user = UserManager.getInstance().getUser();
        assertEquals(member.userId, user.getUserId());
        assertEquals("13700000001", user.getMobile());
        assertNotNull(user.getToken());
    }

    @Test
    public void passwordLoginSavesTheChainAndOpensTheMainScreen() throws Exception {
        session().join("13700000002", "secret");
        // Opened by class name rather than by route.
        Activity screen = Host.open("com.calravo.mine.view.LoginWithPasswordActivity");
        type(screen, R.id.mobile, "13700000002");
        assertFalse(screen.findViewById(R.id.login).isEnabled());
        // On this screen the password is typed into the field with id code, and login enables only
        // once it holds text.
        type(screen, R.id.code, "secret");
        tap(screen, R.id.login);
        await(screen::isFinishing);
        // started() reports the class last started: the password login opens the main screen and
        // finishes itself.
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(screen.isFinishing());
        assertEquals("13700000002", UserManager.getInstance().getUser().getMobile());
        // The password is saved in the user chain as part of the login.
        assertEquals("secret", UserChainManager.getInstance().getUserChain().getPsd());
    }

    @Test
    public void passwordLoginScreenAndDialogLeadBackToCodeLogin() throws Exception {
        Activity screen = Host.open("com.calravo.mine.view.LoginWithPasswordActivity");
        // The link back to code login starts that screen and finishes this one.
        tap(screen, R.id.login_directly);
        assertEquals(LoginWithCodeActivity.class.getName(), started());
        assertTrue(screen.isFinishing());

        // Any screen can host the dialog; show(true, true) returns the shown Dialog.
        Dialog dialog = new LoginWithPasswordDialog(Host.open("com.calravo.mine.view.MessageListActivity")).show(true, true);
        tap(dialog.getWindow().getDecorView(), R.id.login_directly);
        // The password dialog dismisses itself, and the code dialog becomes the latest one shown.
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginWithCodeDialog);
    }

    @Test
    public void oneKeyLoginLeadsToTheCodeDialogWhichLogsIn() throws Exception {
        session().join("13700000003", "secret");
        Activity route = Host.open("/mine/one_key_login");
        // its notice's two links cover the agreement's and the policy's names
        Spanned notice = (Spanned) ((TextView) route.findViewById(R.id.user_policy)).getText();
        List<String> links = new ArrayList<>();
        // Collects the text each ClickableSpan covers, in getSpans order, so exactly these two
        // names must be linked and nothing else.
        for (ClickableSpan link : notice.getSpans(0, notice.length(), ClickableSpan.class)) {
            links.add(notice.subSequence(notice.getSpanStart(link), notice.getSpanEnd(link)).toString());
        }
        assertEquals(List.of("用户协议", "隐私政策"), links);
        tap(route, R.id.switch_account);
        // The route's switch button goes to the code login screen.
        assertEquals(LoginWithCodeActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());

        Activity screen = Host.open("com.calravo.mine.view.MessageListActivity");
        new OneKeyLoginDialog(screen).show(true, true);
        // show's return value is not kept here, so the one-key dialog is taken as the latest
        // dialog shown.
        Dialog oneKey = ShadowDialog.getLatestDialog();
        tap(oneKey.getWindow().getDecorView(), R.id.switch_account);
        assertFalse(oneKey.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginWithCodeDialog);
        View sheet = dialog.getWindow().getDecorView();
        type(sheet, R.id.mobile, "13700000003");
        // Login stays disabled until a code is typed as well.
        assertFalse(sheet.findViewById(R.id.login).isEnabled());
        tap(sheet, R.id.send_sms);
        // Sending is asynchronous, so the test polls until the server has recorded a code for this
        // mobile.
        await(() -> session().sentCode("13700000003", "2") != null);
        type(sheet, R.id.code, session().sentCode("13700000003", "2"));
        tap(sheet, R.id.login);
        // The code dialog dismisses itself once the login succeeds.
        await(() -> !dialog.isShowing());
        assertEquals("13700000003", UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void codeDialogLeadsToThePasswordDialogWhichLogsInOrFindsThePassword() throws Exception {
        session().join("13700000006", "secret");
        Activity screen = Host.open("com.calravo.mine.view.MessageListActivity");
        new LoginWithCodeDialog(screen).show(true, true);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.login_with_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginWithPasswordDialog);
        View sheet = dialog.getWindow().getDecorView();
        // Forgetting the password dismisses the dialog and starts FindPasswordActivity.
        tap(sheet, R.id.forget_password);
        assertFalse(dialog.isShowing());
        assertEquals(FindPasswordActivity.class.getName(), started());

        // A new password dialog is shown, because the first one was dismissed.
        new LoginWithPasswordDialog(screen).show(true, true);
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(again, R.id.mobile, "13700000006");
        assertFalse(again.findViewById(R.id.login).isEnabled());
        type(again, R.id.code, "secret");
        tap(again, R.id.login);
        // The dialog stores the user asynchronously, so await polls until it is set.
        await(() -> UserManager.getInstance().getUser() != null);
        assertEquals("13700000006", UserManager.getInstance().getUser().getMobile());
    }

    @Test
    public void registerFromTheLoginNeedsAllThreeFieldsAndLogsTheNewMemberIn() throws Exception {
        Activity login = Host.open("/mine/login_with_code");
        // tv_right on the code login starts register and finishes the login screen.
        tap(login, R.id.tv_right);
        assertTrue(login.isFinishing());
        Activity screen = Host.start(Host.nextStartedActivity());
        assertTrue(screen instanceof RegisterActivity);
        // This mobile was never joined, so the flow registers a new member.
        type(screen, R.id.mobile, "13700000004");
        tap(screen, R.id.send_sms);
        await(() -> session().sentCode("13700000004", "1") != null);
        type(screen, R.id.code, session().sentCode("13700000004", "1"));
        // Mobile and code are not enough; the button enables only once the password is filled too.
        assertFalse(screen.findViewById(R.id.login).isEnabled());
        type(screen, R.id.password, "newpass");
        tap(screen, R.id.login);
        // The main screen starts right away, before the user is stored, which is why the await
        // follows.
        assertEquals(MainActivity.class.getName(), started());
        await(() -> UserManager.getInstance().getUser() != null);
        assertEquals("13700000004", UserManager.getInstance().getUser().getMobile());
        assertEquals("newpass", UserChainManager.getInstance().getUserChain().getPsd());
    }

    @Test
    public void findPasswordFromThePasswordLoginSetsANewPassword() throws Exception {
        // Joined with an old password so the test can show that only the new one is needed
        // afterwards.
        session().join("13700000005", "forgotten");
        Activity login = Host.open("com.calravo.mine.view.LoginWithPasswordActivity");
        tap(login, R.id.forget_password);
        Activity screen = Host.start(Host.nextStartedActivity());
        assertTrue(screen instanceof FindPasswordActivity);
        type(screen, R.id.mobile, "13700000005");
        tap(screen, R.id.send_sms);
        await(() -> "发送成功".equals(toast()));
        type(screen, R.id.code, session().sentCode("13700000005", "4"));
        // Submit stays disabled until the new password is typed.
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
        type(screen, R.id.password, "remembered");
        tap(screen, R.id.submit);
        await(screen::isFinishing);
        // The toast is read after the screen has finished.
        assertEquals("密码重置成功", toast());

        // A fresh password login screen is started directly, with the finished screen as context.
        // Logging in with the new password shows the reset took effect.
        login = Host.start(new Intent(screen, LoginWithPasswordActivity.class));
        type(login, R.id.mobile, "13700000005");
        type(login, R.id.code, "remembered");
        tap(login, R.id.login);
        await(login::isFinishing);
        assertEquals("13700000005", UserManager.getInstance().getUser().getMobile());
    }
}
