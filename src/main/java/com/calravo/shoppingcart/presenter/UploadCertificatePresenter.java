/*
 * Uploads a file and records payment or invoice images for an order. uploadFile sends the file as
 * multipart form data and passes the returned URL to the view. uploadInvoice and uploadSellInvoice
 * each take an image URL and send it with the order number, and both report through
 * uploadInvoiceSuccess.
 */
package com.calravo.shoppingcart.presenter;

import com.calravo.shoppingcart.contract.UploadCertificateContract;
import com.calravo.shoppingcart.model.UploadCertificateModel;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.PayRequest;
import com.valdenex.common.requestbean.UploadInvoiceRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadCertificatePresenter extends BasePresenter<UploadCertificateContract.View> implements UploadCertificateContract.Presenter {

    private UploadCertificateModel model = new UploadCertificateModel();

    @Override
    public void uploadFile(File file) {
        // The part is named "file" and carries the file's own name, with the body typed as
        // multipart form data.
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        addDisposable(Api.get().upload(body)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200){
                        mView.uploadSuccess(data.data.getUrl());
                    }
                }));
    }

    @Override
    public void uploadInvoice(String goodsinf, String totalAmount, String orderNo, boolean isSell, String imageUrl) {
        // Builds a payment request in which orderNo goes in as outTradeNo and the image URL as
        // url, while orderSource and payType are fixed values set here rather than taken from the
        // caller.
        PayRequest payRequest = new PayRequest();
        payRequest.orderSource = "1";
        payRequest.outTradeNo = orderNo;
        payRequest.payType = "3";
        payRequest.goodsinf = goodsinf;
        payRequest.url = imageUrl;
        payRequest.totalAmount = totalAmount;
        addDisposable(Api.get().pay(new BaseRequest<>(payRequest))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200){
                        mView.uploadInvoiceSuccess();
                    }
                }));
    }

    /**
     * Stores the image URL as the order's sell invoice URLs; success uses the same view callback
     * as uploadInvoice, so the callback alone does not tell the two apart.
     */
    @Override
    public void uploadSellInvoice(String orderNo, String imageUrl) {
        UploadInvoiceRequest request = new UploadInvoiceRequest();
        request.orderNo = orderNo;
        request.platSellInvoiceUrls = imageUrl;
        addDisposable(Api.get().uploadInvoice(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200){
                        mView.uploadInvoiceSuccess();
                    }
                }));
    }
}
