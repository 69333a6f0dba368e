/*
 * Lists the user's tenants passed in by the launching intent, one ItemTenant row each, marking the
 * default tenant and the tenants this user administers. Tapping a row opens TenantItemListActivity
 * for that tenant. When that screen returns RESULT_OK, the rows are removed and rebuilt from a
 * fresh server list, which is also stored on the shared user.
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

public class UserInfoCompanyListActivity extends BaseTitleActivity<UserSettingPresenter>  {
    @BindView(R2.id.tentantlistview)
    LinearLayout tentantlistview;

    protected User user;
    /**
     * Request code for the tenant detail screen, checked in onActivityResult.
     */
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
     * Appends one row per tenant without clearing the container, so a rebuild must remove the old
     * rows first, as onActivityResult does. It also rereads user from UserManager, and
     * reloadTenantList later writes its reply to that object.
     */
    private void updateView(List<CompanyAuthInfo> tlist) {
        user = UserManager.getInstance().getUser();
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < tlist.size(); i++) {

            final CompanyAuthInfo tenant = tlist.get(i);
            final ItemTenant tenantView = new ItemTenant(this);
            // The title "主" is set on every row but shown only through addTitleView, when the
            // tenant's adminId, parsed as an integer, equals the user's id.
            tenantView.setTitle("主");

            // isDefault "1" marks the default tenant; any other value hides the tip.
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
            // The tenant id, parsed to an Integer, is kept as the row's tag.
            tenantView.setTag(Integer.valueOf(tenant.getTenantId()));

            tenantView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTenantItemList(tenant);
                }
            });
            tentantlistview.addView(tenantView);
        }

    }

    private void showTenantItemList(CompanyAuthInfo tenant){
        // Mode 2 is passed to TenantItemListActivity; its RESULT_OK leads to a reload.
        startActivityForResult(TenantItemListActivity.getIntentFromTenantList(this, 2, tenant), REQ_CALLBACK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(RESULT_OK ==resultCode){
            switch (requestCode){
                case REQ_CALLBACK://请求回调
                    // Rows are removed before the request is sent, so a failed or empty reply
                    // leaves the list blank.
                    tentantlistview.removeAllViews();
                    reloadTenantList();
                    break;
            }
        }

    }

    /**
     * Fetches the list through getUserInfoTenant1; only a 200 reply with at least one tenant and a
     * non-null user updates the stored list and rebuilds the rows.
     */
    private void reloadTenantList() {
        Observable<BaseResult<List<CompanyAuthInfo>>> observable = Api.get().getUserInfoTenant1(new BaseRequest<Object>());
        addDisposable(observable.compose(new CustomTransformer<BaseResult<List<CompanyAuthInfo>>>())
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
                }));
    }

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
        return new Intent(context, UserInfoCompanyListActivity.class).putExtra("data", (Serializable)tlist);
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
