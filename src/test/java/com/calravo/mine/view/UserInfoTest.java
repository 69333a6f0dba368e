/*
 * Robolectric tests of the user info screens against a session set up once per class, each test
 * logging in with its own number. The tests change the name and the sex, change the mobile with
 * the code sent to the new number, change the password after local field checks and a server check
 * of the old password, and pick, crop and upload an avatar. Screens started for a result are
 * driven by hand: the test reads the started intent, starts that activity, and feeds its result
 * back to the caller. Each change is checked both on the screen and in the member record the
 * server keeps.
 */
package com.calravo.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.brivara.cmmall.app.Host;
import com.calravo.mine.R;
import com.valdenex.common.UserChainManager;
import com.valdenex.common.UserManager;
import com.zhihu.matisse.Matisse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import shopserver.SessionCalls;
import shopserver.ShopServer;
import shopserver.UserCalls;

import static com.calravo.mine.Mine.await;
import static com.calravo.mine.Mine.logIn;
import static com.calravo.mine.Mine.session;
import static com.calravo.mine.Mine.tap;
import static com.calravo.mine.Mine.text;
import static com.calravo.mine.Mine.toast;
import static com.calravo.mine.Mine.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's info: name and sex, mobile, password and avatar changes, as the server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @BeforeClass
    public static void server() {
        session();
    }

    @Test
    public void nameAndSexChangesReachTheServer() throws Exception {
        SessionCalls.Member member = logIn("13600000001", "secret");
        Activity screen = Host.open("com.calravo.mine.view.UserInfoActivity");
        // The mobile row shows the number used to log in.
        assertEquals("13600000001", text(screen.findViewById(R.id.mobile), R.id.content));

        tap(screen, R.id.nick_name);
        // The nickname screen is started for a result, and its intent is kept so the result can be
        // matched to it later.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity nickname = Host.start(asked.intent);
        // With no name set, the nickname field starts with the mobile number.
        assertEquals("13600000001", text(nickname.getWindow().getDecorView(), R.id.nickname));
        // 2 to 20 characters.
        type(nickname, R.id.nickname, "王");
        assertFalse(nickname.findViewById(R.id.sure).isEnabled());
        type(nickname, R.id.nickname, "王木材");
        tap(nickname, R.id.sure);
        assertTrue(nickname.isFinishing());
        // receiveResult hands the nickname screen's result code and intent back to the info
        // screen, matched by the intent that started it.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        // The server's member record changes only after the update call returns, so the test waits
        // on it.
        await(() -> "王木材".equals(member.userName));
        assertEquals("王木材", text(screen.findViewById(R.id.nick_name), R.id.content));
        assertEquals("王木材", UserManager.getInstance().getUser().getUserName());

        tap(screen, R.id.sex);
        // The second dialog option picks female, which the server stores as "2" and the row shows
        // as "女".
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text2);
        await(() -> "2".equals(member.sex));
        assertEquals("女", text(screen.findViewById(R.id.sex), R.id.content));
    }

    @Test
    public void mobileChangesWithTheCodeSentToTheNewNumber() throws Exception {
        SessionCalls.Member member = logIn("13600000002", "secret");
        Activity info = Host.open("com.calravo.mine.view.UserInfoActivity");
        tap(info, R.id.mobile);
        Activity screen = Host.start(shadowOf(info).getNextStartedActivity());
        // With no mobile entered, both the send and next buttons are disabled.
        assertFalse(screen.findViewById(R.id.send_sms).isEnabled());
        assertFalse(screen.findViewById(R.id.next_step).isEnabled());
        type(screen, R.id.mobile, "13600000012");
        tap(screen, R.id.send_sms);
        await(() -> "发送成功".equals(toast()));
        // The code is read from what the server sent to the new number.
        type(screen, R.id.code, session().sentCode("13600000012", "3"));
        tap(screen, R.id.next_step);
        await(screen::isFinishing);
        assertEquals("手机号修改成功", toast());
        // The server's member record now holds the new mobile.
        assertEquals("13600000012", member.mobile);
    }

    @Test
    public void passwordChangeChecksItsFieldsAndTheOldPassword() throws Exception {
        logIn("13600000003", "secret");
        Activity settings = Host.open("com.calravo.mine.view.UserSettingActivity");
        tap(settings, R.id.password);
        Activity screen = Host.start(shadowOf(settings).getNextStartedActivity());

        tap(screen, R.id.forget);
        assertEquals(FindPasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // forms and refusals are parallel arrays, and each row gives the old password, the new one
        // and the new one again. Row 3 has a mismatching repeat and expects the mismatch refusal.
        // Row 4 uses three characters and is refused as too short, while four characters pass
        // later.
        String[][] forms = {{"", "", ""}, {"secret", "", ""}, {"secret", "abcd", ""}, {"secret", "abcd", "abce"},
                {"secret", "abc", "abc"}};
        String[] refusals = {"原密码不能为空", "新密码不能为空", "请再次输入新密码", "两次输入的密码不一致", "新密码长度太短"};
        for (int i = 0; i < forms.length; i++) {
            fill(screen, forms[i]);
            tap(screen, R.id.confirm);
            assertEquals(refusals[i], toast());
        }
        // A wrong old password passes the local checks and is refused only by the server, so the
        // screen stays open.
        fill(screen, new String[]{"wrong", "abcd", "abcd"});
        tap(screen, R.id.confirm);
        await(() -> "密码修改失败".equals(toast()));
        assertFalse(screen.isFinishing());

        fill(screen, new String[]{"secret", "abcd", "abcd"});
        tap(screen, R.id.confirm);
        await(screen::isFinishing);
        assertEquals("密码修改成功", toast());
        // The new password is also stored locally in UserChainManager.
        assertEquals("abcd", UserChainManager.getInstance().getUserChain().getPsd());
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        SessionCalls.Member member = logIn("13600000004", "secret");
        Activity screen = Host.open("com.calravo.mine.view.UserInfoActivity");
        tap(screen, R.id.ll_avatar);
        // The second dialog option leads to the storage permission request and then to the picker.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text2);
        // The system asks for the storage; the user allows it, and the picker opens.
        Host.allow(screen);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", picker.intent.getComponent().getClassName());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wood.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The picker's result is a list with one file Uri under Matisse.EXTRA_RESULT_SELECTION.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(Uri.fromFile(picture)))));

        // The crop app writes the square picture where it was told to.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop intent's EXTRA_OUTPUT says where the cropped picture must go. Writing four
        // bytes there, unlike the three picked bytes, shows that the upload uses the cropped file.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = {4, 5, 6, 7};
        Files.write(new File(output.getPath()).toPath(), cropped);
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        await(() -> member.avatar != null);
        // The local avatar is the media prefix followed by the key the server stored.
        assertEquals("https://media.example/" + member.avatar, UserManager.getInstance().getUser().getAvatar());
        // The bytes stored on the server must equal the cropped bytes.
        assertArrayEquals(cropped, ShopServer.get().part(UserCalls.class).file(member.avatar));
    }

    /**
     * Types into the three password rows in order, so passwords must hold at least three entries.
     */
    private static void fill(Activity screen, String[] passwords) {
        int[] rows = {R.id.origin, R.id.new_password, R.id.new_again};
        for (int i = 0; i < rows.length; i++) type(screen.findViewById(rows[i]), R.id.content, passwords[i]);
    }
}
