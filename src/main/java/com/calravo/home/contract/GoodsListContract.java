/*
 * Declares the goods list roles: the model returns Goods, the presenter filters by wood name and
 * start address, and the view refreshes or ends loading.
 */
package com.calravo.home.contract;

import com.valdenex.common.bean.Goods;
import com.valdenex.core.basemvp.IBaseView;

import java.util.List;

public interface GoodsListContract {

    interface Model {

        List<Goods> getData();

    }

    interface View extends IBaseView {
        void update();

        void loadEnd();
    }

    interface Presenter {

        void getData(String woodName, String startAddress);


    }
}
