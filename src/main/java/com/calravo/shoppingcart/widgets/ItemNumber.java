/*
 * A quantity stepper: it inflates a layout holding subtract and add buttons around an editable
 * number, binds them with ButterKnife, and sends both clicks through one handler. That handler
 * parses the text, steps it by one and clamps it to [min, max]. Callers can read or write the
 * value, change the bounds, or reach the three views directly. setNumber writes its value without
 * clamping.
 */
package com.calravo.shoppingcart.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;

public class ItemNumber extends LinearLayout {

    @BindView(R2.id.subtract)
    TextView subtract;

    @BindView(R2.id.add)
    TextView add;

    @BindView(R2.id.edit)
    EditText edit;

    private int min = 1;

    private int max = 100;

    private Context context;

    private OnClickListener listener;

    public ItemNumber(Context context) {
        super(context);
        initView(context);
    }

    public ItemNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.layout_item_number, this);
        // Binding must come after inflate, since the bound views live in that layout; otherwise
        // subtract and add are still null when listeners are set below.
        ButterKnife.bind(this);
        subtract.setOnClickListener(view -> addOrSubtract(view));
        add.setOnClickListener(view -> addOrSubtract(view));
    }

    /**
     * Text that is empty or doesn't parse counts as 1, so empty text plus add gives 2. Clamping
     * only follows the step: at min 1, text "1" minus gives 0, then max(1, 0) = 1. Text "500" with
     * max 100 gives 499 on subtract.
     */
    private void addOrSubtract(View view) {
        int number = 1;
        try{
            number = Integer.valueOf(edit.getText().toString());
        }catch (Exception e){
        }
        int id = view.getId();
        if (id == R.id.subtract) {
            number--;
            number = Math.max(min, number);
        } else if (id == R.id.add) {
            number++;
            number = Math.min(max, number);
        }
        edit.setText(String.valueOf(number));
    }

    public TextView getSubtractObject() {
        return subtract;
    }

    public TextView getAddObject() {
        return add;
    }

    public EditText getEditObject() {
        return edit;
    }

    /**
     * Nothing checks that min <= max, and the new bounds only take effect on the next button
     * press.
     */
    public void setMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public void setNumber(int number) {
        edit.setText(number+"");
    }

    /**
     * Falls back to 1 on unparsable text, the same way as addOrSubtract.
     */
    public int getNumber() {
        int number = 1;
        try{
            number = Integer.valueOf(edit.getText().toString());
        }catch (Exception e){
        }
        return number;
    }

}
