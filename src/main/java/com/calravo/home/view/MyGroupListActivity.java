/*
 * Shows a tabbed screen with one MyGroupRecyclerFragment page for each title in a string-array
 * resource. initView binds the views, sets the title and loads the titles, then calls
 * initViewPager. initViewPager gives each page its tab index, links the pager to the
 * SmartTabLayout and keeps the selected title bold through setTabBold.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/home/group_list")
public class MyGroupListActivity extends BaseTitleActivity {
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.smart)
    SmartTabLayout smart;
    private List<String> tabs = new ArrayList<>();
    FragmentPagerItemAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("我的拼团");

        String[] array = getResources().getStringArray(R.array.groups);
        // Arrays.asList returns a fixed-size list backed by the array. After this, tabs is only
        // read, by initViewPager and setTabBold.
        tabs = Arrays.asList(array);

        initViewPager(tabs);
    }

    public static Intent getIntent(Context mContext) {
        Intent intent = new Intent(mContext, MyGroupListActivity.class);
        return intent;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initViewPager(List<String> tabs) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < tabs.size(); i++) {
            // The page index is the fragment's only argument. MyGroupRecyclerFragment.update maps
            // 0, 1 and 2 to the list types P, S and F, and any other index to P.
            Bundle bundle = new Bundler()
                    .putInt("data", i)
                    .get();
            creator.add(FragmentPagerItem.of(tabs.get(i), MyGroupRecyclerFragment.class, bundle));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(mAdapter);
        // Keeps up to two pages alive on each side of the current one, so with three tabs every
        // page stays created while swiping.
        viewPager.setOffscreenPageLimit(2);
        smart.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        // onPageSelected does not fire for the first page shown, so the first tab is bolded here
        // directly.
        setTabBold(0);
    }

    /**
     * Resets every tab to the normal typeface before bolding the one at position, so only one
     * title is bold at a time. Each tab view is cast to TextView.
     */
    private void setTabBold(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = (TextView) smart.getTabAt(i);
            tab.setTypeface(Typeface.DEFAULT);
        }
        TextView tab = (TextView) smart.getTabAt(position);
        tab.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
