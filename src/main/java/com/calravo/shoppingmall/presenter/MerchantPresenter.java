/*
 * Feeds the merchant screen from the local model. Each getData call appends another batch to the
 * shared list and then tells the view to refresh. The view reads that list back through
 * getMerchantList.
 */
package com.calravo.shoppingmall.presenter;

import com.calravo.shoppingmall.contract.MerchantContract;
import com.calravo.shoppingmall.model.MerchantModel;
import com.valdenex.common.bean.Merchant;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MerchantPresenter extends BasePresenter<MerchantContract.View> implements MerchantContract.Presenter {

    private MerchantModel model;
    private int pageNo;
    private int pageNumber;
    private List<Merchant> merchantList = new ArrayList<>();

    public MerchantPresenter() {
        this.model = new MerchantModel();
    }

    @Override
    public void getData() {
        List<Merchant> list = model.getMerchantList(pageNo, pageNumber);
        // Appends rather than replaces, so two calls leave 40 entries in the list.
        merchantList.addAll(list);

        if (isViewAttached()) {
            mView.updateList();
        }
    }

    /**
     * Returns the same list instance that getData fills.
     */
    public List<Merchant> getMerchantList() {
        return merchantList;
    }
}
