/*
 * Shows a tab strip over a non-swiping pager of filter pages, one page per entry in a string array
 * resource. After the view is bound, onActivityCreated builds the pages and the adapter, links the
 * tab strip to the pager and keeps the selected tab's text bold. The static isDulChoose flag is
 * shared by every instance and is copied into the first four filter pages, both while the adapter
 * is built and whenever reLoadFre is called, which also asks each created page to reload.
 */
package com.valdenex.common.widgets;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuFilterFragment extends Fragment {

    @BindView(R2.id.smart)
    SmartTabLayout smart;
    @BindView(R2.id.filter_view_pager)
    CustomViewPager filterViewPager;

    private List<TextView> views = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    FragmentPagerItemAdapter mAdapter;

    /**
     * Static, so a value set here reaches every instance; callers set it before the pages are
     * built or before reLoadFre so the pages pick it up.
     */
    public static boolean isDulChoose = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_menu_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated has bound smart and filterViewPager, which update relies on.
        update();
    }

    private void update() {
        String[] strings = getResources().getStringArray(R.array.type);
        // The array order sets both the tab titles and, by index, which filter page class each tab
        // opens.
        tabs = Arrays.asList(strings);
        //带Tab的ViewPage
        initViewPager(tabs);

        filterViewPager.postInvalidate();
    }

    private void initViewPager(List<String> tabs) {
        List<Class> classList = new ArrayList<>();
        classList.add(Filter1Fragment.class);
        classList.add(Filter2Fragment.class);
        classList.add(Filter3Fragment.class);
        classList.add(Filter4Fragment.class);
        classList.add(Filter5Fragment.class);

        // Fragment Adapter
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        // Tab i opens class i from classList, so the array must hold at most five entries or
        // get(i) throws; getItem(3) below also needs at least four pages.
        for (int i = 0; i < tabs.size(); i++) {
            pages.add(FragmentPagerItem.of(tabs.get(i), classList.get(i)));
        }
        mAdapter = new FragmentPagerItemAdapter(getActivity().getSupportFragmentManager(), pages);

        // Each cast depends on the fixed class order above, which puts the named class at that
        // index; every page returned gets the current static flag.
        Filter1Fragment filter1Fragment = (Filter1Fragment) mAdapter.getItem(0);
        if(filter1Fragment != null) {
            filter1Fragment.isDulChoose = isDulChoose;
        }

        Filter2Fragment filter2Fragment = (Filter2Fragment) mAdapter.getItem(1);
        if(filter2Fragment != null) {
            filter2Fragment.isDulChoose = isDulChoose;
        }

        Filter3Fragment filter3Fragment = (Filter3Fragment) mAdapter.getItem(2);
        if(filter3Fragment != null) {
            filter3Fragment.isDulChoose = isDulChoose;
        }

        Filter4Fragment filter4Fragment = (Filter4Fragment) mAdapter.getItem(3);
        if(filter4Fragment != null) {
            filter4Fragment.isDulChoose = isDulChoose;
        }

        // The adapter is attached before setViewPager because the tab strip builds its tabs from
        // the pager's adapter.
        filterViewPager.setAdapter(mAdapter);
        filterViewPager.setCanScroll(false); //禁止滚动

        //ViewPageAdapter设置
        smart.setViewPager(filterViewPager);

        //监听才能变色
        filterViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        // onPageSelected does not fire for the page shown at start, so the first tab is made bold
        // directly.
        setTabBold(0);
    }

    /**
     * Pushes the current static flag into the first four pages and calls reloadFrg on each;
     * getPage gives null for pages the adapter has not created yet, and those are skipped. Must
     * run after initViewPager has set mAdapter.
     */
    public void reLoadFre() {
        Filter1Fragment filter1Fragment = (Filter1Fragment) mAdapter.getPage(0);
        if(filter1Fragment != null) {
            filter1Fragment.isDulChoose = isDulChoose;
            filter1Fragment.reloadFrg();
        }

        Filter2Fragment filter2Fragment = (Filter2Fragment) mAdapter.getPage(1);
        if(filter2Fragment != null) {
            filter2Fragment.isDulChoose = isDulChoose;
            filter2Fragment.reloadFrg();
        }

        Filter3Fragment filter3Fragment = (Filter3Fragment) mAdapter.getPage(2);
        if(filter3Fragment != null) {
            filter3Fragment.isDulChoose = isDulChoose;
            filter3Fragment.reloadFrg();
        }

        Filter4Fragment filter4Fragment = (Filter4Fragment) mAdapter.getPage(3);
        if(filter4Fragment != null) {
            filter4Fragment.isDulChoose = isDulChoose;
            filter4Fragment.reloadFrg();
        }
    }

    //选中为黑粗
    private void setTabBold(int position) {
        // Every tab is reset to the default typeface first so only the tab at position ends up
        // bold; the casts hold only while each tab view is a TextView.
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
        }
        ((TextView) smart.getTabAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    @OnClick({R2.id.filter_reset, R2.id.filter_sure})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.filter_reset) {

        } else if (i == R.id.filter_sure) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
