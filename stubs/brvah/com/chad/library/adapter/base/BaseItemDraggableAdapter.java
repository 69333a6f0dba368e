// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper),
// not the library: it is served only from JitPack, which can't be had here. Only the members the
// app calls, written from the app's calls and the library's documentation.
package com.chad.library.adapter.base;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows the library lets drag and swipe once that is switched on. The app
 * never switches it on, so it binds rows as BaseQuickAdapter does.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
