/*
 * Builds a tabbed pager of report lists from a string-array resource: one
 * WoodGuideReportRecyclerFragment page per entry, titled with that entry. Each page gets the entry
 * under "data" and its position under "categoryIndex". The selected tab's text is bold and the
 * others normal, kept in step by a page-change listener.
 */
package com.calravo.home.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

public class GuideReportFragment extends BaseFragment {
    private FragmentPagerItemAdapter mAdapter;
    private String date;
    private List<String> strings;
    private View view;
    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    @BindView(R2.id.smart)
    SmartTabLayout smart;

    @Override
    protected void init(View view) {
        this.view = view;
        // Views are bound before initWoodReport because setData uses viewPager and smart.
        ButterKnife.bind(this,view);
        initWoodReport();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_guide_report;
    }

    private void initWoodReport(){
        String[] areas = getResources().getStringArray(R.array.reports);
        List<String> stringList = Arrays.asList(areas);
        // The child fragment manager is used because the pages live inside this fragment's pager.
        setData(getChildFragmentManager(),stringList);
    }
    public void setData(FragmentManager fragmentManager, List<String> strings) {
        this.strings = strings;
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        for (int i = 0; i < strings.size(); i++) {
            // For entries [A, B, C], the page at position 1 gets data=B and categoryIndex=1.
            Bundle bundler = new Bundler().putString("data", strings.get(i)).putInt("categoryIndex",i).get();
            pages.add((FragmentPagerItem.of(strings.get(i), WoodGuideReportRecyclerFragment.class, bundler)));
        }
        // Each call replaces the adapter and adds another page-change listener.
        this.mAdapter = new FragmentPagerItemAdapter(fragmentManager, pages);
        viewPager.setAdapter(mAdapter);
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        // The first tab is bolded directly, since onPageSelected does not fire for the initial
        // page.
        setTabBold(0);
    }

    /**
     * Resets every tab to the default typeface and then bolds position; each tab view must be a
     * TextView, and strings must have one entry per tab.
     */
    private void setTabBold(int position) {
        for (int i = 0; i < strings.size(); i++) {
            ((TextView) (smart.getTabAt(i))).setTypeface(Typeface.DEFAULT);
        }
        ((TextView) (smart.getTabAt(position))).setTypeface(Typeface.DEFAULT_BOLD);
    }
}
