/*
 * Rebinds the account's mobile number. The user types a number, requests an SMS code for it, then
 * submits the number and code together. Both actions go through ModifyMobilePresenter, which
 * reports back through sendSmsSuccess and modifyMobileSuccess, and the latter closes the screen.
 */
package com.calravo.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.calravo.mine.R;
import com.calravo.mine.contract.ModifyMobileContract;
import com.calravo.mine.presenter.ModifyMobilePresenter;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.CommonToast;

public class ModifyMobileActivity extends BaseTitleActivity<ModifyMobilePresenter>
        implements ModifyMobileContract.View {

    @BindView(2131427682)
    EditText mobile;

    @BindView(2131427475)
    EditText code;

    @BindView(2131427859)
    TextView sendSms;

    @BindView(2131427707)
    TextView nextStep;

    @Nullable
    @Override
    protected ModifyMobilePresenter createPresenter() {
        return new ModifyMobilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        getToolbar().setTitle("修改绑定手机");

        // Both buttons are enabled as soon as the number field is non-empty and disabled again
        // when it is cleared. The code field plays no part in this state.
        mobile.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isFill = !TextUtils.isEmpty(mobile.getText().toString());
                sendSms.setEnabled(isFill);
                nextStep.setEnabled(isFill);
            }
        });
    }

    @OnClick({2131427859, 2131427707})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.send_sms) {
            String tel = mobile.getText().toString();
            // 验证手机号格式
            if (RegexUtils.isMobileSimple(tel)) {
                mPresenter.sendSms(tel);
            } else {
                CommonToast.showShort("手机号格式不正确");
            }
        } else if (id == R.id.next_step) {
            // Passes the raw number and code text to the presenter. No format or emptiness check
            // is made at this step.
            mPresenter.modifyMobile(mobile.getText().toString(), code.getText().toString());
        }
    }

    @Override
    public void sendSmsSuccess() {
        CommonToast.showShort("发送成功");
    }

    @Override
    public void modifyMobileSuccess() {
        CommonToast.showShort("手机号修改成功");
        // Closes the screen only after the presenter reports success. On failure the screen stays
        // open with the user's input.
        finish();

    }
}
