/*
 * Displays a company's authorization details in read-only rows. initView hides the base toolbar,
 * sizes a spacer view to the status bar height, styles a custom white toolbar, trims the rows'
 * extras and then calls getData. getData requests the record from the server and fills the rows
 * when it arrives. authInfo stays null until then, and the picture row's click does nothing while
 * it is null. Once it is set, tapping that row opens the stored picture by URL.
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
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class CompanyAuthorizationSuccessActivity extends BaseTitleActivity {

    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(2131427494)
    View statusBar;
    @BindView(R2.id.company_name)
    ItemSetting companyName;
    @BindView(R2.id.social_no)
    ItemSetting socialNo;
    @BindView(R2.id.bank_name)
    ItemSetting bankName;
    @BindView(R2.id.bank_account)
    ItemSetting bankAccount;
    @BindView(R2.id.tel)
    ItemSetting tel;
    @BindView(R2.id.address)
    ItemSetting address;
    @BindView(R2.id.imageView)
    ItemSetting imageView;


    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_authorization_success;
    }

    @Override
    protected void initView(Bundle state) {
        ButterKnife.bind(this);

        hideToolbar();

        // The cast requires statusBar's parent to be a LinearLayout; its height is set to the
        // status bar height so the content starts below the transparent status bar chosen in
        // setStatusBarColor.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);

        myToolBar.setTitle("会员认证").leftClick(view -> finish());

        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

        companyName.setMoreGone();
        socialNo.setMoreGone();
        socialNo.setLineGone();
        bankName.setMoreGone();
        bankAccount.setMoreGone();
        tel.setMoreGone();
        address.setMoreGone();
        address.setLineGone();
        imageView.setMoreGone();
        imageView.setLineGone();

        // The picture row shows a fixed label instead of data; onViewClicked handles its tap.
        imageView.setContent("查看");
        getData();


    }

    private CompanyAuthInfo authInfo;
    private void getData() {
        // Wraps 0 in the request to queryOne. The result is ignored if the activity is already
        // finishing, and the rows change only for code 200 with non-null data.
        addDisposable(Api.get().queryOne(new com.valdenex.common.basebean.BaseRequest<>(0))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if(isFinishing()){
                        return;
                    }
                    if(data.code == 200 && data.data != null){

                        authInfo = data.data;

                        companyName.setContent(authInfo.getName());
                        socialNo.setContent(authInfo.getCreditCode());
                        bankName.setContent(authInfo.getInvoiceDepositBank());
                        bankAccount.setContent(authInfo.getInvoiceBankAccount());
                        tel.setContent(authInfo.getPhone());
                        // The address is shown as province-city-region, then a space and the
                        // street address; through string concatenation, a null part prints as
                        // "null".
                        address.setContent(authInfo.getProvince()+"-"+authInfo.getCity()+"-"+authInfo.getRegion()+" "+authInfo.getAddress());
                    }
                }));
    }


    @OnClick(R2.id.imageView)
    public void onViewClicked() {
        // Nothing happens until getData has stored a result.
        if (authInfo == null) {
            return;
        }
        // The stored picture path is appended to a fixed base URL and opened in ImageViewActivity.
        startActivity(ImageViewActivity.getIntent(this, "营业执照", "https://files.example/"+authInfo.getAuthorizationPicUrl()));
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
