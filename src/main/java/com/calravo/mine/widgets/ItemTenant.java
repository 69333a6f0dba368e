/*
 * A settings-style row that inflates a title, content text, divider, arrow and a tip label into
 * itself, with every constructor routing through one setup step. Callers then toggle parts of the
 * row and read or write its text, and the title can also come from a layout attribute.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.R2;

/**
 * 用户和商家信息的条目
 */
public class ItemTenant extends LinearLayout {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.more)
    ImageView more;
    @BindView(R2.id.llitem)
    LinearLayout llitem;
    @BindView(R2.id.default_tips)
    TextView defaultTips;


    private Context context;

    /**
     * Code-only construction passes no attributes, so only the fixed "默认" tip text is applied and
     * the title keeps whatever the inflated layout holds.
     */
    public ItemTenant(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemTenant(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemTenant(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        this.context = context;
        // Inflation must come before binding, since the bound fields are looked up among the
        // children added here.
        inflate(context, R.layout.layout_tenant, this);

        ButterKnife.bind(this);
        defaultTips.setText("默认");

        if(attrs!=null){
            // Reads the title from the ItemSetting attribute set; an absent or empty value leaves
            // the layout's own title in place.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemSetting);

            if(typedArray.hasValue(R.styleable.ItemSetting_title)){
                String title = typedArray.getString(R.styleable.ItemSetting_title);
                if(!TextUtils.isEmpty(title)){
                    this.title.setText(title);
                }
            }
            // The styled array is handed back once read and must not be used after this point.
            typedArray.recycle();

        }



    }

    public void setMoreGone(){
        this.more.setVisibility(GONE);
    }

    public void setLineGone(){
        this.line.setVisibility(GONE);
    }

    public void setContent(String s) {
        content.setText(s);
        postInvalidate();
    }

    public void setTitle(String s) {
        title.setText(s);
        postInvalidate();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the title keeps its space and the row does not shift;
     * addTitleView restores it.
     */
    public void removeTitleView(){
        title.setVisibility(INVISIBLE);
    }

    public void addTitleView(){
        title.setVisibility(VISIBLE);
    }

    /**
     * Like the title toggle, the tip hides but keeps its space.
     */
    public void removeDefaultTipsView(){
        defaultTips.setVisibility(INVISIBLE);
    }

    public void addDefaultTipsView(){
        defaultTips.setVisibility(VISIBLE);
    }

    public String getContent() {
        return content.getText().toString();
    }
}
