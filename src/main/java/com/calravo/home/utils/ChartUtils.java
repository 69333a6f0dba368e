/*
 * Configures line charts from a list of WoodIndex records, with one style for prices over dates
 * and one for prices across wood types. Each record becomes an Entry whose x is its list index and
 * whose y is its price. A label array indexed the same way feeds the x-axis formatter, so label i
 * and point i always describe the same record. Selecting a point copies that record into the
 * static field DetailsMarkerView.woodIndex, which the chart's marker shares. The single instance
 * holds no state of its own; all state sits on the chart and in the listener and formatter
 * attached to it.
 */
package com.calravo.home.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.calravo.home.R;
import com.calravo.home.widgets.DetailsMarkerView;
import com.valdenex.common.bean.WoodIndex;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {

    private static final ChartUtils ourInstance = new ChartUtils();

    public static ChartUtils getInstance() {
        return ourInstance;
    }

    private ChartUtils() {
    }

    /**
     * Draws a green, filled, smoothed line of prices with date labels. The selection listener and
     * the formatter keep references to data and to its label array and index them by x, so data
     * must not be changed afterwards. An empty list gives an empty data set and a zero-length
     * label array.
     */
    public void setPriceChartParams(LineChart chart, List<WoodIndex> data, Context context) {
        List<Entry> values = new ArrayList<>();
        String[] area = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // x is the list position, not a time value, so points are evenly spaced however far
            // apart their dates are.
            values.add(new Entry(i, (float) data.get(i).getWoodPrice()));
            area[i] = data.get(i).getWoodDate();
        }
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    // This works because entries were built with x = i. An index outside the list
                    // throws and is swallowed, leaving the previously selected record in the
                    // static field.
                    DetailsMarkerView.woodIndex = data.get((int) e.getX());
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // create a dataSet and give it a type
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setColor(Color.parseColor("#1CB151"));
        set1.setCircleColor(Color.parseColor("#1CB151"));
        set1.setCircleRadius(4f);
        // hide the inner hole in each data point
        set1.setDrawCircleHole(false);
        set1.setLineWidth(1f);
        // A transparent highlight colour makes the highlight lines at a selected point invisible,
        // so the marker alone marks the selection.
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setFillColor(Color.parseColor("#1CB151"));
        // An alpha of 38 out of 255 (about 15% opacity) keeps the area under the line faint.
        set1.setFillAlpha(38);
        set1.setDrawFilled(true);
        // create a data object with the dataSet

        LineData data1 = new LineData(set1);
        data1.setDrawValues(false);
        chart.setData(data1);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.colorLight));
        YAxis axisLeft = chart.getAxisLeft();
        // Both getAxisLeft calls return the same axis, so this colorGray setting replaces the
        // colorLight set just above.
        axisLeft.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        axisLeft.setTextSize(12f);
        XAxis xAxis = chart.getXAxis();//设置X轴
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.colorLight));
        xAxis.setTextSize(12f);
        // Starting at -0.5 keeps the first point (x = 0) off the axis edge.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 will be drawn
        // Tilting the labels keeps neighbouring date labels from overlapping.
        xAxis.setLabelRotationAngle(-45f);
        xAxis.setValueFormatter(new PriceValueFormatter(area));

        Legend mLegend = chart.getLegend();//设置图例
        mLegend.setForm(Legend.LegendForm.NONE);
        // -1 is the colour int 0xFFFFFFFF, which is white.
        mLegend.setTextColor(-1);


        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);


        // The area chart passes false here, so the flag selects this chart's marker variant.
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(context, true);
        detailsMarkerView.setChartView(chart);
        chart.setMarker(detailsMarkerView);

        chart.getLegend().setForm(Legend.LegendForm.NONE);
        // postScale(1f, 1f) multiplies the touch matrix by identity, so any existing zoom is kept.
        // The area chart instead sets an absolute scale.
        chart.getViewPortHandler().getMatrixTouch().postScale(1f, 1f);
        chart.invalidate();

    }

    /**
     * Built the same way as the price chart, but in orange, with wood-type names as labels, no
     * label rotation, and a horizontal zoom derived from the number of records. The same rule
     * about not changing data afterwards applies.
     */
    public void setAreaChartParams(LineChart chart, List<WoodIndex> data, Context context) {
        List<Entry> values = new ArrayList<>();
        String[] area = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            values.add(new Entry(i, (float) data.get(i).getWoodPrice()));
            // Each label is the record's type name rather than its date, so each point stands for
            // one wood type.
            area[i] = data.get(i).getWoodType();
        }
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    DetailsMarkerView.woodIndex = data.get((int) e.getX());
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // create a dataSet and give it a type
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setColor(ContextCompat.getColor(context, R.color.colorOrange));
        set1.setCircleColor(ContextCompat.getColor(context, R.color.colorOrange));
        set1.setCircleRadius(4f);
        // hide the inner hole in each data point
        set1.setDrawCircleHole(false);
        set1.setLineWidth(1f);
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setFillColor(ContextCompat.getColor(context, R.color.colorOrange));
        set1.setFillAlpha(38);
        set1.setDrawFilled(true);
        // create a data object with the dataSet

        LineData data1 = new LineData(set1);
        data1.setDrawValues(false);
        chart.setData(data1);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.colorLight));
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        axisLeft.setTextSize(12f);
        XAxis xAxis = chart.getXAxis();//设置X轴
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.colorLight));
        xAxis.setTextSize(12f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 will be drawn
        xAxis.setValueFormatter(new AreaValueFormatter(area));

        Legend mLegend = chart.getLegend();//设置图例
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextColor(-1);


        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);


        // false selects the other marker variant from the price chart's true.
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(context, false);
        detailsMarkerView.setChartView(chart);
        chart.setMarker(detailsMarkerView);

        chart.getLegend().setForm(Legend.LegendForm.NONE);
        // Sets the horizontal scale to length / 5, but never below 1, so that about five points fit
        // the width. For example, 20 entries give a scale of 4.
        chart.getViewPortHandler().getMatrixTouch().setScale(Math.max(1f, area.length / 5f), 1f);
        chart.invalidate();

    }

    /**
     * Turns an x value into that record's date label with its first five characters removed. For a
     * label shaped like yyyy-MM-dd, this leaves MM-dd.
     */
    class PriceValueFormatter extends ValueFormatter {

        String[] area;

        public PriceValueFormatter(String[] area) {
            this.area = area;
        }

        @Override
        public String getFormattedValue(float value) {
            String format = "";
            try {
                // The float x is truncated to an index. An index out of range, a null label, or a
                // label shorter than five characters throws, which yields an empty label.
                format = area[(int) value].substring(5);
            } catch (Exception ignored) {

            }
            return format;
        }

    }

    /**
     * Returns the type name at index x unchanged, or an empty string when x falls outside the
     * array.
     */
    class AreaValueFormatter extends ValueFormatter {

        String[] area;

        public AreaValueFormatter(String[] area) {
            this.area = area;
        }

        @Override
        public String getFormattedValue(float value) {
            String format = "";
            try {
                format = area[(int) value];
            } catch (Exception ignored) {

            }
            return format;
        }

    }
}
