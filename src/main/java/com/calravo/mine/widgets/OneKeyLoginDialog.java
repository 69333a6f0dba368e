/*
 * A bottom sheet with a number display, policy text and buttons to log in or switch account.
 * onCreate sets the full-width bottom window and policy links, passing 2 to updateUserPolicy where
 * the login dialogs pass 1. Switch account dismisses this sheet and opens LoginWithCodeDialog, and
 * close only dismisses. No presenter is attached.
 */
package com.calravo.mine.widgets;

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
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.utils.TextViewColorUtils;

public class OneKeyLoginDialog extends AppCompatDialog {

    @BindView(R2.id.mobile)
    TextView mobile;
    @BindView(R2.id.user_policy)
    TextView userPolicy;
    @BindView(R2.id.login)
    TextView login;
    @BindView(R2.id.switch_account)
    TextView switchAccount;

    private Context mContext;

    /**
     * mContext is assigned after the delegate constructor; it is first read in onCreate or on a
     * tap, both after show.
     */
    public OneKeyLoginDialog(Context context) {

        this(context, R.style.CommonBottomDialogTheme);
        mContext = context;
    }

    private OneKeyLoginDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_one_key_login);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);

        TextViewColorUtils.updateUserPolicy(userPolicy, 2, new TextViewColorUtils.ClickListener() {
            @Override
            public void clickPolicy() {
                new PolicyAgreementDialog(mContext).setUrl("https://www.app.example/h5/pages/user/privacy")
                        .show(false, false);
            }

            @Override
            public void clickAgreement() {
                new PolicyAgreementDialog(mContext).setUrl("https://www.app.example/h5/pages/user/user_agreement")
                        .show(false, false);
            }

        });
    }


    /**
     * As in the other dialogs, show builds the views before the cancel flags are set and returns
     * this for chaining.
     */
    public OneKeyLoginDialog show(boolean canTouchOutside, boolean canCancle) {
        super.show();
        setCanceledOnTouchOutside(canTouchOutside);
        setCancelable(canCancle);
        return this;
    }

    /**
     * Only defers to the superclass; there is no presenter or timer here to release.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @OnClick({R2.id.login, R2.id.switch_account, R2.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.login) {
            // one-key login has no action here
        } else if (id == R.id.switch_account) {
            // Dismisses before showing the code sheet so the two never overlap.
            dismiss();
            new LoginWithCodeDialog(mContext).show(true,true);
        } else if (id == R.id.close) {
            dismiss();
        }
    }
}
