/*
 * A settings row with a title, a value label, a trailing arrow icon and a divider. The title may
 * come from an XML attribute. Callers can change the title and value and hide the arrow or the
 * divider.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;

public class ItemSetting extends LinearLayout {

    private Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.line)
    View line;

    public ItemSetting(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Only a present, non-empty title attribute replaces the layout's title; the TypedArray is
     * recycled after reading.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_setting, this);
        ButterKnife.bind(this);
        TypedArray typedArray;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);
            if (typedArray.hasValue(R.styleable.ItemSetting_title)) {
                String str = typedArray.getString(R.styleable.ItemSetting_title);
                if (!TextUtils.isEmpty(str)) {
                    title.setText(str);
                }
            }
            typedArray.recycle();
        }
    }

    /**
     * GONE removes the arrow from layout instead of just hiding it.
     */
    public void setMoreGone() {
        more.setVisibility(GONE);
    }

    public void setLineGone() {
        line.setVisibility(GONE);
    }

    /**
     * The settings screen calls this from runOnUiThread after background work; postInvalidate then
     * queues a redraw of the row.
     */
    public void setContent(String strcontent) {
        content.setText(strcontent);
        this.postInvalidate();
    }

    public void setTitle(String str){
        title.setText(str);
        this.postInvalidate();
    }
    /**
     * Returns the displayed value, which the settings screen quotes in its clear-cache prompt.
     */
    public String getContent() {
        return content.getText().toString();
    }


}
