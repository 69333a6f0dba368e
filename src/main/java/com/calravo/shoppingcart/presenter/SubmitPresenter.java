/*
 * Gathers what the order submission screen needs (addresses, auth status, tenant status and the
 * user's tenant list) and submits orders. submitOrderNew places an order and, on success, sends a
 * second request that removes the ordered goods from the cart. changeMyTenant switches the active
 * tenant and then reloads the tenant status. Each reply that touches the view checks attachment
 * first, except in changeMyTenant, whose follow-up call makes that check itself.
 */
package com.calravo.shoppingcart.presenter;

import android.text.TextUtils;

import com.calravo.shoppingcart.contract.SubmitContract;
import com.calravo.shoppingcart.model.SubmitModel;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.MerchantGoods;
import com.valdenex.common.bean.OrderNewModel;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.List;

public class SubmitPresenter extends BasePresenter<SubmitContract.View> implements SubmitContract.Presenter {

    private SubmitModel model = new SubmitModel();

    @Override
    public void getAddressList() {
        addDisposable(model.getAddressList()
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200) {
                        mView.updateAddress(data.data.getList());
                    }
                }));
    }

    /**
     * Sends the address and goods through the model; success needs both code 200 and a non-null
     * payload.
     */
    @Override
    public void submitOrder(Address address, MerchantGoods goods) {
        addDisposable(model.addOrder(address, goods)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (data.code == 200 && data.data !=null) {
                        mView.addOrderSuccess();
                    }
                }));
    }

    /**
     * Goes to the API directly with the full order model, and chains the cart cleanup only after
     * the order succeeds, so a failed order leaves the cart untouched.
     */
    @Override
    public void submitOrderNew(OrderNewModel orderNewModel){
        Api.get().addOrder(new BaseRequest<>(orderNewModel))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (data.code == 200 && data.data !=null) {
                        mView.addOrderSuccess();
                        settlementRemoveGoods(orderNewModel.getOrderGoodsList());
                    }
                });
    }

    /**
     * Builds a comma-separated goodsNo list; for example, items G1 and G2 give "G1,G2". The reply
     * is read but not reported to the view.
     */
    private void settlementRemoveGoods(List<GoodsDetail> items) {
        StringBuffer selectGoodsNos = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.isEmpty(selectGoodsNos.toString())) {
                selectGoodsNos.append(items.get(i).getGoodsNo());
            } else {
                selectGoodsNos.append("," + items.get(i).getGoodsNo());
            }
        }

        addDisposable(Api.get().settlementRemoveGoods(new BaseRequest<>(selectGoodsNos.toString()))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    try{
                        int code = data.code;
                    }catch (Exception e){

                    }
                }));
    }

    /**
     * Once a result arrives while the view is attached, this always answers it. The answer is true
     * only for code 200 with non-null data and tenant audit status 1; every other case, including
     * a failed code, gives false.
     */
    @Override
    public void auth() {
        addDisposable(model.authStatus()
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200 && data.data != null) {
                        if (data.data.getTenantAuditStatus() == 1) {
                            mView.authSuccess(true);
                        } else {
                            mView.authSuccess(false);
                        }
                    } else {
                        mView.authSuccess(false);
                    }
                }));

    }

    /**
     * Passes the tenant status to updateBuyOwner, and also serves as the refresh step after
     * changeMyTenant.
     */
    @Override
    public void getUserTenantStatus() {
        addDisposable(Api.get().userTenantStatus(new BaseRequest<>()).compose(new CustomTransformer<>())
        .subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            if (data.code == 200 && data.data != null) {
                TenantStatus ta=data.data;
                mView.updateBuyOwner(ta);
            }
        }));
    }

    @Override
    public void getUserInfoTenant() {
        addDisposable(Api.get().getUserInfoTenant1(new BaseRequest<>()).compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // An empty tenant list is not sent, so updateTenantList only sees at least one
                    // entry.
                    if (data.code == 200 && data.data != null && data.data.size() > 0) {
                        mView.updateTenantList(data.data);
                    }
                }));
    }

    /**
     * Sends only the tenant id taken from the chosen company; on code 200 it reloads the tenant
     * status, which then reaches the view through updateBuyOwner.
     */
    @Override
    public void changeMyTenant(CompanyAuthInfo tv) {
        int tenantID = tv.getTenantId();
        addDisposable(Api.get().changeMyTenant(new BaseRequest<>(tenantID))
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (result.code == 200) {
                        getUserTenantStatus();
                    }
                }));
    }
}
