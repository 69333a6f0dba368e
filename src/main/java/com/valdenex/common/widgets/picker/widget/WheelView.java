/*
 * A single-column picker view that draws 2*offset+1 rows centred on the selected item and turns
 * vertical drags and taps into index changes. On ACTION_DOWN the touch handler records the
 * starting index. Each later move recomputes the selection from the total drag distance, so the
 * selection always moves in whole rows. Changes from touches go through setSelectedIndex, which
 * notifies the listener only when the index actually changes; setItems changes the list silently.
 * Row height comes from the text size until the view has a laid-out height.
 */
package com.valdenex.common.widgets.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of a picker: the selected text in the middle, offset texts above and below it.
 * Dragging moves the selection one row per row height; a tap on a row selects it.
 */
public class WheelView extends View {

    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    /**
     * The default of 2 gives five visible rows: two above the selection, the selection itself, and
     * two below.
     */
    private int offset = 2;
    private int focusColor = 0xFF333333;
    private int normalColor = 0xFF999999;
    private boolean dividerVisible = true;
    private int dividerColor = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A move must exceed this distance before it counts as a drag; smaller jitter is still treated
     * as a tap on release.
     */
    private final int touchSlop;
    private float downY;
    /**
     * Drags are measured from this index rather than from the current one, so rounding errors do
     * not build up across move events.
     */
    private int downIndex;
    private boolean dragged;
    private OnWheelListener listener;

    public WheelView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    /**
     * Replaces the texts and selects index without telling the listener.
     */
    public void setItems(List<String> items, int index) {
        this.items = items;
        // An empty list keeps index 0, and onDraw then skips every row because each index is out
        // of range.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects as the user would: a changed index is reported to the listener.
     */
    public void setSelectedIndex(int index) {
        if (items.isEmpty()) return;
        index = Math.max(0, Math.min(index, items.size() - 1));
        if (index == selectedIndex) return;
        selectedIndex = index;
        invalidate();
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.listener = listener;
    }

    /**
     * Rows shown above and below the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void setTextSize(int sp) {
        // The size in sp is converted to pixels through the display metrics, so it follows the
        // device density and the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColor(int focusColor, int normalColor) {
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        invalidate();
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
        invalidate();
    }

    /**
     * The rows share the height given; before layout, twice the text size.
     */
    private int itemHeight() {
        int rows = offset * 2 + 1;
        // With a height of 300 and an offset of 2, there are 5 rows of 60 px each. A height
        // smaller than the row count, such as 0 before layout, falls back to twice the text size.
        return getHeight() >= rows ? getHeight() / rows : (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 32 px text size asks for 64 px per row times 5 rows, so 320 px; resolveSize lets the
        // parent's constraint override that.
        int height = (int) (paint.getTextSize() * 2) * (offset * 2 + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // Ascent is negative and descent positive, so half their negated sum moves the baseline to
        // centre the glyphs on the row's y.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = -offset; i <= offset; i++) {
            int index = selectedIndex + i;
            // Rows past either end of the list stay blank, which lets the first and last items sit
            // in the middle.
            if (index < 0 || index >= items.size()) continue;
            paint.setColor(i == 0 ? focusColor : normalColor);
            canvas.drawText(items.get(index), x, centerY + i * itemHeight + baseline, paint);
        }
        if (dividerVisible) {
            paint.setColor(dividerColor);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = selectedIndex;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A positive value means the finger moved up, which selects later items.
                float dy = downY - event.getY();
                if (Math.abs(dy) > touchSlop) dragged = true;
                if (dragged) {
                    // With 60 px rows, a dy of 95 rounds 1.58 up to 2, so a downIndex of 3 becomes
                    // 5; setSelectedIndex clamps any result that falls outside the list.
                    setSelectedIndex(downIndex + Math.round(dy / itemHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A tap: rows above the middle one count negative.
                    float fromCenter = event.getY() - getHeight() / 2f;
                    // A tap 70 px below the centre with 60 px rows rounds 1.17 to 1, so the next
                    // item is selected.
                    setSelectedIndex(selectedIndex + Math.round(fromCenter / itemHeight()));
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnWheelListener {
        void onSelected(int index);
    }
}
