package com.valdenex.common;

import android.content.Intent;

import com.brivara.cmmall.app.Host;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import shopserver.SessionCalls;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session: UserManager's local user and chain in LitePal, the login against the shop server
 * as the app makes it, and TokenInterceptor's answer to an ended token.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final UserManager users = UserManager.getInstance();
    private final UserChainManager chains = UserChainManager.getInstance();

    @BeforeClass
    public static void server() throws Exception {
        ShopServer.start();
    }

    @Before
    public void startUp() {
        // The app asked for storage as it started; only the login route counts as started below.
        Host.grantAsked();
        Host.startRouter();
    }

    @Test
    public void userAndChainAreKeptOneEachAndLogoutClearsBoth() {
        assertNull(users.getUser());
        assertFalse(users.isLogined());
        User first = new User();
        first.setToken("first");
        users.saveUser(first);
        User second = new User();
        second.setToken("second");
        second.setUserId(7);
        users.saveUser(second);
        assertEquals("second", users.getUser().getToken());
        assertEquals(7, users.getUser().getUserId());
        // The login flow sets these on the stored user; their setters save.
        users.getUser().setTenantId(5);
        assertEquals(5, users.getUser().getTenantId());
        assertTrue(users.isLogined());

        chains.saveUserChainByPhoneAndPsd("13800000001", "old");
        chains.saveUserChainByPsd("new");
        assertEquals("13800000001", chains.getUserChain().getPhone());
        assertEquals("new", chains.getUserChain().getPsd());

        users.logout();
        assertNull(users.getUser());
        assertNull(chains.getUserChain());
        chains.saveUserChainByPsd("none");
        assertNull(chains.getUserChain());
    }

    @Test
    public void autoLoginStoresTheMemberWithItsTokenAndInfoAnswersForIt() throws Exception {
        SessionCalls.Member member = logIn("13900000001");
        User user = users.getUser();
        assertEquals(member.userId, user.getUserId());
        assertEquals("13900000001", user.getMobile());
        assertEquals("pass", chains.getUserChain().getPsd());

        // HeaderInterceptor sends the stored token; user info answers for it.
        BaseResult<User> info = answer(Api.get().getUserInfo1(new BaseRequest<>()));
        assertEquals(200, info.code);
        assertEquals(member.userId, info.data.getUserId());
    }

    @Test
    public void endedTokenLogsOutAndAsksForLogin() throws Exception {
        logIn("13900000002");
        assertEquals(200, answer(Api.get().logout(new BaseRequest<>())).code);
        // The server ended the token; this user still holds it.
        assertNotNull(users.getUser());

        BaseResult<User> info = answer(Api.get().getUserInfo1(new BaseRequest<>()));
        assertEquals(Constants.TOKEN_INVALIDATE, info.code);
        assertNull(users.getUser());
        assertNull(chains.getUserChain());
        assertTrue(loginAsked());
    }

    @Test
    public void logoutWithEndedTokenLogsOutWithoutLogin() throws Exception {
        logIn("13900000003");
        answer(Api.get().logout(new BaseRequest<>()));
        assertEquals(Constants.TOKEN_INVALIDATE, answer(Api.get().logout(new BaseRequest<>())).code);
        assertNull(users.getUser());
        assertFalse(loginAsked());
    }

    /**
     * A member of the server logs in as the app does on a cold start: from the stored chain.
     */
    private SessionCalls.Member logIn(String mobile) throws InterruptedException {
        SessionCalls.Member member = ShopServer.get().part(SessionCalls.class).join(mobile, "pass");
        chains.saveUserChainByPhoneAndPsd(mobile, "pass");
        users.qzAutoLogin();
        Host.await(() -> users.getUser() != null);
        return member;
    }

    /**
     * The login route's screen was started (ARouter starts it from its own thread).
     */
    private static boolean loginAsked() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) return started.getComponent().getClassName().equals("com.calravo.mine.view.LoginWithCodeActivity");
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * The call's answer, made as the app makes it: on the IO thread, delivered on the main looper.
     */
    private static <T> T answer(Observable<T> call) throws InterruptedException {
        AtomicReference<T> answer = new AtomicReference<>();
        call.compose(new CustomTransformer<>()).subscribe(answer::set);
        Host.await(() -> answer.get() != null);
        return answer.get();
    }
}
