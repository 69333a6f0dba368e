/*
 * Declares the MineContract presenter with no methods of its own; all behavior comes from
 * BasePresenter.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.MineContract;
import com.valdenex.core.basemvp.BasePresenter;

public class MinePresenter extends BasePresenter implements MineContract.Presenter {

}
