package com.valdenex.common.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Puts a small image in front of a TextView's text, such as the VIP mark of a merchant.
 */
public class TextViewWithImageUtils {

    /**
     * Sets text on textView with drawable drawn before it, at the drawable's own size and lined up
     * with the text's baseline. A space keeps the image and the text apart.
     */
    public static void setVipTextView(Drawable drawable, TextView textView, String text) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString spannable = new SpannableString("  " + text);
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
