/*
 * Shows the signed-in user's profile (avatar, nickname, sex, mobile, company) and lets each row be
 * edited. Values come from the cached user in UserManager, and for a logged-in user two requests
 * fill the company label and the user's tenant list. An avatar change runs as a chain of activity
 * results: camera or gallery, then a crop screen, then an upload through the presenter, whose
 * uploadSuccess callback stores the new URL and asks the presenter to save it. Nickname and sex
 * edits go to the presenter and update their label at once, while a tenant switch made in
 * UserInfoCompanyListSingalActivity triggers a fresh status request.
 */
package com.calravo.mine.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.contract.UserSettingContract;
import com.calravo.mine.presenter.UserSettingPresenter;
import com.calravo.mine.widgets.ItemSetting;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.FileProviderUtils;
import com.valdenex.common.widgets.CommonPickDialog;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.GifSizeFilter;
import com.valdenex.core.imageload.DJImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.FrescoEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Implements UserSettingContract.View so the presenter can report upload success, logout and
 * failed edits back to this screen.
 */
public class UserInfoActivity extends BaseTitleActivity<UserSettingPresenter> implements UserSettingContract.View {


    /**
     * Request codes told apart in onActivityResult; each screen started for a result uses one of
     * them, so the values must stay distinct.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int REQUEST_CROP = 2;
    private static final int REQUEST_NICKNAME = 3;
    private static final int REQUEST_TENANT = 4;

    @BindView(R2.id.avatar)
    DJImageView avatar;
    @BindView(R2.id.nick_name)
    ItemSetting nickName;
    @BindView(R2.id.sex)
    ItemSetting sex;
    @BindView(R2.id.mobile)
    ItemSetting mobile;
    @BindView(R2.id.company)
    ItemSetting company;

    protected User user;
    /**
     * File the camera writes into; it is saved in onSaveInstanceState so a recreated instance
     * still knows it when TAKE_PICTURE returns.
     */
    private Uri imageUri;
    /**
     * Where the crop screen writes its output; read after REQUEST_CROP to show and upload the
     * avatar.
     */
    private Uri mCutUri;
    /**
     * Decode size for the avatar, 60dp in pixels, used for both width and height in suggestResize.
     */
    private int size = SizeUtils.dp2px(60);
    /**
     * True when mCutUri is the camera's own file, false when it is a new file made for a gallery
     * pick; passed to PathUtils.getPath to turn mCutUri back into a file path.
     */
    private boolean ispaizhao;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before any of the ItemSetting fields below are used.
        ButterKnife.bind(this);
        getToolbar().setTitle("个人信息");

        // Rows show whatever UserManager last cached, not a fresh server copy.
        user = UserManager.getInstance().getUser();
        avatar.asCircle()
                .placeholder(R.drawable.icon_default_avatar)
                .border(Color.WHITE, SizeUtils.dp2px(2))
                .suggestResize(size, size)
                .load(user.getAvatar());
        nickName.setContent(user.getUserName());

        // Sex is stored as a code: "1" shows male, "2" female, and anything else, including null,
        // shows unknown.
        if (TextUtils.equals("1", user.getSex())) {
            sex.setContent("男");
        } else if (TextUtils.equals("2", user.getSex())) {
            sex.setContent("女");
        } else {
            sex.setContent("未知");
        }
        mobile.setContent(user.getMobile());

        // Both requests run only for a logged-in user; otherwise the company label is left empty
        // and the tenant list is not refreshed here.
        if (UserManager.getInstance().isLogined()) {
            getUserTenantStatus();
            autoGetUserInfoTenant();
        }

    }

    /**
     * Fetches the current tenant's status and shows its name on the company row only when the
     * audit status is 1; any other code, an empty reply or another status leaves the row as it
     * was. Runs from initView and again after a tenant switch returns.
     */
    private void getUserTenantStatus() {
        Observable<BaseResult<TenantStatus>> observable = Api.get().userTenantStatus(new BaseRequest<Object>());
        addDisposable(observable.compose(new CustomTransformer<BaseResult<TenantStatus>>())
                .subscribe(new Consumer<BaseResult<TenantStatus>>() {
                    @Override
                    public void accept(BaseResult<TenantStatus> data) {
                        if (data.code == 200 && data.data != null) {
                            if (user != null) {
                                TenantStatus ta = data.data;
                                if (ta.getTenantAuditStatus() == 1){
                                    // Names longer than 10 characters keep their first 9 and end
                                    // in "...": a 15-character name becomes 9 characters plus
                                    // "...", 12 in all, while a 10-character name is shown whole.
                                    if (ta.getTenantName().toString().length()>10){
                                        StringBuilder nameSB = new StringBuilder(ta.getTenantName());
                                        nameSB.replace(9, ta.getTenantName().toString().length(), "...");
                                        company.setContent(nameSB.toString());
                                    } else{
                                        company.setContent(ta.getTenantName());
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Stores the user's tenant list on the shared user object, where onViewClicked reads it for
     * the company row; a failed or empty reply leaves the stored list untouched.
     */
    private void autoGetUserInfoTenant() {
        Observable<BaseResult<List<CompanyAuthInfo>>> observable = Api.get().getUserInfoTenant(new BaseRequest<Object>());
        observable.compose(new CustomTransformer<BaseResult<List<CompanyAuthInfo>>>())
                .subscribe(new Consumer<BaseResult<List<CompanyAuthInfo>>>() {
                    @Override
                    public void accept(BaseResult<List<CompanyAuthInfo>> data) {
                        if (data.code == 200 && data.data != null && data.data.size() > 0) {
                            if (user != null) {
                                List<CompanyAuthInfo> list = data.data;
                                user.setTenantList(list);
                            }
                        }
                    }
                });
    }

    @Override
    @Nullable
    protected UserSettingPresenter createPresenter() {
        return new UserSettingPresenter();
    }

    /**
     * One handler for all five rows, told apart by view id.
     */
    @OnClick({R2.id.ll_avatar, R2.id.nick_name, R2.id.sex, R2.id.mobile, R2.id.company})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_avatar) {
            showPickDialog();
        } else if (id == R.id.nick_name) {
            // The current label is passed in so the editor starts from it; the new name comes back
            // under REQUEST_NICKNAME.
            startActivityForResult(ModifyNicknameActivity.getIntent(this, nickName.getContent()), REQUEST_NICKNAME);
        } else if (id == R.id.sex) {
            selectGender();
        } else if (id == R.id.mobile) {
            // Started without a request code, so nothing here reacts when that screen returns.
            startActivity(new Intent(this, ModifyMobileActivity.class));
        } else if (id == R.id.company) {
            // The list is null until autoGetUserInfoTenant has stored one; the picker opens only
            // with two or more tenants, so with none or one the tap does nothing.
            List<CompanyAuthInfo> tList = user.getTenantList();
            if (tList != null && tList.size() > 1) {
                startActivityForResult(UserInfoCompanyListSingalActivity.getIntent(this, tList), REQUEST_TENANT);
            }
        }
    }

    /**
     * Option 1 sends code "1" (male), option 2 sends "2" (female); the label changes at once, and
     * a failed request shows only through the modifyFailed toast.
     */
    private void selectGender() {
        new CommonPickDialog(this).show(true).addClickListener(new CommonPickDialog.ClickListener() {
            @Override
            public void clickText1() {
                mPresenter.modifySex("1");
                sex.setContent("男");
            }

            @Override
            public void clickText2() {
                mPresenter.modifySex("2");
                sex.setContent("女");
            }
        }).setText1("男").setText2("女");
    }

    /**
     * Option 1 takes a photo once CAMERA is granted, option 2 opens the gallery once
     * WRITE_EXTERNAL_STORAGE is granted. A denial shows a toast, and an error from the permission
     * request is only printed.
     */
    private void showPickDialog() {
        new CommonPickDialog(this).show(true)
                .addClickListener(new CommonPickDialog.ClickListener() {
                    @Override
                    public void clickText1() {//拍照
                        RxPermissions rxPermissions = new RxPermissions(UserInfoActivity.this);
                        addDisposable(rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    takePicture();
                                } else {
                                    CommonToast.showShort("权限请求失败");
                                }
                            }
                        }, Throwable::printStackTrace));
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void clickText2() {//从相册选择
                        RxPermissions rxPermissions = new RxPermissions(UserInfoActivity.this);
                        addDisposable(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    pickImage();
                                } else {
                                    CommonToast.showShort("权限请求失败");
                                }
                            }
                        }, Throwable::printStackTrace));
                    }
                }).setText1("拍照").setText2("从手机相册选择");
    }

    /**
     * The camera writes the full image to imageUri instead of returning a thumbnail, and the write
     * grant lets the camera app write to that URI; the TAKE_PICTURE result then crops from
     * imageUri.
     */
    private void takePicture() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = FileProviderUtils.getOutputMediaFileUri(this);
        // 指定照片保存路径
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    /**
     * Opens the Matisse picker for images only, one selection at most, with grid cells aiming at
     * 120dp and Fresco loading thumbnails; the picked URI comes back under REQUEST_CODE_CHOOSE.
     */
    private void pickImage() {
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
                .gridExpectedSize(
                        SizeUtils.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new FrescoEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // fromCapture true makes the crop write over the captured file itself.
                    cropPhoto(imageUri, true);
                    break;
                case REQUEST_CODE_CHOOSE:
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    if (mSelected != null && !mSelected.isEmpty()) {
                        // Only the first URI is used; maxSelectable(1) allows no more.
                        cropPhoto(mSelected.get(0), false);
                    }
                    break;
                case REQUEST_CROP: {
                    // For a camera photo mCutUri is the URI the camera wrote to, so its
                    // memory-cache entry is evicted to make Fresco decode the cropped file instead
                    // of reusing an older bitmap.
                    Fresco.getImagePipeline().evictFromMemoryCache(mCutUri);
                    avatar.asCircle()
                            .load(String.valueOf(mCutUri));
                    uploadFile();
                    break;
                }
                case REQUEST_NICKNAME:
                    // ModifyNicknameActivity returns the new name under "data"; it goes to the
                    // presenter and to the label at once.
                    String name = data.getStringExtra("data");
                    mPresenter.modifyName(name);
                    nickName.setContent(name);
                    break;
                case REQUEST_TENANT: {
                    // A tenant switch came back with RESULT_OK, so the company label is refreshed
                    // from the server.
                    getUserTenantStatus();
                }
                default:
                    break;
            }
        }
    }

    /**
     * Resolves mCutUri to a path, with ispaizhao telling which kind of URI it is, and uploads only
     * an existing regular file; otherwise nothing is shown or sent. The progress dialog opened
     * here is closed in uploadSuccess.
     */
    private void uploadFile() {
        File file = new File(PathUtils.getPath(this, mCutUri, ispaizhao));
        if (file.exists() && file.isFile()) {
            dialog.setMessage("图片上传中...").show();
            mPresenter.uploadFile(file);
        }
    }

    /**
     * Asks a crop activity for a square 200 by 200 JPEG written to mCutUri rather than returned
     * inside the intent. A camera photo is cropped onto its own file, while a gallery pick gets a
     * new file in the SD card's "caimu" folder, named photo_ plus the time to the second in the
     * pattern yyyyMMddHHmmss and created first so the crop has a file to write.
     */
    private void cropPhoto(Uri picUri, boolean fromCapture) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(picUri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        if (fromCapture) {
            mCutUri = picUri;
            ispaizhao = true;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String data = simpleDateFormat.format(new Date());
            String filename = "photo_" + data;
            File mCutFile = new File(SDCardUtils.getSDCardPathByEnvironment() + "/caimu", filename + ".jpeg");
            FileUtils.createOrExistsFile(mCutFile);
            mCutUri = Uri.fromFile(mCutFile);
            ispaizhao = false;

        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source image before the crop starts.
        Intent intentBc = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intentBc.setData(picUri);
        sendBroadcast(intentBc);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void uploadSuccess(String url) {
        dialog.dismiss();
        UserManager.getInstance().getUser().setAvatar(url);
        mPresenter.modifyAvatar(url);
    }

    @Override
    public void logoutSuccess() {
        // Ends this screen when the presenter reports a logout.
        finish();
    }

    @Override
    public void modifyFailed() {
        CommonToast.showShort("信息更改失败");
    }
}
