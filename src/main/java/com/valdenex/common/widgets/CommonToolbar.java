package com.valdenex.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valdenex.common.R;

/**
 * Title bar with a back icon and back text on the left, a centred title, and a right text and two
 * right images (the second one left of the first) that stay hidden until a screen sets them.
 */
public class CommonToolbar extends LinearLayout {
    private View rootLayout;
    private ImageView leftImage;
    private TextView backTitle;
    private TextView title;
    private TextView rightText;
    private ImageView rightImage1;
    private ImageView rightImage2;

    public CommonToolbar(Context context) {
        this(context, null);
    }

    public CommonToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_common_toolbar, this);
        rootLayout = findViewById(R.id.toolbar_root);
        leftImage = findViewById(R.id.iv_left);
        backTitle = findViewById(R.id.tv_back_title);
        title = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        rightImage1 = findViewById(R.id.iv_right1);
        rightImage2 = findViewById(R.id.iv_right2);
    }

    public CommonToolbar setTitle(CharSequence text) {
        title.setText(text);
        return this;
    }

    /**
     * The back icon and the back text both take the click.
     */
    public CommonToolbar leftClick(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
        backTitle.setOnClickListener(listener);
        return this;
    }

    public CommonToolbar setBackTitle(CharSequence text) {
        backTitle.setText(text);
        return this;
    }

    /**
     * Shows the right image with this drawable.
     */
    public CommonToolbar setRightImage1(int resId) {
        rightImage1.setImageResource(resId);
        rightImage1.setVisibility(VISIBLE);
        return this;
    }

    public CommonToolbar rightImage1Click(OnClickListener listener) {
        rightImage1.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the second right image with this drawable.
     */
    public CommonToolbar setRightImage2(int resId) {
        rightImage2.setImageResource(resId);
        rightImage2.setVisibility(VISIBLE);
        return this;
    }

    public CommonToolbar rightImage2Click(OnClickListener listener) {
        rightImage2.setOnClickListener(listener);
        return this;
    }

    /**
     * Shows the right text, with this click.
     */
    public CommonToolbar rightTextClick(OnClickListener listener) {
        rightText.setVisibility(VISIBLE);
        rightText.setOnClickListener(listener);
        return this;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getBackTitle() {
        return backTitle;
    }

    public ImageView getRightImage1() {
        return rightImage1;
    }

    public TextView getRightText() {
        return rightText;
    }
}
