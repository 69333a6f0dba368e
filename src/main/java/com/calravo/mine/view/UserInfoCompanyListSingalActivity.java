/*
 * Lists the user's tenants passed in by the launching intent, built the same way as
 * UserInfoCompanyListActivity, but a tap switches the user's current tenant instead of opening
 * details. A tap goes through setTitleActive to changeMyTenant, which sends the row's tenant id.
 * On a 200 reply the tenant name is recorded as RESULT_OK data under "data" and a toast confirms
 * it. UserInfoActivity starts this screen with REQUEST_TENANT and refreshes its company label on
 * that result.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.presenter.UserSettingPresenter;
import com.calravo.mine.widgets.ItemTenant;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class UserInfoCompanyListSingalActivity extends BaseTitleActivity<UserSettingPresenter>  {
    @BindView(R2.id.tentantlistview)
    LinearLayout tentantlistview;

    protected User user;
    private final int REQ_CALLBACK=1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("会员列表");

        // The list must be present in the extra; getIntent puts it there under "data".
        List<CompanyAuthInfo> tlist = (List<CompanyAuthInfo>)getIntent().getSerializableExtra("data");
        updateView(tlist);
    }

    /**
     * Builds one row per tenant and appends it without clearing the container. The admin title
     * shows when the tenant's adminId, parsed as an integer, equals the user's id, and isDefault
     * "1" adds the default tip.
     */
    private void updateView(List<CompanyAuthInfo> tlist) {
        user = UserManager.getInstance().getUser();
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < tlist.size(); i++) {

            final CompanyAuthInfo tenant = tlist.get(i);
            final ItemTenant tenantView = new ItemTenant(this);
            tenantView.setTitle("主");

            if (tenant.getIsDefault().equals("1")) {
                tenantView.addDefaultTipsView();
            } else {
                tenantView.removeDefaultTipsView();
            }

            if(user.getUserId() == Integer.valueOf(tenant.getAdminId())){
                tenantView.addTitleView();
            } else{
                tenantView.removeTitleView();
            }

            tenantView.setContent(tenant.getTenantName());

            tenantView.setLayoutParams(itemLayoutParams);
            // The tag holds the tenant id that changeMyTenant sends.
            tenantView.setTag(Integer.valueOf(tenant.getTenantId()));

            tenantView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTitleActive(tenantView);
                }
            });
            tentantlistview.addView(tenantView);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK ==resultCode){
            switch (requestCode){
                case REQ_CALLBACK://请求回调
                    tentantlistview.removeAllViews();
                    reloadTenantList();
                    break;
            }
        }

    }

    private void reloadTenantList() {
        Observable<BaseResult<List<CompanyAuthInfo>>> observable = Api.get().getUserInfoTenant1(new BaseRequest<Object>());
        observable.compose(new CustomTransformer<BaseResult<List<CompanyAuthInfo>>>())
                .subscribe(new Consumer<BaseResult<List<CompanyAuthInfo>>>() {
                    @Override
                    public void accept(BaseResult<List<CompanyAuthInfo>> data) {
                        if (data.code == 200 && data.data != null && data.data.size() > 0) {
                            if (user != null) {
                                List<CompanyAuthInfo> list = data.data;
                                user.setTenantList(list);
                                updateView(list);
                            }
                        }
                    }
                });
    }
    /**
     * Calls changeMyTenant for every row whose tag is the same object as the tapped row's tag; the
     * tapped row is itself a child of the container, so it always matches.
     */
    private void setTitleActive(ItemTenant tv){
        int count = tentantlistview.getChildCount();
        for(int i=0;i<count;i++){
            final ItemTenant tempTv = (ItemTenant) tentantlistview.getChildAt(i);
            if(tv.getTag() == tempTv.getTag()){
                changeMyTenant(tempTv);
            }
        }
    }
    /**
     * Sends the tag's tenant id to the switch endpoint, and non-200 replies are ignored. setResult
     * only records the outcome, so the caller sees it when this screen finishes, and a later
     * successful switch replaces the earlier result.
     */
    private void changeMyTenant(final ItemTenant tv){

        int tenantID = (int) tv.getTag();

        addDisposable(
                Api.get().changeMyTenant(new BaseRequest<Object>(tenantID))
                        .compose(new CustomTransformer<BaseResult>())
                        .subscribe(
                                result -> {
                                    if (result.code == 200) {
                                        setResult(RESULT_OK, new Intent().putExtra("data", tv.getContent()));
                                        CommonToast.showShort("切换会员成功");
                                    }

                                }
                        )
        );
    }


    /**
     * The list is cast to Serializable, so it must be a serializable List implementation or the
     * cast throws.
     */
    public static Intent getIntent(Context context, List<CompanyAuthInfo> tlist) {
        return new Intent(context, UserInfoCompanyListSingalActivity.class).putExtra("data", (Serializable)tlist);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_tenants;
    }

    @Override
    @Nullable
    protected UserSettingPresenter createPresenter() {
        return new UserSettingPresenter();
    }
}
