/*
 * Collects and submits a company membership authentication form, or shows an existing application
 * read-only. initView reads the launch flag: flag 1 requests details by item id, flag 2 by the
 * tenant carried in the intent, and the presenter answers through getInfoSuccess, which fills the
 * form and disables its fields. In edit mode, tapping an image area opens a camera-or-gallery
 * chooser; the chosen image comes back in onActivityResult and is uploaded by the presenter, and
 * uploadSuccessNew stores the returned URL. saveInfo checks the fields in a fixed order and passes
 * them, with the stored URLs, to the presenter's saveInfoNew. The presenter's callbacks then open
 * a result screen or finish this one.
 */
package com.calravo.mine.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.mine.R;
import com.calravo.mine.contract.CompanyAuthorizationContract;
import com.calravo.mine.presenter.CompanyAuthorizationPresenter;
import com.calravo.mine.widgets.ItemEditText;
import com.calravo.mine.widgets.PolicyAgreementDialog;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.FileProviderUtils;
import com.valdenex.common.utils.UmengUtils;
import com.valdenex.common.widgets.CommonPickDialog;
import com.valdenex.common.widgets.GifSizeFilter;
import com.valdenex.common.widgets.picker.CustomPicker;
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
 * 公司认证
 */
@Route(path = "/mine/company_authorization")
public class CompanyAuthorizationActivity extends BaseTitleActivity<CompanyAuthorizationPresenter> implements CompanyAuthorizationContract.View, View.OnFocusChangeListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. The business licence
     * uses 0 (camera) and 1 (gallery), and the authorization letter uses 2 (camera) and 3
     * (gallery).
     */
    private static final int TAKE_PICTURE = 0;
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int TAKE_PICTURE_SQS = 2;
    private static final int REQUEST_CODE_CHOOSE_SQS = 3;

    @BindView(R.id.shijiname)
    ItemEditText shijiname;
    @BindView(R.id.name)
    ItemEditText name;
    @BindView(R.id.social_no)
    EditText socialNo;
    @BindView(R.id.select_tenantCategory)
    EditText selectTenantCategory;
    @BindView(R.id.faren)
    EditText faren;
    @BindView(R.id.bankAmmount)
    ItemEditText bankAmmount;
    @BindView(R.id.bank_fanwei)
    EditText bankFanwei;
    @BindView(R.id.select_startTime)
    EditText selectStartTime;
    @BindView(R.id.select_endTime)
    EditText selectEndTime;
    @BindView(R.id.farencode)
    ItemEditText farencode;
    @BindView(R.id.shijicode)
    ItemEditText shijicode;
    @BindView(R.id.upload_image)
    DJImageView uploadImage;
    @BindView(R.id.upload_shouquanshu)
    DJImageView uploadShouquanshu;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.acceptBtn)
    Button acceptBtn;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.ll_gsHeader)
    View llGsHeader;
    @BindView(R.id.ll_sqsHeader)
    View llSqsHeader;
    @BindView(R.id.ll_select_tenantCategory)
    View llSelectTenantCategory;
    @BindView(R.id.ll_select_startTime)
    View llSelectStartTime;
    @BindView(R.id.ll_select_endTime)
    View llSelectEndTime;

    @BindView(R.id.gsImage)
    ImageView gsImage;
    @BindView(R.id.sqsImage)
    ImageView sqsImage;
    @BindView(R.id.sqsArea)
    View sqsArea;

    @BindView(R.id.toptipsnotes)
    TextView toptipsnotes;


    /**
     * Order matters: a category's position plus one is the enterprise type code. getCategoryIndex
     * produces that code for submission, and getInfoSuccess subtracts one to display a loaded
     * code.
     */
    private String category[] = {"个体工商户", "国企", "外商投资", "合资", "民营", "股份制公司", "上市公司", "国家机关", "事业单位", "社会团体", "港澳公司", "银行"};
    /**
     * Target URI for the camera or the URI picked from the gallery; onActivityResult and
     * uploadFile read it, so it is kept across recreation in onSaveInstanceState.
     */
    private Uri imageUri;
    private String province;
    private String  city;
    private String county;
    /**
     * Holds the one-based category code; 0 means nothing has been chosen yet, and saveInfo rejects
     * that.
     */
    private int    selectedCategory;
    protected CompanyAuthInfo tenant;

    /**
     * Set by uploadSuccessNew after a successful upload. saveInfo requires the licence URL, while
     * the authorization letter URL may stay null.
     */
    private String    businessLicensePicUrl;
    private String    sqsLicensePicUrl;
    private int tenantId;

    @Nullable
    @Override
    protected CompanyAuthorizationPresenter createPresenter() {
        return new CompanyAuthorizationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_authorization;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // Binding must happen before the listeners and images below touch the bound views.
        ButterKnife.bind(this);
        getToolbar().setTitle("会员认证");
        // Both sections start with the collapsed arrow icon, which setHsStatus and setSqsStatus
        // later swap.
        gsImage.setImageResource(R.drawable.shensuo);
        sqsImage.setImageResource(R.drawable.shensuo);
        name.setFocusChangeListener(this);
        socialNo.setOnFocusChangeListener(this);

        //协议
        String text = "阅读并接受《示例网用户管理协议》";
        SpannableStringBuilder a = new SpannableStringBuilder(text);
        CharacterStyle cs2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        CharacterStyle cs3 = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The text has 16 characters: the first 5 (indexes 0–4) are the lead-in, and indexes 5–15
        // run from the opening title bracket through the closing one.
        a.setSpan(cs3, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前5个字黑色
        a.setSpan(cs2, 5, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//协议名称蓝色
        xieyi.setText(a);

        //flag 1 按 itemID 请求认证信息，flag 2 按传入的会员公司请求
        if (getIntent().getIntExtra("flag", 0) == 1) {
            mPresenter.getCompanyAuthInfo(getIntent().getIntExtra("itemID", 0));
        } else if (getIntent().getIntExtra("flag", 0) == 2) {
            // In this path tenant comes from the launching intent, and its id drives the detail
            // request; in the other paths tenant remains null.
            tenant = (CompanyAuthInfo) getIntent().getSerializableExtra("tenant");
            mPresenter.getCompanyAuthInfo2(tenant.getTenantId());
        }
    }


    @OnClick({R.id.outuser,R.id.upload_image, R.id.yyzz_xiangji_bg, R.id.submit, R.id.backbtn, R.id.ll_gsHeader, R.id.ll_sqsHeader, R.id.gsImage, R.id.sqsImage, R.id.ll_select_tenantCategory, R.id.select_tenantCategory, R.id.ll_select_startTime, R.id.select_startTime, R.id.ll_select_endTime, R.id.select_endTime, R.id.xieyi, R.id.acceptBtn, R.id.sqs_xiangji_bg, R.id.sqsArea})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The business licence passes type 1 and the authorization letter passes type 2;
        // takePicture and pickImage translate these into the request codes above.
        if (id == R.id.upload_image || id == R.id.yyzz_xiangji_bg) {
            this.showPickDialog(REQUEST_CODE_CHOOSE);
        } else if (id == R.id.sqs_xiangji_bg || id == R.id.sqsArea) {
            this.showPickDialog(2);
        } else if (id == R.id.submit) {
            // Submission is ignored until the agreement checkbox is selected, and the submit
            // background reflects that state.
            if (!acceptBtn.isSelected()) {
                return;
            }
            saveInfo();
        } else if (id == R.id.ll_gsHeader || id == R.id.gsImage) {
            setHsStatus();
        } else if (id == R.id.ll_sqsHeader || id == R.id.sqsImage) {
            setSqsStatus();
        } else if (id == R.id.ll_select_tenantCategory || id == R.id.select_tenantCategory) {
            // The picker returns the category text, so the code is found by matching it against
            // the array rather than by position.
            CustomPicker.showOptionPicker(this, category, category[0], c -> {
                selectTenantCategory.setText(c);
                selectedCategory = getCategoryIndex(c);
            });
        } else if (id == R.id.ll_select_startTime || id == R.id.select_startTime) {
            CustomPicker.showDatePickerYMD(this, date -> {
                selectStartTime.setText(date);
            });
        } else if (id == R.id.ll_select_endTime || id == R.id.select_endTime) {
            CustomPicker.showDatePickerYMD(this, date -> {
                selectEndTime.setText(date);
            });
        } else if (id == R.id.acceptBtn) {
            // Uses the button's selected state as the agreement flag; each tap flips it and swaps
            // both the checkbox and submit backgrounds to match.
            if (acceptBtn.isSelected()) {
                acceptBtn.setSelected(false);
                acceptBtn.setBackgroundResource(R.drawable.unchoosed);
                submit.setBackgroundResource(R.drawable.shape_bg_btn_normal_half);
            } else {
                acceptBtn.setSelected(true);
                acceptBtn.setBackgroundResource(R.drawable.choosed);
                submit.setBackgroundResource(R.drawable.shape_bg_btn_normal);
            }
        } else if (id == R.id.xieyi) {
            new PolicyAgreementDialog(this)
                    .setUrl("https://www.portal.example/h5/pages/user/user_agreement")
                    .setTitle("示例网用户管理协议")
                    .show(false, false);
        } else if (id == R.id.backbtn) {
            finish();
        } else if (id == R.id.outuser) {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("您确定退出此公司会员吗？")
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("立即退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Passes the tenant field, which initView assigns only when the
                            // activity was launched with flag 2.
                            mPresenter.outUser(tenant);

                        }
                    }).show();
        }
    }

    /**
     * Returns a one-based position, or 0 if the text matches no entry. For example, the second
     * entry yields 2, which saveInfo accepts because it is above 0.
     */
    private int getCategoryIndex(String type) {
        for (int i = 0; i < category.length; i++) {
            if (category[i].equals(type)) return i + 1;
        }
        return 0;
    }

    /**
     * Uses the registered capital field's visibility as the state for the whole group of optional
     * details, so all seven views always show or hide together. The arrow icon is flipped to
     * match.
     */
    private void setHsStatus() {
        int isGone;
        if (bankAmmount.getVisibility() == View.VISIBLE) {
            isGone = View.GONE;
            gsImage.setImageResource(R.drawable.shensuo);
        } else {
            isGone = View.VISIBLE;
            gsImage.setImageResource(R.drawable.shensuo_fan);
        }
        bankAmmount.setVisibility(isGone);
        bankFanwei.setVisibility(isGone);
        llSelectStartTime.setVisibility(isGone);
        llSelectEndTime.setVisibility(isGone);
        farencode.setVisibility(isGone);
        shijiname.setVisibility(isGone);
        shijicode.setVisibility(isGone);
    }

    /**
     * Shows or hides the authorization letter area and flips its arrow icon, using the area's
     * current visibility as the state.
     */
    private void setSqsStatus() {
        int isGone;
        if (sqsArea.getVisibility() == View.VISIBLE) {
            isGone = View.GONE;
            sqsImage.setImageResource(R.drawable.shensuo);
        } else {
            isGone = View.VISIBLE;
            sqsImage.setImageResource(R.drawable.shensuo_fan);
        }
        sqsArea.setVisibility(isGone);
    }


    /**
     * Accepts an optional sign followed by zero or more digits, so an empty string or a lone sign
     * also matches. saveInfo calls it only on non-empty input and relies on Integer.valueOf to
     * reject a lone sign.
     */
    public static boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Each check shows a toast and stops at the first failure, so emptiness is reported before
     * length. For example, an empty name triggers the name message even when other fields are also
     * wrong.
     */
    private void saveInfo() {
        // 埋点 认证企业
        UmengUtils.postEvent(this, "A04040201");
        if (TextUtils.isEmpty(name.getContent())) {
            CommonToast.showShort("请您输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(socialNo.getText().toString())) {
            CommonToast.showShort("请您输入统一社会信用代码");
            return;
        }
        if (selectedCategory <= 0) {
            CommonToast.showShort("请您选择公司类型");
            return;
        }
        if (TextUtils.isEmpty(faren.getText().toString())) {
            CommonToast.showShort("请您输入公司法定代表人");
            return;
        }
        if(name.getContent().length()>20){
            CommonToast.showShort("公司名称不得超过20个字");
            return;
        }
        // The credit code must be exactly 18 characters; no character rules are checked here.
        if(socialNo.getText().toString().length()!=18){
            CommonToast.showShort("统一社会信用代码必须为18位");
            return;
        }
        if(faren.getText().toString().length()>20){
            CommonToast.showShort("公司法定代表人不得超过20个字");
            return;
        }
        // Registered capital is optional; when present it must be an integer from 0 through
        // 999999. For example, "1234567" passes the pattern but is over the limit, and "-5" is
        // below 0, so both get the six-digit message.
        if(bankAmmount.getContent().length()>0){
            if(!isInteger(bankAmmount.getContent())){
                CommonToast.showShort("注册资本必须为数字");
                return;
            }
            try {
                if(Integer.valueOf(bankAmmount.getContent()).intValue()<0 || Integer.valueOf(bankAmmount.getContent()).intValue()>999999 ){
                    CommonToast.showShort("注册资本最多6位");
                    return;
                }
            } catch (NumberFormatException e) {
                // 超出 int 范围或只有符号
                CommonToast.showShort("注册资本最多6位");
                return;
            }
        }
        // Both identity numbers are optional, but a filled one must be 15 to 20 characters long;
        // 14 or 21 characters are rejected.
        if(farencode.getContent().length()>0) {
            if(farencode.getContent().length()<15 || farencode.getContent().length()>20){
                CommonToast.showShort("法人身份证号码必须为15到20位");
                return;
            }
        }
        if(shijicode.getContent().length()>0) {
            if(shijicode.getContent().length()<15 || shijicode.getContent().length()>20) {
                CommonToast.showShort("实际控制人身份证号码必须为15到20位");
                return;
            }
        }

        if(shijiname.getContent().length()>10){
            CommonToast.showShort("实际控制人不得超过10个字");
            return;
        }

        // The licence image is checked last, so field errors are reported before a missing upload.
        if (TextUtils.isEmpty(businessLicensePicUrl)) {
            CommonToast.showShort("请上传营业执照");
            return;
        }

        // The authorization letter URL is passed as is, so it is null when no letter was uploaded.
        mPresenter.saveInfoNew(name.getContent(), socialNo.getText().toString(), selectedCategory, faren.getText().toString(), businessLicensePicUrl, bankAmmount.getContent(), bankFanwei.getText().toString(), selectStartTime.getText().toString(), selectEndTime.getText().toString(), farencode.getContent(), shijiname.getContent(), shijicode.getContent(),sqsLicensePicUrl);
    }

    private void showPickDialog(int type) {
        // The first option takes a photo and needs camera plus storage permissions; the second
        // picks from the gallery and needs storage only. RxPermissions emits true only when every
        // requested permission is granted, and the subscription is registered through
        // addDisposable.
        new CommonPickDialog(this).show(true).addClickListener(new CommonPickDialog.ClickListener() {
            @Override
            public void clickText1() {
                addDisposable(new RxPermissions(CompanyAuthorizationActivity.this).request(Manifest.permission
                        .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                takePicture(type);
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace));
            }

            @Override
            public void clickText2() {
                addDisposable(new RxPermissions(CompanyAuthorizationActivity.this).request(Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                pickImage(type);
                            } else {
                                CommonToast.showShort("权限请求失败");
                            }
                        }, Throwable::printStackTrace));
            }
        }).setText1("拍照").setText2("从手机相册选择");
    }

    /**
     * Maps type 1 to request code 0 and type 2 to request code 2.
     */
    private void takePicture(int type) {
        int t_flag = -1;
        switch (type) {
            case REQUEST_CODE_CHOOSE:
                t_flag = TAKE_PICTURE;
                break;
            case 2:
                t_flag = TAKE_PICTURE_SQS;
                break;
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to this URI rather than returning image data, so the same field is
        // read back in onActivityResult.
        imageUri = FileProviderUtils.getOutputMediaFileUri(this);
        //指定照片保存路径
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // These flags let the camera app write to, and read, the content URI it was handed.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); //Grant write permission.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //Grant read permission.
        startActivityForResult(openCameraIntent, t_flag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera is in front; without this, imageUri would
        // be lost before onActivityResult uses it.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    /**
     * Maps type 1 to request code 1 and type 2 to request code 3.
     */
    private void pickImage(int type) {
        int t_flag = -1;
        switch (type) {
            case REQUEST_CODE_CHOOSE:
                t_flag = REQUEST_CODE_CHOOSE;
                break;
            case 2:
                t_flag = REQUEST_CODE_CHOOSE_SQS;
                break;
        }
        // Only one image can be selected, which is why onActivityResult reads just the first URI
        // of the result.
        Matisse.from(this).choose(MimeType.ofImage()).countable(true).maxSelectable(1).addFilter(new Filter() {
            @Override
            protected Set<MimeType> constraintTypes() {
                return null;
            }

            @Override
            public IncapableCause filter(Context context, Item item) {
                return null;
            }
        }).addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)).gridExpectedSize(SizeUtils.dp2px(120)).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f).imageEngine(new FrescoEngine()).forResult(t_flag);
    }

    /**
     * The flag value (1 for the licence, 2 for the letter) travels through the presenter and comes
     * back in uploadSuccessNew to choose which URL field to set. The boolean is true for camera
     * results and false for gallery picks.
     */
    private void uploadFile(int flag, boolean ispaizhao) {
        try {
            File picFile = new File(PathUtils.getPath(this, imageUri, ispaizhao));
            // The progress dialog is shown only when the file resolves. If the file is missing,
            // nothing is uploaded and no message appears; if the path lookup throws, a message is shown.
            if (picFile.exists() && picFile.isFile()) {
                // The progress dialog comes from the base activity and is dismissed in
                // uploadSuccessNew.
                dialog.setMessage("图片上传中...").show();
                mPresenter.uploadFileNew(picFile, flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonToast.showShort("图片上传失败，请重新选择");
        }
    }

    @Override
    public void uploadSuccessNew(String url, int flag) {
        CommonToast.showShort("上传成功");
        dialog.dismiss();
        // After a successful upload, the camera placeholder and hint for that slot are hidden so
        // the loaded image shows.
        if (flag == 1) {
            businessLicensePicUrl = url;
            findViewById(R.id.yyzz_xiangji_bg).setVisibility(View.GONE);
            findViewById(R.id.yyzz_moren_text).setVisibility(View.GONE);
        } else if (flag == 2) {
            sqsLicensePicUrl = url;
            findViewById(R.id.sqs_xiangji_bg).setVisibility(View.GONE);
            findViewById(R.id.sqs_moren_text).setVisibility(View.GONE);
        }
    }

    @Override
    public void uploadSuccess(String url) {
        CommonToast.showShort("上传成功");
        uploadSuccessNew(url, -1);
    }


    @Override
    public void saveSuccess() {
        // Opens the result screen without finishing this activity.
        startActivity(new Intent(this, CompanyAuthResultActivity.class).putExtra("title", "会员认证").putExtra("content", "平台将会在1-3个工作日内审核您的申请，请您耐心等待"));
    }

    @Override
    public void getInfoSuccess(CompanyAuthInfo bean, int flag) {
        if(bean==null) return;
        if (flag == 1) {
            getToolbar().setTitle("会员认证申请详情");
            findViewById(R.id.toptipsimages).setVisibility(View.GONE);

            String status_T="";

            // Audit codes 1, 2 and 3 map to passed, rejected and pending; any other code leaves
            // the status text empty.
            if(bean.getAuditStatus().equals("1")){
                status_T="已通过";

            } else if(bean.getAuditStatus().equals("2")){
                status_T="已驳回";

            } else if(bean.getAuditStatus().equals("3")){
                status_T="待审核";
            }

            toptipsnotes.setText("当前状态："+status_T);
            toptipsnotes.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
            submit.setVisibility(View.GONE);
            findViewById(R.id.backbtn).setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            getToolbar().setTitle("会员详情");
            findViewById(R.id.toptips).setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            findViewById(R.id.backbtn).setVisibility(View.GONE);
            findViewById(R.id.outuser).setVisibility(View.GONE);
        }

        name.setContent(bean.getTenantName());
        name.setEnabled(false);
        socialNo.setText(bean.getTenantScc());
        socialNo.setEnabled(false);
        // Enterprise types are one-based, matching getCategoryIndex, so the code is converted back
        // to an array index.
        selectTenantCategory.setText(category[bean.getEnterpriseType() - 1]);
        selectTenantCategory.setEnabled(false);
        llSelectTenantCategory.setEnabled(false);
        faren.setText(bean.getLegalPerson());
        faren.setEnabled(false);
        // The server returns relative paths; each image is shown by prefixing the file host.
        uploadImage.load("https://files.example/" + bean.getBusinessLicensePicUrl());
        uploadImage.setEnabled(false);
        findViewById(R.id.yyzz_xiangji_bg).setVisibility(View.GONE);
        findViewById(R.id.yyzz_moren_text).setVisibility(View.GONE);
        // A registered capital of zero or less is shown as the not-filled placeholder rather than
        // as a number.
        bankAmmount.setContent(bean.getRegisteredCapital() <= 0 ? "未填写" : String.valueOf(bean.getRegisteredCapital()));
        bankAmmount.setEnabled(false);
        bankFanwei.setText(TextUtils.isEmpty(bean.getBusinessScope()) ? "未填写" : bean.getBusinessScope());
        bankFanwei.setEnabled(false);
        selectStartTime.setText(TextUtils.isEmpty(bean.getOperationPeriodStart()) ? "未选择" : bean.getOperationPeriodStart());
        llSelectStartTime.setEnabled(false);
        selectStartTime.setEnabled(false);
        selectEndTime.setText((!TextUtils.isEmpty(bean.getOperationPeriodEnd()) ? bean.getOperationPeriodEnd() : "未选择"));
        llSelectEndTime.setEnabled(false);
        selectEndTime.setEnabled(false);
        farencode.setContent(TextUtils.isEmpty(bean.getLegalPersonIdCard()) ? "未填写" : bean.getLegalPersonIdCard());
        farencode.setEnabled(false);
        shijiname.setContent(TextUtils.isEmpty(bean.getActualController()) ? "未填写" : bean.getActualController());
        shijiname.setEnabled(false);
        shijicode.setContent((!TextUtils.isEmpty(bean.getActualControllerIdCard()) ? bean.getActualControllerIdCard() : "未填写"));
        shijicode.setEnabled(false);
        // Without a stored letter, the hint text is replaced with a no-image message and the
        // camera placeholder stays visible.
        if (!TextUtils.isEmpty(bean.getAuthorizationPicUrl())) {
            uploadShouquanshu.load("https://files.example/" + bean.getAuthorizationPicUrl());
            findViewById(R.id.sqs_xiangji_bg).setVisibility(View.GONE);
            findViewById(R.id.sqs_moren_text).setVisibility(View.GONE);
        }else{
            ((TextView)findViewById(R.id.sqs_moren_text)).setText("未上传默认图片");
        }  uploadShouquanshu.setEnabled(false);
        sqsArea.setEnabled(false);
        findViewById(R.id.xieyi_layout).setVisibility(View.GONE);

    }

    @Override
    public void setDefaultSuccess() {
        // Ends this screen and reports success to the caller with no result data.
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void outSuccess() {
        startActivity(new Intent(this, CompanyAuthResultActivity.class).putExtra("title", "退出会员").putExtra("content", "公司管理员将会对您的申请进行审核，请您耐心等待"));

    }

    @Override
    public void checkName(Object o) {

        // The presenter's check result is shown as its JSON form, whatever the object contains.
        CommonToast.showShort(GsonUtils.toJson(o));

    }

    @Override
    public void checkCreditCode(Object o) {
        CommonToast.showShort(GsonUtils.toJson(o));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so imageUri and the previews stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Evicts any cached bitmap for this URI so Fresco loads the new photo instead
                    // of an older image cached under the same URI.
                    Fresco.getImagePipeline().evictFromMemoryCache(imageUri);
                    uploadImage.load(String.valueOf(imageUri));
                    uploadFile(1, true);
                    break;
                case REQUEST_CODE_CHOOSE:
                    // Gallery results replace imageUri with the picked URI before uploading; an
                    // empty selection does nothing.
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    if (mSelected != null && !mSelected.isEmpty()) {
                        imageUri = mSelected.get(0);
                        Fresco.getImagePipeline().evictFromMemoryCache(imageUri);
                        uploadImage.load(String.valueOf(imageUri));
                        uploadFile(1, false);
                    }
                    break;
                case TAKE_PICTURE_SQS:
                    Fresco.getImagePipeline().evictFromMemoryCache(imageUri);
                    uploadShouquanshu.load(String.valueOf(imageUri));
                    uploadFile(2, true);
                    break;
                case REQUEST_CODE_CHOOSE_SQS:
                    List<Uri> mSelected1 = Matisse.obtainResult(data);
                    if (mSelected1 != null && !mSelected1.isEmpty()) {
                        imageUri = mSelected1.get(0);
                        Fresco.getImagePipeline().evictFromMemoryCache(imageUri);
                        uploadShouquanshu.load(String.valueOf(imageUri));
                        uploadFile(2, false);
                    }
                    break;

            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Checks run only when focus leaves a non-empty field; the presenter answers through
        // checkName or checkCreditCode.
        if (!hasFocus) {
            if (TextUtils.isEmpty(((EditText) v).getText().toString())) {
                return;
            }
            if (id == R.id.name) {
                mPresenter.checkName(((EditText) v).getText().toString());
            } else if (id == R.id.social_no) {
                mPresenter.checkCreditCode(((EditText) v).getText().toString());
            }
        }
    }

    /**
     * @param flag   1 查看认证申请详情，2 查看会员详情
     * @param itemID 查询认证信息用的id
     */
    public static Intent getIntent(Context context, int flag, int itemID) {

        // initView reads itemID only when flag is 1.
        return new Intent(context, CompanyAuthorizationActivity.class).putExtra("flag", flag).putExtra("itemID", itemID);

    }

    /**
     * initView reads the serialized tenant only when flag is 2 and requests details by its tenant
     * id.
     */
    public static Intent getIntentFromTenantList(Context context, int flag, CompanyAuthInfo tenant) {
        return new Intent(context, CompanyAuthorizationActivity.class).putExtra("flag", flag).putExtra("tenant", tenant);

    }
}
