/*
 * Runs personal verification in two phases, kept apart by codeSent. The first submit checks that
 * the three fields are filled and calls the presenter's nextStep; its success callback locks the
 * fields, shows the code row and turns submit into the code check. The second submit sends the
 * entered code through nextStep2_2, and success opens the result screen with "success" and closes
 * this one. Resend calls nextStep2 with the same fields, and its success only changes the tips
 * line. Submit is disabled while a request is out and enabled again by the matching callback.
 */
package com.calravo.mine.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.ESPersonContract;
import com.calravo.mine.presenter.ESPersonPresenter;
import com.calravo.mine.widgets.ItemEditText;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.User;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;

/**
 * 个人实名认证: name, ID number and mobile are checked against the carrier (telecom3Factors),
 * which sends a code to the mobile; the code entered then completes the verification
 * (checkPersonCode) and the result screen opens.
 */
public class ESPerson1Activity extends BaseTitleActivity<ESPersonPresenter> implements ESPersonContract.View {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.username)
    ItemEditText username;
    @BindView(R2.id.idcard)
    ItemEditText idcard;
    @BindView(R2.id.phone)
    ItemEditText phone;
    @BindView(R2.id.code_layout)
    View codeLayout;
    @BindView(R2.id.code)
    ItemEditText code;
    @BindView(R2.id.resend)
    TextView resend;
    @BindView(R2.id.tips)
    TextView tips;
    @BindView(R2.id.submit)
    TextView submit;

    /**
     * true once the carrier check passed and the code was sent: submit then checks the code.
     */
    private boolean codeSent;

    @Nullable
    @Override
    protected ESPersonPresenter createPresenter() {
        return new ESPersonPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_person1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("个人实名认证").leftClick(v -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // The mobile is prefilled from the signed-in user when there is one, and it stays
            // editable until the code is sent.
            phone.setContent(user.getMobile());
        }
        // The code row stays hidden until the first check succeeds.
        codeLayout.setVisibility(View.GONE);
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @OnClick({R2.id.submit, R2.id.resend})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.submit) {
            if (!codeSent) {
                if (checkFactors()) {
                    // Disabled so a second tap cannot send the check twice; nextStepSuccess or
                    // nextStepFail enable it again.
                    submit.setEnabled(false);
                    mPresenter.nextStep(username.getContent(), idcard.getContent(), phone.getContent());
                }
            } else {
                if (TextUtils.isEmpty(code.getContent())) {
                    CommonToast.showShort("请输入验证码");
                    return;
                }
                // Enabled again by nextStepSuccess2_2 or nextStepFail2_2.
                submit.setEnabled(false);
                mPresenter.nextStep2_2(code.getContent());
            }
        } else if (id == R.id.resend) {
            // Resend checks the fields again but neither disables submit nor changes codeSent.
            if (checkFactors()) {
                mPresenter.nextStep2(username.getContent(), idcard.getContent(), phone.getContent());
            }
        }
    }

    /**
     * Only emptiness is checked, in the order name, ID number, mobile, and only the first empty
     * field gets a toast.
     */
    private boolean checkFactors() {
        if (TextUtils.isEmpty(username.getContent())) {
            CommonToast.showShort("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(idcard.getContent())) {
            CommonToast.showShort("请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(phone.getContent())) {
            CommonToast.showShort("请输入手机号");
            return false;
        }
        return true;
    }

    /**
     * The carrier check passed and sent the code: the factors are kept as they are and the code is
     * asked for.
     */
    @Override
    public void nextStepSuccess() {
        codeSent = true;
        submit.setEnabled(true);
        // Locking the fields keeps the code tied to the name, ID number and mobile it was sent
        // for.
        username.setEnabled(false);
        idcard.setEnabled(false);
        phone.setEnabled(false);
        codeLayout.setVisibility(View.VISIBLE);
        tips.setText("验证码已发送至" + phone.getContent());
        submit.setText("提交认证");
    }

    @Override
    public void nextStepFail() {
        // codeSent stays false and the fields stay editable, so the user can correct them and
        // submit again.
        submit.setEnabled(true);
    }

    @Override
    public void nextStepSuccess2() {
        tips.setText("验证码已重新发送至" + phone.getContent());
    }

    @Override
    public void nextStepFail2_2(String message) {
        submit.setEnabled(true);
        // The failure message replaces the tips line; codeSent stays true, so the next submit
        // checks a code again.
        tips.setText(message);
    }

    @Override
    public void nextStepSuccess2_2() {
        submit.setEnabled(true);
        // Only the success case reaches the result screen from here; finishing first means back
        // from the result skips this form.
        startActivity(new Intent(this, ESPerson3Activity.class).putExtra("status", "success"));
        finish();
    }
}
