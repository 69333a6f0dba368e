/*
 * A labeled input row that inflates a title, an editable field, a divider and a camera icon.
 * Optional XML attributes then set the title, the hint and whether the camera and field are
 * visible. Callers can change the hint, enable or disable editing and read back what was typed.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;

public class ItemAuthorization extends LinearLayout {

    private Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.camera)
    ImageView camera;


    public ItemAuthorization(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemAuthorization(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemAuthorization(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Each attribute is applied only when present, and string attributes only when non-empty, so
     * the layout defaults remain otherwise. show_camera false removes the icon from layout (GONE),
     * while show_content false only hides the field (INVISIBLE) and keeps its space. The
     * TypedArray is recycled after reading.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_authorization, this);
        ButterKnife.bind(this);
        TypedArray typedArray;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemAuthorization);
            if (typedArray.hasValue(R.styleable.ItemAuthorization_authorization_title)) {
                String str = typedArray.getString(R.styleable.ItemAuthorization_authorization_title);
                if (!TextUtils.isEmpty(str)) {
                    title.setText(str);
                }
            }
            if (typedArray.hasValue(R.styleable.ItemAuthorization_authorization_hint)) {
                String str = typedArray.getString(R.styleable.ItemAuthorization_authorization_hint);
                if (!TextUtils.isEmpty(str)) {
                    content.setHint(str);
                }
            }
            if(typedArray.hasValue(R.styleable.ItemAuthorization_show_camera)){
                boolean b = typedArray.getBoolean(R.styleable.ItemAuthorization_show_camera, false);
                camera.setVisibility(b?VISIBLE:GONE);
            }
            if(typedArray.hasValue(R.styleable.ItemAuthorization_show_content)){
                boolean b = typedArray.getBoolean(R.styleable.ItemAuthorization_show_content, false);
                content.setVisibility(b?VISIBLE:INVISIBLE);
            }
            typedArray.recycle();
        }
    }

    /**
     * Sets the hint, not the text, so getContent still returns only what the user typed, and an
     * empty string before any input.
     */
    public void setContent(String strcontent) {
        content.setHint(strcontent);
    }

    public void setContentEnableStatus(boolean status){
        content.setEnabled(status);
    }

    public String getContent() {
        return content.getText().toString();
    }

    public void setLineGone() {
        line.setVisibility(GONE);
    }


}
