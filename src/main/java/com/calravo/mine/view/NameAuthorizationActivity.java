/*
 * Runs the form for asking to join a company, and also shows read-only details of an earlier join
 * or exit request. initView fills name and phone from the signed-in user and starts loading the
 * company list. Submit checks the typed company name against that list before the presenter sends
 * the matched Tenant with the remark. When the "data" extra is true, the form becomes a detail
 * view: from intent extras for an exit request, or from a presenter fetch that ends in
 * getInfoSuccess. The presenter reports results through uploadSuccess, authSuccess and
 * authSuccessNew.
 */
package com.calravo.mine.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.bean.TenantRequest;
import com.calravo.mine.contract.NameAuthorizationContract;
import com.calravo.mine.presenter.NameAuthorizationPresenter;
import com.calravo.mine.widgets.ItemAuthorization;
import com.calravo.mine.widgets.MaxTextLengthFilter;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.Tenant;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.FileProviderUtils;
import com.valdenex.common.utils.UmengUtils;
import com.valdenex.common.widgets.CommonPickDialog;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.GifSizeFilter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.FrescoEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

/**
 * 名称：实名认证
 */
public class NameAuthorizationActivity extends BaseTitleActivity<NameAuthorizationPresenter>
        implements NameAuthorizationContract.View {

    /**
     * Request code used when the camera capture is started.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Where takePicture tells the camera app to write the full-size photo.
     */
    private Uri imageUri;
    @BindView(R2.id.username)
    ItemAuthorization username;
    @BindView(R2.id.phone)
    ItemAuthorization phone;
    @BindView(R2.id.tenant)
    ItemAuthorization tenant;

    @BindView(R2.id.toptipsnotes)
    TextView toptipsnotes;
    /**
     * isFront, frontUrl and backUrl hold upload results; uploadSuccess sets one of the two URLs
     * according to its flag.
     */
    private boolean isFront;
    private String frontUrl;
    private String backUrl;

    private Uri frontUri;
    private Uri backUri;

    /**
     * Request code for the image picker result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;

    /**
     * Read once in initView; its name and mobile fill the form and the exit-request details.
     */
    protected User user;
    /**
     * Stays null until getTenantList gets a non-empty reply; submit treats null as "not loaded
     * yet".
     */
    protected List<Tenant> tenantlist;
    @BindView(R2.id.beizhu)
    EditText beizhu;

    @Nullable
    @Override
    protected NameAuthorizationPresenter createPresenter() {
        return new NameAuthorizationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_name_authorization;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The user's fields are read directly below, so this screen expects a signed-in user.
        user = UserManager.getInstance().getUser();
        // Asynchronous; a submit tapped before the reply arrives gets the load-failure toast.
        getTenantList();
        getToolbar().setTitle("申请加入");
        username.setContent(user.getUserName());
        username.setContentEnableStatus(false);
        phone.setContent(user.getMobile());
        phone.setContentEnableStatus(false);
        //设置备注文本的最大输入文本长度
        beizhu.setFilters(new InputFilter[]{new MaxTextLengthFilter(50)});

        // A true "data" extra switches to detail mode. A non-empty tenantName means an exit
        // request shown from extras; otherwise the "item" extra is fetched through the presenter.
        if (getIntent().getBooleanExtra("data", false)) {
            String tenantName = getIntent().getStringExtra("tenantName");
            if (TextUtils.isEmpty(tenantName))
                mPresenter.getInfo((CompanyAuthInfo) getIntent().getSerializableExtra("item"));
            else
                showOutDatail(tenantName, getIntent().getStringExtra("auditStatus"));
        }
    }

    @OnClick({R2.id.submit, R2.id.backbtn})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Checks run in order: company name present, at most 20 characters, then found in the
        // loaded list. A 21-character name stops at the second check.
        if (i == R.id.submit) {
            //点击提交
            UmengUtils.postEvent(this, "A04040101");
            if (TextUtils.isEmpty(tenant.getContent())){
                CommonToast.showShort("请输入公司名称");
                return;
            }
            if (tenant.getContent().length()>20){
                CommonToast.showShort("公司名称不得超过20个字");
                return;
            }
            //判断是否存在tenantList，如果不存在，则toast提示加载失败，请稍后再试
            //只要一个，自动认为无重复

            Tenant tenant_found = tenantIsInTenantList(tenant.getContent());
            // A null result has two causes. If the list is missing, tenantIsInTenantList has
            // already shown the load-failure toast, so the not-certified toast only shows when a
            // list exists.
            if (tenant_found == null){
                if (tenantlist != null && tenantlist.size() > 0)
                    CommonToast.showShort("该公司尚未在采木网进行认证");
                return;
            }
            if (TextUtils.isEmpty(beizhu.getText())&&beizhu.getText().length()>50){
                CommonToast.showShort("申请备注长度需要在50字以内，请重新输入");
                return;
            }
            // The matched Tenant object is sent, not the typed text, so the request carries the
            // list's own tenant data.
            mPresenter.nameAuthorizationSubmit(tenant_found, String.valueOf(beizhu.getText()));
        } else if (i == R.id.backbtn) {
            finish();
            //点击查看返回
        }
    }

    /**
     * Exact, case-sensitive match on tenant name, returning the first hit. With no list loaded it
     * shows the failure toast itself and returns null.
     */
    private Tenant tenantIsInTenantList(String s) {
        if (tenantlist == null || tenantlist.size() == 0) {
            CommonToast.showShort("公司列表加载失败，请稍后再试");
            return null;
        }
        for (Tenant tenant : tenantlist) {
            if (tenant.getTenantName().equals(s)) {
                return tenant;
            }
        }
        return null;
    }

    private void getTenantList() {
        // Page 1 with size 9999 asks for the whole company list in a single request.
        TenantRequest request = new TenantRequest(1, 9999);
        Observable<BaseResult<BaseListData<Tenant>>> observable = Api.get().getTenantList(new BaseRequest<>(request));
        addDisposable(observable.compose(new CustomTransformer<>()).subscribe(tenantListBaseResult -> {
                    // Only a code-200 reply with a non-empty list replaces tenantlist; any other
                    // reply leaves the earlier value.
                    if (tenantListBaseResult.code == 200 && tenantListBaseResult.data != null && tenantListBaseResult.data.list.size() > 0) {
                        tenantlist = tenantListBaseResult.data.list;
                    }
                }
        ));
    }

    /**
     * Two options, each gated by its own runtime permission: camera for taking a photo, storage
     * for picking from the gallery. A denied permission only shows a toast.
     */
    private void showPickDialog() {
        new CommonPickDialog(this).show(true).addClickListener(new CommonPickDialog.ClickListener() {
            @Override
            public void clickText1() {
                RxPermissions rxPermissions = new RxPermissions(NameAuthorizationActivity.this);
                addDisposable(rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                takePicture();
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace));
            }

            @Override
            public void clickText2() {
                RxPermissions rxPermissions = new RxPermissions(NameAuthorizationActivity.this);
                addDisposable(rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                pickImage();
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace));
            }
        }).setText1("拍照").setText2("从手机相册选择");
    }

    /**
     * The output URI comes from a file provider. The write grant lets the camera app save into it,
     * and the result returns with request code TAKE_PICTURE.
     */
    private void takePicture() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = FileProviderUtils.getOutputMediaFileUri(this);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        // Single-image picker that returns with REQUEST_CODE_CHOOSE. The GIF filter limits images
        // to 320 by 320 and a size of 5 * K * K.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return null;
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        return null;
                    }
                })
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(SizeUtils.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new FrescoEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void getInfoSuccess(CompanyAuthInfo bean) {
        // A null bean leaves the screen as the editable join form.
        if (bean == null)
            return;
        getToolbar().setTitle("加入会员申请详情");
        findViewById(R.id.toptipsimages).setVisibility(View.GONE);
        // Maps the audit code: "1" approved, "2" rejected, "0" pending. Any other value leaves the
        // status label empty after the prefix.
        String status_T = "";
        if (bean.getAuditStatus().equals("1"))
            status_T = "已通过";
        else if (bean.getAuditStatus().equals("2"))
            status_T = "已驳回";
        else if (bean.getAuditStatus().equals("0"))
            status_T = "待审核";
        toptipsnotes.setText("当前状态：" + status_T);
        toptipsnotes.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        username.setContent(bean.getUserName());
        username.setEnabled(false);
        phone.setContent(bean.getUserMobile());
        phone.setEnabled(false);
        tenant.setContent(bean.getTenantName());
        tenant.setEnabled(false);
        // An empty note shows a "not filled in" placeholder instead of a blank field.
        beizhu.setText(TextUtils.isEmpty(bean.getNote()) ? "未填写" : bean.getNote());
        beizhu.setEnabled(false);
        // Detail mode swaps the submit button for a back button, which only finishes the activity.
        findViewById(R.id.submit).setVisibility(View.GONE);
        findViewById(R.id.backbtn).setVisibility(View.VISIBLE);
    }

    /**
     * Exit-request details come from intent extras and the signed-in user, not from a server
     * record. The remark rows are hidden because no note is available here.
     */
    private void showOutDatail(String tenantName, String status) {
        //退出某公司，显示退出的公司名
        getToolbar().setTitle("退出会员申请详情");
        findViewById(R.id.toptipsimages).setVisibility(View.GONE);
        String status_T = "";
        if (status.equals("1"))
            status_T = "已通过";
        else if (status.equals("2"))
            status_T = "已驳回";
        else if (status.equals("0"))
            status_T = "待审核";
        toptipsnotes.setText("当前状态：" + status_T);
        toptipsnotes.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
        username.setContent(user.getUserName());
        username.setEnabled(false);
        phone.setContent(user.getMobile());
        phone.setEnabled(false);
        tenant.setContent(tenantName);
        tenant.setEnabled(false);

        findViewById(R.id.beizhu_header).setVisibility(View.GONE);
        findViewById(R.id.beizhu_content).setVisibility(View.GONE);

        findViewById(R.id.submit).setVisibility(View.GONE);
        findViewById(R.id.backbtn).setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadSuccess(boolean isFront, String link) {
        // Closes the progress dialog from the base activity before storing the link for the side
        // given by isFront.
        dialog.dismiss();
        if (isFront)
            frontUrl = link;
        else
            backUrl = link;
        CommonToast.showShort("上传成功");
    }

    @Override
    public void authSuccess() {
        // Both success callbacks open the same result screen with the same title and message.
        startActivity(new Intent(this, CompanyAuthResultActivity.class)
                .putExtra("title", "申请加入")
                .putExtra("content", "公司管理员将会对您的申请进行审核，请您耐心等待"));
    }

    /**
     * Sets only "data" and "item", so with data true the screen always goes through
     * presenter.getInfo. The tenantName and auditStatus extras must be added by other callers.
     */
    public static Intent getIntent(Context context, boolean data, CompanyAuthInfo item) {
        return new Intent(context, NameAuthorizationActivity.class)
                .putExtra("data", data)
                .putExtra("item", item);
    }

    @Override
    public void authSuccessNew() {
        startActivity(new Intent(this, CompanyAuthResultActivity.class)
                .putExtra("title", "申请加入")
                .putExtra("content", "公司管理员将会对您的申请进行审核，请您耐心等待"));
    }
}
