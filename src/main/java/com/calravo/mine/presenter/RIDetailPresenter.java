/*
 * Adds, updates and deletes an RIList entry and reports the results to RIDetailContract.View. Each
 * method copies fields from the RIList into an RIRequest, sends it wrapped in a BaseRequest
 * through Api, and on code 200 calls the matching success callback on the view; other codes show
 * the server msg as a toast. Save and update build nearly the same request: update adds the
 * receipt id, the primary flag and tenant identifiers, while save adds a fixed telName.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.RIDetailContract;
import com.calravo.mine.requestbean.RIRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.RIList;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class RIDetailPresenter extends BasePresenter<RIDetailContract.View> implements RIDetailContract.Presenter {


    @Override
    public void saveItem(RIList item, CompanyAuthInfo tenant) {
        RIRequest request = new RIRequest();
        request.address = item.getAddress();
        // areaCode bundles province, city and region in that order, for example {"P", "C", "R"},
        // and the same three values are also sent in their own fields.
        request.areaCode = new String[]{item.getProvince(), item.getCity(), item.getRegion()};
        request.city = item.getCity();
        request.province = item.getProvince();
        request.receiptMobile = item.getReceiptMobile();
        request.receiptName = item.getReceiptName();
        request.region = item.getRegion();
        // telName is a fixed string sent only when saving; update leaves it unset.
        request.telName = "中国大陆 +86";
        request.zipCode = item.getZipCode();
        addDisposable(Api.get()
                .addReceiptInvoice(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            mView.saveSuccess();

                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                }));
    }

    @Override
    public void updateItem(RIList item, CompanyAuthInfo tenant) {
        RIRequest request = new RIRequest();
        request.address = item.getAddress();
        request.areaCode = new String[]{item.getProvince(), item.getCity(), item.getRegion()};
        request.city = item.getCity();
        request.province = item.getProvince();
        request.receiptMobile = item.getReceiptMobile();
        request.receiptName = item.getReceiptName();
        request.region = item.getRegion();
        request.zipCode = item.getZipCode();
        // receiptId selects the entry to update. Note that tenantId is sent as a String here,
        // produced with String.valueOf.
        request.receiptId = item.getReceiptId();
        request.primaryFlag = item.getPrimaryFlag();
        request.tenantCode = tenant.getTenantCode();
        request.tenantId = String.valueOf(tenant.getTenantId());
        request.tenantScc = tenant.getTenantScc();
        addDisposable(Api.get()
                .updateReceiptInvoice(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            mView.updateSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {
                    }
                }));
    }

    @Override
    public void deleteItem(RIList item) {
        // Delete sends only the receipt id, converted through Integer.valueOf, as the whole
        // request body.
        addDisposable(Api.get()
                .deleteReceiptInvoice(new BaseRequest<>(Integer.valueOf(item.getReceiptId())))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        if (o.code == 200) {
                            mView.deleteSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {
                    }
                }));
    }
}
