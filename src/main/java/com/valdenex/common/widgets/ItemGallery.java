/*
 * An image pager that makes one ImageViewFragment per URL string and links a SmartTabLayout
 * indicator and a page counter to it. setData builds the pages, starts a background thread that
 * wakes every five seconds, and creates myHandler, which moves the ViewPager to the index each
 * message carries. Detaching from the window interrupts that thread and drops queued messages.
 * Attaching again restarts it, but only once setData has created the handler. pageIndex is kept in
 * the view, so a restarted thread continues from the last page it showed.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class ItemGallery extends RelativeLayout {

    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    @BindView(R2.id.smart)
    SmartTabLayout smart;

    @BindView(R2.id.pages)
    TextView pages;

    private Context context;

    private List<String> data = new ArrayList<>();
    FragmentPagerItemAdapter mAdapter;

    /**
     * Null whenever no auto-advance loop is running; startDjsThread checks this to avoid starting
     * a second loop.
     */
    protected Thread djsThread;

    private int pageIndex = -1;

    public Handler myHandler;

    public ItemGallery(Context context) {
        super(context);
        initView(context);
    }

    public ItemGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_gallery, this);
        ButterKnife.bind(this);

    }

    public void setData(FragmentManager manager, List<String> data) {
        this.data = data;
        FragmentPagerItems pages = new FragmentPagerItems(context);

        if(data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                // Each page gets its URL under "data" and needRound set to false, and has an empty
                // tab title.
                Bundle bundle = new Bundler().
                        putString("data", data.get(i)).
                        get();
                bundle.putBoolean("needRound", false);
                pages.add(FragmentPagerItem.of("", ImageViewFragment.class, bundle));
            }
        }

        mAdapter = new FragmentPagerItemAdapter(manager,pages);

        viewPager.setAdapter(mAdapter);
        smart.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based, so position 0 of 3 images reads 1/3.
                ItemGallery.this.pages.setText((position+1) + "/" + data.size());
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }


            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Each gallery starts its own auto-advance thread, so a later setData does not start a second one.
        startDjsThread();

        // Built with the no-argument Handler constructor, so it runs on the looper of the thread
        // calling setData. The loop thread only posts indexes here, and the pager itself is
        // changed in handleMessage.
        myHandler=new Handler(){

            @Override
            public void handleMessage(Message msg) {
                int currentIndex = (int)msg.obj;
                viewPager.setCurrentItem(currentIndex);

            }

        };

    }

    private void startDjsThread() {
        if (djsThread != null) {
            return;
        }
        djsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                djstime();
            }
        });
        djsThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // myHandler is non-null only after setData, so attaching before any data starts no loop.
        if (myHandler != null) {
            startDjsThread();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (djsThread != null) {
            // The interrupt wakes the loop from its sleep and ends it; clearing the field lets the
            // next attach start a fresh thread.
            djsThread.interrupt();
            djsThread = null;
        }
        if (myHandler != null) {
            // Removes index messages still in the queue so the pager is not moved after detach.
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Loops until interrupted, advancing every 5 s. The index lives in this view, and wraps to 0
     * at data.size(). With 3 images it goes 1, 2, 0, 1, and so on. An interrupt ends the loop.
     */
    private void djstime(){
        while(true){
            if(pageIndex<0)
                pageIndex = 0;
            try {
                Thread.sleep(5000);// 线程暂停5秒，单位毫秒
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            pageIndex++;

            // With empty or null data the counter always falls back to 0.
            if(data == null || pageIndex>=data.size())
                pageIndex = 0;

            Message message=myHandler.obtainMessage();
            message.obj=pageIndex;
            myHandler.sendMessage(message);// 发送消息
        }

    }

    public void setPagesVisible(boolean visible) {
        pages.setVisibility(visible ? VISIBLE : GONE);
        // Always shows page 1 whatever page is current, for example 1/4 for four images.
        pages.setText("1/" + data.size());
    }

    public void setSmartVisible(boolean visible) {
        // The top margin is 20 px less than 675/1125 of the screen width: a 1080 px wide screen
        // gives 648, so the margin is 628. The cast needs smart's layout params to be
        // RelativeLayout params.
        int h = ScreenUtils.getScreenWidth()*675/1125;
        LayoutParams lp = (LayoutParams) smart.getLayoutParams();
        lp.setMargins(0,h-20,0,0);
        smart.setLayoutParams(lp);
        smart.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSmartVisibleChain(boolean visible) {
        // Same placement, measured from 29/32 of the screen height instead: 1920 px gives 1740 and
        // a margin of 1720.
        int h = ScreenUtils.getScreenHeight()*29/32;
        LayoutParams lp = (LayoutParams) smart.getLayoutParams();
        lp.setMargins(0,h-20,0,0);
        smart.setLayoutParams(lp);
        smart.setVisibility(visible ? VISIBLE : GONE);
    }

    public static class ImageBean {
        public String imageUrl;

        public ImageBean(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

}
