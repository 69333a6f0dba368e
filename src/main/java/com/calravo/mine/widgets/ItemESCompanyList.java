/*
 * A list row that inflates an icon, a content label and a status label. It exposes setters for
 * both labels, a show or hide toggle for the icon and a getter for the content text.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;

public class ItemESCompanyList extends LinearLayout {

    private Context context;
    @BindView(R.id.qiye)
    ImageView qiye;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.llitem)
    LinearLayout llitem;

    public ItemESCompanyList(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemESCompanyList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemESCompanyList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_es_company_list_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Hiding uses INVISIBLE, so the icon keeps its space and the labels do not shift sideways.
     */
    public void setQiyeShow(boolean isshow){
        if(isshow){
            qiye.setVisibility(VISIBLE);
        }else {
            qiye.setVisibility(INVISIBLE);
        }
    }

    /**
     * postInvalidate queues a redraw of the whole row after the label text changes.
     */
    public void setContent(String strcontent) {
        content.setText(strcontent);
        this.postInvalidate();
    }

    public void setStatus(String strstatus) {
        status.setText(strstatus);
        this.postInvalidate();
    }

    /**
     * Returns the label's current text; the value set last through setContent.
     */
    public String getContent(){
        return content.getText().toString();
    }

}
