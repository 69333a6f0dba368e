/*
 * Draws a grey track between two end insets, a coloured line between the thumbs and a circle for
 * each thumb, all sized from the screen density. A touch maps x to a mark; on down it picks the
 * nearer thumb, then moves that thumb, clamped against the other. Each real change redraws and
 * calls the listener with both thumbs, whose marks callers read through getPoint().getMark().
 */
package com.valdenex.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valdenex.common.R;

/**
 * Range slider with two thumbs on a track of marks 0 to 99; the left thumb never passes the right
 * one. The listener hears each change of either thumb, and once as it is set, with the thumbs as
 * they stand (0 and 99 at first).
 */
public class MySeekBar extends View {

    public static final int MAX_MARK = 99;

    private final SeekBar leftSeekBar = new SeekBar(0);
    private final SeekBar rightSeekBar = new SeekBar(MAX_MARK);
    /**
     * The thumb of the current gesture, picked on ACTION_DOWN and cleared on up or cancel.
     */
    private SeekBar dragging;
    private OnRangeChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius, 10 dp. The track is also inset by this much at each end, so a thumb at 0 or 99
     * is drawn whole.
     */
    private final float radius;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        trackPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        trackPaint.setStrokeWidth(3 * density);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setListener(OnRangeChangedListener listener) {
        this.listener = listener;
        // Called at once so a new listener hears the present range without waiting for a touch.
        notifyListener();
    }

    /**
     * Puts the thumbs on these marks (kept within 0..99, left not past right).
     */
    public void setPos(int left, int right) {
        // The right thumb is clamped first so the left one can be bounded by it; setPos(80, 40)
        // gives 40 and 40. The listener is notified even when the marks did not change.
        rightSeekBar.point.mark = clamp(right, 0, MAX_MARK);
        leftSeekBar.point.mark = clamp(left, 0, rightSeekBar.point.mark);
        invalidate();
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChanged(leftSeekBar, rightSeekBar);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private float xOf(int mark) {
        // Float arithmetic: a width of 218 and a radius of 10 give a 198 px track, with mark 0 at
        // x 10 and mark 99 at x 208.
        return radius + (getWidth() - 2 * radius) * mark / MAX_MARK;
    }

    private int markOf(float x) {
        float track = getWidth() - 2 * radius;
        // Before layout the width is 0, so there is no track length to divide by.
        if (track <= 0) {
            return 0;
        }
        // The inverse of xOf, rounded to the nearest mark: with a 198 px track, x 109 gives 49.5
        // and so mark 50. Touches past either end are clamped.
        return clamp(Math.round((x - radius) * MAX_MARK / track), 0, MAX_MARK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the thumb diameter plus the vertical padding, within what the parent allows.
        int height = resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(radius, y, getWidth() - radius, y, trackPaint);
        float left = xOf(leftSeekBar.point.mark);
        float right = xOf(rightSeekBar.point.mark);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, radius, thumbPaint);
        canvas.drawCircle(right, y, radius, thumbPaint);
    }

    /**
     * A touch takes the nearer thumb (the right one when they meet and the touch is right of
     * them) and moves it with the finger.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mark = markOf(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int toLeft = Math.abs(mark - leftSeekBar.point.mark);
                int toRight = Math.abs(mark - rightSeekBar.point.mark);
                // A tie goes to the left thumb only when the touch is left of it. With both thumbs
                // at 50, a touch at 40 takes the left one and a touch at 60 the right one. With
                // thumbs at 20 and 40, a touch at 30 takes the right one.
                dragging = toLeft < toRight || (toLeft == toRight && mark < leftSeekBar.point.mark) ? leftSeekBar : rightSeekBar;
                // Keeps scrolling parents from taking over the drag; the hold is released on up or
                // cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                move(mark);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(mark);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    move(mark);
                }
                dragging = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(int mark) {
        if (dragging == null) {
            return;
        }
        int newMark = dragging == leftSeekBar
                ? clamp(mark, 0, rightSeekBar.point.mark)
                : clamp(mark, leftSeekBar.point.mark, MAX_MARK);
        // Redraws and notifies only when the mark changes, so moves within one mark are silent.
        if (newMark != dragging.point.mark) {
            dragging.point.mark = newMark;
            invalidate();
            notifyListener();
        }
    }

    /**
     * One thumb.
     */
    public static class SeekBar {
        private final Point point = new Point();

        SeekBar(int mark) {
            point.mark = mark;
        }

        public Point getPoint() {
            return point;
        }
    }

    /**
     * Where a thumb stands on the track.
     */
    public static class Point {
        /**
         * Written only by MySeekBar, which as the enclosing class can reach this private field.
         */
        private int mark;

        public int getMark() {
            return mark;
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(SeekBar leftSeekBar, SeekBar rightSeekBar);
    }
}
