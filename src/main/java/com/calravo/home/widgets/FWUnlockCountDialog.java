/*
 * Bottom-anchored, full-width dialog showing an unlock count, with a recharge button, an unlock
 * button shown only for a positive count, and a close button that dismisses it. onCreate sets the
 * layout and binds the three labels through ButterKnife, so show(count) must run before the
 * listener setters, whose fields stay null until then.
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

public class FWUnlockCountDialog extends AppCompatDialog {

    @BindView(R2.id.count)
    TextView count;
    @BindView(R2.id.chongzhi)
    TextView chongzhi;
    @BindView(R2.id.unlock)
    TextView unlock;

    public FWUnlockCountDialog(@NonNull Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private FWUnlockCountDialog(@NonNull Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // R here is the common module's, so the layout and close id use the fully qualified home
        // R.
        setContentView(com.calravo.home.R.layout.dialog_fw_unlock_count);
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

    public FWUnlockCountDialog show(int countL) {
        super.show();
        // Comes after super.show() because the bound fields are filled in onCreate; concatenating
        // with an empty string turns the int into text.
        count.setText(countL + "");
        // Zero or a negative count hides the unlock button entirely, taking no space: 3 shows it,
        // 0 hides it.
        if (countL > 0) {
            unlock.setVisibility(View.VISIBLE);
        } else {
            unlock.setVisibility(View.GONE);
        }
        return this;
    }

    public void setChongzhiListener(View.OnClickListener listener) {
        chongzhi.setOnClickListener(listener);
    }

    public void setUnlockListener(View.OnClickListener listener) {
        unlock.setOnClickListener(listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
