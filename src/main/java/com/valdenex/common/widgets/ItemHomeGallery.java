/*
 * Shows a list of image URLs in a ViewsFlipper that is built in code rather than inflated. Each
 * setData call copies the URLs into the view's own list and removes the previous flipper. It then
 * adds a new flipper filling this layout, fed by a FlipperAdapter that creates one rounded
 * DJImageView per URL.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.core.imageload.DJImageView;

import java.util.ArrayList;
import java.util.List;

public class ItemHomeGallery extends RelativeLayout {

    private Context context;

    private FlipperAdapter adapter;

    private List<String> data = new ArrayList<>();

    ViewsFlipper viewFlipper;

    public ItemHomeGallery(Context context) {
        super(context);
        initView(context);
    }

    public ItemHomeGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemHomeGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_home_gallery, this);
        ButterKnife.bind(this);

    }

    public void setData(List<String> data) {
        // Replaces the images of an earlier call. The adapter reads this same list.
        this.data.clear();
        this.data.addAll(data);
        // The flipper of an earlier call gives way to the new one.
        removeView(viewFlipper);
        viewFlipper = new ViewsFlipper(context);
        adapter = new FlipperAdapter(this.data);
        viewFlipper.setVisibility(VISIBLE);
        viewFlipper.setAdapter(adapter);
        //set the orientation and timing
        viewFlipper.setOrientation(RecyclerView.HORIZONTAL);
        viewFlipper.setFlipDuration(500);
        viewFlipper.setFlipInterval(2500);
        // The flipper fills this layout in both directions.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        viewFlipper.setLayoutParams(lp);
        addView(viewFlipper, lp);
    }

    /**
     * Reads items straight from the list it was given, which setData passes as the view's own data
     * list.
     */
    class FlipperAdapter extends RecyclerView.Adapter<VH> {

        private List<String> list;

        FlipperAdapter(List<String> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Items are plain DJImageViews made in code with no layout file; VH casts the item
            // view back, so the two must agree on this type.
            return new VH(new DJImageView(viewGroup.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull VH vh, int i) {
            vh.bind(list.get(i));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class VH extends RecyclerView.ViewHolder {
        private DJImageView imageView;

        VH(@NonNull View itemView) {
            super(itemView);
            imageView = (DJImageView)itemView;
        }

        void bind(String data){
            // Each image gets 4 dp rounded corners and a resize hint of 343 by 120 dp, all
            // converted to pixels, before the URL is loaded.
            imageView.asRoundRect(SizeUtils.dp2px(4))
                    .suggestResize(SizeUtils.dp2px(343),SizeUtils.dp2px(120))
                    .load(data);
        }
    }

}
