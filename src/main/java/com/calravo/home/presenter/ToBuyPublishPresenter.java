/*
 * Holds a ToBuyPublishModel but declares no methods. Everything else comes from BasePresenter.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.ToBuyPublishContract;
import com.calravo.home.model.ToBuyPublishModel;
import com.valdenex.core.basemvp.BasePresenter;

public class ToBuyPublishPresenter extends BasePresenter<ToBuyPublishContract.View> implements ToBuyPublishContract.Presenter {
    private ToBuyPublishModel model = new ToBuyPublishModel();
}
