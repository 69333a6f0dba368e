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
import com.valdenex.common.ActivityPath;
import com.valdenex.common.event.SwitchTabEvent;
import com.valdenex.core.basemvp.BaseActivity;
import com.valdenex.core.basemvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a tab bar over the pages 0 home, 1 mall, 2 cart, 3 mine and 4 market. The int
 * extra "position" and a SwitchTabEvent pick the page.
 */
@Route(path = ActivityPath.MAIN)
public class MainActivity extends BaseActivity {
    private static final int[] TABS = {R.id.tab_home, R.id.tab_mall, R.id.tab_cart, R.id.tab_mine, R.id.tab_data};

    private final Fragment[] pages = new Fragment[TABS.length];
    private RadioGroup tabs;
    private int current = -1;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getBaseLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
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

    public int getCurrentTab() {
        return current;
    }

    private void showPage(int position) {
        if (position == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(pages[current]);
        if (pages[position] == null) {
            pages[position] = createPage(position);
            transaction.add(R.id.main_container, pages[position]);
        } else {
            transaction.show(pages[position]);
        }
        transaction.commitAllowingStateLoss();
        current = position;
    }

    private Fragment createPage(int position) {
        // Each page joins here as its package comes into the build.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 4:
                return new DataFragment();
            default:
                return new Fragment();
        }
    }
}
