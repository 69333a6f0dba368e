/*
 * Shows the detail screen for one goods item. initData reads the Goods passed under the "data"
 * extra, gives its goodsNo to the presenter and asks it to load. The presenter answers through
 * showGoodsDetail, which stores the GoodsDetail and fills the gallery, price, text rows and two
 * web-page tabs. The goodsDetail field is shared state for the cart, order, share, spec and
 * service actions; the cart, order and share paths show a loading toast while it is null.
 * Scrolling fades in a pinned title bar and shows a second tab strip bound to the same pager.
 * Placing an order first asks the server for the user's tenant status.
 */
package com.calravo.shoppingmall.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingmall.R;
import com.calravo.shoppingmall.R2;
import com.calravo.shoppingmall.contract.GoodsDetailContract;
import com.calravo.shoppingmall.presenter.GoodsDetailPresenter;
import com.calravo.shoppingmall.widgets.GoodsDetailDeliverDialog;
import com.calravo.shoppingmall.widgets.GoodsDetailSpecsDialog;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.MerchantGoods;
import com.valdenex.common.bean.OrderNewModel;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.utils.TextViewColorUtils;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.CustomViewPager;
import com.valdenex.common.widgets.ItemGoodsDetailGallery;
import com.valdenex.common.widgets.SelectNumberDialog;
import com.valdenex.common.widgets.ShareDialog;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as an ARouter route so other modules can open it by path; getIntent gives an
 * Intent-based entry that uses the same "data" extra key.
 */
@Route(path = "/shoppingmall/goods_detail")
public class GoodsDetailActivity extends
        BaseTitleActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.cart)
    ImageView cart;
    @BindView(R2.id.share)
    TextView share;
    @BindView(R2.id.more)
    ImageView more;
    @BindView(R2.id.item_gallery)
    ItemGoodsDetailGallery itemGallery;
    @BindView(R2.id.goods_smart)
    SmartTabLayout goodsSmart;
    @BindView(R2.id.goods_view_pager)
    CustomViewPager goodsViewPager;
    @BindView(R2.id.custom_status_bar)
    View customStatusBar;
    @BindView(R2.id.hide_title)
    LinearLayout hideTitle;
    @BindView(R2.id.hide_goods_smart)
    SmartTabLayout hideGoodsSmart;
    @BindView(R2.id.bg)
    View bg;
    @BindView(R2.id.tabLayout)
    View tabLayout;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.location)
    TextView location;
    @BindView(R2.id.price)
    TextView price;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.deliver)
    TextView deliver;
    @BindView(R2.id.contact)
    TextView contact;
    @BindView(R2.id.dial)
    TextView dial;
    @BindView(R2.id.more1)
    AppCompatImageView more1;
    @BindView(R2.id.more2)
    AppCompatImageView more2;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Status bar height plus 44dp, set in initView. The scroll listener subtracts it from the tab
     * layout's top, so the pinned tab strip appears once the real tabs slide under the status bar
     * and the 44dp title area.
     */
    private int hideHeight;
    /**
     * Built lazily on the first showPop call and reused afterwards; MyClickListener dismisses it
     * before acting.
     */
    PopupWindow mPopupWindow;
    FragmentPagerItemAdapter mAdapter;

    /**
     * Tab titles. setTabBold loops over this list, so its size must match the tab count of both
     * strips; showGoodsDetail appends to it.
     */
    List<String> tabs = new ArrayList<>();
    /**
     * Stays null until the presenter delivers data; the cart, order and share actions test it
     * before use.
     */
    private GoodsDetail goodsDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_goods_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before any of the fields below are touched; the base toolbar is
        // hidden because the layout supplies its own title bars.
        ButterKnife.bind(this);
        hideToolbar();
        // The cast requires customStatusBar's parent to be a LinearLayout. The view is sized to
        // the status bar height so the content starts below the transparent status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatusBar.getLayoutParams();
        hideHeight = com.valdenex.common.utils.StatusBarUtil.getStatusBarHeight(this) + SizeUtils.dp2px(44);
        layoutParams.height = com.valdenex.common.utils.StatusBarUtil.getStatusBarHeight(this);
        customStatusBar.setLayoutParams(layoutParams);

        myToolBar.setTitle("货品详情").
                leftClick(view -> finish());
        myToolBar.rightImage1Click(v -> showPop())
                .setRightImage1(R.drawable.icon_share_dark);
        myToolBar.rightImage2Click(v ->
                ARouter.getInstance().build("/app/main").withInt("position", 2).navigation())
                .setRightImage2(R.drawable.icon_shoppingcart_dark);
        // Title alpha grows linearly over the first 186dp of scroll: at half that distance it is
        // 0.5, and past it Math.min clamps it to 1.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float alpha = Math.min(1, scrollY * 1.0f / SizeUtils.dp2px(186));
            hideTitle.setAlpha(alpha);
            // Example: with tabLayout top at 1000px and hideHeight at 200px, the pinned strip
            // shows from scrollY 800 and hides again below it.
            if (scrollY >= tabLayout.getTop() - hideHeight) {
                hideGoodsSmart.setVisibility(View.VISIBLE);
            } else {
                hideGoodsSmart.setVisibility(View.GONE);
            }
        });
        initData();
    }

    /**
     * initData reads this extra back with getSerializableExtra under the same "data" key.
     */
    public static Intent getIntent(Context context, Goods goods) {
        return new Intent(context, GoodsDetailActivity.class)
                .putExtra("data", goods);
    }

    private void initData() {
        // The activity must be started with a Goods under "data"; without it, goods is null and
        // the next line throws.
        Goods goods = (Goods) getIntent().getSerializableExtra("data");
        mPresenter.setGoodsNo(goods.goodsNo);
        mPresenter.getGoodsDetail();
    }

    /**
     * tabs and tab2 are parallel lists: title i pairs with URL i, so tab2 must be at least as long
     * as tabs. Each page is a WebViewFragment that receives its URL under the "url" argument.
     */
    private void initViewPager(List<String> tabs, List<String> tab2) {
        FragmentPagerItems pagerItems = new FragmentPagerItems(this);
        for (int i = 0; i < tabs.size(); i++) {
            Bundle bundle = new Bundler()
                    .putString("url", tab2.get(i))
                    .get();
            pagerItems.add(FragmentPagerItem.of(tabs.get(i), WebViewFragment.class, bundle));
        }
        mAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                pagerItems);
        goodsViewPager.setAdapter(mAdapter);
        // Both strips drive one pager, so a tap in either moves the other's indicator as well.
        goodsSmart.setViewPager(goodsViewPager);
        hideGoodsSmart.setViewPager(goodsViewPager);
        goodsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                goodsViewPager.requestLayout();
                setTabBold(i);
            }
        });
        // onPageSelected does not fire for the page shown first, so page 0 is made bold here.
        setTabBold(0);
    }

    /**
     * Resets every tab in both strips to the normal typeface, then bolds tab i. The casts assume
     * each tab view is a TextView.
     */
    private void setTabBold(int i) {
        for (int index = 0; index < tabs.size(); index++) {
            //unselect tab bold false
            ((TextView) (goodsSmart.getTabAt(index))).setTypeface(Typeface.DEFAULT);
            ((TextView) (hideGoodsSmart.getTabAt(index))).setTypeface(Typeface.DEFAULT);
        }
        //select tab bold
        ((TextView) (goodsSmart.getTabAt(i))).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) (hideGoodsSmart.getTabAt(i))).setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    @Nullable
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setLightMode(this);
        return R.color.transparent;
    }

    /**
     * One handler for every bound view, dispatched by view id; the annotation lists R2 ids while
     * the comparisons use R ids.
     */
    @OnClick({R2.id.kefu, R2.id.back, R2.id.cart, R2.id.share, R2.id.more, R2.id.dial, R2.id.add_carts, R2.id.to_order,
            R2.id.content, R2.id.deliver, R2.id.more1, R2.id.more2})
    public void onViewClicked(View view) {
        //客服电话
        int id = view.getId();
        if (id == R.id.kefu) {
            mPresenter.dialKefu(this);
        }//cart
        else if (id == R.id.cart) {
            ARouter.getInstance().build("/app/main").withInt("position", 2).navigation();
        }//popup menu
        else if (id == R.id.more) {
            showPop();
        }//dial contacts
        else if (id == R.id.dial) {
            mPresenter.dialContact(this);
        }//add to carts
        else if (id == R.id.add_carts) {
            // Adding to the cart and ordering share the same guards: a user who is not logged in
            // is sent to the code-login route, and nothing happens until details have loaded. The
            // dialog reports the chosen count to the presenter, which signals success through
            // addCartSuccess.
            if (!UserManager.getInstance().isLogined()) {
                ARouter.getInstance().build("/mine/login_with_code").navigation();
                return;
            }
            if (goodsDetail == null) {
                CommonToast.showShort("数据加载中，请稍后...");
                return;
            }
            new SelectNumberDialog(this)
                    .show(true, true)
                    .setData(goodsDetail)
                    .setNumberListener(number -> mPresenter.addCarts(number));
        }//submit order
        else if (id == R.id.to_order) {
            if (!UserManager.getInstance().isLogined()) {
                ARouter.getInstance().build("/mine/login_with_code").navigation();
                return;
            }
            if (goodsDetail == null) {
                CommonToast.showShort("数据加载中，请稍后...");
                return;
            }
            // The order quantity starts at the goods' minimum order number.
            submitOrder(goodsDetail.getMinOrderNum());
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.share) {//分享
            shareGoods();
        } else if (id == R.id.content || id == R.id.more1) {//规格
            GoodsDetailSpecsDialog gdDialog = new GoodsDetailSpecsDialog(this);
            gdDialog.show(goodsDetail);
        } else if (id == R.id.deliver || id == R.id.more2) {//可选服务
            GoodsDetailDeliverDialog deliverDialog = new GoodsDetailDeliverDialog(this);
            deliverDialog.show(goodsDetail);
        }
    }

    /**
     * The order page is reached only through the tenant-status check below.
     */
    private void submitOrder(int goodsNum) {
        new MerchantGoods();
        // 获取用户认证状态
        getUserTenantStatus(goodsNum);
    }

    private void getUserTenantStatus(int goodsNum) {
        // Sends an empty BaseRequest. Only responses with code 200 are acted on; any other code
        // leaves the screen unchanged.
        Observable<BaseResult<TenantStatus>> ob = Api.get().userTenantStatus(new BaseRequest<>());
        ob.compose(new CustomTransformer<>()).subscribe(data -> {
            if (data.code == 200) {
                TenantStatus ta = (TenantStatus) data.data;
                // A non-empty tenant name counts as verified. The shared goodsDetail is then
                // updated with the chosen quantity and passed as the only entry of an
                // OrderNewModel under "data".
                if (!TextUtils.isEmpty(ta.getTenantName())) {
                    OrderNewModel orderNewModel = new OrderNewModel();
                    List<GoodsDetail> goodsDetails = new ArrayList<GoodsDetail>();
                    goodsDetail.setGoodsNum(goodsNum);
                    goodsDetails.add(goodsDetail);
                    orderNewModel.setOrderGoodsList(goodsDetails);
                    // 已认证就进入提交订单页面
                    ARouter.getInstance().build("/shoppingcart/submit_order")
                            .withSerializable("data", orderNewModel)
                            .navigation();
                } else {
                    // 未认证就进行信息框提示去认证
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("您还未完成会员认证，点击下方按钮立即认证")
                            .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {//添加取消
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("前往认证", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    // Routes to authorization only when the user has a non-empty
                                    // user name; otherwise a toast asks the user to fill in their
                                    // name first.
                                    if (UserManager.getInstance().getUser().getUserName() != null && !UserManager.getInstance().getUser().getUserName().isEmpty()) {
                                        ARouter.getInstance().build("/mine/authorization_activity").navigation();
                                    } else {
                                        CommonToast.showShort("会员认证前，请先完善您的姓名信息");
                                    }
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * The popup fills the window width and is anchored at 0,0. With clipping off it can cover the
     * status bar, and the transparent background together with outside-touchable lets a tap
     * outside dismiss it.
     */
    private void showPop() {
        if (mPopupWindow == null) {
            View mView = View.inflate(this, R.layout.layout_goods_detail_popup, null);
            mView.findViewById(R.id.close).setOnClickListener(new MyClickListener());
            mView.findViewById(R.id.message).setOnClickListener(new MyClickListener());
            mView.findViewById(R.id.home).setOnClickListener(new MyClickListener());
            mView.findViewById(R.id.mine).setOnClickListener(new MyClickListener());
            mView.findViewById(R.id.cart).setOnClickListener(new MyClickListener());
            mView.findViewById(R.id.share).setOnClickListener(new MyClickListener());
            mPopupWindow = new PopupWindow(mView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setAnimationStyle(R.style.CustomPopupAnimation);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // itemGallery serves only as the anchor whose window the popup attaches to; position 0,0
        // with NO_GRAVITY puts the popup at the top-left.
        mPopupWindow.showAtLocation(itemGallery, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void showGoodsDetail(GoodsDetail goodsDetail) {
        if (goodsDetail == null) {
            return;
        }
        this.goodsDetail = goodsDetail;
        List<String> images = new ArrayList<>();
        //添加封面
        if (!TextUtils.isEmpty(goodsDetail.getCoverUrl())) {
            images.add(goodsDetail.getCoverUrl());
        }
        //添加商品详情照片
        if (!TextUtils.isEmpty(goodsDetail.getSlideshowUrls())) {
            String[] ss = goodsDetail.getSlideshowUrls().split(",");
            for (String s : ss) {
                images.add("https://images.example/" + s);
            }
        }
        itemGallery.setData(getSupportFragmentManager(), images);
        itemGallery.setPagesVisible(true);
        itemGallery.setSmartVisible(false);

        // A price of exactly 0.0 shows the negotiable label; otherwise the price is formatted to
        // two decimals with its unit, so 12.5 and "吨" become "12.50元/吨".
        if (goodsDetail.getBasicPrice() == 0.0) {
            price.setText("面议");
        } else {
            price.setText(String.format("%.2f", goodsDetail.getBasicPrice()) + "元/" + goodsDetail.getBasicPriceUnit());
        }
        TextViewColorUtils.setTextSize(price, 12);
        name.setText(goodsDetail.getGoodsName());
        location.setText("交货地：" + goodsDetail.getShipTo());
        // setTextColor colours only the label prefix. Its end index is the prefix length, for
        // example "交货地：" is 4 characters; the rows below use 3, 5 and 4 for their labels in the
        // same way.
        TextViewColorUtils.setTextColor(location, 0, 4, "#FF333333");
        content.setText("参数：    规格 等级...");
        TextViewColorUtils.setTextColor(content, 0, 3, "#FF333333");
        deliver.setText("可选服务：    物流 验货 加工");
        TextViewColorUtils.setTextColor(deliver, 0, 5, "#FF333333");
        contact.setText("联系人：" + (TextUtils.isEmpty(goodsDetail.toName) ? "无" : goodsDetail.toName));
        TextViewColorUtils.setTextColor(contact, 0, 4, "#FF333333");
        // The first tab's page URL carries the goodsNo; the second tab loads a fixed page.
        List<String> tab2 = new ArrayList<>();
        tabs.add("货品详情");
        tabs.add("采购须知");
        tab2.add("https://mall.example/h5/pages/detail/tab1?from=app&id=" + goodsDetail.getGoodsNo());
        tab2.add("https://mall.example/note");
        initViewPager(tabs, tab2);
    }

    @Override
    public void addCartSuccess() {
        CommonToast.showShort("加入购物车成功");
    }

    /**
     * Shares the item using its cover image from Fresco's main disk cache, keyed by the cover URL.
     * If the image is not cached the lookup yields null, the exception is caught, and
     * fileLocalPath keeps its initial value.
     */
    private void shareGoods() {
        if (goodsDetail == null) {
            CommonToast.showShort("数据加载中，请稍后...");
            return;
        }
        String fileLocalPath = "";
        try {
            FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(goodsDetail.getCoverUrl()));
            final File fileOnDisk = resource.getFile();
            fileLocalPath = fileOnDisk.getAbsolutePath();
        } catch (Exception e) {
        }
        // Builds the share text: the specification when non-empty; otherwise dimensions when any
        // of length, width or height is non-zero; otherwise a placeholder. The delivery place is
        // always appended on a new line. Example: len 2.0 with "m", wide 0 with natureWide 1.2 and
        // no wide unit, and high 0.5 with "m" gives "2.0m*1.2*0.5m".
        String specification = goodsDetail.specification;
        if (specification == null || goodsDetail.specification.equals("")) {
            if (goodsDetail.getLen() == 0.0 && goodsDetail.getWide() == 0.0 && goodsDetail.getHigh() == 0.0) {
                specification = "暂无" + "\r\n" + "交货地:" + goodsDetail.getShipTo();
            } else {
                specification = goodsDetail.getLen() + goodsDetail.getLenUnit() + "*"
                        + (goodsDetail.getWide() == 0.00 ? goodsDetail.getNatureWide() : goodsDetail.getWide())
                        + (goodsDetail.getWideUnit() != null ? goodsDetail.getWideUnit() : "") + "*" + goodsDetail.getHigh()
                        + goodsDetail.getHighUnit() + "\r\n" + "交货地:" + goodsDetail.getShipTo();
            }
        } else {
            specification = goodsDetail.specification + "\r\n" + "交货地:" + goodsDetail.getShipTo();
        }
        // The title joins name, price and unit, with the price unformatted (unlike the price
        // label). The link opens the web detail page for this goodsNo.
        new ShareDialog(GoodsDetailActivity.this).
                setShareParams(
                        goodsDetail.getGoodsName() + " " + goodsDetail.getBasicPrice() + "元/" + goodsDetail.getBasicPriceUnit(),
                        specification, fileLocalPath, "https://mall.example/h5/pages/detail/index?from=app&id=" + goodsDetail.getGoodsNo())
                .show(true, true);
    }

    /**
     * Handles the popup buttons: each click dismisses the popup first. Close and message only
     * dismiss; home, mine and cart open the main screen at positions 0, 3 and 2; share runs
     * shareGoods.
     */
    class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mPopupWindow.dismiss();
            int id = v.getId();
            if (id == R.id.close || id == R.id.message) {
            } else if (id == R.id.home) {
                ARouter.getInstance().build("/app/main").withInt("position", 0).navigation();
            } else if (id == R.id.mine) {
                ARouter.getInstance().build("/app/main").withInt("position", 3).navigation();
            } else if (id == R.id.cart) {
                ARouter.getInstance().build("/app/main").withInt("position", 2).navigation();
            } else if (id == R.id.share) {
                shareGoods();
            }
        }
    }
}
