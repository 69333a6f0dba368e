/*
 * A bottom-anchored, full-width dialog that shows a service hint followed by the goods' contact
 * phone number, with a button that dismisses it. Callers must open it through show(GoodsDetail),
 * which stores the detail before onCreate runs on the first show and reads it.
 */
package com.calravo.shoppingmall.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.shoppingmall.R2;
import com.valdenex.common.R;
import com.valdenex.common.bean.GoodsDetail;

public class GoodsDetailDeliverDialog extends AppCompatDialog {

    @BindView(R2.id.localName)
    TextView localName;

    private GoodsDetail gd;

    public GoodsDetailDeliverDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private GoodsDetailDeliverDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calravo.shoppingmall.R.layout.dialog_deliver);
        // Binding must come before the setText below, which uses localName.
        ButterKnife.bind(this);
        //设置宽度为屏宽, 靠近屏幕底部。
        final Window window = getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        findViewById(com.calravo.shoppingmall.R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null phone appends nothing; because onCreate runs only on the first show, this text
        // keeps the first detail's number.
        localName.setText("如您需要以上增值服务，详询请拨打"+(gd.getToPhone() != null ? gd.getToPhone() : ""));
    }

    /**
     * Returns the dialog itself so calls can be chained.
     */
    public GoodsDetailDeliverDialog show(GoodsDetail gd) {
        this.gd = gd;
        super.show();
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
