/*
 * Declares empty View, Model and Presenter interfaces; View only extends IBaseView.
 */
package com.calravo.mine.contract;

import com.valdenex.core.basemvp.IBaseView;

public interface MineContract {
    interface View extends IBaseView {

    }

    interface Model {

    }

    interface Presenter {

    }
}
