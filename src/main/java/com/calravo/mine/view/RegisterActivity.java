/*
 * Runs the account sign-up screen, where a mobile number, an SMS code and a password are typed in
 * and passed to RegisterPresenter. Text watchers on the three fields keep the buttons in step with
 * the input: the send-code button and the clear icon follow the mobile field, and the register
 * button needs all three fields filled. Clicks go to the presenter, which reports back through
 * sendCodeSuccess, sendCodeFaild, registerSuccess or registerFaild. On success the screen marks
 * the app as logged in, routes to "/app/main" and closes itself.
 */
package com.calravo.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.RegisterContract;
import com.calravo.mine.presenter.RegisterPresenter;
import com.calravo.mine.widgets.PolicyAgreementDialog;
import com.valdenex.common.Constants;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.TextViewColorUtils;

public class RegisterActivity extends BaseTitleActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R2.id.userPolicy)
    TextView userPolicy;
    @BindView(R2.id.mobile)
    EditText mobile;
    @BindView(R2.id.clean)
    ImageView clean;
    @BindView(R2.id.code)
    EditText code;
    @BindView(R2.id.send_sms)
    TextView sendSms;
    @BindView(R2.id.password)
    EditText password;
    @BindView(R2.id.login)
    TextView login;

    @Nullable
    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come before anything below, because the watchers and the policy helper use
        // the bound views and would hit null fields otherwise.
        ButterKnife.bind(this);

        getToolbar().setTitle("注册账号");

        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s, but both hold the same text when the
                // callback runs.
                final boolean hasMobile = !TextUtils.isEmpty(mobile.getText().toString());
                sendSms.setEnabled(hasMobile);
                // INVISIBLE keeps the icon's space in the layout, so the field does not shift when
                // the first digit is typed or the text is cleared.
                clean.setVisibility(hasMobile ? View.VISIBLE : View.INVISIBLE);
                // Called here too because the register button also depends on the mobile field,
                // not just on the code and password fields.
                checkInput();
            }
        });

        code.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }
        });

        password.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }
        });

        // The two callbacks open the privacy page and the user agreement in a
        // PolicyAgreementDialog. The helper decides which parts of the policy text are clickable.
        TextViewColorUtils.updateUserPolicy(userPolicy, 1, new TextViewColorUtils.ClickListener() {
            @Override
            public void clickPolicy() {
                new PolicyAgreementDialog(RegisterActivity.this)
                        .setUrl("https://www.vendor.example/h5/pages/user/privacy")
                        .show(false, false);
            }

            @Override
            public void clickAgreement() {
                new PolicyAgreementDialog(RegisterActivity.this)
                        .setUrl("https://www.vendor.example/h5/pages/user/user_agreement")
                        .show(false, false);
            }
        });
    }

    /**
     * Register is enabled only when no field is empty. Mobile "138" with an empty code leaves it
     * disabled. Nothing here checks format, so any non-empty text counts.
     */
    private void checkInput() {
        final boolean hasMobile = !TextUtils.isEmpty(mobile.getText().toString());
        final boolean hasCode = !TextUtils.isEmpty(code.getText().toString());
        final boolean hasPass = !TextUtils.isEmpty(password.getText().toString());
        login.setEnabled(hasMobile && hasCode && hasPass);

    }

    @OnClick({R2.id.clean, R2.id.send_sms, R2.id.login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.clean) {
            // Setting empty text fires the mobile watcher, which hides the clear icon, disables
            // send-code and re-runs checkInput.
            mobile.setText("");
        } else if (view.getId() == R.id.send_sms) {
            String mobiles = mobile.getText().toString();
            // The number format is checked only before a code request; a failing number gets a
            // toast and no presenter call.
            if (RegexUtils.isMobileSimple(mobiles)) {
                mPresenter.sendSms(mobiles);
            } else {
                CommonToast.showShort("手机号格式不正确");
            }
        } else if (view.getId() == R.id.login) {
            // The presenter takes its arguments in the order code, password, mobile. The button
            // can only be clicked once checkInput has found all three non-empty.
            mPresenter.register(code.getText().toString(), password.getText().toString(), mobile.getText().toString());
        }
    }

    @Override
    public void sendCodeSuccess() {
        Toast.makeText(getApplicationContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerSuccess() {
        Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
        // Set before navigating so the main screen opens with the global login flag already true.
        Constants.LOGINED = true;
        ARouter.getInstance()
                .build("/app/main")
                .navigation();
        // Removes the registration screen from the back stack, so Back from the main screen does
        // not return here.
        finish();
    }

    @Override
    public void sendCodeFaild() {
        Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerFaild() {
        // Only closes the screen; no failure message is shown from this method.
        finish();
    }

    @Override
    public void showDialog() {
        // dialog is inherited from the base activity and may be null, so both methods check it
        // before use.
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}
