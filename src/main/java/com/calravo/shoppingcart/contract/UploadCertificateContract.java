/*
 * Declares the MVP roles for uploading a file and attaching invoice details to an order. The view
 * gets a URL string after an upload and a plain callback for invoice submission.
 */
package com.calravo.shoppingcart.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.io.File;

public interface UploadCertificateContract {

    interface Presenter {

        void uploadFile(File file);

        void uploadInvoice(String orderNo, String invoiceNo, String fileUrl,boolean isSell,String remark);

        void uploadSellInvoice(String orderNo, String fileUrl);

    }

    interface Model {
        Observable<BaseResult> uploadInvoice(String orderNo, boolean isAgree, String image);
    }

    interface View extends IBaseView {
        void uploadSuccess(String url);
        void uploadInvoiceSuccess();
    }
}
