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
 * Title bar with a back icon and back text on the left, a centred title and a right text that
 * stays hidden until a screen sets it.
 */
public class CommonToolbar extends LinearLayout {
    private View rootLayout;
    private ImageView leftImage;
    private TextView backTitle;
    private TextView title;
    private TextView rightText;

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

    public CommonToolbar rightTextClick(OnClickListener listener) {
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

    public TextView getRightText() {
        return rightText;
    }
}
