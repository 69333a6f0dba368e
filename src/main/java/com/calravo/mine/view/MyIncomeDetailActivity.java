/*
 * Hosts two pages of MyIncomeFragment behind a tab strip, one per income group, plus a check row
 * whose state is broadcast over EventBus. initView binds the views, sets the toolbar and then
 * builds the pager. Each page receives its index under "data" and the current user's mobile under
 * "phone". Clicking the check row flips a local flag, swaps the checkbox image and posts a
 * MyIncomeEvent carrying 1 or 0, which each registered MyIncomeFragment uses to reload.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.event.MyIncomeEvent;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

public class MyIncomeDetailActivity extends BaseTitleActivity {
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.smart)
    SmartTabLayout smart;
    @BindView(R2.id.checkView)
    ImageView checkView;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * State of the check row; it starts false, so the first click shows the checked image and
     * posts 1.
     */
    private boolean isChecked=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to run before initViewPager, which uses viewPager and smart.
        ButterKnife.bind(this);
        getToolbar().setTitle("订单明细");
        getToolbar().rightImage1Click(view -> {
        }).setRightImage1(R.drawable.icon_question);
        initViewPager();
    }

    private void initViewPager() {
        String[] groups = new String[]{"预计收益", "结算收益"};
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < groups.length; i++) {
            // Index i is stored as "data" (0 for the first tab, 1 for the second), and the
            // fragment reads it as isGet; phone falls back to "" when no user is set.
            Bundle bundle = new Bundler()
                    .putInt("data", i)
                    .putString("phone",UserManager.getInstance().getUser()==null?"":
                            UserManager.getInstance().getUser().getMobile()
                    )
                    .get();
            pages.add(FragmentPagerItem.of(groups[i], MyIncomeFragment.class, bundle));
        }

        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewPager.setAdapter(mAdapter);
        // The tab strip is attached after the adapter is set so it can read the page titles from
        // it.
        smart.setViewPager(viewPager);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MyIncomeDetailActivity.class);
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R2.id.checkLayout)
    public void onViewClicked() {
        // The flag is flipped first so the image and the event both carry the new state; from
        // false, one click shows checked and posts 1, and a second click shows normal and posts 0.
        isChecked=!isChecked;
        checkView.setImageResource(isChecked?R.drawable.icon_checkbox_checked:R.drawable.icon_checkbox_normal);
        //发送消息
        EventBus.getDefault().post(new MyIncomeEvent(isChecked?1:0));
    }
}
