package com.valdenex.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the pages of a RecyclerView adapter one at a time and flips to the next page every flip
 * interval, sliding it in from the bottom (VERTICAL) or the right (HORIZONTAL); after the last
 * page comes the first again. Flipping starts once the adapter is set and runs while the view is
 * attached.
 */
public class ViewsFlipper extends FrameLayout {

    private RecyclerView.Adapter adapter;
    private int orientation = RecyclerView.VERTICAL;
    private int flipDuration = 500;
    private int flipInterval = 3000;
    private boolean flipping;
    private int position;
    private RecyclerView.ViewHolder current;
    /** One spare holder per view type, taken back from the page that slid out. */
    private final SparseArray<RecyclerView.ViewHolder> spare = new SparseArray<>();

    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, flipInterval);
        }
    };

    public ViewsFlipper(Context context) {
        super(context);
    }

    public ViewsFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's first page and starts flipping.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        spare.clear();
        position = 0;
        current = null;
        if (adapter.getItemCount() > 0) {
            current = holderFor(0);
            addView(current.itemView);
        }
        startFlipping();
    }

    /**
     * RecyclerView.VERTICAL or RecyclerView.HORIZONTAL (the same values as LinearLayout's).
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Length of one slide, in milliseconds. */
    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    /** Time between two flips, in milliseconds. */
    public void setFlipInterval(int flipInterval) {
        this.flipInterval = flipInterval;
    }

    /**
     * (Re)starts flipping: the next page comes one full interval from now.
     */
    public void startFlipping() {
        flipping = true;
        removeCallbacks(flipRunnable);
        postDelayed(flipRunnable, flipInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipping) {
            removeCallbacks(flipRunnable);
            postDelayed(flipRunnable, flipInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Slides the next page in over the current one; nothing moves with fewer than two pages.
     */
    private void showNext() {
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        position = (position + 1) % adapter.getItemCount();
        final RecyclerView.ViewHolder out = current;
        current = holderFor(position);
        addView(current.itemView);
        boolean vertical = orientation == RecyclerView.VERTICAL;
        float distance = vertical ? getHeight() : getWidth();
        View in = current.itemView;
        if (vertical) {
            in.setTranslationY(distance);
            in.animate().translationY(0).setDuration(flipDuration).start();
        } else {
            in.setTranslationX(distance);
            in.animate().translationX(0).setDuration(flipDuration).start();
        }
        if (out == null) {
            return;
        }
        (vertical ? out.itemView.animate().translationY(-distance) : out.itemView.animate().translationX(-distance))
                .setDuration(flipDuration)
                .withEndAction(() -> {
                    removeView(out.itemView);
                    out.itemView.setTranslationX(0);
                    out.itemView.setTranslationY(0);
                    spare.put(out.getItemViewType(), out);
                })
                .start();
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder holderFor(int position) {
        int type = adapter.getItemViewType(position);
        RecyclerView.ViewHolder holder = spare.get(type);
        if (holder != null) {
            spare.remove(type);
        } else {
            holder = adapter.createViewHolder(this, type);
        }
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
