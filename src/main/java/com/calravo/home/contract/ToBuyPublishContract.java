/*
 * Declares empty Model, View and Presenter interfaces; only View inherits IBaseView.
 */
package com.calravo.home.contract;

import com.valdenex.core.basemvp.IBaseView;

public interface ToBuyPublishContract {

    interface Model {
    }

    interface View extends IBaseView {
    }

    interface Presenter {
    }
}
