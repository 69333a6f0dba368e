/*
 * A section header with a title, an optional status label, a "more" link, a location block and an
 * update-time block, all inflated from one layout and bound by ButterKnife. The title, status and
 * more-text setters return this so they can be chained, and the remaining setters return nothing.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;

public class ItemHeader extends RelativeLayout {

    @BindView(R2.id.title)
    TextView title;

    @BindView(R2.id.text_more)
    TextView textMore;

    @BindView(R2.id.status)
    TextView status;

    @BindView(R2.id.location)
    TextView location;

    @BindView(R2.id.update_time_layout)
    LinearLayout updateTimeLayout;

    @BindView(R2.id.update_time)
    TextView updateTime;

    @BindView(R2.id.layout_more)
    LinearLayout layoutMore;

    @BindView(R2.id.local_layout)
    LinearLayout localLayout;

    @BindView(R2.id.ll_location)
    LinearLayout llLocation;

    public ItemHeader(Context context) {
        super(context);
        initView(context);
    }

    public ItemHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * RelativeLayout's four-argument constructor exists only from API 21.
     */
    public ItemHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        inflate(context, R.layout.layout_item_header,this);
        ButterKnife.bind(this);
    }

    public ItemHeader setTitle(CharSequence text){
        title.setText(text);
        return this;
    }

    /**
     * setTextColor(int) takes an ARGB colour value, not a colour resource id, so a resource id
     * must be resolved before it is passed in.
     */
    public ItemHeader setMoreTextColor(int id){
        textMore.setTextColor(id);
        return this;
    }

    public ItemHeader setStatus(CharSequence text){
        // Null or empty text hides the label with INVISIBLE, keeping its space, and leaves the old
        // text in place.
        if (TextUtils.isEmpty(text)){
            status.setVisibility(INVISIBLE);
        }else {
            status.setVisibility(VISIBLE);
            status.setText(text);
        }
        return this;
    }

    public ItemHeader setTextMore(CharSequence text){
        textMore.setText(text);
        return this;
    }

    public void setLocationName(String name){
        location.setText(name);
    }

    public String getLocationName(){
        // Returns whatever text the location view currently shows, such as the value last passed
        // to setLocationName.
        return location.getText().toString();
    }

    public void setOnClickMoreListener(OnClickListener listener){
        // Looks up the same view that is bound to layoutMore, so the whole more area responds to
        // clicks.
        findViewById(R.id.layout_more).setOnClickListener(listener);
    }

    /**
     * 设置图标
     * @param icon 图标
     */
    public void setIcon(@DrawableRes int icon){
        ((AppCompatImageView)findViewById(R.id.icon)).setBackgroundResource(icon);
    }

    /** 设置定位布局是否展示 */
    public void setLocalLayoutShow(boolean isShow) {
        // GONE here removes the location block from layout, while setUpdateTimeLayoutShow uses
        // INVISIBLE and keeps its space.
        if (isShow) {
            localLayout.setVisibility(VISIBLE);
        } else {
            localLayout.setVisibility(GONE);
        }
    }

    public void setLocationClick(OnClickListener listener){
        llLocation.setOnClickListener(listener);
    }

    /** 设置更新时间布局是否展示 */
    public void setUpdateTimeLayoutShow(boolean isShow) {
        if (isShow) {
            updateTimeLayout.setVisibility(VISIBLE);
        } else {
            updateTimeLayout.setVisibility(INVISIBLE);
        }
    }

    /** 设置更新时间 */
    public void setUpdateTime(String time){
        updateTime.setText(time);
    }
}
