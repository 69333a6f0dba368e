/*
 * Presenter with no members, using the raw BasePresenter type.
 */
package com.calravo.shoppingmall.presenter;

import com.calravo.shoppingmall.contract.SearchContract;
import com.valdenex.core.basemvp.BasePresenter;

public class SearchPresenter extends BasePresenter implements SearchContract.Presenter{
}
