/*
 * A single-line, centred label with a rounded white background, fixed padding and fixed text
 * style, applied in code. Every constructor chains to the three-argument one so the style is set
 * once.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;

public class LocationTextView extends AppCompatTextView {

    public LocationTextView(Context context) {
        this(context, null);
    }

    public LocationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_round_white_2);
        // With 24 dp of padding on each side, the 83 dp cap leaves about 35 dp for the text
        // itself.
        setMaxWidth(SizeUtils.dp2px(83));
        setLines(1);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setPadding(SizeUtils.dp2px(24), SizeUtils.dp2px(10), SizeUtils.dp2px(24), SizeUtils.dp2px(10));
        setTextColor(ContextCompat.getColor(getContext(), R.color.colorDark));
        // The size is given in dip rather than sp, so the system font-size setting does not change
        // it.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }
}
