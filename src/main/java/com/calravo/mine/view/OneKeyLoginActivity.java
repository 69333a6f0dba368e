/*
 * Shows a one-tap sign-in screen that ARouter can open by its path. The toolbar has no title and a
 * gray close icon. A policy line offers two links that open policy dialogs, and a switch-account
 * button moves to code login. ButterKnife binds the views in initView before any of them are used.
 * The screen creates no presenter.
 */
package com.calravo.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.widgets.PolicyAgreementDialog;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.TextViewColorUtils;
import com.valdenex.core.basemvp.BasePresenter;

@Route(path = "/mine/one_key_login")
public class OneKeyLoginActivity extends BaseTitleActivity {
    @BindView(R2.id.mobile)
    TextView mobile;
    @BindView(R2.id.login)
    TextView login;
    @BindView(R2.id.user_policy)
    TextView userPolicy;
    @BindView(R2.id.switch_account)
    TextView switchAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come before the next lines, because userPolicy is read there and would
        // still be null otherwise.
        ButterKnife.bind(this);
        getToolbar().setTitle("").getLeftImage().setBackgroundResource(R.drawable.icon_close_gray);
        // Each link callback builds a new PolicyAgreementDialog on this activity, points it at its
        // own page, and shows it with both flags false.
        TextViewColorUtils.updateUserPolicy(userPolicy, 2, new TextViewColorUtils.ClickListener() {
            @Override
            public void clickPolicy() {
                new PolicyAgreementDialog(OneKeyLoginActivity.this)
                        .setUrl("https://www.shop.example/h5/pages/user/privacy")
                        .show(false, false);
            }

            @Override
            public void clickAgreement() {
                new PolicyAgreementDialog(OneKeyLoginActivity.this)
                        .setUrl("https://www.shop.example/h5/pages/user/user_agreement")
                        .show(false, false);
            }
        });
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen, so nothing here may call mPresenter.
        return null;
    }


    @OnClick({R2.id.login, R2.id.switch_account})
    public void onViewClicked(View view) {
        // Starting code login and then finishing removes this screen, so pressing Back from code
        // login does not return here.
        int id = view.getId();
        if (id == R.id.switch_account) {
            startActivity(new Intent(this, LoginWithCodeActivity.class));
            finish();
        }
    }
}
