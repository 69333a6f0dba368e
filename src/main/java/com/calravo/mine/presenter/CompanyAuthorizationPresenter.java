/*
 * Drives the company authorization screens: it uploads image files, saves tenant or invoice
 * details, loads tenant details from two endpoints, switches the default tenant, leaves a tenant,
 * and checks a name or credit code. Uploads and lookups go straight through Api.get(), while
 * saving and the two checks go through a CompanyAuthorizationModel field. Every call is composed
 * with CustomTransformer and registered through addDisposable. Success is reported through a view
 * callback, and most failures show the server message as a toast. The two save methods share one
 * login-name fallback, read from UserManager's current user.
 */
package com.calravo.mine.presenter;

import android.text.TextUtils;

import com.calravo.mine.contract.CompanyAuthorizationContract;
import com.calravo.mine.model.CompanyAuthorizationModel;
import com.valdenex.common.UserManager;
import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.UploadFileBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.CheckRequest;
import com.valdenex.common.requestbean.CompanyAuthorizationRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompanyAuthorizationPresenter extends BasePresenter<CompanyAuthorizationContract.View> implements CompanyAuthorizationContract.Presenter {
    /**
     * Created once per presenter and shared by saveInfo, saveInfoNew, checkName and
     * checkCreditCode.
     */
    private CompanyAuthorizationModel model = new CompanyAuthorizationModel();


    @Override
    public void uploadFile(File file) {
        // The file is sent as a multipart form part named "file" under its own file name, with the
        // content type taken from MultipartBody.FORM.
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addDisposable(Api.get().upload(body).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        // The payload is cast to UploadFileBean and only its URL reaches the view;
                        // a non-200 code shows the server message instead.
                        mView.uploadSuccess(((UploadFileBean)data.data).getUrl());
                    }
                    else {
                        CommonToast.showShort(data.msg);
                    }
            })
        );
    }

    @Override
    public void uploadFileNew(File file, int flag) {
        // This is the same upload as uploadFile, but the caller's flag is passed back unchanged
        // with the URL, so the view can match the URL to the call that started it.
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addDisposable(Api.get().upload(body).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.uploadSuccessNew(((UploadFileBean) data.data).getUrl(), flag);
                    }
                    else {
                        CommonToast.showShort(data.msg);
                    }
                }
            )
        );
    }

    @Override
    public void saveInfo(int tenantId, String province, String city, String county, String name,
                         String socialNo, String bankName, String bankAccount, String tel, String address,
                         String businessLicensePicUrl) {
        // This save fills the tenant id, invoice address, bank and contact fields plus the licence
        // picture URL; it leaves the fields that saveInfoNew sets untouched.
        CompanyAuthorizationRequest request = new CompanyAuthorizationRequest();
        request.tenantId = tenantId;
        request.invoiceProvince = province;
        request.invoiceCity = city;
        request.invoiceRegion = county;
        request.name = name;
        request.creditCode = socialNo;
        request.invoiceDepositBank = bankName;
        request.invoiceBankAccount = bankAccount;
        request.invoiceTelephone = tel;
        request.invoiceEnterpriseAddr = address;
        request.businessLicensePicUrl = businessLicensePicUrl;
        // The account's login name is sent when present. If it is null or empty, TextUtils.isEmpty
        // routes the request to the user's mobile number instead, so a user with no login name is
        // sent under the mobile.
        String loginName = UserManager.getInstance().getUser().getLoginName();
        if(TextUtils.isEmpty(loginName)){
            loginName = UserManager.getInstance().getUser().getMobile();
        }
        request.loginName = loginName;
        // Both save variants post through the same model.saveInfo call and report success through
        // the same saveSuccess callback.
        addDisposable(model.saveInfo(request).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.saveSuccess();
                    }
                    else {
                        CommonToast.showShort(data.msg);
                    }
            })
        );
    }

    @Override
    public void saveInfoNew(String tenantName, String tenantScc, int enterpriseType, String legalPerson,
                            String businessLicensePicUrl,String registeredCapital,String businessScope,
                            String operationPeriodStart,String operationPeriodEnd,String legalPersonIdCard,
                            String actualController,String actualControllerIdCard,String authorizationPicUrl
    ) {
        // This variant sends the company registration data: name, social credit code, enterprise
        // type, legal person, capital, scope, operation period, id cards and authorization
        // picture. It sets no tenantId and no invoice fields.
        CompanyAuthorizationRequest request = new CompanyAuthorizationRequest();
        request.tenantName = tenantName;
        request.tenantScc = tenantScc;
        request.enterpriseType = enterpriseType;
        request.legalPerson = legalPerson;
        request.businessLicensePicUrl = businessLicensePicUrl;

        request.registeredCapital = registeredCapital;
        request.businessScope = businessScope;
        request.operationPeriodStart = operationPeriodStart;
        request.operationPeriodEnd = operationPeriodEnd;
        request.legalPersonIdCard = legalPersonIdCard;
        request.actualController = actualController;
        request.actualControllerIdCard = actualControllerIdCard;
        request.authorizationPicUrl = authorizationPicUrl;
        String loginName = UserManager.getInstance().getUser().getLoginName();
        if(TextUtils.isEmpty(loginName)){
            loginName = UserManager.getInstance().getUser().getMobile();
        }
        request.loginName = loginName;
        addDisposable(model.saveInfo(request).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.saveSuccess();
                    }
                    else {
                        CommonToast.showShort(data.msg);
                    }
            })
        );
    }

    @Override
    public void getCompanyAuthInfo(int itemID) {
        // This endpoint nests the detail: the payload is cast to BaseListData, and its
        // newTenantDetailResult goes to the view with source tag 1.
        addDisposable(Api.get().getTenantDetail(new BaseRequest<>(itemID))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        // A 200 response with a null payload falls to the toast branch and shows
                        // whatever msg the response carries.
                        if (o.code == 200 && o.data!=null) {
                            mView.getInfoSuccess((CompanyAuthInfo) ((BaseListData)o.data).newTenantDetailResult,1);
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })));
    }

    @Override
    public void getCompanyAuthInfo2(int itemID) {
        // The platform endpoint returns the CompanyAuthInfo directly as the payload. The view gets
        // it with source tag 2, so getInfoSuccess can tell the two lookups apart.
        addDisposable(Api.get().platformTenantDetail(new BaseRequest<>(itemID))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200 && o.data!=null ) {
                            mView.getInfoSuccess((CompanyAuthInfo) o.data,2);
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })));
    }

    @Override
    public void changeDefaultTenant(int tenantID) {
        addDisposable(Api.get().changeDefaultTenant(new BaseRequest<>(tenantID))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200) {
                            // A fixed confirmation toast is shown before the view is told, and
                            // only on code 200.
                            CommonToast.showShort("设置默认成功");
                            mView.setDefaultSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })));
    }

    @Override
    public void outUser(CompanyAuthInfo tenant) {
        // Without a tenant there is nothing to leave, so a fixed error toast is shown and no
        // request is sent.
        if(tenant == null){
            CommonToast.showShort("退出失败，请稍候再试！");
            return ;
        }
        // The current user is read here only to compare its id with the tenant's admin id below.
        User user = UserManager.getInstance().getUser();
        // Both branches send the same four tenant fields; only the endpoint differs.
        CompanyAuthorizationRequest request = new CompanyAuthorizationRequest();
        request.tenantId = tenant.getTenantId();
        request.tenantCode = tenant.getTenantCode();
        request.tenantName = tenant.getTenantName();
        request.tenantScc = tenant.getTenantScc();
        // the tenant's admin gives up the admin role, any other member signs out
        if(user.getUserId()==Integer.valueOf(tenant.getAdminId())){
            // For user 7 and adminId 7 this branch runs; with adminId 9 the signOut branch below
            // runs instead.
            addDisposable(Api.get().abortAdmin(new BaseRequest<>(request))
                    .compose(new CustomTransformer<>())
                    .subscribe((o -> {
                        try {
                            if (o.code == 200) {
                                // Both branches end in the same outSuccess callback, so the view
                                // does not learn which action was taken.
                                mView.outSuccess();
                            } else {
                                CommonToast.showShort(o.msg);
                            }
                        } catch (Exception e) {

                        }
                    })));
        }else {
            addDisposable(Api.get().signOut(new BaseRequest<>(request))
                    .compose(new CustomTransformer<>())
                    .subscribe((o -> {
                        try {
                            if (o.code == 200) {
                                mView.outSuccess();
                            } else {
                                CommonToast.showShort(o.msg);
                            }
                        } catch (Exception e) {

                        }
                    })));
        }
    }

    @Override
    public void checkName(String name) {
        // Only the name is set on the CheckRequest; the credit-code check below sets only the
        // credit code.
        CheckRequest request = new CheckRequest();
        request.setName(name);
        addDisposable(model.checkName(new BaseRequest<>(request)).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        // The raw payload is passed through uncast. Non-200 responses produce no
                        // callback and no toast, and the same holds for checkCreditCode.
                        mView.checkName(data.data);
                    }
                }
            )
        );
    }

    @Override
    public void checkCreditCode(String creditCode) {
        CheckRequest request = new CheckRequest();
        request.setCreditCode(creditCode);
        addDisposable(model.checkCreditCode(new BaseRequest<>(request)).compose(new CustomTransformer<>())
            .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.code == 200) {
                        mView.checkCreditCode(data.data);
                    }
                }
            )
        );
    }
}
