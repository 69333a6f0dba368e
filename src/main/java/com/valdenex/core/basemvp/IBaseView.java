package com.valdenex.core.basemvp;

/**
 * Marker for the views that a BasePresenter is attached to.
 */
public interface IBaseView {
}
