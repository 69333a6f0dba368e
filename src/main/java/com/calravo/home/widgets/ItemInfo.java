/*
 * A one-line info strip whose text is set through setContent, with the text view selected as soon
 * as it is inflated.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;

public class ItemInfo extends LinearLayout {

    private Context context;

    @BindView(R2.id.content)
    TextView content;

    public ItemInfo(Context context) {
        super(context);
        initView(context);
    }

    public ItemInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        inflate(context,R.layout.layout_item_info,this);
        ButterKnife.bind(this);
        // TextView marquee scrolling runs only while the view is selected or focused, so this lets
        // a marquee-configured content line scroll without taking focus.
        content.setSelected(true);
    }

    public void setContent(String content){
        this.content.setText(content);
    }
}
