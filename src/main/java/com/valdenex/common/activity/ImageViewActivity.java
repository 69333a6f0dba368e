/*
 * Full-screen image viewer that pages through one or more urls, each shown by an ImageFragment.
 * The getIntent overloads build the launch intent. initView sets the toolbar title from "data",
 * collects the urls, and creates one pager page per url.
 */
package com.valdenex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.core.basemvp.BasePresenter;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

public class ImageViewActivity extends BaseTitleActivity {
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Replaced by the intent's list when no single url is given, so it can become null.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getToolbar().setTitle(getIntent().getStringExtra("data"));
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        // A non-empty single url wins over the list: getIntent(ctx, "Photo", "a.jpg") gives a
        // one-page pager even if a list were also present.
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        } else {
            urls = getIntent().getStringArrayListExtra("urls");
        }

        // With neither a url nor a list, the pager gets no adapter and the screen stays empty.
        if (urls != null && urls.size() > 0) {
            initViewPager();

        }
    }

    private void initViewPager() {
        FragmentPagerItems pagerItems = new FragmentPagerItems(this);
        for (int i = 0; i < urls.size(); i++) {
            // Each page's argument goes under "data", the key ImageFragment reads. Page titles are
            // empty.
            Bundle bundle = new Bundler().putString("data", urls.get(i)).get();
            pagerItems.add(FragmentPagerItem.of("", ImageFragment.class, bundle));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(mAdapter);


    }

    public static Intent getIntent(Context context, String title, ArrayList<String> urls) {
        return new Intent(context, ImageViewActivity.class)
                .putExtra("data", title)
                .putStringArrayListExtra("urls", urls);
    }

    public static Intent getIntent(Context context, String title, String url) {
        return new Intent(context, ImageViewActivity.class)
                .putExtra("data", title)
                .putExtra("url", url);
    }
}
