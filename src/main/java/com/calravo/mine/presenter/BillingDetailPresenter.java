/*
 * Adds or updates a billing entry and uploads files for it. saveItem and updateItem copy fields
 * from a BillingList into a BillingRequest and post it. updateItem also adds the tenant's id, code
 * and Scc plus the item's location, primary flag and billing id. uploadFileNew sends one file as a
 * multipart form part and returns the server URL to the view with the caller's flag. Code 200
 * calls a view success method; other codes show the server message as a toast.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.BillingDetailContract;
import com.calravo.mine.requestbean.BillingRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.BillingList;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.UploadFileBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BillingDetailPresenter extends BasePresenter<BillingDetailContract.View> implements BillingDetailContract.Presenter {

    @Override
    public void saveItem(BillingList item, CompanyAuthInfo tenant) {
        // Only the five bank and contact fields go into the add request.
        BillingRequest req = new BillingRequest();
        req.bankName = item.getBankName();
        req.bankNo = item.getBankNo();
        req.tenantAddress = item.getTenantAddress();
        req.tenantDataUrl = item.getTenantDataUrl();
        req.tenantMobile = item.getTenantMobile();

        addDisposable(Api.get().addBilling(new BaseRequest<BillingRequest>(req))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        // Code 200 is the only success value, which leads to saveSuccess; other
                        // codes show the server msg.
                        if (o.code == 200) {
                            mView.saveSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
        );
    }

    @Override
    public void updateItem(BillingList item, CompanyAuthInfo tenant) {
        BillingRequest req = new BillingRequest();
        req.bankName = item.getBankName();
        req.bankNo = item.getBankNo();
        req.tenantAddress = item.getTenantAddress();
        req.tenantDataUrl = item.getTenantDataUrl();
        req.tenantMobile = item.getTenantMobile();

        // The tenant id is converted with String.valueOf because the request field holds text, so
        // an id of 42 is sent as "42".
        req.tenantId = String.valueOf(tenant.getTenantId());
        req.tenantCode = tenant.getTenantCode();
        req.tenantScc = tenant.getTenantScc();
        req.primaryFlag = item.getPrimaryFlag();

        // Location fields and the billing id are copied only on update, so the server receives the
        // full record along with its id.
        req.province = item.getProvince();
        req.city = item.getCity();
        req.region = item.getRegion();
        req.zipCode = item.getZipCode();
        req.billingId = item.getBillingId();

        addDisposable(Api.get().updateBilling(new BaseRequest<BillingRequest>(req))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            // On code 200 the view gets updateSuccess; any other code toasts the
                            // server msg.
                            mView.updateSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
        );
    }

    @Override
    public void uploadFileNew(File file, int flag) {
        // The body's media type is MultipartBody.FORM, which is multipart/form-data. The part is
        // named "file" and uses the file's own name as its filename.
        RequestBody requestFile = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addDisposable(Api.get().upload(body)
                .compose(new CustomTransformer<BaseResult<UploadFileBean>>())
                .subscribe(data -> {
                    // The upload can outlast the view, so attachment is checked before touching
                    // mView.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (data.code == 200) {
                        // The flag is never sent to the server. The closure carries it through and
                        // hands it back with the URL, pairing each reply with the call that
                        // started it.
                        mView.uploadSuccessNew(data.data.getUrl(), flag);
                    } else {
                        CommonToast.showShort(data.msg);
                    }
                })
        );
    }

}
