package com.calravo.mine.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps a text field at a number of characters as it is typed: what would pass the limit is cut
 * off, the text already there is kept.
 */
public class MaxTextLengthFilter implements InputFilter {

    private final int maxLength;

    public MaxTextLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        if (keep >= end - start) {
            // everything typed fits
            return null;
        }
        return source.subSequence(start, start + keep);
    }
}
