package com.brivara.cmmall.app;

import com.blankj.utilcode.util.Utils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part before each test's application is made: a test is a new start of the app's
 * process, so utilcode's Utils forgets the last test's application (on a device a new process
 * starts without it) and finds the new one as it is first asked.
 */
public class ProcessStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field app = Utils.class.getDeclaredField("sApp");
            app.setAccessible(true);
            app.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
