/*
 * An MVP contract for search whose Model, View (an IBaseView) and Presenter declare no members
 * yet.
 */
package com.calravo.shoppingmall.contract;

import com.valdenex.core.basemvp.IBaseView;

public interface SearchContract {


    interface Model {

    }

    interface View extends IBaseView {

    }

    interface Presenter {

    }
}
