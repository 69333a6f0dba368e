/*
 * Pages through the goods that the signed-in user has for sale, filtered by two type values, and
 * gathers them in one list that the view reads through getGoodsList. Each call asks for the page
 * held in pageNum. A successful page is appended, the view is refreshed and the counter moves on,
 * so repeated calls load successive pages. Page zero replaces whatever was held.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.GoodsListContract;
import com.calravo.home.model.GoodsListModel;
import com.valdenex.common.Constants;
import com.valdenex.common.UserManager;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ListSellGoodsPage;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListPresenter extends BasePresenter<GoodsListContract.View> implements GoodsListContract.Presenter {
    /**
     * Live list shared with the view, changed in place rather than replaced.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private int pageNum = 0;
    private GoodsListModel model = new GoodsListModel();

    public List<Goods> getGoodsList() {
        return goodsList;
    }


    @Override
    public void getData(String typeOne, String typeTwo) {
        // Without a user there is no credit code to send, so nothing is requested.
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        ListSellGoodsPage request = new ListSellGoodsPage(pageNum, UserManager.getInstance().getUser().getCreditCode());
        request.typeOne = typeOne;
        request.typeTwo = typeTwo;

        addDisposable(Api.get().getToSellGoodsList(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (o.code == 200 && o.data != null && o.data.content != null) {
                        if (pageNum == 0) {
                            goodsList.clear();
                        }
                        goodsList.addAll(o.data.content);
                        mView.update();
                        // Advances only after an accepted page, so a rejected response leaves the
                        // same page to be asked for next time.
                        pageNum ++;
                        // A page shorter than Constants.PAGE_SIZE is taken as the last one.
                        if (o.data.content.size() < Constants.PAGE_SIZE) {
                            mView.loadEnd();
                        }
                    }
                }));
    }
}
