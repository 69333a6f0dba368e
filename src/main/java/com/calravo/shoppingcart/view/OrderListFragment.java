/*
 * Shows a swipeable set of order-list pages under a tab strip, with a pop-up grid of the same
 * choices opened from an arrow icon. init picks one of two string arrays of tab titles from the
 * "data" boolean argument, builds one OrderRecyclerFragment page per title, and attaches the pager
 * to the tab strip. The selected tab is drawn bold in the primary colour, and its index is kept in
 * currentPosition. The pop-up is built once and reused; it highlights the entry at
 * currentPosition, and tapping an entry moves the pager, whose page listener then restyles the
 * tabs.
 */
package com.calravo.shoppingcart.view;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in init, so these views are null until init runs.
     */
    @BindView(R.id.fragment_smart)
    SmartTabLayout smart;
    @BindView(R.id.fragment_view_pager)
    ViewPager viewPager;
    /**
     * Replaced in init by a fixed-size list backed by groups, so its length always equals the
     * number of titles.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * One item per tab in tab order, built once by initBundle; updateView reads it by tab index.
     */
    private List<FragmentPagerItem> pagerItems = new ArrayList<>();
    FragmentPagerItemAdapter mAdapter;
    @BindView(R.id.show_more)
    AppCompatImageView showMore;
    /**
     * Tab titles, used both for the pager pages and as labels in the pop-up.
     */
    String[] groups;
    /**
     * Created on the first showPop call and reused by every later call.
     */
    PopupWindow mPopupWindow;
    /**
     * Pop-up entries tab1 to tab10 in order, so entry i stands for pager page i.
     */
    private List<TextView> views = new ArrayList<>();
    private boolean isSale;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The views are bound before the arguments are read, and pagerItems is filled before
     * initViewPager, because updateView reads it by index.
     */
    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        isSale = getArguments().getBoolean("data", false);
        groups = getResources().getStringArray(isSale ? R.array.sale_orders : R.array.orders);
        tabs = Arrays.asList(groups);
        initBundle();
        initViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * Last page passed to setTabBold; showPop uses it to pick which pop-up entry to highlight.
     */
    private int currentPosition;

    private void initBundle() {
        for (int i = 0; i < tabs.size(); i++) {
            // The page's own index goes under "data" and the sale flag under "isSale", the keys
            // OrderRecyclerFragment reads; for example, the third title gets data=2.
            Bundle bundle = new Bundler().putInt("data",i).putBoolean("isSale", isSale).get();
            pagerItems.add(FragmentPagerItem.of(tabs.get(i), OrderRecyclerFragment.class, bundle));
        }
    }

    private void initViewPager() {
        updateView();
        // The tab strip builds its tab views from the pager's adapter, which updateView has just
        // set, so getTabAt in setTabBold only works after this call.
        smart.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTabBold(position);
            }
        });
        // The "index" argument picks the first page, defaulting to 0; setTabBold is called
        // directly because ViewPager fires onPageSelected only when the item actually changes,
        // which it does not when the page is already 0.
        int position = getArguments().getInt("index",0);
        setTabBold(position);
        viewPager.setCurrentItem(position,false);
    }

    /**
     * Resets every tab to the plain typeface and light colour, then styles only the selected tab,
     * casting each tab view to TextView.
     */
    private void setTabBold(int position) {
        currentPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            ((TextView) smart.getTabAt(i)).setTypeface(Typeface.DEFAULT);
            ((TextView) smart.getTabAt(i)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorLight));
        }
        ((TextView) smart.getTabAt(position)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) smart.getTabAt(position)).setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    private void updateView() {
        // Uses the child fragment manager so the page fragments are nested under this fragment.
        FragmentPagerItems items = new FragmentPagerItems(getActivity());
        for (int i = 0; i < tabs.size(); i++) {
            items.add(pagerItems.get(i));
        }
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The first call inflates the pop-up, collects its ten entries, labels them and attaches
     * listeners; later calls only show it again.
     */
    private void showPop() {
        if (mPopupWindow == null) {
            View mView = View.inflate(getActivity(), R.layout.layout_order_type_popup, null);
            views.add(mView.findViewById(R.id.tab1));
            views.add(mView.findViewById(R.id.tab2));
            views.add(mView.findViewById(R.id.tab3));
            views.add(mView.findViewById(R.id.tab4));
            views.add(mView.findViewById(R.id.tab5));
            views.add(mView.findViewById(R.id.tab6));
            views.add(mView.findViewById(R.id.tab7));
            views.add(mView.findViewById(R.id.tab8));
            views.add(mView.findViewById(R.id.tab9));
            views.add(mView.findViewById(R.id.tab10));
            // Must follow the ten add calls, since initViews labels the entries by index.
            initViews();
            mView.findViewById(R.id.empty_view).setOnClickListener(new MyClickListener());
            for (int i = 0; i < views.size(); i++) {
                views.get(i).setOnClickListener(new MyClickListener());
            }
            // Full-screen and focusable, with clipping off, so the dimmed backdrop can cover the
            // area below the tab strip.
            mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
            // Restores the down arrow whenever the pop-up closes, undoing the up arrow set in
            // onViewClicked.
            mPopupWindow.setOnDismissListener(() ->
                    showMore.setImageResource(R.drawable.icon_more_down));
        }
        // The y offset is the pager's top plus 44dp plus the status bar; for example, at 3 pixels
        // per dp with a top of 0 and a 72px status bar, y = 0 + 132 + 72 = 204.
        mPopupWindow.showAtLocation(viewPager, Gravity.NO_GRAVITY, 0, viewPager.getTop() + SizeUtils.dp2px(44) + BarUtils.getStatusBarHeight());

        try {
            // Clears every entry, then highlights only the one for the current page, so the pop-up
            // matches the tab strip each time it opens.
            clearView();
            views.get(currentPosition).setSelected(true);
            views.get(currentPosition).setTypeface(Typeface.DEFAULT_BOLD);
        } catch (Exception e){

        }
    }

    /**
     * Labels the first groups.length entries with the titles; entries past that keep their layout
     * text. Entry 0 starts selected.
     */
    private void initViews(){
        if (groups == null || groups.length == 0){
            return;
        }
        for (int i = 0; i < groups.length; i++) {
            views.get(i).setText(groups[i]);
        }
        // sale orders have one tab fewer, hide the last popup entry
        if (isSale){
            views.get(views.size()-1).setVisibility(View.GONE);
        }
        views.get(0).setSelected(true);
    }

    /**
     * Shows the up arrow, then opens the pop-up; dismissing it brings the down arrow back.
     */
    @OnClick(R.id.show_more)
    public void onViewClicked() {
        showMore.setImageResource(R.drawable.icon_more_up);
        showPop();
    }

    /**
     * A new instance is set on each entry and on the backdrop; all of them behave the same way.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A tap on the backdrop only closes the pop-up; a tap on an entry also moves the
            // highlight to it and switches the page.
            if (v.getId() != R.id.empty_view){
                clearView();
                v.setSelected(true);
                ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
                showOrderType(v.getId());
            }
            mPopupWindow.dismiss();
        }
    }

    /**
     * Maps tabN to page N-1 with a smooth scroll, so tab3 opens page 2; any other id does nothing.
     * The page change fires onPageSelected, which updates currentPosition.
     */
    private void showOrderType(int type){
        if (type == R.id.tab1){
            viewPager.setCurrentItem(0,true);
        }else if (type == R.id.tab2){
            viewPager.setCurrentItem(1,true);
        }else if (type == R.id.tab3){
            viewPager.setCurrentItem(2,true);
        }else if (type == R.id.tab4){
            viewPager.setCurrentItem(3,true);
        }else if (type == R.id.tab5){
            viewPager.setCurrentItem(4,true);
        }else if (type == R.id.tab6){
            viewPager.setCurrentItem(5,true);
        }else if (type == R.id.tab7){
            viewPager.setCurrentItem(6,true);
        }else if (type == R.id.tab8){
            viewPager.setCurrentItem(7,true);
        }else if (type == R.id.tab9){
            viewPager.setCurrentItem(8,true);
        }else if (type == R.id.tab10){
            viewPager.setCurrentItem(9,true);
        }
    }

    /**
     * Removes the selection and bold type from every pop-up entry.
     */
    private void clearView(){
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(false);
            views.get(i).setTypeface(Typeface.DEFAULT);
        }
    }
}
