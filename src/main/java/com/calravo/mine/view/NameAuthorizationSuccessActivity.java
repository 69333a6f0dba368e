/*
 * Shows the user's verified real-name record, with name, ID number and two rows that open the ID
 * card photos. No presenter is created, so initView calls the API directly with the signed-in
 * user's mobile and keeps the reply in authInfo. The base toolbar is hidden in favour of a white
 * in-layout toolbar under a status-bar spacer. The photo rows only respond once authInfo has
 * loaded.
 */
package com.calravo.mine.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.NameAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class NameAuthorizationSuccessActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status_bar)
    View statusBar;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.name)
    ItemSetting name;
    @BindView(R2.id.card_no)
    ItemSetting cardNo;
    @BindView(R2.id.card_front)
    ItemSetting cardFront;
    @BindView(R2.id.card_back)
    ItemSetting cardBack;

    /**
     * Null until a successful reply; onViewClicked depends on it.
     */
    private NameAuthInfo authInfo;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name_authorization_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // Sizes the spacer view to the system status bar height so the custom toolbar sits below
        // the transparent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(params);

        myToolBar.setTitle("实名认证").leftClick(v -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        name.setMoreGone();
        cardNo.setMoreGone();
        cardNo.setLineGone();
        cardFront.setMoreGone();
        cardBack.setMoreGone();
        cardBack.setLineGone();
        // The photo rows show a fixed "view" label; the images open in a separate viewer.
        cardFront.setContent("查看");
        cardBack.setContent("查看");

        // Without a signed-in user no request is made and the rows stay blank.
        if (UserManager.getInstance().getUser()==null){
            return;
        }
        addDisposable(Api.get().authInfo(new BaseRequest<>(UserManager.getInstance().getUser().getMobile()))
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    // Drops replies that arrive after the activity has started finishing.
                    if (isFinishing())return;
                    // Only code 200 with data fills the rows; otherwise authInfo stays null and
                    // the photo rows do nothing.
                    if (result.code == 200 && result.data != null){
                        authInfo = result.data;
                        name.setContent(authInfo.getUserName());
                        cardNo.setContent(authInfo.getCertificateNumber());
                    }
                }));
    }

    @Override
    protected int setStatusBarColor() {
        // Switches the status bar to dark mode and returns a transparent colour so the layout's
        // own spacer shows through.
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }

    @OnClick({R2.id.card_front, R2.id.card_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Ignores taps until the record has loaded. Photo 1 opens as the portrait side and photo 2
        // as the emblem side.
        if (authInfo == null) return;
        if (i == R.id.card_front) {
            startActivity(ImageViewActivity.getIntent(this, "身份证人像面", authInfo.getCertificatePhoto1()));
        } else if (i == R.id.card_back) {
            startActivity(ImageViewActivity.getIntent(this, "身份证国徽面", authInfo.getCertificatePhoto2()));

        }
    }
}
