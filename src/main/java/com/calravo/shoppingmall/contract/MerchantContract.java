/*
 * A contract for a merchant list. The model returns a page synchronously, the presenter loads with
 * no arguments, and the view is told to refresh without being handed data.
 */
package com.calravo.shoppingmall.contract;

import com.valdenex.common.bean.Merchant;
import com.valdenex.core.basemvp.IBaseView;

import java.util.List;

public interface MerchantContract {


    interface Model {
        List<Merchant> getMerchantList(int pageNo,int pageNumber);
    }

    interface View extends IBaseView {

        public void updateList();
    }

    interface Presenter {
        public void getData();
    }
}
