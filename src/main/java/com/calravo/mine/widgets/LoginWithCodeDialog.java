/*
 * A bottom-sheet login by phone and SMS code that serves as the view for a code-login presenter.
 * onCreate lays the window out at the screen bottom, links the policy texts, attaches the
 * presenter and adds watchers that enable send and login only when their inputs have text. Tapping
 * send checks the number, asks the presenter for a code and starts a countdown that locks the send
 * button. The presenter and timer are released when the window detaches.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.blankj.utilcode.util.RegexUtils;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.LoginCodeContract;
import com.calravo.mine.presenter.LoginCodePresenter;
import com.valdenex.common.Constants;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.event.LoginSuccessEvent;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.TextViewColorUtils;
import com.valdenex.common.utils.UmengUtils;
import com.valdenex.common.widgets.CustomLoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class LoginWithCodeDialog extends AppCompatDialog implements LoginCodeContract.View {

    @BindView(R2.id.mobile)
    EditText mobile;
    @BindView(R2.id.code)
    EditText code;
    @BindView(R2.id.user_policy)
    TextView userPolicy;
    @BindView(R2.id.login)
    TextView login;
    @BindView(R2.id.send_sms)
    TextView sendSms;
    @BindView(R2.id.clean)
    ImageView clean;
    private Context mContext;
    private CustomLoadingDialog dialog;
    private LoginCodePresenter mPresenter;
    /**
     * True from the start of a countdown until it finishes while the dialog is showing; the mobile
     * watcher reads it, so typing cannot re-enable send mid-countdown.
     */
    private boolean isCounting = false;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in milliseconds; 59500 rather than 60000 makes the first label read 60s
     * (59500 / 1000 + 1 = 60), where 60000 would give 61s.
     */
    private long mills = 59500;

    public LoginWithCodeDialog(Context context) {

        this(context, R.style.CommonBottomDialogTheme);

    }

    private LoginWithCodeDialog(Context context, int styleId) {
        super(context, styleId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_login_with_code);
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

        // The presenter is attached only after binding, so its callbacks such as showDialog and
        // loginSuccess reach bound views; onDetachedFromWindow detaches it.
        mPresenter = new LoginCodePresenter();
        mPresenter.attachView(this);

        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled only when a number is typed and no countdown runs; the clear
                // icon follows the same non-empty test.
                boolean hasText = !TextUtils.isEmpty(mobile.getText().toString());
                sendSms.setEnabled(!isCounting && hasText);
                clean.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
                checkInput();
            }
        });

        code.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }
        });

        dialog = new CustomLoadingDialog(mContext, true, null);

    }

    /**
     * Login stays disabled until both fields hold text; neither the number nor the code is
     * format-checked here.
     */
    private void checkInput() {
        boolean phoneHasText = !TextUtils.isEmpty(mobile.getText().toString());
        boolean codeHasText = !TextUtils.isEmpty(code.getText().toString());
        login.setEnabled(phoneHasText && codeHasText);
    }


    public LoginWithCodeDialog show(boolean canTouchOutside, boolean canCancle) {
        super.show();
        setCanceledOnTouchOutside(canTouchOutside);
        setCancelable(canCancle);
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        mPresenter.detachView();
        // Cancelling stops later ticks from touching views of a detached dialog; the timer is null
        // if send was never tapped with a valid number.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }


    @Override
    public void sendCodeSuccess() {
        CommonToast.showShort("发送成功");

    }

    @Override
    public void sendCodeFailed() {

    }

    /**
     * Sets isCounting first so the mobile watcher keeps send disabled, then counts down from mills
     * in one-second steps.
     */
    private void startCountTimer() {
        isCounting = true;
        mCountDownTimer = new CountDownTimer(mills, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isShowing()) {
                    return;
                }
                // Integer division plus one: 59500 ms left shows 60s and 500 ms left shows 1s, so
                // the label never reads 0s.
                sendSms.setText(String.format("%ds", millisUntilFinished / 1000 + 1));
                sendSms.setEnabled(false);
            }


            @Override
            public void onFinish() {
                // If the dialog is not showing when time runs out, isCounting and the label stay
                // as they were.
                if (!isShowing()) {
                    return;
                }
                isCounting = false;
                mills = 59500;
                sendSms.setText("发送验证码");
                sendSms.setEnabled(true);
            }
        };
        mCountDownTimer.start();
    }


    @Override
    public void loginSuccess() {
        Constants.LOGINED = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
        dismiss();

    }

    @Override
    public void loginFailed() {

    }

    @Override
    public void showDialog() {
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }


    @OnClick({R2.id.clean, R2.id.send_sms, R2.id.login, R2.id.login_with_password, R2.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.clean) {
            mobile.setText("");
        } else if (id == R.id.send_sms) {
            String sms = mobile.getText().toString();
            // Only a number that passes the simple mobile pattern sends a request and starts the
            // countdown, which begins at once rather than on sendCodeSuccess.
            if (RegexUtils.isMobileSimple(sms)) {
                mPresenter.sendSms(sms);
                startCountTimer();
            } else {
                CommonToast.showShort("手机号格式不正确");
            }

        } else if (id == R.id.login) {
            UmengUtils.postEvent(mContext,"A0403");
            // The presenter takes the code first, then the number.
            mPresenter.login(code.getText().toString(), mobile.getText().toString());
        } else if (id == R.id.login_with_password) {
            // This sheet is dismissed before the password sheet opens, so only one login sheet is
            // visible at a time.
            dismiss();
            new LoginWithPasswordDialog(mContext).show(true, true);
        } else if (id == R.id.close) {
            dismiss();
        }
    }


}
