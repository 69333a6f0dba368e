/*
 * A dropdown filter bar with three labels (category, order, filter) above a pager of four fragment
 * pages, the fourth one blank. Tapping a label goes through setCurrentItem, which either hides the
 * dropdown or shows it on that page, and restyles the labels through clear and then setStatus.
 * Pages report a choice by posting a CloseFragmentEvent on EventBus. onCloseFragment writes the
 * choice into the shared SearchRequest, hands a request and the XML type to the SearchListener,
 * then calls setCurrentItem with the event's type, which hides the dropdown when that page is the
 * open one. The pager is built on the first reinitViewPager call and reset on later calls.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.event.CloseFragmentEvent;
import com.valdenex.common.requestbean.SearchRequest;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemMenuSelector extends LinearLayout {

    /**
     * Kept for the resource lookups in createDrawable, setStatus and clear, and cast to
     * BaseTitleActivity in initViewPager.
     */
    private Context context;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Collects the category and sort choices across events, so a later sort choice is sent
     * together with the earlier category.
     */
    private SearchRequest request = new SearchRequest();

    private boolean isOpen = false;
    /**
     * Read from the ItemMenuSelector_type XML attribute and 0 when it is absent; 1 sets
     * MenuFilterFragment.isDulChoose to true, 2 or 3 set it to false, and the value is also passed
     * to every listener call.
     */
    private int type;
    /**
     * Index of the open page (0 to 2, or 3 during setup), or -1 while the dropdown is closed.
     */
    private int currentItem = -1;

    public SearchRequest getRequest() {
        return request;
    }

    public void setRequest(SearchRequest request) {
        this.request = request;
    }

    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.menu_scroll_view)
    LinearLayout scrollView;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.view_pager_custom)
    CustomViewPager viewPager;

    /**
     * Each one gets a 10dp square in createDrawable, because setCompoundDrawables draws a drawable
     * with the bounds it already has.
     */
    private Drawable downNormal, downPrimary, upNormal, upPrimary;

    public ItemMenuSelector(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemMenuSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemMenuSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // The layout is inflated into this view before ButterKnife.bind, so the bound views exist
        // when they are looked up.
        View.inflate(context, R.layout.layout_item_menu_selector, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemMenuSelector);
            if (a.hasValue(R.styleable.ItemMenuSelector_type)) {
                type = a.getInt(R.styleable.ItemMenuSelector_type, 0);
            }
            // The TypedArray must be recycled once the attribute has been read.
            a.recycle();
        }
        // Delayed so the view has been laid out and has a real screen position. For example, a
        // 2340px screen with the dropdown top at 400px gives a height of 1940px, so the area fills
        // the screen down to the bottom.
        postDelayed(() -> {
            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);
            // 获取下拉区域的布局参数
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            // 高度为屏幕高度减去下拉区域在屏幕上的top值
            params.height = ScreenUtils.getScreenHeight() - location[1];
            // 重新设置布局参数，使下拉区域按指定高度绘制
            scrollView.setLayoutParams(params);
        }, 1000);

        createDrawable();
    }

    private void createDrawable() {
        downNormal = ContextCompat.getDrawable(context, R.drawable.icon_more_down);
        downNormal.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        upNormal = ContextCompat.getDrawable(context, R.drawable.icon_more_up);
        upNormal.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        downPrimary = ContextCompat.getDrawable(context, R.drawable.icon_more_down_primary);
        downPrimary.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        upPrimary = ContextCompat.getDrawable(context, R.drawable.icon_more_up_primary);
        upPrimary.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
    }

    /**
     * 初始化Viewpager
     */
    private void initViewPager() {
        // Page indexes match the labels: 0 category, 1 order, 2 filter, 3 blank. setCurrentItem
        // and getPage rely on this order.
        FragmentPagerItems items = new FragmentPagerItems(context);
        items.add(FragmentPagerItem.of("全部", MenuCategoryFragment.class));
        items.add(FragmentPagerItem.of("默认排序", MenuOrderFragment.class));
        items.add(FragmentPagerItem.of("筛选", MenuFilterFragment.class));
        items.add(FragmentPagerItem.of("空白", EmptyFragment.class));
        // Throws ClassCastException unless the context is a BaseTitleActivity.
        mAdapter = new FragmentPagerItemAdapter(((BaseTitleActivity) context).getSupportFragmentManager(), items);
        // A limit of 4 is more than enough to keep all four pages alive, so each page keeps its
        // state while the user switches labels.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //判断fragment的高度
                viewPager.requestLayout();
                MenuFilterFragment menuFilterFragment = (MenuFilterFragment) mAdapter.getItem(2);
                // isDulChoose is static, so this sets it for every MenuFilterFragment. Any type
                // other than 1, 2 or 3 leaves it unchanged.
                if (type == 2 || type == 3) {
                    if (menuFilterFragment != null) {
                        MenuFilterFragment.isDulChoose = false;
                    }
                } else if (type == 1) {
                    if (menuFilterFragment != null) {
                            MenuFilterFragment.isDulChoose = true;
                    }
                }
            }
        });

        // With currentItem at -1 this shows the dropdown on the blank page. The next two lines
        // then mark it closed and hide it, so setup ends with the blank page selected, all labels
        // in the normal style and nothing visible.
        setCurrentItem(3);
        currentItem = -1;
        scrollView.setVisibility(INVISIBLE);
    }

    public void reinitViewPager() {
        // No child views means the pager was never built. The else branch needs mAdapter, which
        // only initViewPager assigns.
        if (viewPager.getChildCount() == 0) {
            initViewPager();
        } else {
            if(request!=null){
                // Only kind is cleared here; type, treeType and sort keep their values.
                request.kind="";
            }
            category.setText("全部");
            // The null checks skip any page that getPage does not return.
            MenuCategoryFragment mf = (MenuCategoryFragment) mAdapter.getPage(0);
            if (mf != null) {
                mf.reClearData();
            }
            order.setText("默认排序");
            MenuOrderFragment mof = (MenuOrderFragment) mAdapter.getPage(1);
            if (mof != null) {
                mof.reClear();
            }
            MenuFilterFragment menuFilterFragment = (MenuFilterFragment) mAdapter.getPage(2);
            if (type == 2 || type == 3) {
                if (menuFilterFragment != null) {
                    MenuFilterFragment.isDulChoose = false;
                }
            } else if (type == 1) {
                if (menuFilterFragment != null) {
                    MenuFilterFragment.isDulChoose = true;
                    menuFilterFragment.reLoadFre();
                }
            }
        }
    }

    /**
     * Passing true opens the category page unless it is already the current one. Passing false
     * only stores the flag.
     */
    public void setIsOpen(boolean open) {
        isOpen = open;
        if (isOpen) {
            if (currentItem != 0) {
                //自动展开
                setCurrentItem(0);
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.category, R.id.order, R.id.filter, R.id.menu_scroll_view})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.category) {
            setCurrentItem(0);
        } else if (id == R.id.order) {
            setCurrentItem(1);
        } else if (id == R.id.filter) {
            setCurrentItem(2);
        } else if (id == R.id.menu_scroll_view) {
            // Passing the open index closes the dropdown, because setCurrentItem toggles when the
            // same page is shown.
            setCurrentItem(currentItem);//再次关闭
        }
    }

    /**
     * 设置分类内容
     */
    private void setCurrentItem(int position) {
        // All labels are reset first, so afterwards at most the chosen one is highlighted.
        clear();
        // Example: with category open (currentItem 0), tapping category hides the dropdown and
        // sets -1. Tapping order instead keeps it visible, moves to page 1 and highlights order.
        if (currentItem == position && scrollView.isShown()) {
            scrollView.setVisibility(INVISIBLE);
            currentItem = -1;
        } else {
            // isShown is also false when an ancestor is hidden, so the dropdown is made visible
            // again in that case.
            if (currentItem == -1 || !scrollView.isShown()) {
                scrollView.setVisibility(VISIBLE);
            }
            currentItem = position;
            // false switches pages without the scroll animation.
            viewPager.setCurrentItem(position, false);
            setStatus(currentItem);
        }
    }

    /**
     * 设置菜单
     *
     * @param currentItem 当前点击哪个带下拉的按钮
     */
    private void setStatus(int currentItem) {
        // Index 3 or -1 matches no case, so every label stays in the style clear just set.
        switch (currentItem) {
            case 0:
                category.setTypeface(Typeface.DEFAULT_BOLD);
                category.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                category.setCompoundDrawables(null, null, upPrimary, null);
                break;
            case 1:
                order.setTypeface(Typeface.DEFAULT_BOLD);
                order.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                order.setCompoundDrawables(null, null, upPrimary, null);
                break;
            case 2:
                filter.setTypeface(Typeface.DEFAULT_BOLD);
                filter.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                filter.setCompoundDrawables(null, null, upPrimary, null);
                break;

        }
    }

    /**
     * 清空
     */
    private void clear() {
        // Gray text, normal weight and the down arrow for all three labels.
        category.setTypeface(Typeface.DEFAULT);
        category.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        category.setCompoundDrawables(null, null, downNormal, null);

        order.setTypeface(Typeface.DEFAULT);
        order.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        order.setCompoundDrawables(null, null, downNormal, null);

        filter.setTypeface(Typeface.DEFAULT);
        filter.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        filter.setCompoundDrawables(null, null, downNormal, null);

    }

    /**
     * 监听关闭pager
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseFragment(CloseFragmentEvent closeFragmentEvent) {
        //调用接口返回结果
        switch (closeFragmentEvent.type) {
            case 0:
                //分类
                if(!TextUtils.isEmpty(closeFragmentEvent.selectedType)){
                    //文字
                    if(TextUtils.equals("orign_all",closeFragmentEvent.selectedType)){
                        // "orign_all" is what MenuCategoryFragment posts when no kind is chosen.
                        // Type, treeType and kind are cleared on the shared request, but the
                        // listener gets a new SearchRequest built with "ord", not the shared one.
                        category.setText("全部");
                        request.type="";
                        request.treeType="";
                        request.kind="";
                        SearchRequest myrequest=new SearchRequest("ord");
                        if (listener != null) {
                            listener.selected(myrequest, type);
                        }
                    }else {
                        // kind and the label change only when a kind is given, while treeType is
                        // always overwritten. When both are given the label ends up showing the
                        // treeType, because it is set second.
                        request.type = closeFragmentEvent.selectedType;
                        if (!TextUtils.isEmpty(closeFragmentEvent.selectedKind)) {
                            request.kind = closeFragmentEvent.selectedKind;
                            category.setText(closeFragmentEvent.selectedKind);
                        }
                        request.treeType = closeFragmentEvent.selectedTreeType;
                        if (!TextUtils.isEmpty(closeFragmentEvent.selectedTreeType)) {
                            category.setText(closeFragmentEvent.selectedTreeType);
                        }
                        if (listener != null) {
                            listener.selected(request, type);
                        }
                    }
                }
                break;
            case 1:
                //排序
                if (TextUtils.equals("默认排序", closeFragmentEvent.selectedType)) {
                    // The default-order text clears sort and the two price texts set ASC or DESC.
                    // Any other text leaves sort unchanged but is still passed on and shown on the
                    // label.
                    request.sort=null;
                } else if(TextUtils.equals("价格从低到高",closeFragmentEvent.selectedType)){
                    request.sort = request.setSortValue("ASC");
                } else if(TextUtils.equals("价格从高到低",closeFragmentEvent.selectedType)){
                    request.sort = request.setSortValue("DESC");
                }
                if (listener != null) {
                    listener.selected(request, type);
                }
                order.setText(closeFragmentEvent.selectedType);
                break;

            case 2:
                //筛选
                if (listener != null) {
                    // The filter page sends its own request; the shared request is not touched.
                    listener.selected(closeFragmentEvent.request, type);
                }
                break;
        }

        // Usually hides the dropdown, since the event's page is the open one. If a different page
        // is open, that event's page is opened instead.
        setCurrentItem(closeFragmentEvent.type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means events arrive only while the
        // view is in a window, and the bus holds no reference to it after detach.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * type is this view's XML type value, so one listener can serve several selectors.
     */
    public interface SearchListener {
        void selected(SearchRequest request, int type);
    }

    private SearchListener listener;

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public TextView getCategory() {
        return category;
    }
}
