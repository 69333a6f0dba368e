/*
 * Signs a user in with a mobile number and a password. initView binds the views, sets up the
 * toolbar and policy links, and attaches watchers that show the clear icon and enable login once
 * both fields hold text. onViewClicked then either forwards login to the presenter or switches to
 * the code-login or password-recovery screen. On success, loginSuccess marks the user as logged in
 * and routes to the main screen.
 */
package com.calravo.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.LoginPasswordContract;
import com.calravo.mine.presenter.LoginPasswordPresenter;
import com.calravo.mine.widgets.PolicyAgreementDialog;
import com.valdenex.common.Constants;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.TextViewColorUtils;

/**
 * 密码登录页面
 */
public class LoginWithPasswordActivity extends BaseTitleActivity<LoginPasswordPresenter>
        implements LoginPasswordContract.View {

    @BindView(R2.id.clean)
    ImageView clean;
    @BindView(R2.id.mobile)
    EditText mobile;
    /**
     * The password field is bound to the layout id named code.
     */
    @BindView(R2.id.code)
    EditText password;
    @BindView(R2.id.login)
    TextView login;
    @BindView(R2.id.user_policy)
    TextView userPolicy;
    @BindView(R2.id.login_directly)
    TextView loginDirectly;
    @BindView(R2.id.forget_password)
    TextView forgetPassword;

    @Nullable
    @Override
    protected LoginPasswordPresenter createPresenter() {
        return new LoginPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar()
                .setTitle("")
                .getLeftImage().setBackgroundResource(R.drawable.icon_close_gray);
        getToolbar().getBackTitle().setText("");
        // Unlike the code-login screen, opening registration from here leaves this screen open
        // underneath.
        getToolbar().rightTextClick(v -> {
            startActivity(new Intent(LoginWithPasswordActivity.this, RegisterActivity.class));
        }).getRightText().setText("注册");
        TextViewColorUtils.updateUserPolicy(userPolicy, 1, new TextViewColorUtils.ClickListener() {
            @Override
            public void clickPolicy() {
                new PolicyAgreementDialog(LoginWithPasswordActivity.this)
                        .setUrl("https://www.app.example/h5/pages/user/privacy")
                        .show(false, false);
            }

            @Override
            public void clickAgreement() {
                new PolicyAgreementDialog(LoginWithPasswordActivity.this)
                        .setUrl("https://www.app.example/h5/pages/user/user_agreement")
                        .show(false, false);
            }
        });


        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // INVISIBLE keeps the icon's space, so the field's width does not change as text
                // comes and goes.
                if (TextUtils.isEmpty(mobile.getText().toString())) {
                    clean.setVisibility(View.INVISIBLE);
                } else {
                    clean.setVisibility(View.VISIBLE);
                }

                checkInput();
            }
        });

        password.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkInput();
            }
        });
    }

    /**
     * Login is enabled once both mobile and the password field are non-empty; nothing else is
     * validated here.
     */
    private void checkInput() {
        // Emptiness is judged on the full text, so a field of spaces counts as filled.
        boolean hasMobile = !TextUtils.isEmpty(mobile.getText().toString());
        boolean hasPassword = !TextUtils.isEmpty(password.getText().toString());
        login.setEnabled(hasMobile && hasPassword);
    }

    @OnClick({R2.id.clean, R2.id.login, R2.id.login_directly, R2.id.forget_password})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.clean) {
            mobile.setText("");
        } else if (viewId == R.id.login) {
            // Argument order is mobile first, then password, the reverse of the code-login screen's
            // call.
            mPresenter.login(mobile.getText().toString(), password.getText().toString());
        } else if (viewId == R.id.forget_password) {
            // Both alternative flows finish this screen, so pressing back from them does not
            // return here.
            startActivity(new Intent(this, FindPasswordActivity.class));
            finish();
        } else if (viewId == R.id.login_directly) {
            startActivity(new Intent(this, LoginWithCodeActivity.class));
            finish();
        }
    }

    @Override
    public void loginSuccess() {
        Constants.LOGINED = true;
        // Routes to the main screen by path and then closes this one, so the login screen is not
        // left behind it.
        ARouter.getInstance().build("/app/main").navigation();
        finish();

    }

    @Override
    public void showDialog() {
        // Guarded because the base-class dialog may be null.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
