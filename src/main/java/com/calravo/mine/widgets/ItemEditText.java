/*
 * A titled text-entry row whose title and hint come from optional XML attributes. Most setters
 * forward to the inner EditText, so focus, click and enabled state act on the field itself rather
 * than only on the row container. Callers write and read the text through setContent and
 * getContent.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;

public class ItemEditText extends LinearLayout {

    private Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.line)
    View line;

    public ItemEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Only present, non-empty title and hint attributes replace the layout defaults; the
     * TypedArray is recycled once read.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_edittext, this);
        ButterKnife.bind(this);
        TypedArray typedArray;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemEditText);
            if (typedArray.hasValue(R.styleable.ItemEditText_edit_title)) {
                String str = typedArray.getString(R.styleable.ItemEditText_edit_title);
                if (!TextUtils.isEmpty(str)) {
                    title.setText(str);
                }
            }
            if (typedArray.hasValue(R.styleable.ItemEditText_edit_hint)) {
                String str = typedArray.getString(R.styleable.ItemEditText_edit_hint);
                if (!TextUtils.isEmpty(str)) {
                    content.setHint(str);
                }
            }
            typedArray.recycle();
        }
    }

    public void setFocusChangeListener(OnFocusChangeListener onFocusChangeListener){
        content.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setContent(String strcontent) {
        content.setText(strcontent);
    }

    public String getContent() {

        return content.getText().toString();
    }

    public void setLineGone() {
        line.setVisibility(GONE);
    }

    /**
     * Disabling also makes the field non-focusable, so it cannot take input. super keeps the row's
     * own enabled flag in step.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        content.setFocusable(enabled);
    }

    /**
     * Unlike setEnabled, this skips super, so only the field's focusability changes and the
     * container keeps its own.
     */
    @Override
    public void setFocusable(boolean focusable) {
        content.setFocusable(focusable);
    }

    /**
     * Both the row and the field get the same clickable state, so a click listener on either keeps
     * working.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        content.setClickable(clickable);
    }

    /**
     * The same listener goes on both the field and the title, so a tap on either reaches the
     * caller.
     */
    public void setClickListenter(View.OnClickListener clickListenter){
        content.setOnClickListener(clickListenter);
        title.setOnClickListener(clickListenter);
    }

    public void setContentTextColor(int textColor){
        content.setTextColor(textColor);
    }
}
