/*
 * Bottom-anchored, full-width dialog for picking between two payment options. Tapping an option
 * row shows its check mark and hides the other one. The pay button reports 1 to the listener
 * passed to show when the first option's mark is showing, otherwise 2, and then dismisses.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenex.common.R;
import com.valdenex.common.R2;

public class PayDialog extends AppCompatDialog {
    @BindView(R2.id.checked_ali)
    AppCompatImageView checkedAli;
    @BindView(R2.id.checked_weixin)
    AppCompatImageView checkedWeixin;

    private PayListener listener;

    public PayDialog(Context context) {
        // Every public instance uses the bottom dialog theme, because the themed constructor is
        // private.
        this(context, R.style.CommonBottomDialogTheme);
    }

    private PayDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_pay);
        ButterKnife.bind(this);

        //全屏改这个
        final Window window = getWindow();
        // 获取窗口的属性，并修改
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//fill_parent铺满全屏；wrap_content填充包裹
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window is placed at the bottom edge, spans the full width and takes the height of
        // its content.
        window.setAttributes(lp);

        final View cancel = findViewById(R.id.close);
        // This listener, set after binding, replaces the one ButterKnife attached to close; both
        // just dismiss.
        cancel.setOnClickListener(v -> dismiss());
    }

    public PayDialog show(PayListener listener, boolean canceledOnTouchoutside, boolean cancelable) {
        // super.show() runs onCreate on the first show, so the views are bound before the listener
        // and the cancel flags are set.
        super.show();
        this.listener = listener;
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick({R2.id.close, R2.id.rl_ali, R2.id.rl_wechat, R2.id.pay})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.close) {
            dismiss();
        } else if (i == R.id.rl_ali) {
            checkedAli.setVisibility(View.VISIBLE);
            checkedWeixin.setVisibility(View.INVISIBLE);
        } else if (i == R.id.rl_wechat) {
            checkedAli.setVisibility(View.INVISIBLE);
            checkedWeixin.setVisibility(View.VISIBLE);
        } else if (i == R.id.pay) {
            if (null != listener) {
                // isShown is true only if the mark and all its ancestors are visible, so the
                // result follows the last row tapped, or the layout's starting visibility if no
                // row was tapped.
                listener.PayTypeSelect(checkedAli.isShown()? 1 : 2);
            }
            dismiss();

        }
    }

    public interface PayListener {
        void PayTypeSelect(int type);
    }

}
