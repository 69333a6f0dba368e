/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. Only the members the app calls; see Matisse.java.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Chained options of one selection. The grid size, thumbnail scale, numbering and image engine
 * shape the library's own grid; the system picker draws its own, so here they are only kept.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSelectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
    }

    /**
     * The grid, its numbering and thumbnails belong to the picker screen, which isn't here.
     */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * At most this many items come back; the rest of a larger pick is dropped.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * Each picked item is passed through every filter; an item a filter refuses is left out and
     * the filter's message is shown.
     */
    public SelectionCreator addFilter(Filter filter) {
        mSelectionSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSelectionSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Starts the picker; the activity gets the result in onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
