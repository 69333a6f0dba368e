/*
 * Signs a user in with a mobile number and an SMS code. initView binds the views, sets up the
 * toolbar and wires two text watchers that enable the send and login buttons. Clicks go through
 * onViewClicked to the presenter, which reports back through the LoginCodeContract.View callbacks.
 * A CountDownTimer started after each send blocks resending until it finishes. The isCounting flag
 * is shared between that timer and the mobile watcher, so typing during the countdown cannot
 * re-enable sending, and onDestroy cancels the timer so no tick reaches the views afterwards.
 */
package com.calravo.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.LoginCodeContract;
import com.calravo.mine.presenter.LoginCodePresenter;
import com.calravo.mine.widgets.PolicyAgreementDialog;
import com.valdenex.common.Constants;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.TextViewColorUtils;
import com.valdenex.common.utils.UmengUtils;

/**
 * Registered as a route, so this screen can be opened by path as well as by class.
 */
@Route(path = "/mine/login_with_code")
public class LoginWithCodeActivity extends BaseTitleActivity<LoginCodePresenter> implements LoginCodeContract.View {

    @BindView(R2.id.clean)
    ImageView clean;
    @BindView(R2.id.mobile)
    EditText mobile;
    @BindView(R2.id.code)
    EditText code;
    @BindView(R2.id.send_sms)
    TextView sendSms;
    @BindView(R2.id.login)
    TextView login;
    @BindView(R2.id.user_policy)
    TextView userPolicy;


    /**
     * Holds only the most recent timer; onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True from startCountTimer until onFinish, and read by the mobile watcher to keep the send
     * button disabled meanwhile.
     */
    private boolean isCounting = false;
    /**
     * Countdown length in milliseconds: 59500 rather than 60000, so the first label reads 60s and
     * not 61s (see onTick).
     */
    private long mills = 60 * 1000 - 500;

    @Nullable
    @Override
    protected LoginCodePresenter createPresenter() {
        return new LoginCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any bound field below is touched.
        ButterKnife.bind(this);
        getToolbar()
                .setTitle("")
                .getLeftImage().setBackgroundResource(R.drawable.icon_close_gray);
        getToolbar().getBackTitle().setText("");
        // The right toolbar text records an analytics event, opens registration and finishes this
        // screen, so back does not return here.
        getToolbar().rightTextClick(v -> {
            UmengUtils.postEvent(LoginWithCodeActivity.this, "A0302");
            startActivity(new Intent(LoginWithCodeActivity.this, RegisterActivity.class));
            finish();
        })
                .getRightText().setText("注册");
        TextViewColorUtils.updateUserPolicy(userPolicy, 1, new TextViewColorUtils.ClickListener() {
            @Override
            public void clickPolicy() {
                new PolicyAgreementDialog(LoginWithCodeActivity.this)
                        .setUrl("https://www.app.example/h5/pages/user/privacy")
                        .show(false, false);
            }

            @Override
            public void clickAgreement() {
                new PolicyAgreementDialog(LoginWithCodeActivity.this)
                        .setUrl("https://www.app.example/h5/pages/user/user_agreement")
                        .show(false, false);
            }
        });

        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Send is enabled only when no countdown is running and a number is present; the
                // clear icon uses the same emptiness test.
                boolean hasMobile = !TextUtils.isEmpty(mobile.getText().toString());
                sendSms.setEnabled(!isCounting && hasMobile);
                clean.setVisibility(hasMobile ? View.VISIBLE : View.INVISIBLE);
                checkInput();
            }
        });
        code.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkInput();
            }
        });
    }

    /**
     * Enables login once both fields hold text; the number's format is checked only when sending.
     */
    private void checkInput() {
        boolean hasMobile = !TextUtils.isEmpty(mobile.getText().toString());
        boolean hasCode = !TextUtils.isEmpty(code.getText().toString());

        login.setEnabled(hasMobile && hasCode);
    }

    @OnClick({R2.id.clean, R2.id.send_sms, R2.id.login, R2.id.login_with_password})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.clean) {
            mobile.setText("");
        } else if (viewId == R.id.send_sms) {
            String tel = mobile.getText().toString();

            // Only a number that passes the simple mobile pattern is sent. The countdown starts as
            // soon as the request is issued, without waiting for sendCodeSuccess.
            if (RegexUtils.isMobileSimple(tel)) {
                mPresenter.sendSms(tel);
                startCountTimer();
            } else {
                CommonToast.showShort("手机号格式不正确");
            }
        } else if (viewId == R.id.login) {
            UmengUtils.postEvent(LoginWithCodeActivity.this, "A0303");
            // The code is passed first, then the mobile number.
            mPresenter.login(code.getText().toString(), mobile.getText().toString());
        } else if (viewId == R.id.login_with_password) {
            startActivity(new Intent(this, LoginWithPasswordActivity.class));
            finish();
        }
    }

    private void startCountTimer() {
        isCounting = true;

        // Ticks every second and shows millisUntilFinished/1000 + 1. A first tick near 59500 shows
        // 59+1 = 60s, and a last tick under 1000 shows 0+1 = 1s.
        mCountDownTimer = new CountDownTimer(mills, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips view updates once the activity is finishing.
                if (isFinishing()) {
                    return;
                }

                sendSms.setText(String.format("%ds", (millisUntilFinished / 1000) + 1));
                sendSms.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }

                isCounting = false;
                // Restores the full duration for the next send.
                mills = 60 * 1000 - 500;
                sendSms.setText("发送验证码");
                sendSms.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Null until the first successful number check starts a timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void sendCodeSuccess() {
        CommonToast.showShort("发送成功");
    }

    @Override
    public void sendCodeFailed() {

    }

    @Override
    public void loginSuccess() {
        // Sets the app-wide logged-in flag, then closes this screen.
        Constants.LOGINED = true;
        finish();
    }

    @Override
    public void loginFailed() {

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
