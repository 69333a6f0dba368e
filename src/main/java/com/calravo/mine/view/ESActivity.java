/*
 * Entry screen at route /mine/es that offers personal and company certification. On each resume it
 * reads the logged-in user from UserManager, keeps that user's tenant list, and asks the server
 * for member info to refresh the cached certification status. Clicks on person or company first
 * check login, then branch on that status. An unfinished personal certification sends the user to
 * the first personal step, or for company asks them to finish it first. Otherwise they go to the
 * personal result screen or the company tenant list.
 */
package com.calravo.mine.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

@Route(path = "/mine/es")
public class ESActivity extends BaseTitleActivity {
    @BindView(R2.id.name_status)
    TextView nameStatus;
    @BindView(R2.id.company_status)
    TextView companyStatus;

    /**
     * Re-read from UserManager on every onResume; the member-info response only updates its
     * certification status.
     */
    protected User user;
    /**
     * The user's tenant list, handed to the company tenant list screen.
     */
    protected List<CompanyAuthInfo> tList;

    @Override
    @Nullable
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_es;
    }

    @BindView(R2.id.custom_status_bar)
    View statusBar;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);

        myToolBar.leftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes, then opens /app/main with position 3, so back lands on that route.
                finish();

                ARouter.getInstance().build("/app/main").withInt("position", 3).navigation();

            }
        });

        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume, so a login or certification completed on another screen is
        // picked up on return.
        user = UserManager.getInstance().getUser();

        if (user != null){
            tList = user.getTenantList();

            // Asynchronous; until the response arrives, clicks use the status already cached on
            // user.
            getLoginMemberInfo();
        }
    }

    @OnClick({R2.id.person, R2.id.company})
    public void onViewClicked(View view) {

        int id = view.getId();

        // Not logged in: open the code login screen and stop before user is read.
        if (!UserManager.getInstance().isLogined()){
            startActivity(new Intent(this, LoginWithCodeActivity.class));
            return;
        }

        if (id == R.id.person){
            // Only a non-null status other than "1" counts as unfinished. For example, "0" opens
            // ESPerson1Activity, while null or "1" falls to the else branch and opens
            // ESPerson3Activity with status "success".
            if (user.getCertificationStatus() != null && !user.getCertificationStatus().equals("1")){
                startActivity(new Intent(this, ESPerson1Activity.class));

            }else{
                startActivity(new Intent(this, ESPerson3Activity.class).putExtra("status", "success"));
            }
        }else if (id == R.id.company){

            // Same test as the person branch: an unfinished personal certification blocks company
            // certification and offers to start it. The negative button only closes the dialog.
            if (user.getCertificationStatus() != null && !user.getCertificationStatus().equals("1")){
                new AlertDialog.Builder(ESActivity.this)
                        .setTitle("提示")
                        .setMessage("您尚未完成个人实名认证，现在去认证？")
                        .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(ESActivity.this, ESPerson1Activity.class));
                            }
                        })
                        .show();
            }else{
                // Personal status is "1" or null: open the tenant list built from tList.
                startActivity(ESCompanyAuthTenantListActivity.getIntent(this, tList));
            }
        }
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }

    /**
     * Plain launch intent with no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ESActivity.class);
    }

    private void getLoginMemberInfo(){
        Observable<BaseResult<User>> ob = Api.get().getLoginMemberInfo(new BaseRequest<String>());

        // Only a 200 code with a non-null body changes anything; any other response is ignored.
        ob.compose(new CustomTransformer<>()).subscribe(data -> {
            if (data.code == 200){
                if (data.data != null){
                    User t_user = data.data;

                    // The status is copied onto the user object read in onResume, which may be
                    // null by the time the response arrives.
                    if (user != null){
                        user.setCertificationStatus(t_user.getCertificationStatus());
                    }
                }
            }
        });
    }
}
