/*
 * Extends the raw BasePresenter type and adds no members of its own.
 */
package com.calravo.home.presenter;

import com.calravo.home.contract.LocationContract;
import com.valdenex.core.basemvp.BasePresenter;

public class LocationPresenter extends BasePresenter implements LocationContract.Presenter {
}
