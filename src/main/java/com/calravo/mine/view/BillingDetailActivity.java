/*
 * Lets a user fill in bank name, account number, registered address and phone for a tenant's
 * invoice record, attach one document image from the camera or gallery, and hand the record to the
 * presenter. initView reads the tenant and a mode flag from the launching intent. Flag 2 fills the
 * form from a passed record and puts saving on the toolbar; any other value starts a blank record
 * with the in-page save button. The chosen image is uploaded first, and its returned server path
 * must be set before saveItem or updateItem will submit. The presenter then calls saveSuccess or
 * updateSuccess, which return RESULT_OK to the caller and close the screen.
 */
package com.calravo.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.calravo.mine.contract.BillingDetailContract;
import com.calravo.mine.presenter.BillingDetailPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.BillingList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.FileProviderUtils;
import com.valdenex.common.widgets.CommonPickDialog;
import com.valdenex.common.widgets.GifSizeFilter;
import com.valdenex.common.widgets.ShiLiDialog;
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

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 开票信息详情类
 * <p>
 * 编辑、添加开票信息
 *
 */
public class BillingDetailActivity extends BaseTitleActivity<BillingDetailPresenter>
        implements BillingDetailContract.View {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to tell a camera
     * capture from a gallery pick.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int REQUEST_CODE_CHOOSE = 1;

    @BindView(R.id.upload_image)
    DJImageView uploadImage;

    @BindView(R.id.bankname)
    EditText bankname;
    @BindView(R.id.bankno)
    EditText bankno;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.phone)
    EditText phone;

    /**
     * Mode taken from the "flag" extra: 2 means edit an existing record, and anything else
     * (default 0) means add a new one.
     */
    private int status;

    /**
     * Content URI of the current image, either the camera output target or the first gallery pick;
     * onSaveInstanceState keeps it across recreation of the activity.
     */
    private Uri imageUri;

    private CompanyAuthInfo tenant;
    private BillingList itemList;
    /**
     * Server path of the document image, set by uploadSuccessNew or copied from the record being
     * edited; both submit paths refuse to send while it is null or empty.
     */
    private String kaipiaoPicUrl;

    @Nullable
    @Override
    protected BillingDetailPresenter createPresenter() {
        return new BillingDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Restore the camera output URI first, because the activity may be rebuilt while the
        // camera app runs, and onActivityResult then needs this URI to load and upload the
        // capture.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
        // Without a tenant extra the rest of setup is skipped, so the form stays empty and
        // itemList stays null.
        if (tenant == null) {
            return;
        }
        status = getIntent().getIntExtra("flag", 0);
        if (status == 2) {
            itemList = (BillingList) getIntent().getSerializableExtra("list");
            getToolbar().setTitle("编辑开票信息");
            bankname.setText(itemList.getBankName());
            phone.setText(itemList.getTenantMobile());
            bankno.setText(itemList.getBankNo());
            address.setText(itemList.getTenantAddress());
            // Seed the stored path from the record so an edit can be saved without uploading a new
            // image; the preview loads the same path under a fixed host prefix.
            kaipiaoPicUrl=itemList.getTenantDataUrl();
            uploadImage.load("https://oss.example/" + itemList.getTenantDataUrl());
            // An image already exists, so the camera placeholder and hint are hidden, and the
            // in-page save button gives way to a toolbar action that calls updateItem.
            findViewById(R.id.yyzz_xiangji_bg).setVisibility(View.GONE);
            findViewById(R.id.yyzz_moren_text).setVisibility(View.GONE);
            findViewById(R.id.save).setVisibility(View.GONE);
            setRightText("保存", ContextCompat.getColor(this, R.color.colorBlue),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateItem();
                        }
                    });
        } else {
            getToolbar().setTitle("新增开票信息");
            // A fresh record that saveItem fills and sends to the presenter.
            itemList = new BillingList();
            findViewById(R.id.save).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    /**
     * True for null or zero-length text; whitespace-only text such as " " counts as filled.
     */
    private boolean isEmptyValue(String string) {
        if ((string == null) || (string.equals(""))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInteger(String value) {
        // One or more digits with no sign, so "", "+" and "-12" do not match.
        // Callers check for emptiness first.
        String regEx = "^[\\d]+$";
        Pattern pattern = Pattern.compile(regEx);
        return pattern.matcher(value).matches();
    }

    /**
     * 保存开票信息
     */
    private void saveItem() {
        // Checks run in order and stop at the first failure with one toast, so nothing is sent
        // until all pass; for example, a filled bank name with phone "138-0000" fails the
        // digits-only check because of the dash.
        if (isEmptyValue(bankname.getText().toString())) {
            CommonToast.showShort("请您输入开户行全称");
        } else if (bankname.getText().toString().length() > 50) {
            CommonToast.showShort("开户行全称不得超过50个字");
        } else if (isEmptyValue(phone.getText().toString())) {
            CommonToast.showShort("请您输入手机号");
        } else if (!isInteger(phone.getText().toString())) {
            CommonToast.showShort("手机号只能为数字");
        } else if (isEmptyValue(bankno.getText().toString())) {
            CommonToast.showShort("请您输入对公账户");
        } else if (!isInteger(bankno.getText().toString())) {
            CommonToast.showShort("对公账户只能为数字");
        } else if (isEmptyValue(address.getText().toString())) {
            CommonToast.showShort("请您输入公司注册地址");
        } else if (address.getText().toString().length() > 50) {
            CommonToast.showShort("公司注册地址不得超过50个字");
        } else if (isEmptyValue(phone.getText().toString())) {
            CommonToast.showShort("请您输入电话");
        } else if (phone.getText().toString().length() > 20) {
            CommonToast.showShort("电话不得超过20位");
        } else if (isEmptyValue(kaipiaoPicUrl)) {
            CommonToast.showShort("请您上传开票资料");
        } else {
            // Field values are copied into the record only after every check passes; the
            // presenter's success path then calls saveSuccess.
            itemList.setBankName(bankname.getText().toString());
            itemList.setBankNo(bankno.getText().toString());
            itemList.setTenantAddress(address.getText().toString());
            itemList.setTenantMobile(phone.getText().toString());
            itemList.setTenantDataUrl(kaipiaoPicUrl);
            mPresenter.saveItem(itemList, tenant);
        }
    }

    /**
     * 更新开票信息
     */
    private void updateItem() {
        // Same checks, messages and order as saveItem; only the final presenter call differs, and
        // its success path calls updateSuccess.
        if (isEmptyValue(bankname.getText().toString())) {
            CommonToast.showShort("请您输入开户行全称");
        } else if (bankname.getText().toString().length() > 50) {
            CommonToast.showShort("开户行全称不得超过50个字");
        } else if (isEmptyValue(phone.getText().toString())) {
            CommonToast.showShort("请您输入手机号");
        } else if (!isInteger(phone.getText().toString())) {
            CommonToast.showShort("手机号只能为数字");
        } else if (isEmptyValue(bankno.getText().toString())) {
            CommonToast.showShort("请您输入对公账户");
        } else if (!isInteger(bankno.getText().toString())) {
            CommonToast.showShort("对公账户只能为数字");
        } else if (isEmptyValue(address.getText().toString())) {
            CommonToast.showShort("请您输入公司注册地址");
        } else if (address.getText().toString().length() > 50) {
            CommonToast.showShort("公司注册地址不得超过50个字");
        } else if (isEmptyValue(phone.getText().toString())) {
            CommonToast.showShort("请您输入电话");
        } else if (phone.getText().toString().length() > 20) {
            CommonToast.showShort("电话不得超过20位");
        } else if (isEmptyValue(kaipiaoPicUrl)) {
            CommonToast.showShort("请您上传开票资料");
        } else {
            itemList.setBankName(bankname.getText().toString());
            itemList.setBankNo(bankno.getText().toString());
            itemList.setTenantAddress(address.getText().toString());
            itemList.setTenantMobile(phone.getText().toString());
            itemList.setTenantDataUrl(kaipiaoPicUrl);
            mPresenter.updateItem(itemList, tenant);
        }
    }

    /**
     * ButterKnife routes clicks on these four views here: the image and its camera placeholder
     * both open the picker dialog, and the sample link shows an example image in a dialog.
     */
    @OnClick({R.id.save, R.id.upload_image, R.id.yyzz_xiangji_bg, R.id.shili})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                saveItem();
                break;
            case R.id.upload_image:
            case R.id.yyzz_xiangji_bg:
                showPickDialog();
                break;
            case R.id.shili:
                ShiLiDialog shiLiDialog = new ShiLiDialog(this)
                        .show("https://www.shop.example/tenant/assets/img/info.png");
                shiLiDialog.loadImage();
                break;
        }
    }

    /**
     * 显示选择上传图像的dialog
     */
    private void showPickDialog() {
        // Each option first requests its runtime permissions and starts the camera or gallery only
        // if every requested permission is granted; the subscription is handed to addDisposable.
        new CommonPickDialog(this).show(true).addClickListener(new CommonPickDialog.ClickListener() {
            @Override
            public void clickText1() {
                // 拍照
                RxPermissions rxPermissions = new RxPermissions(BillingDetailActivity.this);
                addDisposable(rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                takePicture();
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace));
            }

            @Override
            public void clickText2() {
                // 从相册选择
                RxPermissions rxPermissions = new RxPermissions(BillingDetailActivity.this);
                addDisposable(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                pickImage();
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace));
            }
        }).setText1("拍照").setText2("从手机相册选择");
    }

    /**
     * 进行拍照
     */
    private void takePicture() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file URI is made for each capture and kept in imageUri, because the camera writes
        // the full image there rather than into the result intent; onActivityResult reads it back.
        imageUri = FileProviderUtils.getOutputMediaFileUri(this);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Give the camera app read and write access to the output URI.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 进行选择图片
     */
    private void pickImage() {
        // Opens the image-only picker allowing one selection; the chosen URI comes back in
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Nullable
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return null;
                    }

                    @Nullable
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 用户选择了照片上传
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    Fresco.getImagePipeline().evictFromMemoryCache(imageUri);// 下一次加载uri指定的最新图片
                    uploadImage.load(String.valueOf(imageUri));// 加载图片
                    // true marks a camera capture for PathUtils.getPath; the 1 goes to the
                    // presenter and returns in uploadSuccessNew.
                    uploadFile(1, true);
                    break;
                case REQUEST_CODE_CHOOSE:
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    // Matisse may return null or an empty list; only the first URI is used because
                    // maxSelectable is 1.
                    if (mSelected != null && !mSelected.isEmpty()) {
                        imageUri = mSelected.get(0);
                        Fresco.getImagePipeline().evictFromMemoryCache(imageUri); // 下一次加载uri指定的最新图片
                        uploadImage.load(String.valueOf(imageUri)); // 加载图片
                        uploadFile(1, false); // 上传图片
                    }
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile(int flag, boolean ispaizhao) {
        try {
            // Resolves the URI to a file path, and the upload starts only if that path names an
            // existing regular file; otherwise nothing happens and no toast is shown. Any
            // exception, such as a null path making the File constructor throw, ends in a failure
            // toast.
            File file = new File(PathUtils.getPath(this, imageUri, ispaizhao));
            if (file.exists() && file.isFile()) {
                // The progress dialog stays up until uploadSuccessNew dismisses it.
                dialog.setMessage("图片上传中...").show();
                mPresenter.uploadFileNew(file, flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonToast.showShort("图片上传失败");
        }
    }

    /**
     * Presenter callback after upload: the returned server path becomes kaipiaoPicUrl, which both
     * submit paths require, and the camera placeholder and hint are hidden.
     */
    @Override
    public void uploadSuccessNew(String path, int flag) {
        CommonToast.showShort("上传成功");
        dialog.dismiss();
        kaipiaoPicUrl=path;
        findViewById(R.id.yyzz_xiangji_bg).setVisibility(android.view.View.GONE);
        findViewById(R.id.yyzz_moren_text).setVisibility(android.view.View.GONE);
    }

    // 提供给外部跳转来使用的入口
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, RIDetailActivity.class);
        return intent;
    }

    @Override
    public void saveSuccess() {
        // RESULT_OK lets the list screen toast and reload based on the request code it launched
        // with.
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void updateSuccess() {
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * Entry for adding: a flag other than 2 makes initView set up a blank record.
     */
    public static Intent getIntentFromTenantList(Context context, int flag, CompanyAuthInfo tenant) {
        return new Intent(context, BillingDetailActivity.class)
                .putExtra("flag", flag)
                .putExtra("tenant", tenant);
    }

    /**
     * Entry for editing: flag 2 with the record makes initView fill the form from it; the tenant
     * extra is needed in both modes, or setup stops early.
     */
    public static Intent getIntentFromTenantListEdit(Context context, int flag, CompanyAuthInfo tenant, BillingList info) {
        return new Intent(context, BillingDetailActivity.class)
                .putExtra("flag", flag)
                .putExtra("tenant", tenant)
                .putExtra("list", info);
    }


}
