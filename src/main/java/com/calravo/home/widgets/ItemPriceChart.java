/*
 * Builds the home-screen price-trend card: it inflates a header above a line chart, then asks the
 * server for wood index prices and draws them. Each constructor calls initView, which binds the
 * views, sets a fixed title and subtitle, and sends the request right away, so every instance
 * fetches its own data when it is created. The chart stays empty until a response arrives. The
 * response is then handed to ChartUtils together with the chart and the stored context.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.utils.ChartUtils;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodIndexRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class ItemPriceChart extends LinearLayout {

    @BindView(R2.id.header)
    ItemHeader header;

    @BindView(R2.id.line_chart)
    LineChart lineChart;

    private Context context;

    public ItemPriceChart(Context context) {
        super(context);
        initView(context);
    }

    public ItemPriceChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemPriceChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Passes the listener to the header's "more" control; this works only after initView has bound
     * header.
     */
    public void setMoreClick(OnClickListener onClickListener) {
        header.setOnClickMoreListener(onClickListener);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context,R.layout.layout_item_chart,this);
        ButterKnife.bind(this);
        header.setTitle("价格走势");
        header.setTextMore("中国木材指数 | 原木");
        initLineChart();
    }

    /**
     * The request covers the eight days before today through yesterday, not today itself.
     */
    private void initLineChart() {
        List<Object> datas = new ArrayList<>();
        WoodIndexRequest woodIndexRequest = new WoodIndexRequest();
        // 1000 * 24 * 3600 * 8 = 691,200,000 ms, which stays within int range. The product is
        // computed in int, so a span of 25 days or more would pass Integer.MAX_VALUE.
        String startDate = TimeUtils.millis2String(System.currentTimeMillis() - 1000 * 24 * 3600 * 8, "yyyy-MM-dd");
        woodIndexRequest.startDate = startDate;
        String endDate = TimeUtils.millis2String(System.currentTimeMillis() - 1000 * 24 * 3600, "yyyy-MM-dd");
        woodIndexRequest.endDate = endDate;
        woodIndexRequest.woodType = "中国木材指数";
        woodIndexRequest.woodName = "原木";

        BaseRequest<WoodIndexRequest> baseRequest = new BaseRequest<>(woodIndexRequest);
        Api.get().getWoodIndex(baseRequest)
                .compose(new CustomTransformer<>())
                .subscribe(woodIndexBaseResult -> {
                    try {
                        // A null result or null data leaves the chart as it was, with no
                        // placeholder.
                        if (woodIndexBaseResult == null || woodIndexBaseResult.data == null) return;
                        ChartUtils.getInstance().setPriceChartParams(lineChart, woodIndexBaseResult.data, context);
                    } catch (Exception e){
                        // A failure while building the chart is logged and dropped, so the card
                        // simply stays blank.
                        Log.e("ItemPriceChart", "setPriceChartParams failed", e);
                    }
                });

    }
}
