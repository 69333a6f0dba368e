/*
 * Renders a list of wood guide reports, one row per report. Each row shows a title built from the
 * report date, report name and short province, along with the view count and date. Tapping a row
 * opens ChartGuideActivity for that report through its getIntent helper.
 */
package com.calravo.home.view;

import androidx.annotation.NonNull;

import com.calravo.home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.WoodGuideReportModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class WoodGuideReportAdapter extends BaseQuickAdapter<WoodGuideReportModel, BaseViewHolder> {
    public WoodGuideReportAdapter(List<WoodGuideReportModel> data) {

        super(R.layout.item_guide_report, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WoodGuideReportModel item) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
        String text = "";
        try {
            text = format2.format(format.parse(item.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String appen = getProvinceByStr(item.getShipTo());
        helper.setText(R.id.name, text + item.getWoodReport() + "-" + appen)
                .setText(R.id.hasviewnum, "" + item.getPageView())
                .setText(R.id.time, item.getDate());
        helper.getView(R.id.itemLayout).setOnClickListener(view -> {
            showPop(item);
        });

    }

    private void showPop(WoodGuideReportModel item) {
        mContext.startActivity(ChartGuideActivity.getIntent(mContext, item));
    }

    /**
     * Same rule as in WoodGuideFragment: either checked region name in full, otherwise the first
     * two characters. A value shorter than two characters throws.
     */
    private String getProvinceByStr(String value) {
        if (value.contains("内蒙古")) return "内蒙古";
        if (value.contains("黑龙江")) return "黑龙江";
        return value.substring(0, 2);
    }
}
