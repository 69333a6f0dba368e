/*
 * A labeled range filter wrapped around a MySeekBar whose two thumbs report marks from 0 to 99.
 * Those marks are scaled against the max from setRightValue, both for the text under the bar and
 * for the string from getData. setRightValue must run before a drag or getData, or every scaled
 * value comes out as zero.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenex.common.R;
import com.valdenex.common.R2;

public class ItemFilterSeekbar extends LinearLayout {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.left_value)
    TextView leftValue;
    @BindView(R2.id.right_value)
    TextView rightValue;
    @BindView(R2.id.seek_bar)
    MySeekBar seekBar;
    @BindView(R2.id.value)
    TextView value;


    private Context context;

    private int min;
    private int max;
    private int left,right;
    private String unit = "m";

    public ItemFilterSeekbar(Context context) {
        super(context);
        init(context);
    }

    public ItemFilterSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemFilterSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_filter_seekbar,this);
        ButterKnife.bind(this);

        // Each drag stores both raw marks and shows them scaled by max/99 with integer division:
        // with max 200, marks 50 and 99 show 101 and 200, each followed by the unit.
        seekBar.setListener((leftSeekBar, rightSeekBar) -> {
            left = leftSeekBar.getPoint().getMark();
            right = rightSeekBar.getPoint().getMark();
            value.setText(left*max/99 + unit + "~" + right*max/99 + unit);
        });
    }

    public ItemFilterSeekbar setTitle(String text){
        title.setText(text);
        return this;
    }

    public ItemFilterSeekbar setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public ItemFilterSeekbar setLeftValue(float min) {
        this.min = (int)min;
        // The label uses the float parameter, so 5 shows as 5.0 plus the unit, while the field
        // keeps the truncated int.
        leftValue.setText(min+unit);
        return this;
    }

    public ItemFilterSeekbar setRightValue(float max) {
        this.max = (int)max;
        rightValue.setText(max + unit);
        return this;
    }

    /**
     * Moves the thumbs back to the full 0 to 99 span and shows min and max directly, without
     * scaling.
     */
    public void clear(){
        left = 0;
        right = 99;
        seekBar.setPos(0,99);
        value.setText(min + unit + "~" + max + unit);
    }

    /**
     * Returns the same scaled pair as the drag label, without units, for example "101,200".
     */
    public String getData(){
        return left*max/99 + "," + right*max/99;
    }


    /**
     * Holds the raw 0–99 mark after a drag. After clear it holds 0.
     */
    public int getLeftValue() {
        return left;
    }

    public int getRightValue() {
        return right;
    }

    public TextView getValue() {
        return value;
    }
}
