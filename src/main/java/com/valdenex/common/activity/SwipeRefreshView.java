package com.valdenex.common.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh layout that also asks for the next page: when its list is scrolled up to the
 * end, the OnLoadListener is called once, and again only after setRefreshing(false) has reported
 * that page in.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    private OnLoadListener onLoadListener;
    private boolean isLoading = false;

    public SwipeRefreshView(@NonNull Context context) {
        super(context);
    }

    public SwipeRefreshView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0: the list moved up; it can't move further when its end is shown.
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isRefreshing() && onLoadListener != null) {
                    isLoading = true;
                    onLoadListener.onLoad();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * false also ends a page load, so the next one can be asked for.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing) {
            isLoading = false;
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
