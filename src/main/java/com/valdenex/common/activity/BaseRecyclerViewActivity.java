/*
 * Base activity for a screen made of a toolbar and a RecyclerView, built from
 * layout_base_recycler_activity. initBaseView finds the toolbar and the list, and makes the
 * toolbar's back action call finish. It then sets up the list from overridable hooks (layout
 * manager, divider, adapter, header, footer) before calling the subclass's initView. When the
 * adapter reaches the end of its data it calls onLoadMoreRequested, which forwards to the
 * subclass's loadMoreRequest. beforeInit locks portrait orientation and styles the status bar, and
 * onResume and onPause report the session to MobclickAgent.
 */
package com.valdenex.common.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.R;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomLoadingView;
import com.valdenex.core.basemvp.BaseActivity;
import com.valdenex.core.basemvp.BasePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * B is the adapter's item type and K its view holder type; the activity itself is the adapter's
 * load-more listener.
 */
public abstract class BaseRecyclerViewActivity<B, K extends BaseViewHolder, P extends BasePresenter> extends BaseActivity<P> implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private CommonToolbar toolbar;
    /**
     * Set once in initRecyclerView from providerAdapter. It stays null when that hook returns
     * null, and getAdapter then returns null too.
     */
    private BaseQuickAdapter<B, K> mAdapter;

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.getLeftImage().setImageResource(R.drawable.brvah_sample_footer_loading);
        toolbar.leftClick((v) -> {
            finish();
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Runs before initView, so the subclass can already use getAdapter and getRecyclerView
        // there.
        initRecyclerView();
        initView(savedInstanceState);
    }

    @Override
    protected void beforeInit() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onChangeStatusBar();
    }

    protected void onChangeStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, setStatusBarColor()), 0);
    }

    /**
     * Besides returning the color resource, this switches the status bar to dark mode and pushes
     * the content view down by the status bar height. An override that skips super loses both.
     */
    protected int setStatusBarColor(){
        StatusBarUtil.setDarkMode(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
        return R.color.colorToolbar;
    }

    public BaseQuickAdapter<B, K> getAdapter() {
        return mAdapter;
    }

    protected abstract BaseQuickAdapter<B, K> providerAdapter();

    protected abstract void initView(Bundle savedInstanceState);

    protected DividerItemDecoration setItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        return itemDecoration;
    }

    protected RecyclerView.LayoutManager setLayoutManager() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    private void initRecyclerView() {
        // setLayoutManager is called twice, once for the check and once for the instance that is
        // set, so an override must answer consistently. A null result skips the call;
        // setItemDecoration below follows the same pattern.
        if (setLayoutManager() != null) {
            recyclerView.setLayoutManager(setLayoutManager());
        }
        if (setItemDecoration() != null) {
            recyclerView.addItemDecoration(setItemDecoration());
        }
        mAdapter = providerAdapter();
        if (mAdapter != null) {
            // Load more is switched on with this activity as the listener, so scrolling to the end
            // triggers onLoadMoreRequested and thus loadMoreRequest.
            mAdapter.setEnableLoadMore(true);
            mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
            getAdapter().setOnLoadMoreListener(this, getRecyclerView());
           getAdapter().setLoadMoreView(new CustomLoadingView());
            // Header and footer are optional hooks that return null by default, in which case
            // nothing is added.
            View header = getHeaderView();
            if (header != null) {
                mAdapter.setHeaderView(header);
            }
            View footer = getFooterView();
            if (footer != null) {
                mAdapter.setFooterView(footer);
            }
            recyclerView.setAdapter(mAdapter);
        }
    }

    protected View getFooterView() {
        return null;
    }

    protected View getHeaderView() {
        return null;
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int getBaseLayoutId() {
        return R.layout.layout_base_recycler_activity;
    }

    public void setCommonTitle(CharSequence title) {
        this.toolbar.setTitle(title);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public CommonToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreRequest();

    }

    protected abstract void loadMoreRequest();

    @Override
    protected int getEnterAnim() {
        return R.anim.slide_in_right;
    }

    @Override
    protected int getExitAnim() {
        return R.anim.slide_out_right;
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
