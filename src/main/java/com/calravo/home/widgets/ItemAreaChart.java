/*
 * Home-page card that inflates a header, date label and line chart, labels the header, shows
 * yesterday's date and, from the constructor, requests the wood index for one wood name, handing
 * the returned list to ChartUtils to draw the area chart. Each construction therefore sends one
 * request, and the chart stays empty until the callback arrives.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.utils.ChartUtils;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.WoodIndex;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodIndexRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/**
 * desc: 首页原材料走势
 */
public class ItemAreaChart extends LinearLayout {

    /**
     * Kept so ChartUtils receives it when drawing.
     */
    private Context context;
    @BindView(R2.id.lineChart)
    LineChart lineChart;

    @BindView(R2.id.header)
    ItemHeader header;
    @BindView(R2.id.time)
    TextView time;

    public ItemAreaChart(Context context) {
        super(context);
        initView(context);
    }

    public ItemAreaChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemAreaChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setMoreClick(OnClickListener listener){
        header.setOnClickMoreListener(listener);
    }


    private void initView(Context context) {
        this.context = context;
        // Inflating into this before binding lets ButterKnife find the children under this view.
        inflate(context, R.layout.layout_item_chart, this);
        ButterKnife.bind(this);
        header.setTitle("地域价格走势");
        header.setTextMore("原木");

        time.setVisibility(VISIBLE);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, so the label is the previous calendar day
        // in local time, formatted as yyyy-MM-dd.
        String timeString = TimeUtils.millis2String(TimeUtils.getNowMills() - 24 * 60 * 60 * 1000, "yyyy-MM-dd");
        time.setText(timeString);
        initLineChart();
    }


    private void initLineChart() {
        WoodIndexRequest woodIndexRequest = new WoodIndexRequest();
        String timeString = TimeUtils.millis2String(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "yyyy-MM-dd");
        woodIndexRequest.woodName = "原木";
        Api.get ().getWoodIndex(new BaseRequest<>(woodIndexRequest)).compose(new CustomTransformer<>()).subscribe(data->{
            try {
                // A null response or null list leaves the chart unchanged.
                if (data != null && data.data != null) {
                    List<WoodIndex> woodIndexList = data.data;
                    ChartUtils.getInstance().setAreaChartParams(lineChart, woodIndexList,context);

                }
            }catch (Exception e){
                // Exceptions from ChartUtils are logged here instead of propagating out of the
                // subscriber.
                Log.e("ItemAreaChart", "setAreaChartParams failed", e);
            }
        });
    }
}
