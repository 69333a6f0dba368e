/*
 * Declares the MVP roles for submitting an order: addresses, company authentication, tenant choice
 * and the order itself.
 */
package com.calravo.shoppingcart.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.bean.AuthStatus;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.MerchantGoods;
import com.valdenex.common.bean.OrderNewModel;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface SubmitContract {

    interface Presenter {

        void submitOrder(Address shopAddress, MerchantGoods shoppingCarts);

        void getAddressList();

        void getUserInfoTenant();

        void getUserTenantStatus();

        void auth();

        void changeMyTenant(CompanyAuthInfo bean);

        void submitOrderNew(OrderNewModel orderModel);
    }

    interface Model {
        /**
         * The model covers only ordering, addresses and auth status. The tenant calls and
         * submitOrderNew have no model method here.
         */
        Observable<BaseResult> addOrder(Address shopAddress, MerchantGoods shoppingCarts);

        /**
         * The model yields one Address result, while the view's updateAddress takes a list of
         * AddressList.
         */
        Observable<BaseResult<Address>> getAddressList();

        Observable<BaseResult<AuthStatus>> authStatus();
    }

    interface View extends IBaseView {
        void addOrderSuccess();

        void updateAddress(List<AddressList> data);

        /**
         * Reports the authentication outcome as a flag rather than through a separate failure
         * callback.
         */
        void authSuccess(boolean isSuccess);

        void updateTenantList(List<CompanyAuthInfo> list);

        void updateBuyOwner(TenantStatus status);

    }
}
