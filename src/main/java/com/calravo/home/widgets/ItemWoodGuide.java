/*
 * A home-screen card that shows guide prices in a three-page pager, stepped with left and right
 * arrow images instead of a visible tab strip. initView inflates the layout, binds views, fills
 * the header with a title, a "more" link and today's date, and wires the arrows. setData must be
 * called after that: the first call builds the three pages and the adapter, and later calls only
 * go back to page 0 and post a WoodGuideHomeEvent so the pages reload. totalCount, set by setData,
 * limits how far the right arrow can go, and setTabBold keeps the hidden tab titles in step with
 * the current page.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.view.WoodGuideRecyclerFragment;
import com.valdenex.common.bean.WoodGuide;
import com.valdenex.common.event.WoodGuideHomeEvent;
import com.valdenex.common.widgets.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemWoodGuide extends LinearLayout {
    /**
     * Kept so setData can build FragmentPagerItems after construction.
     */
    private Context context;
    @BindView(R2.id.wood_view_pager_wg)
    CustomViewPager viewPagerWG;
    @BindView(R2.id.wood_smart_wg)
    SmartTabLayout smartWG;
    /**
     * Null until the first setData; its presence later decides between rebuilding the pages and
     * refreshing them.
     */
    private FragmentPagerItemAdapter mAdapter;
    @BindView(R2.id.header)
    ItemHeader header;
    @BindView(R2.id.imageleft)
    ImageView imageleft;
    @BindView(R2.id.imageright)
    ImageView imageright;
    @BindView(R2.id.imageLayout)
    LinearLayout imageLayout;
    @BindView(R2.id.fragment_smart)
    SmartTabLayout smart;
    private FragmentActivity fcontext;
    private List<WoodGuide> data = new ArrayList<>();
    /**
     * Number of pages the arrows may reach (0 to 3), derived in setData from the list size; it
     * starts at 0, so the right arrow does nothing before setData runs.
     */
    private int totalCount = 0;
    /**
     * Index of the page on screen, changed only by the arrows and by setData, and kept between 0
     * and totalCount - 1.
     */
    private int currentPosition=0;

    /**
     * Passed in the refresh event that setData posts once the pages already exist.
     */
    private int currentCategoryIndex=0; //当前小木指导对应得品类位置

    public ItemWoodGuide(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemWoodGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemWoodGuide(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ItemHeader getHeader() {
        return header;
    }

    /**
     * Every constructor comes through here, so the card is set up the same way whether it is built
     * in code or inflated from XML.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_wood_guide, this);
        ButterKnife.bind(this);
        header.setTitle("小木指导价");
        header.setIcon(R.drawable.guide_icon);
        header.setTextMore("更多");
        header.setLocalLayoutShow(true);
        header.setUpdateTimeLayoutShow(true);
        // The header shows the day the view was built, formatted as year-month-day, not the time
        // the data was loaded.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        header.setUpdateTime(formatter.format(curDate));

        /**
         * imageLayout 设置显示在viewPagerWG中间
         * */
        ViewTreeObserver vto= viewPagerWG.getViewTreeObserver();
        // The pager's height is only known after layout, so the arrow row is positioned in a
        // one-off global layout callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the margin apply once; otherwise each later
                // layout pass would set it again.
                viewPagerWG.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                MarginLayoutParams margin = new MarginLayoutParams(imageLayout.getLayoutParams());
                // A negative top margin of half the pager's height pulls the arrow row up over the
                // pager's vertical middle; for a 400 px pager the top margin is -200 px.
                margin.setMargins(0, -viewPagerWG.getMeasuredHeight() / 2, 0, 0);
                LayoutParams layoutParams = new LayoutParams(margin);
                imageLayout.setLayoutParams(layoutParams);
            }
        });

        imageleft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 0 the click is ignored, so the position never goes negative.
                if (currentPosition > 0) {
                    currentPosition--;
                    viewPagerWG.setCurrentItem(currentPosition, true);
                    setTabBold(currentPosition, totalCount);
                }
            }
        });

        imageright.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For listCount 6, totalCount is 2, so the right arrow stops at page 1 even though
                // three pages exist.
                if (currentPosition < (totalCount - 1)) {
                    currentPosition++;
                    viewPagerWG.setCurrentItem(currentPosition, true);
                    setTabBold(currentPosition, totalCount);
                }
            }
        });
    }

    public void setMoreClick(OnClickListener listener) {
        header.setOnClickMoreListener(listener);
    }

    public void setData(FragmentManager fragmentManager,  int listCount) {
        // Maps the item count to a page count: 0 or less gives 0, 1 to 4 gives 1, 5 to 8 gives 2,
        // and 9 or more gives 3.
        int flag = 0;
        if (listCount <= 0) {
            flag = 0;
        } else if (listCount >= 9) {
            flag = 3;
        } else if (listCount >=5 && listCount < 9) {
            flag = 2;
        } else {
            flag = 1;
        }
        totalCount = flag;

        viewPagerWG.setCanScroll(false);
        viewPagerWG.setIsScroll(1);
        // Once the adapter has pages, they are not rebuilt. The card jumps back to page 0 without
        // animation and posts the header's current location and the category index in an event.
        if (mAdapter!=null && mAdapter.getCount()>0){
            //update小木指导价tag对应得城市价格
            currentPosition =0;
            EventBus.getDefault().post(new WoodGuideHomeEvent(header.getLocationName(),currentCategoryIndex));
            viewPagerWG.setCurrentItem(currentPosition,false);
            setTabBold(currentPosition, totalCount);
        }else{
            FragmentPagerItems items = new FragmentPagerItems(context);
            // Three pages are always created; each gets the header's location under "province_wg"
            // and its index under "num", and its tab title is that index as text.
            for (int i = 0; i < 3; i++) { //小木共有3个tag
                Bundle bundle = new Bundler().putString("province_wg",header.getLocationName()).get();
                bundle.putInt("num", i);
                FragmentPagerItem item = FragmentPagerItem.of(String.valueOf(i), WoodGuideRecyclerFragment.class,bundle);
                items.add(item);
            }
            mAdapter = new FragmentPagerItemAdapter(fragmentManager,items);
            viewPagerWG.setAdapter(mAdapter);
            // A limit of 3 covers all three pages, so the pages next to the current one keep their
            // fragments alive as the arrows move.
            viewPagerWG.setOffscreenPageLimit(3);//缓存的页面个数，默认1
            smartWG.setViewPager(viewPagerWG);
            // The tab strip is attached to the pager but hidden; setTabBold still reads its tab
            // views.
            smartWG.setVisibility(GONE);
            setTabBold(0, totalCount);
        }
    }

    /**
     * Resets the first totalCount tabs to the normal typeface, then bolds the one at position, so
     * at most one of them is bold.
     */
    private void setTabBold(int position, int totalCount) {
        for (int i = 0; i < totalCount; i++) {
            TextView tv = (TextView) smartWG.getTabAt(i);
            tv.setTypeface(Typeface.DEFAULT);
        }
        TextView tv = (TextView) smartWG.getTabAt(position);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Returns the separate fragment_smart tab layout, for code outside this class to use.
     */
    public SmartTabLayout getSmart() {
        return smart;
    }

    public void setCurrentCategoryIndex(int currentCategoryIndex) {
        this.currentCategoryIndex = currentCategoryIndex;
    }
}
