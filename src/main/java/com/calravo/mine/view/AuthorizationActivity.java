/*
 * Membership verification hub with two entries, a personal name check and a company check, each
 * opening its own screen. It hides the standard toolbar and draws its own white toolbar under a
 * transparent, dark-mode status bar. A placeholder view is stretched to the status bar height so
 * content starts below it. No presenter is used, and both entry views route their clicks to
 * onViewClicked.
 */
package com.calravo.mine.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.utils.UmengUtils;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

@Route(path = "/mine/authorization_activity")
public class AuthorizationActivity extends BaseTitleActivity {


    /**
     * These fields stay null until ButterKnife.bind runs at the start of initView.
     */
    @BindView(R2.id.name_status)
    TextView nameStatus;
    @BindView(R2.id.company_status)
    TextView companyStatus;
    @BindView(R2.id.custom_status_bar)
    View statusBar;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // The screen loads no data, so nothing here touches a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization;
    }

    @Override
    protected int setStatusBarColor() {
        // Dark mode is applied as a side effect of supplying the colour. Transparent lets the
        // custom status bar view show through.
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // The cast requires the placeholder's parent to be a LinearLayout; its height becomes the
        // system status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        myToolBar.setTitle("会员认证")
                .leftClick(v -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        // Both labels always get the same prompt text and colour, whatever the user's state.
        nameStatus.setText("去申请");
        nameStatus.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        companyStatus.setText("去认证");
        companyStatus.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R2.id.name_authorization, R2.id.company_authorization})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.name_authorization) {
            startActivity(new Intent(this, NameAuthorizationActivity.class)
                    .putExtra("data", true));

        } else if (id == R.id.company_authorization) {
            // An analytics event is sent only for the company entry, before its screen opens.
            UmengUtils.postEvent(this, "A040402");
            startActivity(new Intent(this, CompanyAuthorizationActivity.class)
                    .putExtra("flag", 0));
        }
    }


}
