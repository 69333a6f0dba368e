/*
 * Binds each delivery record to a card showing the order and delivery numbers, the loading and
 * unloading places, the straight-line distance between them, a goods list and status-dependent
 * buttons. convert reads the record, computes the distance, chooses which action buttons show from
 * the status code, and wires every button to open a screen for that same record. Screens are
 * started through the base adapter's mContext, not through the context field.
 */
package com.calravo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.search.LatLonPoint;
import com.calravo.home.R;
import com.calravo.home.view.MyDeliverDetailActivity;
import com.calravo.home.view.MyDeliverUploadPicAndVideoActivity;
import com.calravo.mine.adapter.BuyGoodsItemAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.activity.NaviActivity;
import com.valdenex.common.activity.TrackCheckActivity;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.OrderDeliveryStatusVO;

import java.util.List;
import java.util.Locale;

public class DeliverAdapter extends BaseQuickAdapter<OrderDeliveryStatusVO, BaseViewHolder> {
    /**
     * Set only by the two-argument constructor; the click handlers below use mContext instead.
     */
    private Context context;
    private BuyGoodsItemAdapter adapter;
    public DeliverAdapter(int layoutResId, @Nullable List<OrderDeliveryStatusVO> data) {
        super(layoutResId, data);
    }

    /**
     * Fixes the row layout to deliver_item, so callers pass only the list and a context.
     */
    public DeliverAdapter(List<OrderDeliveryStatusVO> data,Context context) {
        super(R.layout.deliver_item, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderDeliveryStatusVO item) {

        // Shown as order number and delivery number joined by a slash.
        helper.setText(R.id.orderno,item.getOrderNo()+"/"+item.getDeliveryNo());
        helper.setText(R.id.time,item.getDeliveryTime());
        helper.setText(R.id.zhuangAddress,item.getTakeDeliveryPlace());
        helper.setText(R.id.xieAddress,item.getDeliveryPlace());
        // Coordinates pass through Float.valueOf, so both points carry only float precision.
        LatLonPoint latLonPoint_start = new LatLonPoint(Float.valueOf(item.getTakeDeliveryCoordinatesObject().getLat()), Float.valueOf(item.getTakeDeliveryCoordinatesObject().getLng()));
        LatLonPoint latLonPoint_end = new LatLonPoint(Float.valueOf(item.getDeliveryCoordinatesObject().getLat()), Float.valueOf(item.getDeliveryCoordinatesObject().getLng()));
        // calculateLineDistance returns metres; dividing by 1000 gives kilometres, e.g. 12345.6 m
        // becomes 12.3456 km and is formatted as 12.35.
        float distance = AMapUtils.calculateLineDistance(convertToLatLng(latLonPoint_start),convertToLatLng(latLonPoint_end))/1000;
        // The default locale decides the decimal separator, so some devices show a comma. A status
        // other than T, P or C matches no branch and leaves the status image, buttons and distance
        // text from the row's previous bind.
        String distanceText = String.format(Locale.getDefault(), "%.2f", distance);
//        为T时（待配送）、P（配送中）、C(配送完成）
        if(item.getDeliveryStatus().equals("T")){
            // Pending: only the start button shows, together with the estimated distance.
            helper.setBackgroundRes(R.id.statusImage,R.drawable.daipeisong);
            helper.getView(R.id.beginDeliver).setVisibility(View.VISIBLE);
            helper.getView(R.id.deliverDone).setVisibility(View.GONE);
            helper.getView(R.id.checkNavi).setVisibility(View.GONE);
            helper.setText(R.id.juli,"约"+distanceText+"公里");
        }else if(item.getDeliveryStatus().equals("P")){
            helper.setBackgroundRes(R.id.statusImage,R.drawable.peisonging);
            helper.getView(R.id.beginDeliver).setVisibility(View.GONE);
            helper.getView(R.id.deliverDone).setVisibility(View.VISIBLE);
            helper.getView(R.id.checkNavi).setVisibility(View.VISIBLE);
            helper.setText(R.id.juli,"约"+distanceText+"公里");
        }else if(item.getDeliveryStatus().equals("C")){
            // Completed: no action buttons remain, and the distance is replaced by the completion
            // text.
            helper.setBackgroundRes(R.id.statusImage,R.drawable.peisongdone);
            helper.getView(R.id.beginDeliver).setVisibility(View.GONE);
            helper.getView(R.id.deliverDone).setVisibility(View.GONE);
            helper.getView(R.id.checkNavi).setVisibility(View.GONE);
            helper.setText(R.id.juli,"配送完成");
        }

        // Builds one tag per goods entry, e.g. name Pine, count 5 and unit m³ give "  Pine/5m³  "
        // on a light green background, followed by three spaces on white as a gap; an empty list
        // yields empty text.
        SpannableStringBuilder spannableStringBuilderAll = new SpannableStringBuilder();
        for (GoodsDetail goodsDetail:item.getGoodsInfoList()) {
            String text = "  "+goodsDetail.getGoodsName()+"/"+goodsDetail.getGoodsNum()+ goodsDetail.getBasicPriceUnit()+"  ";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.parseColor("#E7F7EC"));
            spannableStringBuilder.setSpan(colorSpan,0,text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilderAll.append(spannableStringBuilder);
            SpannableStringBuilder spannableStringBuilderKong = new SpannableStringBuilder("   ");
            BackgroundColorSpan colorSpanWhite = new BackgroundColorSpan(Color.parseColor("#FFFFFF"));
            // The span end of 3 matches the length of the three-space gap string.
            spannableStringBuilderKong.setSpan(colorSpanWhite,0,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilderAll.append(spannableStringBuilderKong);
        }
        helper.setText(R.id.guigeArray,spannableStringBuilderAll);
        // Listeners are reassigned on every bind, so a recycled row's lambdas capture the current
        // item rather than an earlier one.
        helper.getView(R.id.checkDetail).setOnClickListener(view -> showPop(item));
        helper.getView(R.id.beginDeliver).setOnClickListener(view -> showPopBeginDeliver(item));
        helper.getView(R.id.deliverDone).setOnClickListener(view -> showPopDeliverDone(item));
        helper.getView(R.id.checkNavi).setOnClickListener(view -> showPopCheckNaviDone(item));
        helper.getView(R.id.checkTrack).setOnClickListener(view -> showPopCheckTrackDone(item));
    }

    private LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    private void showPop(OrderDeliveryStatusVO info) {
        mContext.startActivity(MyDeliverDetailActivity.getIntent(mContext,info));
    }
    /**
     * Begin and finish both open the same upload screen; only the flag extra, begindeliver or
     * deliverdone, tells that screen which step it serves.
     */
    private void showPopBeginDeliver(OrderDeliveryStatusVO info) {
        mContext.startActivity(MyDeliverUploadPicAndVideoActivity.getIntent(mContext,info).putExtra("flag","begindeliver"));
    }
    private void showPopDeliverDone(OrderDeliveryStatusVO info) {
        mContext.startActivity(MyDeliverUploadPicAndVideoActivity.getIntent(mContext,info).putExtra("flag","deliverdone"));
    }
    /**
     * Navigation and track checks each hand the whole record to their screen.
     */
    private void showPopCheckNaviDone(OrderDeliveryStatusVO info) {
        mContext.startActivity(NaviActivity.getIntent(mContext,info));
    }
    private void showPopCheckTrackDone(OrderDeliveryStatusVO info) {
        mContext.startActivity(TrackCheckActivity.getIntent(mContext,info));
    }
}
