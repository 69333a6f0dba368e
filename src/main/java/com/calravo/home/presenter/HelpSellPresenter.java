/*
 * Runs a goods search page by page and gathers the hits in helpSellList. The page number lives in
 * the presenter. getMoreData advances it before requesting, resetPageNo sets it back to zero, and
 * getData always sends the current value. A fresh search should therefore reset first, so that
 * page zero clears the old results.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.HelpSellContract;
import com.calravo.home.model.HelpSellModel;
import com.valdenex.common.Constants;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HelpSellPresenter extends BasePresenter<HelpSellContract.View> implements HelpSellContract.Presenter {
    private List<Goods> helpSellList = new ArrayList<>();
    private int pageNo = 0;
    private HelpSellModel model = new HelpSellModel();

    public List<Goods> getHelpSellList() {
        return helpSellList;
    }

    @Override
    public void getData(SearchRequest request) {
        // Overwrites whatever page the caller put on the request.
        request.pageNum = pageNo;
        Observable<BaseResult<BaseContentData<Goods>>> list = model.getGoodsList(request);
        addDisposable(list.compose(new CustomTransformer<>()).subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            if (data.code == 200 && data.data != null && data.data.content != null) {
                if (pageNo == 0) {
                    helpSellList.clear();
                }
                helpSellList.addAll(data.data.content);
                mView.update();
                // A page shorter than Constants.PAGE_SIZE is treated as the last.
                if (data.data.content.size() < Constants.PAGE_SIZE) {
                    mView.loadEnd();
                }
            }
        }));
    }

    public void getMoreData(SearchRequest request) {
        // Incremented before the request is sent, whatever its outcome.
        pageNo++;
        getData(request);
    }

    public void resetPageNo(){
        pageNo = 0;
    }
}
