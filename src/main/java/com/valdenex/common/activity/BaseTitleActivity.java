/*
 * Base activity that places a subclass layout under a shared toolbar and shows a full-screen
 * overlay while the device is offline. initBaseView inflates getLayoutId into root_view, creates
 * the loading dialog, makes the toolbar's back action call finish, calls initView, and then
 * prepares the overlay. hasNetWork adds the overlay through WindowManager when there is no
 * connection and removes it when there is one. It runs on every onResume and on each delivered
 * NetworkChangeEvent, and does nothing while mCheckNetWork is false. onDestroy detaches the
 * overlay if it is still shown.
 */
package com.valdenex.common.activity;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.valdenex.common.R;
import com.valdenex.common.event.NetworkChangeEvent;
import com.valdenex.common.network.NetworkConnectChangedReceiver;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomLoadingDialog;
import com.valdenex.core.basemvp.BaseActivity;
import com.valdenex.core.basemvp.BasePresenter;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTitleActivity<P extends BasePresenter> extends BaseActivity<P> {
    private CommonToolbar toolbar;
    /**
     * Created in initBaseView; null before that runs.
     */
    public CustomLoadingDialog dialog;
    NetworkConnectChangedReceiver networkConnectChangedReceiver;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mLayoutParams;
    /**
     * Overlay view, inflated once in initTipView and reused. Its parent is non-null only while it
     * is attached to the window manager, and every add and remove is guarded on that.
     */
    View mTipView;
    /**
     * When false, hasNetWork ignores connection state entirely, so turning it off does not remove
     * an overlay already on screen.
     */
    protected boolean mCheckNetWork = true;

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) findViewById(R.id.root_view);
        // Inflated without a parent, so the layout's own root params are dropped and MATCH_PARENT
        // params are set explicitly before it is added.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(view);
        dialog = new CustomLoadingDialog(this, true, null);
        toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.getRootLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.colorToolbar));
        toolbar.leftClick((v) -> {
            finish();
        });
        initView(savedInstanceState);
        // Comes after initView. The overlay view must exist before the first onResume calls
        // hasNetWork.
        initTipView();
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
     * Besides returning the color resource, this sets a light status bar and pushes the content
     * down by the status bar height. onChangeStatusBar turns the returned id into a color.
     */
    protected int setStatusBarColor(){
        StatusBarUtil.setLightMode(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(android.R.id.content));
        return R.color.colorToolbar;
    }

    protected abstract void initView(Bundle savedInstanceState);


    @Override
    protected int getBaseLayoutId() {
        return R.layout.layout_title_activity;
    }

    protected abstract int getLayoutId();

    public void setCommonTitle(CharSequence title) {
        this.toolbar.setTitle(title);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public CommonToolbar getToolbar() {
        return toolbar;
    }

    /**
     * color is a color value, not a resource id, because it goes straight to setTextColor. Each
     * call makes the right text visible and clickable.
     */
    public void setRightText(String text, int color, View.OnClickListener listener) {
        toolbar.getRightText().setVisibility(View.VISIBLE);
        toolbar.getRightText().setText(text);
        toolbar.getRightText().setTextColor(color);
        toolbar.getRightText().setClickable(true);
        toolbar.getRightText().setOnClickListener(listener);
    }

    private void initBroadcastReceiver() {
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.Net.wifi.WIFI_STATE_CHANGED");
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkConnectChangedReceiver, filter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetworkChangeEvent networkChangeEvent) {
        // Delivered on the main thread, which the WindowManager view calls in hasNetWork need.
        hasNetWork(networkChangeEvent.isConnected);
    }

    private void initTipView() {
        LayoutInflater inflater = getLayoutInflater();
        mTipView = inflater.inflate(R.layout.layout_network_tip, null);
        mTipView.findViewById(R.id.retry).setOnClickListener((v) -> {
            // Retry clears the overlay only once a connection is present again; otherwise the tap
            // does nothing.
            if (NetworkUtils.isConnected()) {
                if (mTipView != null && mTipView.getParent() != null) {
                    mWindowManager.removeView(mTipView);
                }
            }
        });

        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Application-level window covering the whole activity, not focusable but touchable so the
        // retry button works, drawn translucent over the screen.
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Anchored at the top with zero offsets, so the full-size overlay covers the window area
        // from the top edge.
        mLayoutParams.gravity = Gravity.TOP;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the overlay window is not left attached after the
        // activity is gone.
        if (mTipView != null && mTipView.getParent() != null) {
            mWindowManager.removeView(mTipView);
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Rechecks on every resume, so the overlay matches the connection state each time the
        // screen comes back.
        hasNetWork(NetworkUtils.isConnected());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    public void setCheckNetWork(boolean mCheckNetWork) {
        this.mCheckNetWork = mCheckNetWork;
    }

    public boolean isCheckNetWork() {
        return mCheckNetWork;
    }

    private void hasNetWork(boolean hasNetWork) {
        if (isCheckNetWork()) {
            if (hasNetWork) {
                if (mTipView != null && mTipView.getParent() != null) {
                    mWindowManager.removeView(mTipView);
                }
            } else {
                // The parent check keeps the view from being added twice, which WindowManager
                // rejects.
                if (mTipView.getParent() == null) {
                    mWindowManager.addView(mTipView, mLayoutParams);
                }
            }
        }
    }

    public void reConnect() {
    }
}
