/*
 * Pages through to-buy history entries and lets the view delete one. Pages are numbered from one.
 * Page one replaces the held list, later pages append, and pageNum advances only after an accepted
 * page. reset sets it back to page one for a refresh. A successful delete is reported back to the
 * view with the same item.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.ToBuyHistoryContract;
import com.calravo.home.model.ToBuyHistoryModel;
import com.valdenex.common.Constants;
import com.valdenex.common.bean.ToBuyHistory;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ToBuyHistoryPresenter extends BasePresenter<ToBuyHistoryContract.View> implements ToBuyHistoryContract.Presenter {
    private List<ToBuyHistory> toBuyHistoryList = new ArrayList<>();
    /**
     * Starts at one, unlike the zero-based counters in the goods and help-sell presenters.
     */
    private int pageNum = 1;
    private ToBuyHistoryModel model = new ToBuyHistoryModel();

    public List<ToBuyHistory> getToBuyHistoryList() {
        return toBuyHistoryList;
    }

    @Override
    public void getData() {
        addDisposable(model.getData(pageNum)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (o.code == 200 && o.data != null && o.data.list != null) {
                        if (pageNum == 1) {
                            toBuyHistoryList.clear();
                        }
                        toBuyHistoryList.addAll(o.data.list);
                        mView.update();
                        // Moves on only after a page was accepted, so a rejected response asks for
                        // the same page again.
                        pageNum ++;
                        // A page shorter than Constants.PAGE_SIZE is treated as the last.
                        if (o.data.list.size() < Constants.PAGE_SIZE) {
                            mView.loadEnd();
                        }
                    }
                }));
    }

    public void reset() {
        pageNum = 1;
    }

    @Override
    public void deleteOffer(ToBuyHistory item) {
        addDisposable(model.deleteOffer(item)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (o.code == 200) {
                        // Only the view is told, and toBuyHistoryList itself is not changed here.
                        mView.deleteSuccess(item);
                    }
                }));
    }
}
