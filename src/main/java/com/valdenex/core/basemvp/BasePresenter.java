package com.valdenex.core.basemvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter. Holds the attached view and the subscriptions started for it; detaching the
 * view disposes them.
 */
public class BasePresenter<V extends IBaseView> {

    protected V mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Drops the view and disposes every subscription added so far. The presenter can be attached
     * again afterwards.
     */
    public void detachView() {
        mView = null;
        mCompositeDisposable.clear();
    }

    protected boolean isViewAttached() {
        return mView != null;
    }

    /**
     * Keeps the subscription so that detachView disposes it.
     */
    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
