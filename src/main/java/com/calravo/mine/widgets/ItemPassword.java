/*
 * A titled password row with an eye icon. Optional XML attributes set the title and hint. Each tap
 * on the icon flips a flag and reapplies the text transformation, and getPassword returns the
 * current text.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;

public class ItemPassword extends LinearLayout {

    private Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.show_psd)
    ImageView showPsd;
    @BindView(R.id.line)
    View line;

    public ItemPassword(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemPassword(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Present, non-empty title and hint attributes replace the layout defaults; the TypedArray is
     * recycled after reading.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_password, this);
        ButterKnife.bind(this);
        TypedArray typedArray;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemPassword);
            if (typedArray.hasValue(R.styleable.ItemPassword_password_title)) {
                String str = typedArray.getString(R.styleable.ItemPassword_password_title);
                if (!TextUtils.isEmpty(str)) {
                    title.setText(str);
                }
            }
            if (typedArray.hasValue(R.styleable.ItemPassword_password_hint)) {
                String str = typedArray.getString(R.styleable.ItemPassword_password_hint);
                if (!TextUtils.isEmpty(str)) {
                    content.setHint(str);
                }
            }
            typedArray.recycle();
        }
    }

    public void setLineGone() {
        line.setVisibility(GONE);
    }

    /**
     * true applies PasswordTransformationMethod, which shows dots, and false applies
     * HideReturnsTransformationMethod, which shows plain text. The cursor is then moved back to
     * the end of the text.
     */
    public void showPassword(boolean isShow) {
        content.setTransformationMethod(isShow ? PasswordTransformationMethod.getInstance() :
                HideReturnsTransformationMethod.getInstance());
        content.setSelection(content.length());
    }

    public String getPassword() {
        return content.getText().toString();
    }

    /**
     * Starts true, so the first tap passes false and shows the text plainly; the next tap masks it
     * again.
     */
    private boolean psdShown = true;

    @OnClick(R.id.show_psd)
    public void onViewClicked() {
        psdShown = !psdShown;
        showPassword(psdShown);
    }
}
