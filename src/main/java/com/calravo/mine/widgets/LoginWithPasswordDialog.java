/*
 * A bottom-sheet login by phone and password that serves as the view for a password-login
 * presenter. Its setup matches the code dialog: bottom window layout, policy links, presenter
 * attach and watchers that enable login only when both fields have text. Taps can log in, clear
 * the number, open the find-password screen or switch to the code dialog. Success sets the global
 * logged-in flag, posts LoginSuccessEvent and dismisses.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.LoginPasswordContract;
import com.calravo.mine.presenter.LoginPasswordPresenter;
import com.calravo.mine.view.FindPasswordActivity;
import com.valdenex.common.Constants;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.event.LoginSuccessEvent;
import com.valdenex.common.utils.TextViewColorUtils;
import com.valdenex.common.widgets.CustomLoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet for password login.
 */
public class LoginWithPasswordDialog extends AppCompatDialog implements LoginPasswordContract.View {

    @BindView(R2.id.user_policy)
    TextView userPolicy;
    @BindView(R2.id.login)
    TextView login;
    @BindView(R2.id.login_directly)
    TextView loginDirectly;
    @BindView(R2.id.forget_password)
    TextView forgetPassword;
    @BindView(R2.id.mobile)
    EditText mobile;
    /**
     * The password box is bound to the layout's code id, so that input serves as the password
     * field.
     */
    @BindView(R2.id.code)
    EditText password;
    @BindView(R2.id.clean)
    ImageView clean;
    private Context mContext;
    private CustomLoadingDialog dialog;

    private LoginPasswordPresenter mPresenter;

    /**
     * mContext is set after the delegate constructor returns, which is early enough because
     * onCreate, its first user, runs only when the dialog is shown.
     */
    public LoginWithPasswordDialog(Context context) {

        this(context, R.style.CommonBottomDialogTheme);
        mContext = context;
    }

    private LoginWithPasswordDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_login_with_password);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);

        TextViewColorUtils.updateUserPolicy(userPolicy, 1, new TextViewColorUtils.ClickListener() {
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

        mPresenter = new LoginPasswordPresenter();
        mPresenter.attachView(this);

        // The clear icon shows only while the number field has text; both watchers then recheck
        // whether login may be enabled.
        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = mobile.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    clean.setVisibility(View.INVISIBLE);
                }else{
                    clean.setVisibility(View.VISIBLE);
                }
                checkInput();
            }
        });

        password.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }
        });

        // Built with the saved context; the presenter drives it through showDialog and
        // dismissDialog.
        dialog = new CustomLoadingDialog(mContext,true,null);
    }

    /**
     * Login is enabled only when both fields are non-empty, with no format check, unlike the code
     * dialog's send path.
     */
    private void checkInput(){
        boolean phoneHasText = !TextUtils.isEmpty(mobile.getText().toString());
        boolean passwordHasText = !TextUtils.isEmpty(password.getText().toString());
        login.setEnabled(phoneHasText && passwordHasText);
    }

    /**
     * Showing runs onCreate on first use, so the flags are applied once the views exist; returning
     * this allows chaining after the constructor.
     */
    public LoginWithPasswordDialog show(boolean canTouchOutside, boolean canCancle) {
        super.show();
        setCanceledOnTouchOutside(canTouchOutside);
        setCancelable(canCancle);
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the presenter attached in onCreate before the window goes away.
        mPresenter.detachView();
        super.onDetachedFromWindow();
    }


    @OnClick({R2.id.clean, R2.id.login, R2.id.login_directly, R2.id.forget_password, R2.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.clean) {
            mobile.setText("");
        } else if (id == R.id.login) {
            // Argument order here is mobile first, then the password.
            mPresenter.login(mobile.getText().toString(),password.getText().toString());
        } else if (id == R.id.forget_password) {
            dismiss();
            mContext.startActivity(new Intent(mContext, FindPasswordActivity.class));
        } else if (id == R.id.login_directly) {
            // Swaps to the code-login sheet, dismissing first so the two never overlap.
            dismiss();
            new LoginWithCodeDialog(mContext).show(true, true);
        } else if (id == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void loginSuccess() {
        // Same success path as the code dialog: flag, event, then dismiss.
        Constants.LOGINED = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
        dismiss();
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void showDialog() {
        dialog.show();
    }
}
