/*
 * Inflates a small layout that shows why a group failed. setReason writes the text into the bound
 * reason view, which exists only after construction has run initView.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;

public class ItemGroupFailedReason extends LinearLayout {
    @BindView(R.id.reason)
    TextView reason;
    private Context context;

    public ItemGroupFailedReason(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemGroupFailedReason(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemGroupFailedReason(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Replaces any earlier reason; null or empty text leaves the view blank.
     */
    public void setReason(String reason){
        this.reason.setText(reason);
    }


    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_failed_reason, this);
        ButterKnife.bind(this);
    }

}
