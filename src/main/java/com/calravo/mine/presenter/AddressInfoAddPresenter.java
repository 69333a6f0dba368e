/*
 * Saves a new delivery address. It copies the address fields from an AddressList into an add
 * request and sends it through the Api client after CustomTransformer. A 200 code tells the view
 * the save worked; any other code shows the server message as a short toast. The subscription is
 * handed to addDisposable.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.AddressInfoAddContract;
import com.calravo.mine.requestbean.AddressInfoAddRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class AddressInfoAddPresenter extends BasePresenter<AddressInfoAddContract.View> implements AddressInfoAddContract.Presenter {

    @Override
    public void saveAddress(AddressList address) {
        // Only the seven contact and location fields are copied. The id, tenant and primary-flag
        // fields that the edit presenter fills are left unset here.
        AddressInfoAddRequest req = new AddressInfoAddRequest();
        req.deliveryName = address.getDeliveryName();
        req.deliveryTelephone = address.getDeliveryTelephone();
        req.province = address.getProvince();
        req.city = address.getCity();
        req.region = address.getRegion();
        req.address = address.getAddress();
        req.zipCode = address.getZipCode();

        addDisposable(Api.get().addDelivery(new BaseRequest<AddressInfoAddRequest>(req))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    try {
                        // Code 200 is the only success value; for every other code the server's
                        // msg text is shown to the user.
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

}
