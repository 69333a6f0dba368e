/*
 * A test screen, routed at /app/test, that shows three list fragments as ViewPager pages with
 * SmartTabLayout tabs. The activity and its adapter share one fragment list, so each left toolbar
 * click that removes the last entry shrinks the pager after notifyDataSetChanged.
 */
package com.brivara.cmmall.app;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivara.cmmall.app.test.view.TestListFragment;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/test")
public class TestSmartTabActivity extends BaseTitleActivity {

    @BindView(R.id.smart)
    SmartTabLayout smart;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The adapter keeps this same list instance, so edits made here are what the pager shows.
     */
    private List<Fragment> list = new ArrayList<>();

    private ViewPagerAdapter adapter;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_smart_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initViewPager();
        // An empty list makes the click a no-op; setViewPager is called again so the tab strip is
        // rebuilt for the new page count.
        getToolbar().leftClick(v -> {
            if(!list.isEmpty()){
                list.remove(list.size() - 1);
                adapter.notifyDataSetChanged();
                smart.setViewPager(viewpager);
            }
        });
    }

    private void initViewPager() {
        list.add(new TestListFragment());
        list.add(new TestListFragment());
        list.add(new TestListFragment());

        viewpager.setAdapter(adapter = new ViewPagerAdapter(getSupportFragmentManager(), list));
        smart.setViewPager(viewpager);
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            // Only the visible page's fragment reaches RESUMED; the others stop at STARTED.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments no longer in the list report POSITION_NONE so the pager destroys their
            // pages; after removing the third of three, that fragment is dropped and the first two
            // keep their positions.
            return list.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }
    }
}
