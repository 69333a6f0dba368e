/*
 * Shows the company member-certification success screen without a presenter, using a custom
 * toolbar and a status bar spacer instead of the base toolbar. initView binds the views and sizes
 * the spacer to the system status bar height, so content starts below it. It then styles the
 * toolbar white over the transparent status bar set by setStatusBarColor. The back arrow only
 * closes the screen.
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
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

public class CompanyAuthorizationSuccessNewActivity extends BaseTitleActivity {

  @BindView(R2.id.custom_status_bar)
  View statusBar;
  @BindView(R2.id.my_tool_bar)
  CommonToolbar myToolBar;

  @Override
  @Nullable
  protected BasePresenter createPresenter() {
    // No presenter is created; nothing on this screen loads data.
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_company_authorization_success_new;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    hideToolbar();
    // The cast assumes the spacer's parent is a LinearLayout; any other parent would throw
    // ClassCastException here.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
    layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
    statusBar.setLayoutParams(layoutParams);

    // Back only finishes, returning to whatever screen launched this one.
    myToolBar.setTitle("会员认证").leftClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
    myToolBar.getBackTitle().setTextColor(Color.WHITE);
    myToolBar.getTitle().setTextColor(Color.WHITE);
  }

  @Override
  protected int setStatusBarColor() {
    // Dark mode is applied as a side effect before the base class receives the transparent colour.
    StatusBarUtil.setDarkMode(this);
    return R.color.transparent;
  }
}
