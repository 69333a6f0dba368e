package com.brivara.cmmall.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.data.view.DataFragment;
import com.calravo.home.view.HomeFragment;
import com.calravo.mine.view.MineFragment;
import com.calravo.shoppingcart.view.ShoppingCartFragment;
import com.calravo.shoppingmall.view.ShoppingMallFragment;
import com.valdenex.common.ActivityPath;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.event.SwitchTabEvent;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.core.basemvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a tab bar over the pages 0 home, 1 mall, 2 cart, 3 mine and 4 market. The int
 * extra "position" and a SwitchTabEvent pick the page. A BaseTitleActivity with its toolbar hidden:
 * the mall page's menu selector takes its fragment manager from such a screen.
 */
@Route(path = ActivityPath.MAIN)
public class MainActivity extends BaseTitleActivity {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_mall, R.id.tab_cart, R.id.tab_mine, R.id.tab_data};

    private final Fragment[] pages = new Fragment[TABS.length];
    private RadioGroup tabs;
    private int current = -1;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The pages keep their own tops below the status bar, so the screen adds no margin for it.
     */
    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setLightMode(this);
        return R.color.colorToolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideToolbar();
        tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) showPage(i);
            }
        });
        // The home page is made first, as the app starts on it: its pagers add their pages to this
        // screen's fragments, which they can't while a later tab switch is being carried out.
        showPage(0);
        switchTab(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        switchTab(intent.getIntExtra("position", current));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTabEvent(SwitchTabEvent event) {
        switchTab(event.position);
    }

    /**
     * Out-of-range positions are ignored.
     */
    public void switchTab(int position) {
        if (position >= 0 && position < TABS.length) {
            tabs.check(TABS[position]);
        }
    }

    private void showPage(int position) {
        if (position == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(pages[current]);
        boolean created = pages[position] == null;
        if (created) {
            pages[position] = createPage(position);
            transaction.add(R.id.main_container, pages[position]);
        } else {
            transaction.show(pages[position]);
        }
        transaction.commitAllowingStateLoss();
        current = position;
        // The mall page loads nothing by itself: once its views exist (after the transaction, and
        // the screen's start), it sets up its menu and loads its first goods.
        if (created && pages[position] instanceof ShoppingMallFragment) {
            tabs.post(((ShoppingMallFragment) pages[position])::resetRequest);
        }
        // The cart fetches its lines each time it is shown to the user, told so by its visible hint.
        if (pages[position] instanceof ShoppingCartFragment) {
            Fragment cart = pages[position];
            tabs.post(() -> cart.setUserVisibleHint(true));
        }
    }

    private Fragment createPage(int position) {
        // The page of each tab, made when it is first shown.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ShoppingMallFragment();
            case 2:
                return new ShoppingCartFragment();
            case 3:
                return new MineFragment();
            case 4:
                return new DataFragment();
            default:
                return new Fragment();
        }
    }
}
