/*
 * Shows the waiting step after the verification transfer has been accepted, with a coloured notice
 * of the expected arrival time. On submit it re-reads the tenant's certification status from the
 * server and only moves on, to ESCompany4Activity, when the status is "PAID_SUCCESS". Any other
 * status keeps the user here. The tenant comes from the intent extra, and its id drives the status
 * request.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.calravo.mine.contract.ESCompanyContract;
import com.calravo.mine.presenter.ESCompanyPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;

public class ESCompany3Activity extends BaseTitleActivity<ESCompanyPresenter> implements ESCompanyContract.View {

    @Nullable
    @Override
    protected ESCompanyPresenter createPresenter() {
        return new ESCompanyPresenter();
    }
    
    @BindView(R.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R.id.custom_status)
    View customStatus;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.result)
    TextView result;

    /**
     * Read from the "tenant" intent extra; its id is sent with each status request, and its status
     * is overwritten by the response.
     */
    protected CompanyAuthInfo tenant;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es_company3;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // Sizes the status-bar spacer the same way as the other verification screens; its parent
        // has to be a LinearLayout for the cast.
        float v = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)customStatus.getLayoutParams();
        lp.height = (int) v;
        customStatus.setLayoutParams(lp);
        myToolBar.setTitle("企业实名认证")
                .leftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        // Back closes this screen and opens the tenant list route.
                        ARouter.getInstance().build("/mine/es_tenantList").navigation();
                    }
                });
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(0xffffffff);
        myToolBar.getTitle().setTextColor(0xffffffff);
        tenant = (CompanyAuthInfo)getIntent().getSerializableExtra("tenant");

        // The span indexes depend on this exact 13-character text. Characters 0 to 7 cover the
        // text through 预计, 8 to 10 cover "2小时" in red, and 11 to 12 cover 到账. Changing the wording
        // means recomputing all three ranges.
        String content="打款已受理，预计2小时到账";
        SpannableStringBuilder builder  = new SpannableStringBuilder(content);
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        ForegroundColorSpan redColorSpan = new ForegroundColorSpan(Color.parseColor("#FA5151"));
        builder.setSpan(blackColorSpan, 0 , 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置需要变色的文字
        builder.setSpan(redColorSpan, 8, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 11, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setText(builder);
    }


    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Submit only re-checks the status; nothing is sent to the server beyond the
                // tenant id.
                requestGetCertificationStatus();
                break;
        }
    }

    @Override
    public void nextStep1Success() {

    }

    @Override
    public void nextStep1Fail() {

    }

    /**
     * Stores whatever status the server returns on tenant before deciding, so tenant reflects the
     * latest value even when the user stays here.
     */
    private void requestGetCertificationStatus() {
        addDisposable(Api.get().getCertificationStatus(new BaseRequest<Integer>(tenant.getTenantId()))
                .compose(new CustomTransformer<BaseResult<String>>())
                .subscribe(data ->{
                    try {
                        if (data.code == 200) {
                            tenant.setCertificationStatus(data.data);
                            // Any other status keeps the user on this screen with a wait message.
                            // An exception inside the handler shows a failure message.
                            if ("PAID_SUCCESS".equals(tenant.getCertificationStatus())) {
                                jumpActivity(tenant);
                            } else {
                                CommonToast.showShort("尚未打款完成，请耐心等待");
                            }
                        } else {
                            CommonToast.showShort(data.msg);
                        }
                    }catch (Exception e) {
                        CommonToast.showShort("操作失败，请稍后重试");
                    }
                }));
    }

    /**
     * Same status-to-screen table as in ESCompany2Activity. It is called only after the status
     * equals "PAID_SUCCESS", so from this screen it always opens ESCompany4 with request code 444.
     */
    private void jumpActivity(CompanyAuthInfo data) {
        if (data.getCertificationStatus() == null || data.getCertificationStatus().equals("")) {
            startActivityForResult(ESCompany1Activity.getIntentFromTenantList(ESCompany3Activity.this, data), 111);
        } else {
            if (data.getCertificationStatus().equals("1")) {
                startActivityForResult(ESCompany5Activity.getIntentFromTenantList(ESCompany3Activity.this, "success", data), 555);
            } else if (data.getCertificationStatus().equals("0")) {
                startActivityForResult(ESCompany2Activity.getIntentFromTenantList(ESCompany3Activity.this, data), 222);
            } else if (data.getCertificationStatus().equals("PAID")) {
                startActivityForResult(ESCompany3Activity.getIntentFromTenantList(ESCompany3Activity.this, data), 333);
            } else if (data.getCertificationStatus().equals("PAID_SUCCESS")) {
                startActivityForResult(ESCompany4Activity.getIntentFromTenantList(ESCompany3Activity.this, data), 444);
            } else {
                startActivityForResult(ESCompany5Activity.getIntentFromTenantList(ESCompany3Activity.this, "fail", data), 555);
            }
        }
    }

    /**
     * Puts the tenant under the "tenant" key that initView reads back.
     */
    public static Intent getIntentFromTenantList(Context context, CompanyAuthInfo tenant){
        return new Intent(context, ESCompany3Activity.class)
                .putExtra("tenant", tenant);
    }
}
