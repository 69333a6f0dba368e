/*
 * Shows income in two swipeable tabs, "预计收益" and "结算收益", each an instance of UserIncomeFragment.
 * The "data" extra is used both as the toolbar title and as the "phone" argument of each tab. Each
 * tab also gets its index under "data", which the fragment reads as its mode. The selected tab
 * label is drawn bold, and the others regular. The screen has no presenter.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class UserIncomeActivity extends BaseTitleActivity {
    @BindView(R2.id.smart)
    SmartTabLayout smart;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    private FragmentPagerItemAdapter mAdapter;
    /**
     * Set in initViewPager; setTabBold loops over it, so it must not run before that.
     */
    String[] tabs = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle(getIntent().getStringExtra("data"));
        getToolbar().rightImage1Click(v -> {
        }).setRightImage1(R.drawable.icon_question);
        initViewPager();
    }

    private void initViewPager() {
        tabs = new String[]{"预计收益", "结算收益"};
        String phone=getIntent().getStringExtra("data");
        FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(this);
        for (int i = 0; i < tabs.length; i++) {
            // The tab index becomes the fragment's "data" argument. Tab 0 asks for expected income
            // and tab 1 for settled income.
            Bundle bundle = new Bundler().putInt("data", i)
                    .putString("phone", phone)
                    .get();
            fragmentPagerItems.add(FragmentPagerItem.of(tabs[i], UserIncomeFragment.class, bundle));
        }

        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
        viewPager.setAdapter(mAdapter);

        // Called after the pager has its adapter, because the tab layout builds its tabs from the
        // adapter's page titles.
        smart.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the first tab is made bold by
        // hand.
        setTabBold(0);
    }

    /**
     * Resets every tab to regular before bolding one, so only the tab at index ends up bold. Each
     * tab view is cast to TextView.
     */
    private void setTabBold(int index) {
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
        }
        ((TextView) smart.getTabAt(index)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Builds the launch intent; the phone string is later shown as the title and passed to both
     * tabs.
     */
    public static Intent getIntent(Context context,String phone) {
        return new Intent(context, UserIncomeActivity.class).putExtra("data",phone);
    }
}
