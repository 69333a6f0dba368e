package com.valdenex.common.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * Drawables made in code.
 */
public class ShapeUtils {

    /**
     * A filled rectangle of that colour with corners of radius px.
     */
    public static GradientDrawable createShape(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
