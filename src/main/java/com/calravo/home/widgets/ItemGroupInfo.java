/*
 * Shows a group order's order number, group number and time, with buttons that copy either number
 * to the clipboard. The setters return this for chaining. copy reads each number back from its
 * TextView, so a copy tap takes whatever text was last set.
 */
package com.calravo.home.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.valdenex.common.utils.CommonToast;

public class ItemGroupInfo extends LinearLayout {
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.ll_order_no)
    LinearLayout llOrderNo;
    @BindView(R.id.group_no)
    TextView groupNo;
    @BindView(R.id.group_time)
    TextView groupTime;
    private Context context;

    public ItemGroupInfo(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemGroupInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemGroupInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_group_info, this);
        ButterKnife.bind(this);
    }

    /**
     * Copies the text on screen, not a separately stored value.
     */
    @OnClick({R.id.copy_order_no, R.id.copy_group_no})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.copy_order_no) {
            copy(orderNo.getText().toString());
        } else if (view.getId() == R.id.copy_group_no) {
            copy(groupNo.getText().toString());
        }
    }

    public ItemGroupInfo setOrderNo(String orderNo){
        this.orderNo.setText(orderNo);
        return this;
    }

    public ItemGroupInfo setGroupNo(String groupNo){
        this.groupNo.setText(groupNo);
        return this;
    }

    public ItemGroupInfo setGroupTime(String groupTime){
        this.groupTime.setText(groupTime);
        return this;
    }

    /**
     * Hides the whole order-number row, copy button included; nothing in this class shows it
     * again.
     */
    public void setLayoutOrderNoGone(){
        llOrderNo.setVisibility(GONE);
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("newPlainTextLabel",content); // 标签与要复制的内容
        // The toast appears only when the clipboard service was found; if the lookup fails,
        // nothing is copied and no message shows.
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            CommonToast.showShort("已复制");
        }
    }
}
