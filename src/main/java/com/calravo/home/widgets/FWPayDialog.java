/*
 * Bottom-anchored, full-width payment dialog: show(price) opens it and writes the amount with a
 * yuan sign, the two setters attach handlers to the Alipay and WeChat Pay buttons, and the close
 * button dismisses it. The layout and bindings exist only once onCreate has run, which the first
 * show() triggers, so show must come before the setters or their lookups find nothing.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R2;
import com.valdenex.common.R;

public class FWPayDialog extends AppCompatDialog {

    @BindView(R2.id.price)
    TextView price;

    public FWPayDialog(@NonNull Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private FWPayDialog(@NonNull Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // R here is the common module's, so this module's layout and ids are written fully
        // qualified.
        setContentView(com.calravo.home.R.layout.dialog_fw_pay);
        ButterKnife.bind(this);
        //设置弹出框在底部
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        findViewById(com.calravo.home.R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            dismiss();
            }
        });
    }

    public FWPayDialog show (String priceS) {
        super.show();
        // Must follow super.show() because price is bound in onCreate, which the first show()
        // runs; for example show("99") displays ￥99.
        price.setText("￥"+priceS);
        return this;
    }

    public void setAlipayListener(View.OnClickListener listener) {
        findViewById(com.calravo.home.R.id.alipay).setOnClickListener(listener);
    }
    public void setWxPayListener(View.OnClickListener listener) {
        findViewById(com.calravo.home.R.id.wxpay).setOnClickListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
