package com.calravo.mine.presenter;

import com.calravo.mine.contract.ModifyNicknameContract;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * Declares the ModifyNicknameContract presenter bound to its View type, adding nothing to what
 * BasePresenter provides.
 */
public class ModifyNicknamePresenter extends BasePresenter<ModifyNicknameContract.View> implements ModifyNicknameContract.Presenter {

}
