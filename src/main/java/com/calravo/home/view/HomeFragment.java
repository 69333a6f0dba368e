/*
 * Builds the home screen as a lazily loaded fragment that binds its section widgets, sizes the
 * gallery and banner to the screen width, and hands data requests to a HomePresenter, which
 * reports back through the HomeContract.View callbacks below. init wires click handlers, the
 * pull-to-refresh reload and the wood guide tab pager, and fires the first requests; loadData adds
 * the presenter's main load and service start. Location arrives as a LocationEvent on the main
 * thread, which fills localCityStr, resolves province and requests the wood guide for it. The
 * province field is shared state read by every wood guide request, whether from refresh, a tab
 * change, a province pick or denied location.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.contract.HomeContract;
import com.calravo.home.presenter.HomePresenter;
import com.calravo.home.widgets.ItemAreaChart;
import com.calravo.home.widgets.ItemBrand;
import com.calravo.home.widgets.ItemCategory;
import com.calravo.home.widgets.ItemHomeGoods;
import com.calravo.home.widgets.ItemHomeMerchants;
import com.calravo.home.widgets.ItemInfo;
import com.calravo.home.widgets.ItemPriceChart;
import com.calravo.home.widgets.ItemSearchBar;
import com.calravo.home.widgets.ItemWoodGuide;
import com.calravo.home.widgets.ItemWoodIndex;
import com.valdenex.citypicker.CityPicker;
import com.valdenex.citypicker.ProvincePicker;
import com.valdenex.citypicker.adapter.OnPickListener;
import com.valdenex.citypicker.model.City;
import com.valdenex.citypicker.model.HistoryCity;
import com.valdenex.citypicker.model.HotCity;
import com.valdenex.citypicker.model.LocatedCity;
import com.valdenex.citypicker.model.Province;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.BrandParamsModel;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.bean.News;
import com.valdenex.common.event.LocationEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.NewsRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.utils.UmengUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.ItemGallery;
import com.valdenex.common.widgets.LazyLoadFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends LazyLoadFragment<HomePresenter> implements HomeContract.View {
    @BindView(R2.id.gallery)
    ItemGallery gallery;
    @BindView(R2.id.category)
    ItemCategory category;
    @BindView(R2.id.info)
    ItemInfo info;
    @BindView(R2.id.wood_chart)
    ItemWoodIndex woodChart;
    @BindView(R2.id.wood_guide)
    ItemWoodGuide woodGuide;
    @BindView(R2.id.price_chart)
    ItemPriceChart priceChart;
    @BindView(R2.id.area_chart)
    ItemAreaChart areaChart;
    @BindView(R2.id.recommend)
    ItemHomeGoods recommend;
    @BindView(R2.id.custom)
    ItemHomeMerchants custom;
    @BindView(R2.id.container)
    NestedScrollView container;
    @BindView(R2.id.search_bar)
    ItemSearchBar searchBar;
    @BindView(R2.id.ll_search_bar)
    View llSearchBar;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.bzbanner)
    ImageView bzbanner;
    private final float CHANGE_STATUS_BAR_COLOR = 0.5f;
    /**
     * Pager made in code by requestTabs, not inflated from the layout; it is null until
     * requestTabs runs, which init does before the refresh listener can ever fire.
     */
    private ViewPager woodGuideViewPager;


    /**
     * Last non-empty city name from a LocationEvent; null until one arrives, and used only to look
     * up the province.
     */
    protected String localCityStr;
    /**
     * Province for wood guide requests; empty means none resolved yet. requestGuide looks one up
     * from localCityStr only while it is empty, so a picked or fallback province is not replaced
     * by a later location event.
     */
    protected String province = "";
    @BindView(R2.id.brand_items)
    ItemBrand brandItems;
    /**
     * Null until updateMerchants runs; passed as it stands to the merchant list route and the
     * search screen, so a tap before merchants load passes null.
     */
    private ArrayList<Merchant> merchantList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void init(View view) {
        // Registration here is paired with the unregister in onDestroyView, so each view creation
        // registers once and each teardown removes it.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Pushes the search bar down by the status bar height so it sits below the status bar
        // instead of under it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llSearchBar.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        llSearchBar.setLayoutParams(params);

        // Gallery height keeps a 1125:675 width-to-height ratio with integer math, e.g. a 1080 px
        // wide screen gives 1080*675/1125 = 648 px.
        int height = ScreenUtils.getScreenWidth() * 675 / 1125;
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) gallery.getLayoutParams();
        param2.height = height;
        gallery.setLayoutParams(param2);
        // Raises the search bar above its siblings so it draws over the gallery.
        searchBar.bringToFront();
        category.setActivityContext(getActivity());
        int temPlateH = (ScreenUtils.getScreenWidth() - dip2px(getContext(), 32)) * 66 / 323;

        // Banner height is width*64/750, e.g. 1080 px gives 92.16, truncated to 92 px.
        int bzboomH = ScreenUtils.getScreenWidth() * 64 / 750;
        LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) bzbanner.getLayoutParams();
        param3.height = bzboomH;
        bzbanner.setLayoutParams(param3);


        // Each chart's more link logs its own analytics event and opens ChartActivity with a
        // distinct index, 0, 1 or 2.
        woodChart.setMoreClick(v -> {
            UmengUtils.postEvent(getActivity(), "A0111");
            startActivity(ChartActivity.getIntent(getActivity(), 0));
        });
        priceChart.setMoreClick(v -> {
            UmengUtils.postEvent(getActivity(), "A0112");
            startActivity(ChartActivity.getIntent(getActivity(), 1));
        });
        areaChart.setMoreClick(v -> {
            UmengUtils.postEvent(getActivity(), "A0113");
            startActivity(ChartActivity.getIntent(getActivity(), 2));
        });
        woodGuide.setMoreClick(v -> startActivity(GuideReportActivity.getIntent(getActivity())));
        brandItems.setMoreClick(v -> startActivity(MallShopingActivity.getIntent(getActivity(), true)));

        custom.setMoreClick(view1 -> ARouter.getInstance().build("/shoppingmall/merchant_list").withSerializable("data", merchantList).navigation());
        // Switches the status bar to light mode with the toolbar color before the picker opens;
        // resetStatusBar reverts it when a city is picked or the picker is cancelled.
        searchBar.setLocationClick(v -> {
            StatusBarUtil.setLightMode(getActivity());
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorToolbar), 0);
            mPresenter.showCityPicker();
        });

        searchBar.setSearchClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeSearchActivity.getIntent(getActivity(), merchantList));
            }
        });

        // Search bar background starts fully transparent.
        searchBar.setBackgroundAlpha(0);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh resets both the guide's category index and the pager to the first tab before
        // requesting index 0, so the visible tab matches the data loaded. The spinner is stopped
        // only in updateGallery, so it keeps spinning until the gallery result arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getFirstNews();
            woodGuide.setCurrentCategoryIndex(0);
            woodGuideViewPager.setCurrentItem(0, false);
            mPresenter.requetWoodGuide(province, getActivity(), 0);
            mPresenter.getGallery();
            mPresenter.requestBrandParams();
            recommend.setData(getFragmentManager());
            mPresenter.requetGetNewTime();
        });
        // First loads run once per view; the wood guide waits for a province from a location
        // event, a province pick or deniedLocation.
        getFirstNews();
        requestTabs();
        recommend.setData(getFragmentManager());
        mPresenter.requestBrandParams();
        mPresenter.requetGetNewTime();
    }

    @Override
    protected void loadData() {
        // Starts the presenter's main load and its service with the host activity; onLocate in the
        // city picker restarts the same service.
        mPresenter.getData(getActivity());
        mPresenter.startService(getActivity());
    }

    @Override
    public void updateBrand(List<BrandParamsModel> brandItem) {

        // Wires up to four brand tiles in list order; entries past the fourth are ignored and
        // tiles with no entry keep any listener they already had. Each click opens
        // MallShopingActivity with that entry's type and kind and an empty last argument.
        if (brandItem.size() >= 1) {
            brandItems.setBrand1Click(v -> startActivity(MallShopingActivity.getIntent(getActivity(), brandItem.get(0).getType(), brandItem.get(0).getKind(), "")));
        }
        if (brandItem.size() >= 2) {
            brandItems.setBrand2Click(v -> startActivity(MallShopingActivity.getIntent(getActivity(), brandItem.get(1).getType(), brandItem.get(1).getKind(), "")));

        }
        if (brandItem.size() >= 3) {
            brandItems.setBrand3Click(v -> startActivity(MallShopingActivity.getIntent(getActivity(), brandItem.get(2).getType(), brandItem.get(2).getKind(), "")));

        }
        if (brandItem.size() >= 4) {
            brandItems.setBrand4Click(v -> startActivity(MallShopingActivity.getIntent(getActivity(), brandItem.get(3).getType(), brandItem.get(3).getKind(), "")));

        }

    }

    /**
     * Converts dp to px rounding to nearest, e.g. 32 dp at density 3.0 gives 96.5, cast to 96.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds five wood guide tabs, all backed by WoodGuideRecyclerFragment, on a code-made
     * ViewPager attached to the guide's tab strip. Selecting a tab records its index in the guide
     * widget and requests guide data for that position with the current province.
     */
    private void requestTabs() {
        List<FragmentPagerItem> tabs = new ArrayList<>();
        tabs.add(FragmentPagerItem.of("木方", WoodGuideRecyclerFragment.class));
        tabs.add(FragmentPagerItem.of("建筑模板", WoodGuideRecyclerFragment.class));
        tabs.add(FragmentPagerItem.of("板材", WoodGuideRecyclerFragment.class));
        tabs.add(FragmentPagerItem.of("人造板", WoodGuideRecyclerFragment.class));
        tabs.add(FragmentPagerItem.of("景观木", WoodGuideRecyclerFragment.class));
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (int i = 0; i < tabs.size(); i++) {
            pages.add(tabs.get(i));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getFragmentManager(), pages);
        woodGuideViewPager = new ViewPager(getContext());
        woodGuideViewPager.setAdapter(adapter);
        woodGuide.getSmart().setViewPager(woodGuideViewPager);
        woodGuideViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                woodGuide.setCurrentCategoryIndex(position);
                mPresenter.requetWoodGuide(province, getActivity(), position);
            }
        });
        // Starts on the first tab without animation.
        woodGuideViewPager.setCurrentItem(0, false);
        woodGuide.getSmart().setBackgroundColor(Color.parseColor("#ECECEC"));
    }

    @Override
    public void updateGallery(List<String> data) {
        // Skips binding the gallery once the fragment has no activity, but still stops the refresh
        // spinner.
        if (getActivity() != null) {
            gallery.setData(getActivity().getSupportFragmentManager(), data);
            gallery.setSmartVisible(true);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches only the newest item, page 1 with size 1, and shows its name in the info row.
     */
    private void getFirstNews() {
        NewsRequest request = new NewsRequest();
        request.pageNum = 1;
        request.pageSize = 1;
        Api.get().getNewsList(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(listBaseResult -> {
                    // Drops results that arrive after the fragment is detached; a non-200 code or
                    // an empty list leaves the row unchanged.
                    if (!isAdded()) return;
                    if (listBaseResult.code == 200) {
                        if (listBaseResult.data != null && listBaseResult.data.list != null
                                && !listBaseResult.data.list.isEmpty()) {
                            News news = listBaseResult.data.list.get(0);
                            info.setContent(news.getInfoName());
                        }
                    }
                });
    }

    @Override
    public void updateWoodIndex(List<String> areas) {
        woodChart.setData(getFragmentManager(),areas);
    }

    @Override
    public void updateWoodGuide(int count, String updateTime) {
    }

    @Override
    public void updateRecommend(List<Goods> list) {
    }

    @Override
    public void updateMerchants(List<Merchant> merchants) {
        // Keeps the list for the merchant route and search; the cast requires the presenter to
        // pass an ArrayList.
        merchantList = (ArrayList<Merchant>) merchants;
        custom.setData(merchantList);
    }

    @Override
    public void showCityPicker(List<HotCity> hotCities, List<HistoryCity> historyCities, LocatedCity locatedCity) {
        // Shows the city picker with the hot, history and located city data the presenter
        // supplies.
        CityPicker.from(getActivity())
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(locatedCity)
                .setHotCities(hotCities)
                .setHistoryCities(historyCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Picking a city relabels the search bar and restores the status bar. It
                        // does not change province or reload the guide.
                        searchBar.setLocation(data.getName());
                        resetStatusBar();
                    }

                    @Override
                    public void onPickProvince(int position, Province data) {

                    }

                    @Override
                    public void onCancel() {
                        CommonToast.showShort("取消选择");
                        resetStatusBar();
                    }

                    // Restarts the same service loadData starts.
                    @Override
                    public void onLocate() {
                        mPresenter.startService(getActivity());
                    }
                })
                .show();
    }

    /**
     * Undoes the picker setup: light mode stays and the status bar color returns to transparent.
     */
    private void resetStatusBar() {
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(),
                ContextCompat.getColor(getActivity(), com.valdenex.citypicker.R.color.transparent), 0);
    }


    /**
     * Runs on the main thread; an empty or null city is ignored. localCityStr must be set first,
     * because loadGuideLocation and requestGuide both look the province up from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        if (!TextUtils.isEmpty(event.city)) {
            localCityStr = event.city;
            loadGuideLocation();
            searchBar.setLocation(event.city);
            mPresenter.setLocationCity(this, event.city);
            requestGuide();
        }

    }


    /**
     * Bound to the info row through HomeFragment_ViewBinding; logs an event and opens
     * NewsActivity.
     */
    @OnClick(R2.id.info)
    public void onViewClicked() {
        UmengUtils.postEvent(getActivity(), "A0110");
        startActivity(new Intent(getActivity(), NewsActivity.class));
    }

    /**
     * Resolves province from localCityStr only while it is empty, then requests the first guide
     * category; if the lookup finds nothing the request still goes out with an empty province.
     */
    public void requestGuide() {
        if (TextUtils.isEmpty(province)) {
            LocatedCity city2 = ProvincePicker.getLocateCityByCityName(localCityStr, getContext());
            if (city2 != null) {
                province = city2.getProvince();
                woodGuide.getHeader().setLocationName(province);
            }
        }
        mPresenter.requetWoodGuide(province, getActivity(), 0);
    }

    /**
     * Shows the located city's province in the guide header unless a province is already set, and
     * installs a header click that opens a province picker seeded with that city. Each call
     * replaces the click listener, capturing the city found at that time, which may be null.
     */
    public void loadGuideLocation() {

        LocatedCity city = ProvincePicker.getLocateCityByCityName(localCityStr, getContext());
        if (TextUtils.isEmpty(province) && city != null) {
            woodGuide.getHeader().setLocationName(city.getProvince());
        }
        woodGuide.getHeader().setLocationClick(v -> ProvincePicker.from(getActivity())
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(city)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                    }

                    @Override
                    public void onPickProvince(int position, Province data) {
                        woodGuide.getHeader().setLocationName(data.getProvince());
                        // Setting province before requestGuide makes it skip the lookup and
                        // request with the picked province.
                        province = data.getProvince();
                        requestGuide();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show());
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears the view down, matching the register in init.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void deniedLocation() {
        // Falls back to a fixed province when location is denied, shows it in the guide header and
        // requests the first guide category for it.
        province = "江苏";
        woodGuide.getHeader().setLocationName(province);
        mPresenter.requetWoodGuide(province, getActivity(), 0);
    }
}
