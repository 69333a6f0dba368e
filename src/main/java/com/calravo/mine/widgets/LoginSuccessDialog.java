/*
 * A notice dialog in the common_dialog style that shows the login-success layout and closes when
 * its close view is tapped.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;

public class LoginSuccessDialog extends AppCompatDialog {

    public LoginSuccessDialog(Context context) {

        this(context, R.style.common_dialog);

    }

    private LoginSuccessDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_success);
        ButterKnife.bind(this);

    }

    /**
     * Dialog.show creates the dialog on first use, so the content and bindings exist before the
     * cancel flags are set; returning this lets callers chain after the constructor.
     */
    public LoginSuccessDialog show(boolean canTouchOutside, boolean canCancle) {
        super.show();
        setCanceledOnTouchOutside(canTouchOutside);
        setCancelable(canCancle);
        return this;
    }


    @OnClick(R2.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
