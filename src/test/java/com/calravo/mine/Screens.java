package com.calravo.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivara.cmmall.app.Host;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.activity.BaseTitleActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;


import static org.robolectric.Shadows.shadowOf;

/**
 * What the tenant screens' tests share besides Mine's: screens opened for a result and their
 * results handed back, lists awaited, forms' checks, the toolbar's action.
 */
public class Screens {
    // Each screen opened for a result: the screen that opened it and the intent it sent.
    private static final Map<Activity, Object[]> openers = new HashMap<>();
    // Each list's adapter last seen by rows().
    private static final Map<RecyclerView, RecyclerView.Adapter<?>> shown = new WeakHashMap<>();

    public static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * The call's answer, made as the app makes it: on the IO thread, delivered on the main looper.
     */
    public static <T> T answer(io.reactivex.Observable<T> call) throws InterruptedException {
        java.util.concurrent.atomic.AtomicReference<T> answer = new java.util.concurrent.atomic.AtomicReference<>();
        call.compose(new com.valdenex.common.widgets.CustomTransformer<>()).subscribe(answer::set);
        Mine.await(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Taps the toolbar's right text (add, save, set default).
     */
    public static void tapRight(Activity activity) {
        ((BaseTitleActivity<?>) activity).getToolbar().getRightText().performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The screen the activity started for a result, opened.
     */
    public static Activity opened(Activity opener) throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult next = shadowOf(opener).getNextStartedActivityForResult();
        if (next == null) throw new AssertionError("no screen was opened");
        Activity screen = Host.start(next.intent);
        openers.put(screen, new Object[]{opener, next.intent});
        return screen;
    }

    /**
     * Waits for the screen to close and hands its result to the screen that opened it; the code.
     */
    public static int back(Activity screen) throws InterruptedException {
        Mine.await(screen::isFinishing);
        Object[] opener = openers.remove(screen);
        int code = shadowOf(screen).getResultCode();
        shadowOf((Activity) opener[0]).receiveResult((Intent) opener[1], code, shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        return code;
    }

    /**
     * The list's rows once the screen has (re)loaded it with the count given: every load of these
     * screens builds a new adapter, so each call waits for one other than the last call's.
     */
    public static List<View> rows(RecyclerView list, int count) throws InterruptedException {
        RecyclerView.Adapter<?> last = shown.get(list);
        Mine.await(() -> list.getAdapter() != null && list.getAdapter() != last
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
        shown.put(list, list.getAdapter());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    public interface Step {
        void run() throws Exception;
    }

    /**
     * A form's checks in their order: each pair is what the user does (a Step, or "field=text"
     * typed into the EditText of that id name, or "" for nothing), then the toast the save gives;
     * the form stays open.
     */
    public static void checks(Activity form, Step save, Object... steps) throws Exception {
        for (int i = 0; i < steps.length; i += 2) {
            if (steps[i] instanceof Step) {
                ((Step) steps[i]).run();
            } else if (!steps[i].toString().isEmpty()) {
                String[] field = steps[i].toString().split("=", 2);
                Mine.type(form, form.getResources().getIdentifier(field[0], "id", form.getPackageName()), field[1]);
            }
            save.run();
            String toast = Mine.toast();
            if (!steps[i + 1].equals(toast)) throw new AssertionError("after " + steps[i] + ": " + toast + ", not " + steps[i + 1]);
            if (form.isFinishing()) throw new AssertionError("closed after " + steps[i]);
        }
    }

    /**
     * Confirms the dialog last shown (a delete's question).
     */
    public static void confirm() {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
