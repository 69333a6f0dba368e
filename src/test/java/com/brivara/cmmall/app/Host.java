package com.brivara.cmmall.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.UtilsTransActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: opens a screen as the device would and reads what it shows.
 */
public class Host {

    /**
     * Opens the launcher activity for an empty target, an ARouter route for one starting with "/",
     * else the activity class of that name, or the page (fragment) of that name alone on a screen,
     * the extras its arguments.
     */
    public static Activity open(String target) throws Exception {
        return open(target, new Bundle());
    }

    /**
     * The same, with the extras given.
     */
    public static Activity open(String target, Bundle extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantAsked();
        startRouter();
        Intent intent;
        if (target.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else if (target.startsWith("/")) {
            ARouter.getInstance().build(target).with(extras).navigation(app);
            return start(nextStartedActivity());
        } else {
            Class<?> type = Class.forName(target);
            if (Fragment.class.isAssignableFrom(type)) return host((Fragment) type.getDeclaredConstructor().newInstance(), extras);
            intent = new Intent(app, type);
        }
        return start(intent.putExtras(extras));
    }

    /**
     * The next activity the app asked to start, waiting a little for ARouter's own thread.
     */
    public static Intent nextStartedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(20);
        }
        throw new AssertionError("no activity was started");
    }

    /**
     * The user allows what the app asked for as it started (MyApplication's crash handler asks for
     * storage through utilcode's permission activity).
     */
    public static void grantAsked() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent asked = app.peekNextStartedActivity();
        if (asked == null || !new ComponentName(RuntimeEnvironment.getApplication(), UtilsTransActivity.class).equals(asked.getComponent())) return;
        app.getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(UtilsTransActivity.class, asked).setup().get();
        // The system's permission dialog it opened for a result, where the user taps allow.
        app.getNextStartedActivity();
        shadowOf(activity).getNextStartedActivityForResult();
        allow(activity);
    }

    /**
     * The application ARouter was started with. A device has one application per process; here
     * each test makes its own while ARouter's start is kept, so ARouter is started again (debug
     * builds allow it) for the test's application, where the screens it opens are started.
     */
    private static Application routed;

    public static void startRouter() {
        Application app = RuntimeEnvironment.getApplication();
        if (routed != app) {
            ARouter.getInstance().destroy();
            ARouter.init(app);
            routed = app;
        }
    }

    /**
     * A page that no screen of the app places, shown alone on a plain screen.
     */
    public static Activity host(Fragment page, Bundle arguments) {
        grantAsked();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page.setArguments(arguments);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        grantAsked();
        startRouter();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // On a device the WebView's start lets CookieSyncManager be had; here it is made first.
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Answers the activity's last permission request as its user would by tapping "Allow":
     * grants the permissions and hands the answer to the activity.
     */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Nothing asked: what it needs was allowed before (the storage asked for as the app started).
        if (request == null) return;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles the main looper until done, while the server answers on its own thread (5 s at most).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer in time");
    }

    /**
     * The texts of the shown TextViews (buttons included), in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Draws the view into a PNG file.
     */
    public static void save(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
