/*
 * Declares the roles for a user's paged purchase-request history with deletion: the model fetches
 * pages and deletes one item, and the view refreshes, confirms the deletion or ends loading.
 */
package com.calravo.home.contract;

import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.ToBuyHistory;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface ToBuyHistoryContract {

    interface Model {

        Observable<BaseResult<BaseListData<ToBuyHistory>>> getData(int pageIndex);

        Observable<BaseResult> deleteOffer(ToBuyHistory item);
    }

    interface View extends IBaseView {

        void update();

        void deleteSuccess(ToBuyHistory item);

        void loadEnd();
    }

    /**
     * getData takes no page index, but the model needs one, so the presenter must track the page
     * itself.
     */
    interface Presenter {

        void getData();

        void deleteOffer(ToBuyHistory item);
    }
}
