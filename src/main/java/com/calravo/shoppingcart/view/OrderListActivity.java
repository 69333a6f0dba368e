/*
 * Hosts two OrderListFragment pages, purchase at index 0 and sale at index 1, in a ViewPager under
 * two tab labels, and keeps the tab selection in step with the page in both directions. Swiping
 * updates the labels through the page listener. Tapping a label selects it and switches the page
 * with no animation. The purchase page gets the launching Intent's int "data" extra as "index",
 * and the sale page gets a boolean "data" set to true.
 */
package com.calravo.shoppingcart.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shoppingcart/order_list")
public class OrderListActivity extends BaseTitleActivity {

    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.buy_order)
    TextView buyOrder;
    @BindView(R2.id.sell_order)
    TextView sellOrder;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    FragmentPagerItemAdapter mAdapter;

    private List<FragmentPagerItem> pagerItems = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    /**
     * This screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // Sizes the spacer to the status bar height, because the toolbar is hidden and the status
        // bar is transparent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(lp);
        // Matches the first page, which initViewPager shows.
        buyOrder.setSelected(true);
        initViewPager();
    }

    private void initViewPager() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Passes the Intent's int "data" extra on as "index", defaulting to 0; only the purchase
        // page gets it.
        pages.add(FragmentPagerItem.of("采购", OrderListFragment.class, new Bundler()
                .putInt("index", getIntent().getIntExtra("data", 0))
                .get()));
        pages.add(FragmentPagerItem.of("销售", OrderListFragment.class, new Bundler()
                .putBoolean("data", true)
                .get()));
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Both labels are cleared first, so only the label for the new page ends up
                // selected.
                setUnSelected();
                if (position == 0) {
                    buyOrder.setSelected(true);
                } else {
                    sellOrder.setSelected(true);
                }
            }
        });
        viewPager.setCurrentItem(0, false);
    }

    @OnClick({R2.id.layout_left_click, R2.id.right_image, R2.id.buy_order, R2.id.sell_order})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_left_click) {
            finish();
        } else if (id == R.id.right_image) {
            // 右侧图标暂无操作
        } else if (id == R.id.buy_order) {
            // Clears both labels before selecting the tapped one. The page listener then sets the
            // same state again.
            setUnSelected();
            view.setSelected(true);
            viewPager.setCurrentItem(0, false);
        } else if (id == R.id.sell_order) {
            setUnSelected();
            view.setSelected(true);
            viewPager.setCurrentItem(1, false);
        }
    }

    private void setUnSelected() {
        buyOrder.setSelected(false);
        sellOrder.setSelected(false);
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
