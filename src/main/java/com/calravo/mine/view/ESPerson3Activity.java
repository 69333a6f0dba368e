/*
 * Shows the outcome of personal verification. A success shows its picture and the signed-in user's
 * mobile, while a failure shows its picture and a hint to check the details and try again. The
 * back arrow and the done button both just close the screen.
 */
package com.calravo.mine.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.User;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * The result of personal verification: the "status" extra is "success" for a verified person,
 * anything else shows that the verification failed.
 */
public class ESPerson3Activity extends BaseTitleActivity {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.result)
    TextView result;
    @BindView(R2.id.tips)
    TextView tips;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_person3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // The spacer takes the status bar's height so that the custom toolbar sits below the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("个人实名认证").leftClick(v -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        // Comparing from the literal means a missing extra counts as failure instead of throwing.
        if ("success".equals(getIntent().getStringExtra("status"))) {
            img.setImageResource(R.drawable.es_result_success);
            result.setText("个人实名认证成功");
            User user = UserManager.getInstance().getUser();
            // With no signed-in user, the tips line is empty; otherwise the label is followed by
            // the user's mobile.
            tips.setText(user == null ? "" : "认证手机号：" + user.getMobile());
        } else {
            img.setImageResource(R.drawable.es_result_fail);
            result.setText("个人实名认证失败");
            tips.setText("请核对信息后重新认证");
        }
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @OnClick(R2.id.submit)
    public void onViewClicked() {
        // Nothing is passed back; on success ESPerson1 has already finished, so closing returns to
        // the screen that opened the form.
        finish();
    }
}
