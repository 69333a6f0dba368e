/*
 * Renders the "mine" tab and routes each tap on its items to the matching screen. init binds the
 * views, registers with EventBus and sizes the banner. onResume then does one of two things: it
 * resets the header to the signed-out state, or it caches the current User in the user field and
 * starts three refreshes (company list, avatar and mobile, membership status). The company list
 * fetched in the background is stored on that cached User, and the personal-info tap later reads
 * it to choose between the company chooser and the membership prompt.
 */
package com.calravo.mine.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.calravo.mine.contract.MineContract;
import com.calravo.mine.presenter.MinePresenter;
import com.calravo.mine.widgets.ItemOrder;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.bean.User;
import com.valdenex.common.event.LoginSuccessEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.UmengUtils;
import com.valdenex.common.widgets.CompanyAuthorizationDialog;
import com.valdenex.common.widgets.CustomLoadingDialog;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.LazyLoadFragment;
import com.valdenex.common.widgets.UnreadTextView;
import com.valdenex.core.imageload.DJImageView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are filled only after ButterKnife.bind runs in init, so nothing may touch
 * them before that call.
 */
public class MineFragment extends LazyLoadFragment<MinePresenter> implements MineContract.View {
    @BindView(2131427699)
    TextView name;
    @BindView(2131427406)
    DJImageView avatar;
    @BindView(2131427983)
    UnreadTextView unread;
    @BindView(2131427588)
    ItemOrder itemOrder;
    @BindView(2131427924)
    TextView tenant;
    @BindView(2131427524)
    ImageView esbanner;
    @BindView(2131427655)
    RelativeLayout lltop;

    private CustomLoadingDialog dialog;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void init(View view) {
        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so init must not run again without that pairing.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        dialog = new CustomLoadingDialog(getActivity());
        dialog.setMessage("正在清理缓存...");

        // The banner is 31/32 of the screen width wide and 44/320 of it tall, using integer
        // division. For example, a 1080 px screen gives 33480 / 32 = 1046 px wide and 47520 / 320
        // = 148 px tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth() * 31 / 32,
                ScreenUtils.getScreenWidth() * 44 / 320);

        // The top margin puts the banner's vertical centre on the bottom edge of lltop, so it
        // overlaps the header by half its own height. With a 148 px banner and a 400 px lltop, the
        // margin is 400 - 74 = 326.
        params.topMargin = lltop.getLayoutParams().height - params.height / 2;
        // Centres the banner horizontally: (1080 - 1046) / 2 = 17 px on each side.
        params.leftMargin= (ScreenUtils.getScreenWidth() - params.width) / 2;
        esbanner.setLayoutParams(params);
    }

    // 自动更新用户所在公司列表
    private void autoGetUserInfoTenant() {
        // Only a 200 code with a non-empty list replaces the cached user's tenant list. An empty
        // or failed reply leaves the earlier list in place for the personal-info tap to read.
        Observable<BaseResult<List<CompanyAuthInfo>>> ob = Api.get().getUserInfoTenant1(new BaseRequest());
        ob.compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200 && (data.data != null&&data.data.size()>0)) {
                        // user is the object cached by onResume. If none is cached, the fetched
                        // list is dropped.
                        if(user!=null){
                            List<CompanyAuthInfo> list = data.data;
                            user.setTenantList(list);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine;
    }

    /**
     * Assigned from UserManager in onResume on the signed-in path. The tenant callbacks check it,
     * and the personal-info branch reads its id and tenant list.
     */
    protected User user;

    /**
     * The click ids are raw resource numbers, while the branches compare against R.id constants. A
     * clicked id that matches no branch does nothing.
     */
    @OnClick({2131427697, 2131427696, 2131427693, 2131427692, 2131427698, 2131427861, 2131427680, 2131427406,
            2131427690, 2131427402, 2131427694, 2131427333, 2131427524})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Login is handled three ways. checkLogin sends the user to the /mine/login_with_code
        // route. The sell and purchase branches open LoginWithCodeActivity directly. The message,
        // account and about branches need no login.
        if (id == R.id.setting) {//设置
            if (checkLogin()) {
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
            }
        } else if (id == R.id.message) {//消息
            startActivity(MessageListActivity.getIntent(getActivity()));
        } else if (id == R.id.avatar) {
            // A signed-out tap posts event A0402 and then opens code login. A signed-in tap opens
            // the profile.
            if (!UserManager.getInstance().isLogined()) {
                //埋点--我的，登录/注册
                UmengUtils.postEvent(getActivity(), "A0402");
                startActivity(new Intent(getActivity(), LoginWithCodeActivity.class));
            } else {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        } else if (id == R.id.my_merchant) { //商家
            if (checkLogin()) {
                // TextUtils.isEmpty treats a null and an empty credit code alike, and either opens
                // the authorization dialog. Otherwise the code goes as the serializable "data"
                // extra to the merchant route.
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getCreditCode())) {
                    new CompanyAuthorizationDialog(mContext).show(true, true);
                } else {
                    // 跳转到商家详情页
                    ARouter.getInstance().build("/shoppingmall/merchant_detail").withSerializable("data", UserManager.getInstance().getUser().getCreditCode()).navigation();
                }
            }
        } else if (id == R.id.authorization) {
            //埋点--我的，认证授权
            UmengUtils.postEvent(getActivity(), "A0404");
            if (checkLogin()) {
                // A null user name and an empty user name get the same prompt to complete personal
                // info first. Only a non-empty name reaches AuthorizationActivity.
                if (UserManager.getInstance().getUser().getUserName() == null) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("会员认证前，请先您的个人信息")
                            .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("前往完善", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                }
                            }).show();
                } else if (UserManager.getInstance().getUser().getUserName().isEmpty()) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("会员认证前，请先您的个人信息")
                            .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("前往完善", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                }
                            }).show();
                } else {
                    startActivity(new Intent(getActivity(), AuthorizationActivity.class));
                }
            }
        } else if (id == R.id.myapply) {//我的申请
            if (checkLogin()) {
                startActivity(new Intent(getActivity(), MyApplyActivity.class));

            }
        } else if (id == R.id.mysell) {//我的出售
            // Unlike checkLogin, this opens LoginWithCodeActivity directly and returns early.
            if (!UserManager.getInstance().isLogined()){
                startActivity(new Intent(getActivity(), LoginWithCodeActivity.class));
                return;
            }
            startActivity(new Intent(getActivity(), MySellActivity.class));
        } else if (id == R.id.mypurchase) {//我的收购
            if (!UserManager.getInstance().isLogined()){
                startActivity(new Intent(getActivity(), LoginWithCodeActivity.class));
                return;
            }
            startActivity(new Intent(getActivity(), MyBuyActivity.class));
        } else if (id == R.id.myaccount) {//我的账户
            CommonToast.showShort("暂未开通，敬请期待");
        } else if (id == R.id.my_user || id == R.id.myuser) {//个人信息
            // 要设置大部份功能需要检测用户信息，获取所在公司
            if (checkLogin()) {
                try {
                    // A non-positive id counts as an expired session and triggers logout. Any
                    // exception while reading the id, including one from a null cached user, is
                    // handled the same way.
                    if (user.getUserId() <= 0) {
                        CommonToast.showShort("登录失效请重新登录");
                        logout();
                        return;
                    }
                } catch (Exception e) {
                    CommonToast.showShort("登录失效请重新登录");
                    logout();
                    return;
                }

                List<CompanyAuthInfo> tList = user.getTenantList();
                // One or more companies open the chooser for a result. Zero or a null list shows
                // the membership prompt instead.
                if (tList != null && tList.size() > 0) {
                    // The chooser is started with REQUEST_TENANT so its result can be matched to
                    // this request.
                    startActivityForResult(UserInfoCompanyListActivity.getIntent(getActivity(), tList), REQUEST_TENANT);
                } else {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您暂未加入或认证会员，请先完成会员认证")
                            .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button repeats the name check from the
                                    // authorization branch: a missing or empty name leads to the
                                    // profile, and a non-empty name leads to authorization.
                                    if (UserManager.getInstance().getUser().getUserName() == null) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    } else if (UserManager.getInstance().getUser().getUserName().isEmpty()) {
                                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                                    } else {
                                        startActivity(new Intent(getActivity(), AuthorizationActivity.class));
                                    }
                                }
                            }).show();
                }
            }
        } else if (id == R.id.about) { // 关于我们
            startActivity(WebViewWithTitleActivity.getIntent(getActivity(),
                    "https://www.vendor.example/h5/pages/aboutus/index?from=app"));
        } else if (id == R.id.esbanner) {
            if (checkLogin()) {
                startActivity(ESActivity.getIntent(getActivity()));
            }
        }
    }

    public void logout() {
        // Only a 200 reply clears the local session. onResume is then called directly to redraw
        // the header in its signed-out state. Any other code leaves the user signed in locally.
        Observable<BaseResult> ob = Api.get().logout(new BaseRequest());
        addDisposable(ob.compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        UserManager.getInstance().logout();
                        onResume();
                    }
                })
        );
    }

    private static String byte2FitMemorySize(final long byteNum) {
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", (double) byteNum);
        } else if (byteNum < 1048576) {
            return String.format(Locale.getDefault(), "%.2fKB", (double) byteNum / 1024);
        } else if (byteNum < 1073741824) {
            return String.format(Locale.getDefault(), "%.2fMB", (double) byteNum / 1048576);
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", (double) byteNum / 1073741824);
        }
    }

    /**
     * Returns true when signed in. Otherwise it navigates to the login route and returns false, so
     * callers open their screen only on true.
     */
    private boolean checkLogin() {
        if (!UserManager.getInstance().isLogined()) {
            // 跳转到登录页
            ARouter.getInstance()
                    .build("/mine/login_with_code")
                    .navigation();
            return false;
        }
        return true;
    }

    // 选择所在公司的请求码
    private static final int REQUEST_TENANT = 4;

    // 获取用户的会员认证状态
    private void getUserTenantStatus() {
        // The company name is shown only when the audit status equals 1. Other statuses leave the
        // tenant text as it was, and onResume clears it only on the signed-out path.
        Observable<BaseResult<TenantStatus>> ob = Api.get().userTenantStatus(new BaseRequest<>());
        addDisposable(ob.compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200 && data.data != null) {
                        if(user!=null){
                            TenantStatus ta = data.data;
                            if (ta.getTenantAuditStatus() == 1) {
                                tenant.setText(ta.getTenantName());
                            }
                        }
                    }
                }));
    }

    private void loadTenantText(){
        if(user == null || user.getTenantList() == null || user.getTenantList().size() <= 0) return;
        for (CompanyAuthInfo cInfo : user.getTenantList()) {
            if (cInfo.getAdminId().equals(String.valueOf(user.getUserId()))) {
                tenant.setText(cInfo.getTenantName());
                return;
            }
        }

    }

    /**
     * The avatar decode size is 64 dp converted to pixels, used for both width and height in
     * suggestResize.
     */
    private int size = SizeUtils.dp2px(64);

    @Override
    protected void loadData() {
        // This is the lazy-load hook. It fills the avatar and name only when signed in, the same
        // work onResume repeats each time the tab resumes.
        if (UserManager.getInstance().isLogined()) {
            loadAvatarAndName();
        }
    }

    /**
     * Reads the User fresh from UserManager rather than the cached field, so it reflects the
     * latest saved profile. The avatar is drawn as a circle with a 2 dp white border, and the
     * mobile number goes in the name slot.
     */
    private void loadAvatarAndName(){
        User user = UserManager.getInstance().getUser();
        avatar.asCircle().placeholder(R.drawable.icon_default_avatar)
                .border(Color.WHITE, SizeUtils.dp2px(2))
                .suggestResize(size, size)
                .load(user.getAvatar());

        name.setText(user.getMobile());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Signed-out state: default avatar, the login/register label, and an empty company name.
        if (!UserManager.getInstance().isLogined()) {
            avatar.loadRes(R.drawable.icon_default_avatar);
            name.setText("登录/注册");
            tenant.setText("");
        } else {
            // user must be cached before the two network calls, because both callbacks check it
            // before writing.
            user = UserManager.getInstance().getUser();
            autoGetUserInfoTenant();
            loadAvatarAndName();
            getUserTenantStatus();
        }
    }

    /**
     * Delivered on the main thread because loadAvatarAndName updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginSuccessEvent event) {
        loadAvatarAndName();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no login event reaches unbound views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
