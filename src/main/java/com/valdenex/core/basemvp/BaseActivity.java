package com.valdenex.core.basemvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;

/**
 * Base activity. onCreate runs beforeInit, sets the layout from getBaseLayoutId, attaches the
 * presenter from createPresenter and then calls initBaseView. An activity with @Subscribe methods
 * is registered with EventBus after initBaseView, unless it registered itself there.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    protected P mPresenter;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private boolean mEventBusRegistered;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getEnterAnim() != 0) {
            overridePendingTransition(getEnterAnim(), 0);
        }
        beforeInit();
        setContentView(getBaseLayoutId());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initBaseView(savedInstanceState);
        if (hasSubscribeMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mEventBusRegistered = true;
        }
    }

    /**
     * May return null for a screen without a presenter.
     */
    protected abstract P createPresenter();

    protected abstract int getBaseLayoutId();

    /**
     * Runs before the layout is set. Does nothing by default.
     */
    protected void beforeInit() {
    }

    protected abstract void initBaseView(Bundle savedInstanceState);

    /**
     * Animation for opening this screen, 0 for the default one.
     */
    protected int getEnterAnim() {
        return 0;
    }

    /**
     * Animation for closing this screen, 0 for the default one.
     */
    protected int getExitAnim() {
        return 0;
    }

    /**
     * Keeps the subscription so that onDestroy disposes it.
     */
    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void finish() {
        super.finish();
        if (getExitAnim() != 0) {
            overridePendingTransition(0, getExitAnim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mCompositeDisposable.dispose();
        // Only a registration made here is undone here; subclasses that register undo their own.
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
    }

    /**
     * EventBus.register throws for a class without @Subscribe methods, so it is checked first.
     */
    private boolean hasSubscribeMethod() {
        for (Class<?> clazz = getClass(); clazz != BaseActivity.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
