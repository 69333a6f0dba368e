/*
 * Records an uploaded invoice image URL for an order, filling exactly one of the sell-side or
 * purchase-side URL fields according to isSell.
 */
package com.calravo.shoppingcart.model;

import com.calravo.shoppingcart.contract.UploadCertificateContract;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.UploadInvoiceBean;

import io.reactivex.Observable;

public class UploadCertificateModel implements UploadCertificateContract.Model {
    @Override
    public Observable<BaseResult> uploadInvoice(String orderNo, boolean isSell,String img) {
        UploadInvoiceBean uploadInvoiceBean = new UploadInvoiceBean();
        uploadInvoiceBean.orderNo = orderNo;
        if(isSell){
            uploadInvoiceBean.platSellInvoiceUrls = img;
        }else {
            uploadInvoiceBean.platPurchaseInvoiceUrls = img;
        }
        // Unlike the other models, this passes the bean to the Api directly instead of wrapping it
        // in a BaseRequest.
        return Api.get().uploadInvoice(uploadInvoiceBean);
    }
}
