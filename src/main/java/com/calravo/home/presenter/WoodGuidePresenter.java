/*
 * Binds the WoodGuideContract presenter role to BasePresenter without adding members.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.WoodGuideContract;
import com.valdenex.core.basemvp.BasePresenter;

public class WoodGuidePresenter extends BasePresenter<WoodGuideContract.View> implements WoodGuideContract.Presenter {
}
