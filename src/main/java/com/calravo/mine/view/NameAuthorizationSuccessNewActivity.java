/*
 * Shows the signed-in user's name and phone on a real-name screen, with no network call and no
 * presenter. initView hides the base toolbar, sizes a spacer to the system status bar height and
 * sets up a white in-layout toolbar whose back action finishes the activity. Both rows are then
 * filled from UserManager.
 */
package com.calravo.mine.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.User;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

public class NameAuthorizationSuccessNewActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status_bar)
    View statusBar;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.name)
    ItemSetting name;
    @BindView(R2.id.phone)
    ItemSetting phone;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name_authorization_success_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // Sets the spacer's height to the status bar height so the custom toolbar is not drawn
        // under it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);

        myToolBar.setTitle("实名认证").leftClick(v -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        // Only the name row hides its trailing indicator; the phone row keeps it.
        name.setMoreGone();
        
        // Without a signed-in user both rows stay empty; otherwise they are filled once from the
        // cached user.
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        name.setContent(user.getUserName());
        phone.setContent(user.getMobile());
    }
}
