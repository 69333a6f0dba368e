/*
 * Top search bar with a location label, a search area and a message icon. initView inflates the
 * layout and binds ten views. It also hooks the message icon to a fixed router path. Host code
 * attaches the click handlers for location and search through the public setters. setLocation
 * updates the label and also posts a ChangeLocationEvent on the default EventBus, so other
 * subscribers learn of the change. calculateColor blends two colors channel by channel.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.event.ChangeLocationEvent;
import com.valdenex.common.widgets.UnreadTextView;

import org.greenrobot.eventbus.EventBus;

public class ItemSearchBar extends LinearLayout {

    private Context context;

    /**
     * 20 dp converted to pixels for the display density, computed once when the view is built.
     */
    private final int round = SizeUtils.dp2px(20);

    @BindView(R2.id.bg)
    View bg;

    @BindView(R2.id.location)
    TextView location;

    @BindView(R2.id.ll_location)
    LinearLayout llLocation;

    @BindView(R2.id.hint)
    TextView hint;

    @BindView(R2.id.unread)
    UnreadTextView unread;

    @BindView(R2.id.iv_location)
    AppCompatImageView ivLocation;

    @BindView(R2.id.iv_search)
    AppCompatImageView ivSearch;

    @BindView(R2.id.iv_bg_search)
    ImageView ivBgSearch;

    @BindView(R2.id.iv_message)
    AppCompatImageView ivMessage;

    @BindView(R2.id.ll_search_bar)
    LinearLayout ll_search_bar;

    public ItemSearchBar(Context context) {
        super(context);
        initView(context);
    }

    public ItemSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemSearchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_search_bar, this);
        ButterKnife.bind(this);
        ivMessage.setOnClickListener(view -> ARouter.getInstance().build("/mine/message_list").navigation());
    }

    public void setLocation(String location) {
        this.location.setText(location);
        // The event is posted on every call, even when the text has not changed.
        EventBus.getDefault().post(new ChangeLocationEvent(location));
    }

    public void setBackgroundAlpha(float alpha) {
    }


    /**
     * Linear interpolation of each ARGB channel. A fraction of 0 returns beginColor and 1 returns
     * endColor. Example: a red channel of 200 going to 100 at 0.5 gives 200 - (int)(100 * 0.5) =
     * 150.
     */
    private int calculateColor(int beginColor, int endColor, float fraction) {
        int alphaSrc = Color.alpha(beginColor);
        int redSrc = Color.red(beginColor);
        int blueSrc = Color.blue(beginColor);
        int greenSrc = Color.green(beginColor);

        int alphaDst = Color.alpha(endColor);
        int redDst = Color.red(endColor);
        int blueDst = Color.blue(endColor);
        int greenDst = Color.green(endColor);

        // The int cast truncates toward zero, so channels between the two ends may round down by
        // up to one step.
        int newAlpha = alphaSrc - (int) ((alphaSrc - alphaDst) * fraction);
        int newRed = redSrc - (int) ((redSrc - redDst) * fraction);
        int newBlue = blueSrc - (int) ((blueSrc - blueDst) * fraction);
        int newGreen = greenSrc - (int) ((greenSrc - greenDst) * fraction);

        // Color.argb takes its channels in a, r, g, b order, so green is passed before blue here.
        return Color.argb(newAlpha, newRed, newGreen, newBlue);
    }

    private void setAlphaAnimation(AppCompatImageView imageView, int startColor, int endColor, float fraction) {
    }

    public void setLocationClick(OnClickListener clickListener) {
        llLocation.setOnClickListener(clickListener);
    }

    /**
     * The handler goes on the search background image, not on the search icon.
     */
    public void setSearchClick(OnClickListener clickListener) {
        ivBgSearch.setOnClickListener(clickListener);
    }
}
