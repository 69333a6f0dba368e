/*
 * Checks what happens after the app is opened and an exception escapes a plain background thread.
 * A CrashInfoActivity must be started for it, and that screen, once launched by the test, must
 * show the exception's class and message.
 */
package com.brivara.cmmall.app;

import android.app.Activity;
import android.content.Intent;

import com.valdenex.common.activity.CrashInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void uncaughtExceptionOnAThreadOpensTheCrashScreen() throws Exception {
        // Opening the app first runs the application's start, so whatever it sets up is in place
        // before the thread throws.
        Host.open("");
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("stock sync failed");
        });
        thread.start();
        // join returns only after the dying thread has run its uncaught-exception handler, so the
        // crash screen's start is already recorded.
        thread.join();
        Intent crash = Host.nextStartedActivity();
        assertEquals(CrashInfoActivity.class.getName(), crash.getComponent().getClassName());
        Activity screen = Host.start(crash);
        assertTrue(Host.texts(screen.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.contains("IllegalStateException: stock sync failed")));
    }
}
