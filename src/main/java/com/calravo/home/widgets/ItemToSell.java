/*
 * Inflates its row layout into itself and binds the title, content and arrow views with
 * ButterKnife, then fills the title from the XML attribute. Callers afterwards read and write the
 * content text, tint it, or reveal the arrow.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;

/**
 * A row of ToSellActivity: its title from XML on the left, the content beside it, and an arrow,
 * hidden until setMoreVisible, on rows that open a choice.
 */
public class ItemToSell extends LinearLayout {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.more)
    ImageView more;

    public ItemToSell(Context context) {
        super(context);
        // Built from code there are no attributes, so the title stays as the layout defines it.
        initView(context, null);
    }

    public ItemToSell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemToSell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating must come before binding, since ButterKnife looks the views up among the
        // children this call adds.
        inflate(context, R.layout.layout_item_to_sell, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemToSell);
            // If the attribute is absent, getString gives null and the title shows no text.
            title.setText(a.getString(R.styleable.ItemToSell_title));
            a.recycle();
        }
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public String getContent() {
        return content.getText().toString();
    }

    public void setContentColor(int color) {
        content.setTextColor(color);
    }

    /**
     * Nothing in this class hides the arrow again once it is shown.
     */
    public void setMoreVisible() {
        more.setVisibility(VISIBLE);
    }
}
