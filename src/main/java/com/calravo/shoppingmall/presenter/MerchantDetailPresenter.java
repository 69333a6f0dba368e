/*
 * Runs the merchant-detail screen: it fetches the merchant's info and up to 100 of its goods, and
 * passes each to the view. The goods are also kept in a list that the screen can read back through
 * getAllGoodsList. Each handler returns early if the view has detached.
 */
package com.calravo.shoppingmall.presenter;

import com.calravo.shoppingmall.contract.MerchantDetailContract;
import com.calravo.shoppingmall.model.MerchantDetailModel;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailPresenter extends BasePresenter<MerchantDetailContract.View> implements MerchantDetailContract.Presenter {
    private MerchantDetailModel model;
    /**
     * Holds only the latest goods response, because it is replaced rather than appended on each
     * load.
     */
    private List<Goods> allGoodsList = new ArrayList<>();

    public MerchantDetailPresenter() {
        this.model = new MerchantDetailModel();
    }

    @Override
    public void getAllData() {
    }

    @Override
    public void getMerchantInfo(String tenantCode) {
        addDisposable(model.getMerchantInfo(tenantCode)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // A 200 with no data, or any other code, produces no view callback.
                    if(data.code == 200) {
                        if(data.data != null) {
                            mView.getMerchantInfoSuccess(data.data);
                        }
                    }
                }));
    }

    @Override
    public void getMerchantsGoodsList(String creditCode) {
        SearchRequest request = new SearchRequest();
        // One page of up to 100 items with no paging. Goods beyond that are not fetched.
        request.pageSize = 100;
        request.inputScc = creditCode;
        Observable<BaseResult<BaseContentData<Goods>>> list = model.getGoodsList(request);
        addDisposable(list
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // A null content is treated like an empty result and hides the list. A non-200
                    // code hides it too.
                    if (data.code == 200 && data.data != null && data.data.content != null) {
                        // Cleared before filling so that a repeated load does not duplicate items.
                        allGoodsList.clear();
                        allGoodsList.addAll(data.data.content);
                        if(data.data.content.size()>0) {
                            mView.updateList(data.data.content);
                        } else {
                            mView.hideAllList();
                        }
                    } else {
                        mView.hideAllList();
                    }
                }));
    }

    /**
     * Returns the live list, so later loads change what a caller holds.
     */
    public List<Goods> getAllGoodsList() {
        return allGoodsList;
    }
}
