package com.valdenex.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (pages then change only through setCurrentItem)
 * and whose wrap_content height follows its pages: the current page's height, so callers ask
 * for a new layout when the page changes, or with setIsScroll(1) the tallest page's height, so
 * the pager keeps one height while pages change.
 */
public class CustomViewPager extends ViewPager {

    private boolean canScroll = true;
    private int isScroll = 0;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * 0: the height of the current page; 1: the height of the tallest page.
     */
    public void setIsScroll(int isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager adds its pages as it measures, so it measures first and the pages are there
        // to size the height from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isScroll != 1 && !isCurrentPage(child)) {
                    continue;
                }
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * ViewPager lays each page out at its position times the page width (with the margin), so
     * the current page is the one laid out at the current item's place. Before the first layout
     * every page is at 0, where the first page belongs.
     */
    private boolean isCurrentPage(View child) {
        int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        return child.getLeft() - getPaddingLeft() == getCurrentItem() * Math.max(pageWidth, 0);
    }
}
