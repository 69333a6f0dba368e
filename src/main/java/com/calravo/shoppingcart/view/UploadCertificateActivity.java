/*
 * Lets the user take or pick one image, uploads it through the presenter to get a URL, then
 * submits that URL for the order in the intent, as a payment voucher or, when isSell is set, as an
 * invoice. Control runs from the image click to a chooser dialog, a permission request, then the
 * camera or the Matisse picker, onActivityResult, uploadFile, and finally uploadSuccess, which
 * stores imageUrl. The upload button requires imageUrl and calls uploadInvoice or
 * uploadSellInvoice; uploadInvoiceSuccess then leaves the screen. The inherited dialog is shown
 * during each upload and dismissed in the success callbacks.
 */
package com.calravo.shoppingcart.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.contract.UploadCertificateContract;
import com.calravo.shoppingcart.presenter.UploadCertificatePresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Order;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.FileProviderUtils;
import com.valdenex.common.widgets.CommonPickDialog;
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

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * 上传凭证
 */
public class UploadCertificateActivity extends BaseTitleActivity<UploadCertificatePresenter> implements UploadCertificateContract.View {

    /**
     * Read from the intent. It picks the title, the presenter call and where to go after success.
     */
    private boolean isSell;

    @Nullable
    @Override
    protected UploadCertificatePresenter createPresenter() {
        return new UploadCertificatePresenter();
    }

    public static Intent getIntent(Context context, Order order, boolean isSell) {
        return new Intent(context, UploadCertificateActivity.class).putExtra("data", order).putExtra("isSell", isSell);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_certificate;
    }

    @BindView(R2.id.upload_image)
    DJImageView uploadImage;

    private Order order;
    private Uri mCutUri;
    /**
     * Set only by uploadSuccess; the upload button refuses to submit while it is empty.
     */
    private String imageUrl;
    /**
     * Target file for the camera. It is kept in saved state so the camera result can still find it
     * after the activity is recreated.
     */
    private Uri imageUri;

    @Override
    protected void initView(Bundle savedInstanceState) {
        isSell = getIntent().getBooleanExtra("isSell", false);
        getToolbar().setTitle(isSell ? "发票上传" : "凭证上传");
        ButterKnife.bind(this);
        order = (Order) getIntent().getSerializableExtra("data");
    }

    @OnClick({R2.id.upload_image, R2.id.upload})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.upload_image) {
            showPickDialog();
        } else if (i == R.id.upload) {
            if (TextUtils.isEmpty(imageUrl)) {
                CommonToast.showShort("请先上传图片");
                return;
            }
            dialog.show();
            if (!isSell) {
                // For payment type "D" the amount sent is the order earnest; for any other type it
                // is the balance. In both cases it is converted to a string.
                mPresenter.uploadInvoice(order.getPaymentType(), "" + (TextUtils.equals("D", order.getPaymentType()) ? order.getOrderEarnest() : order.getOrderBalance()), order.getOrderNo(), isSell, imageUrl);
            } else {
                mPresenter.uploadSellInvoice(order.getOrderNo(), imageUrl);
            }
        }
    }

    private void showPickDialog() {
        new CommonPickDialog(this).show(true).addClickListener(new CommonPickDialog.ClickListener() {
            @Override
            public void clickText1() {
                // Each option asks for its own permission: camera for taking a photo, storage for
                // the gallery. A denial shows a toast, and the subscription is registered with
                // addDisposable.
                RxPermissions rxPermissions = new RxPermissions(UploadCertificateActivity.this);
                addDisposable(
                        rxPermissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                            if (aBoolean) {
                                takePicture();
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace)
                );
            }

            @Override
            public void clickText2() {
                RxPermissions rxPermissions = new RxPermissions(UploadCertificateActivity.this);
                addDisposable(
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                            if (aBoolean) {
                                pickImage();
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace)
                );
            }
        }).setText1("拍照").setText2("从手机相册选择");
    }

    /**
     * TAKE_PICTURE (0) and REQUEST_CODE_CHOOSE (1) are distinct codes that onActivityResult uses
     * to tell the two sources apart.
     */
    private static final int TAKE_PICTURE = 0x000000;
    private static final int REQUEST_CODE_CHOOSE = 1;

    private void takePicture() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output URI is created before the camera launches; the camera writes the photo there,
        // and the write-permission flag lets it do so.
        imageUri = FileProviderUtils.getOutputMediaFileUri(UploadCertificateActivity.this);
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
        // Restores the camera target saved above, so a TAKE_PICTURE result can still be read after
        // recreation.
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    private void pickImage() {
        // Allows exactly one image. The first filter returns no IncapableCause, so it rejects
        // nothing; GifSizeFilter gets 320, 320 and 5 × K × K.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // True only on the camera path; PathUtils.getPath uses it to turn the URI into a file
            // path.
            boolean ispaizhao = false;
            switch (requestCode) {
                case TAKE_PICTURE:
                    ispaizhao = true;
                    mCutUri = imageUri;
                    // Evicting the cached image for this URI makes the view show the new picture
                    // rather than an older cached one.
                    Fresco.getImagePipeline().evictFromMemoryCache(mCutUri);
                    uploadImage.load(String.valueOf(mCutUri));
                    uploadFile(ispaizhao);
                    break;
                case REQUEST_CODE_CHOOSE:
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    // An empty or null selection leaves the current image and imageUrl unchanged.
                    if (mSelected != null && !mSelected.isEmpty()) {
                        mCutUri = mSelected.get(0);
                        Fresco.getImagePipeline().evictFromMemoryCache(mCutUri);
                        uploadImage.load(String.valueOf(mCutUri));
                        uploadFile(ispaizhao);
                    }
                    break;
            }
        }
    }

    private void uploadFile(boolean ispaizhao) {
        File file = new File(PathUtils.getPath(UploadCertificateActivity.this, mCutUri, ispaizhao));
        // If the path does not resolve to an existing file, nothing is uploaded and imageUrl keeps
        // its previous value.
        if (!file.exists() || !file.isFile()) {
            return;
        }
        dialog.setMessage("图片上传中...").show();
        mPresenter.uploadFile(file);
    }

    @Override
    public void uploadSuccess(String fileUrl) {
        // Each successful upload overwrites the URL, so the last uploaded image is the one
        // submitted.
        imageUrl = fileUrl;
        dialog.dismiss();
    }

    @Override
    public void uploadInvoiceSuccess() {
        CommonToast.showShort("上传凭证成功");
        dialog.dismiss();
        // For an invoice this screen simply closes; otherwise the order list opens with int extra
        // "data" set to 3.
        if (isSell) {
            finish();
        } else {
            ARouter.getInstance().build("/shoppingcart/order_list").withInt("data", 3).navigation();
        }
    }
}
