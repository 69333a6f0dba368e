/*
 * Updates or deletes an existing delivery address. Each method makes one Api call and runs it
 * through CustomTransformer. On code 200 it notifies the view through saveEditSuccess or
 * deleteSuccess, and on any other code it shows the server message as a toast. Both subscriptions
 * are handed to addDisposable.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.AddressInfoEditContract;
import com.calravo.mine.requestbean.AddressInfoAddRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.Arrays;

public class AddressInfoEditPresenter extends BasePresenter<AddressInfoEditContract.View> implements AddressInfoEditContract.Presenter {

    @Override
    public void saveEditAddress(AddressList address) {
        // Uses the same request type as the add flow. It also carries the primary flag, the
        // address id and the three tenant fields, all taken from the AddressList being edited.
        AddressInfoAddRequest req = new AddressInfoAddRequest();
        req.deliveryName = address.getDeliveryName();
        req.deliveryTelephone = address.getDeliveryTelephone();
        req.province = address.getProvince();
        req.city = address.getCity();
        req.region = address.getRegion();
        req.address = address.getAddress();
        req.zipCode = address.getZipCode();
        req.primaryFlag = address.getPrimaryFlag();
        req.deliveryAddrId = address.getDeliveryAddrId();
        req.tenantId = address.getTenantId();
        req.tenantCode = address.getTenantCode();
        req.tenantScc = address.getTenantScc();

        Arrays.asList(address.getProvince(),address.getCity(),address.getRegion());

        addDisposable(Api.get().updateDelivery(new BaseRequest<AddressInfoAddRequest>(req))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        // As in the add flow, only code 200 counts as success and other codes
                        // surface the server's msg.
                        if (o.code == 200) {
                            mView.saveEditSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
        );
    }

    @Override
    public void deleteAddress(AddressList address) {
        // Only the address id is sent, wrapped as an Integer payload; none of the other address
        // fields go with it.
        addDisposable(Api.get().deleteDelivery(new BaseRequest<Integer>(Integer.valueOf(address.getDeliveryAddrId())))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        // On code 200 the view gets deleteSuccess; otherwise the server message
                        // appears as a toast.
                        if (o.code == 200) {
                            mView.deleteSuccess();
                        } else {
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
        );
    }

}
