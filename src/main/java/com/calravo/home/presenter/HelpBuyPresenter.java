package com.calravo.home.presenter;

import android.text.TextUtils;

import com.calravo.home.contract.HelpBuyContract;
import com.calravo.home.model.HelpBuyModel;
import com.valdenex.common.Constants;
import com.valdenex.common.bean.HelpBuy;
import com.valdenex.common.requestbean.HelpBuyRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads help-buy entries page by page and collects them in helpBuyList for the view. The caller
 * chooses the page number, the price sort and up to two goods-type filters. Page zero clears the
 * list before its rows are added, and later pages append. The view is refreshed after every usable
 * response and is told loading has ended when a page is empty or short.
 */
public class HelpBuyPresenter extends BasePresenter<HelpBuyContract.View> implements HelpBuyContract.Presenter {
    private List<HelpBuy> helpBuyList = new ArrayList<>();
    private HelpBuyModel model = new HelpBuyModel();

    public List<HelpBuy> getHelpBuyList() {
        return helpBuyList;
    }


    @Override
    public void getData(int pageNo, int sort,String goodsTypeValue,String goodsTypeTwoValue) {
        HelpBuyRequest request = new HelpBuyRequest();
        request.pageNum = pageNo;
        request.priceSort = sort;
        // Blank filters are not copied, so those request fields keep their default values.
        if(!TextUtils.isEmpty(goodsTypeValue)){
            request.goodsTypeValue = goodsTypeValue;
        }
        if(!TextUtils.isEmpty(goodsTypeTwoValue)){
            request.goodsTypeTwoValue = goodsTypeTwoValue;
        }
        addDisposable(model.getData(request).compose(new CustomTransformer<>()).subscribe(result -> {
            if (!isViewAttached()) {
                return;
            }
            // A null result or payload is dropped without touching the list or the view.
            if (result == null || result.data == null) {
                return;
            }
            // The clear comes before the empty check, so a page-zero refresh that returns nothing
            // leaves an empty list.
            if (pageNo == 0) {
                helpBuyList.clear();
            }
            // A missing or empty page keeps earlier pages, refreshes the view and ends loading.
            if(result.data.list == null || result.data.list.isEmpty()){
                mView.update();
                mView.loadEnd();
                return;
            }

            helpBuyList.addAll(result.data.list);
            mView.update();
            // A page shorter than Constants.PAGE_SIZE is taken as the last one.
            if (result.data.list.size() < Constants.PAGE_SIZE) {
                mView.loadEnd();
            }
        }));
    }
}
