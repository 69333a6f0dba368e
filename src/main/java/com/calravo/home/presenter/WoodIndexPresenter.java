package com.calravo.home.presenter;

import com.calravo.home.contract.WoodIndexContract;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * desc：木材指数
 */
public class WoodIndexPresenter extends BasePresenter<WoodIndexContract.View> implements WoodIndexContract.Presenter {

}
