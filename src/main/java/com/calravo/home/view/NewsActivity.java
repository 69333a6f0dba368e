/*
 * Shows news in tabs, one NewsRecyclerFragment for each news subtype of the configured news types.
 * initView flattens each type's subsets into two parallel lists, tab names and subtype beans.
 * initViewPager then passes each page its subtype's type code. A full-screen popup, opened from
 * the show-more arrow, groups the subtypes under their types, and choosing a name there jumps to
 * the first tab with that name.
 */
package com.calravo.home.view;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.NewsType;
import com.valdenex.common.utils.ConfigUtils;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseTitleActivity {
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.smart)
    SmartTabLayout smart;
    @BindView(R2.id.show_more)
    AppCompatImageView showMore;
    private List<NewsType> newsTypeList = new ArrayList<>();
    /**
     * Parallel to tabs: the entry at index i is the subtype named tabs[i]. initViewPager relies on
     * this to give page i its type code.
     */
    private List<NewsType.SubsetBean> subType = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();
    private List<ItemNewsType> views = new ArrayList<>();
    PopupWindow mPopupWindow;
    FragmentPagerItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("小木商学院");

        newsTypeList = ConfigUtils.getNewsType(this);

        // Walks the types in order, then each type's subsets in order, so tab positions follow
        // that nesting. For example, types with 3 and 2 subsets give 5 tabs, and the second type's
        // first subset lands at index 3.
        for (int i = 0; i < newsTypeList.size(); i++) {
            for (int j = 0; j < newsTypeList.get(i).getSubset().size(); j++) {
                tabs.add(newsTypeList.get(i).getSubset().get(j).getTypeName());
                subType.add(newsTypeList.get(i).getSubset().get(j));
            }
        }
        initViewPager(tabs);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initViewPager(List<String> tabs) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < tabs.size(); i++) {
            Bundle bundle = new Bundler()
                    .putString("data",""+subType.get(i).getTypeCode())
                    .get();
            creator.add(FragmentPagerItem.of(tabs.get(i), NewsRecyclerFragment.class, bundle));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(mAdapter);
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        setTabBold(0);
    }

    @OnClick(R2.id.show_more)
    public void onViewClicked() {
        // The arrow switches to the up icon here and back to the down icon in the popup's dismiss
        // listener.
        showMore.setImageResource(R.drawable.icon_more_up);
        showPop();
    }


    /**
     * Builds the popup only once and reuses it after that. The group views and their listeners are
     * attached only on that first build, so views never gains duplicates.
     */
    private void showPop() {
        if (mPopupWindow == null) {
            View mView = View.inflate(this, R.layout.layout_news_type_popup, null);
            views.add((ItemNewsType) mView.findViewById(R.id.type1));
            views.add((ItemNewsType) mView.findViewById(R.id.type2));
            views.add((ItemNewsType) mView.findViewById(R.id.type3));
            initViews();
            View emptyView = mView.findViewById(R.id.empty_view);
            emptyView.setOnClickListener(new MyClickListener());

            for (int i = 0; i < views.size(); i++) {
                views.get(i).setClickListener(new MyClickListener());
            }
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, //MATCH_PARENT这个常量值是-1，指这个控件尽量大
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
            mPopupWindow.setOnDismissListener(() -> {
                showMore.setImageResource(R.drawable.icon_more_down);
            });
        }

        // The y offset is the pager's top plus 35dp plus the status bar height. For example, with
        // a top of 0, 35dp at density 2 (70px) and an 80px status bar, the popup is placed at
        // 150px.
        mPopupWindow.showAtLocation(viewPager, Gravity.NO_GRAVITY, 0, viewPager.getTop() + SizeUtils.dp2px(35) + BarUtils.getStatusBarHeight());

    }

    /**
     * Selects the first tab whose title equals type, with animation. If no title matches, the
     * current page stays.
     */
    private void showNewsType(String type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(type, tabs.get(i))) {
                viewPager.setCurrentItem(i, true);
                return;
            }
        }


    }

    /**
     * Shared by the group views and the empty area. Tapping a subtype clears every group's
     * selection, marks the tapped view, passes the chosen name to all groups and switches tabs.
     * Either tap closes the popup.
     */
    class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() != R.id.empty_view) {
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).clear();
                }
                view.setSelected(true);
                String data = ((TextView) view).getText().toString();

                for (int i = 0; i < views.size(); i++) {
                    views.get(i).update(data);
                }

                showNewsType(data);
            }
            mPopupWindow.dismiss();
        }
    }

    /**
     * Pairs the popup's group views with newsTypeList by index, one type per view.
     */
    private void initViews() {
        for (int i = 0; i < newsTypeList.size(); i++) {
            views.get(i).setData(newsTypeList.get(i));
        }

    }

    /**
     * Sets every tab title to the normal typeface, then bolds the one at position.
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
