/*
 * Implements a search bar whose background and icon colors change with an alpha value from 0 to 1.
 * initView inflates the layout into this LinearLayout and binds the four fields with ButterKnife,
 * so each constructor calls it before any setter can be used. setBackgroundAlpha blends the search
 * box from light gray to white and the message icon tint from dark gray to white. Callers hook in
 * clicks through leftClick and setSearchClick, and location changes go out on the default
 * EventBus.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.event.ChangeLocationEvent;
import com.valdenex.common.utils.ShapeUtils;

import org.greenrobot.eventbus.EventBus;

public class CustomSearchBar extends LinearLayout {
    @BindView(R2.id.bg)
    View bg;
    @BindView(R2.id.hint)
    EditText hint;
    @BindView(R2.id.iv_bg_search)
    ImageView ivBgSearch;
    @BindView(R2.id.iv_message)
    AppCompatImageView ivMessage;

    /**
     * Corner rounding for the search box background: 20 dp, converted to pixels once per instance.
     */
    private final int round = (int) SizeUtils.dp2px(20);
    private Context context;

    public CustomSearchBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Looks the left area up by id on each call, and returns this so calls can be chained.
     */
    public CustomSearchBar leftClick(OnClickListener onClickListener) {
        findViewById(R.id.layout_left).setOnClickListener(onClickListener);
        return this;
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_custom_search_bar, this);
        ButterKnife.bind(this);
        // The message icon opens the message list route. setBackgroundAlpha only recolors it and
        // leaves this listener in place.
        ivMessage.setOnClickListener(v -> ARouter.getInstance().build("/mine/message_list").navigation());
    }

    public void setLocation(String location) {

        // Posts a ChangeLocationEvent carrying the string. The bar does not update any of its own
        // views here.
        EventBus.getDefault().post(new ChangeLocationEvent(location));
    }

    public void setBackgroundAlpha(float alpha) {

        // Alpha affects only the bg view. The search box and the icon are recolored instead of
        // faded, so they stay visible at alpha 0.
        bg.setAlpha(alpha);
        ivBgSearch.setBackground(ShapeUtils.createShape(calculateColor(Color.rgb(244, 244, 244), Color.rgb(255, 255, 255), alpha), round));
        ivMessage.setColorFilter(calculateColor(Color.rgb(51, 51, 51), Color.rgb(255, 255, 255), alpha), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Linear blend per channel: each value moves from color1 at ratio 0 to color2 at ratio 1,
     * truncating toward zero. For the search box at ratio 0.5, red is 244 - (int)((244 - 255) *
     * 0.5) = 244 - (-5) = 249. For the icon it is 51 - (int)(-102) = 153.
     */
    private int calculateColor(int color1, int color2, float ratio) {
        int a1 = Color.alpha(color1);
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);

        int a2 = Color.alpha(color2);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);

        // Both inputs here are opaque, so a stays 255. With ratio between 0 and 1, each channel
        // stays between its two endpoints.
        int a = a1 - (int) ((a1 - a2) * ratio);
        int r = r1 - (int) ((r1 - r2) * ratio);
        int g = g1 - (int) ((g1 - g2) * ratio);
        int b = b1 - (int) ((b1 - b2) * ratio);

        return Color.argb(a, r, g, b);
    }

    private void setAlphaAnimation(AppCompatImageView view, int start, int end, float alpha) {
    }

    public void setSearchClick(OnClickListener onClickListener) {
        ivBgSearch.setOnClickListener(onClickListener);
    }

    public AppCompatImageView getLeftImage() {
        return findViewById(R.id.left_image);
    }

    public TextView getBackTitle() {
        return findViewById(R.id.back_title);
    }

    public EditText getHint() {
        return hint;
    }
}
