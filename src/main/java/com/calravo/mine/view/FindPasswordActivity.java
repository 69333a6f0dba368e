/*
 * Resets a password using a mobile, an SMS code and a new password. Text watchers on all three
 * fields recompute whether submit is enabled, and the mobile's watcher also enables the send
 * button and shows the clear icon. Sending checks the mobile's format first; submit hands the
 * three values to the presenter, and success shows a toast and closes the screen.
 */
package com.calravo.mine.view;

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

import com.blankj.utilcode.util.RegexUtils;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.FindPasswordContract;
import com.calravo.mine.presenter.FindPasswordPresenter;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.CommonToast;

/**
 * 找回密码：手机号收验证码，设置新密码。发送验证码需要手机号，提交需要三项都不为空。
 */
public class FindPasswordActivity extends BaseTitleActivity<FindPasswordPresenter> implements FindPasswordContract.View {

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
    @BindView(R2.id.submit)
    TextView submit;

    @Nullable
    @Override
    protected FindPasswordPresenter createPresenter() {
        return new FindPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // This screen keeps the base toolbar and only sets its title.
        getToolbar().setTitle("找回密码");

        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasMobile = !TextUtils.isEmpty(mobile.getText().toString());
                sendSms.setEnabled(hasMobile);
                // The clear icon shows only while there is a mobile; INVISIBLE keeps the icon's
                // space when it is hidden.
                clean.setVisibility(hasMobile ? View.VISIBLE : View.INVISIBLE);
                // The mobile also counts toward submit, so its watcher reruns the full check as
                // well.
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
    }

    /**
     * Runs after each change to any of the three fields; whitespace counts as input, since only
     * emptiness is tested.
     */
    private void checkInput() {
        boolean hasMobile = !TextUtils.isEmpty(mobile.getText().toString());
        boolean hasCode = !TextUtils.isEmpty(code.getText().toString());
        boolean hasPass = !TextUtils.isEmpty(password.getText().toString());
        submit.setEnabled(hasMobile && hasCode && hasPass);
    }

    @OnClick({R2.id.clean, R2.id.send_sms, R2.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.clean) {
            // Clearing fires the mobile's watcher, which then disables sending and submit and
            // hides the icon.
            mobile.setText("");
        } else if (id == R.id.send_sms) {
            String tel = mobile.getText().toString();
            // The button is enabled by any text at all, so the format is checked here on tap, and
            // a bad number gets a toast.
            if (RegexUtils.isMobileSimple(tel)) {
                mPresenter.sendSms(tel);
            } else {
                CommonToast.showShort("手机号格式不正确");
            }
        } else if (id == R.id.submit) {
            // 顺序同 FindPasswordModel.forgetPassword：验证码、密码、手机号
            mPresenter.findPassword(code.getText().toString(), password.getText().toString(), mobile.getText().toString());
        }
    }

    @Override
    public void sendCodeSuccess() {
        CommonToast.showShort("发送成功");
    }

    @Override
    public void findPasswordSuccess() {
        CommonToast.showShort("密码重置成功");
        // After the toast, closing returns to the screen that opened this one.
        finish();
    }
}
