/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. Only the members the app calls; see Matisse.java.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Decides whether a picked item may be selected.
 */
public abstract class Filter {
    /** One kilo, for sizes: {@code 5 * K * K} is 5 MB. */
    public static final int K = 1024;

    /**
     * The types this filter looks at; others pass it untouched.
     */
    protected abstract Set<MimeType> constraintTypes();

    /**
     * Null if the item may be selected, otherwise why not.
     */
    public abstract IncapableCause filter(Context context, Item item);

    /**
     * True if the item is of one of {@link #constraintTypes()}.
     */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
