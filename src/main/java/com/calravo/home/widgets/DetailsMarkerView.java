/*
 * Chart marker that, on each highlight, fills date, platform and price labels from one shared
 * static WoodIndex rather than from the highlighted entry, then lets MarkerView place itself.
 */
package com.calravo.home.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.calravo.home.R;
import com.valdenex.common.bean.WoodIndex;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * describe:自定义内容的MarkerView
 */
@SuppressLint("ViewConstructor")
public class DetailsMarkerView extends MarkerView {
    private TextView time;
    private TextView platform;
    private TextView price;
    private boolean isPrice = false;
    /**
     * Shared by every instance; refreshContent reads whatever was last assigned here, so it must
     * be set before the marker is drawn.
     */
    public static WoodIndex woodIndex;

    public DetailsMarkerView(Context context, boolean isPrice) {
        this(context, R.layout.item_marker);
        // Assigned after delegating because this(...) has to be the constructor's first statement.
        this.isPrice=isPrice;
    }

    public DetailsMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        initView();
    }

    private void initView() {
        time = findViewById(R.id.time);
        platform = findViewById(R.id.platform);
        price = findViewById(R.id.price);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

            // When null, the labels keep their previous or layout text.
            if (woodIndex != null) {
                time.setText("日期：" + woodIndex.getWoodDate());
                platform.setText("平台：" + woodIndex.getWoodType());
                price.setText("价格：" + woodIndex.getWoodPrice() + "元");
            }

        // Runs after the text is set so MarkerView measures and lays out the marker with the new
        // content.
        super.refreshContent(e, highlight);
    }
}
