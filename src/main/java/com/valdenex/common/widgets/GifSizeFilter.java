/*
 * Matisse filter that reads a picked GIF's pixel size from its decoded bounds and its byte size
 * from the item. It returns a cause that makes the picker show a dialog, or null to accept the
 * item.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Picker filter for GIF images only: a GIF narrower than minWidth, lower than minHeight or larger
 * than maxSize bytes is refused. Other images pass.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering holds only for items whose type is in constraintTypes, so every non-GIF
        // item returns null here.
        if (!needFiltering(context, item)) {
            return null;
        }
        // Only the bounds are decoded, not the frames.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A stream that cannot be read counts as 0×0, which fails the check whenever either
            // minimum is above zero.
            options.outWidth = 0;
            options.outHeight = 0;
        }
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            // The limit is shown in whole units of K×K bytes, rounded down by integer division.
            return new IncapableCause(IncapableCause.DIALOG, "GIF 图片宽高不能小于 " + mMinWidth + "×" + mMinHeight
                    + "，大小不能超过 " + mMaxSize / (Filter.K * Filter.K) + "M");
        }
        // Null lets the item be selected.
        return null;
    }
}
