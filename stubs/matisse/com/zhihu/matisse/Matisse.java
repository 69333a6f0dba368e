/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. It has only the members the app calls. The picker screen itself
 * can't be had, so forResult starts the stand-in's MatisseActivity, which lets Android's own
 * document picker (ACTION_GET_CONTENT) do the picking, then applies the app's filters and the
 * selection limit and answers in Matisse's result form, read back by obtainResult.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point: {@code Matisse.from(activity).choose(types)...forResult(code)}, then
 * {@link #obtainResult(Intent)} in the activity's onActivityResult.
 */
public final class Matisse {

    /** Intent extra holding the picked content Uris. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final WeakReference<Activity> mContext;

    private Matisse(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Starts a selection of the given types, with a fresh set of options.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The Uris picked, in the order picked; an empty list if the result holds none.
     */
    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> uris = data == null ? null : data.<Uri>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }

    Activity getActivity() {
        return mContext.get();
    }
}
