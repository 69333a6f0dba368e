/*
 * Binds resource or purchase-request listings to rows, with the type string passed at construction
 * deciding both the row label and the detail screen mode. convert converts the creation time to a
 * date, builds stock and price text with fallbacks for missing or zero values, and blanks any
 * missing text field. A status of "1" shows a lock and hides the phone, and tapping the row opens
 * the detail screen.
 */
package com.calravo.home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.calravo.home.R;
import com.calravo.home.view.FWDetailActivity;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.FWResModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 资源/求购列表适配
 */
public class NTFWAdapter extends BaseItemDraggableAdapter<FWResModel, BaseViewHolder> {
    /**
     * "res" marks a resource list; any other value, including null, is treated as purchase
     * requests.
     */
    private String type;

    public NTFWAdapter(List<FWResModel> list,String type) {
        super(R.layout.layout_item_fw_list, list);
        this.type=type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FWResModel item) {

        // Reformats createdTime from date-and-time to date only; a null value or a parse failure
        // leaves time empty.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
        String time="";
        try {
            if(item.getCreatedTime()!=null){
                Date parse = sdf.parse(item.getCreatedTime());
                time=sdf2.format(parse);
            }
        }catch (ParseException parseException){
            parseException.printStackTrace();
        }
        String goodstock="";

        // Stock shows as amount plus unit, e.g. 20 and m³ give 20m³; null, empty or "0" shows the
        // stock-ample text instead.
        if(item.getGoodsStock()!=null&&!item.getGoodsStock().equals("")&&!item.getGoodsStock().equals("0")){
            goodstock=(TextUtils.isEmpty(item.getGoodsStock())?"":item.getGoodsStock())+(TextUtils.isEmpty(item.getGoodsStockUnit())?"":item.getGoodsStockUnit());
        }else{
            goodstock="库存充足";
        }
        String basicPrice="";
        String basicPriceUnit="";
        // Null, empty or "0" price shows the negotiable label with an empty unit; otherwise price
        // and unit fill separate fields.
        if(item.getBasicPrice()!=null&&!item.getBasicPrice().equals("")&&!item.getBasicPrice().equals("0")){
           basicPrice=TextUtils.isEmpty(item.getBasicPrice())?"":item.getBasicPrice();
           basicPriceUnit=TextUtils.isEmpty(item.getBasicPriceUnit())?"":item.getBasicPriceUnit();
        }else{
           basicPrice="面议";
        }

        // Product name joins the three goods type values with no separator, and a missing remark
        // falls back to the none-yet text.
        helper.setText(R.id.tenantname,TextUtils.isEmpty(item.getSupplier())?"":item.getSupplier())
                .setText(R.id.time, TextUtils.isEmpty(time)?"":time)
                .setText(R.id.productname, (TextUtils.isEmpty(item.getGoodsType1Value())?"":item.getGoodsType1Value())+(TextUtils.isEmpty(item.getGoodsType2Value())?"":item.getGoodsType2Value())+(TextUtils.isEmpty(item.getGoodsType3Value())?"":item.getGoodsType3Value()))
                .setText(R.id.price, basicPrice)
                .setText(R.id.priceunit, basicPriceUnit)
                .setText(R.id.specification, TextUtils.isEmpty(item.getSpecification())?"":item.getSpecification())
                .setText(R.id.kucun, goodstock)
                .setText(R.id.note, TextUtils.isEmpty(item.getRemarks())?"暂无":item.getRemarks())
                .setText(R.id.address, TextUtils.isEmpty(item.getShipTo())?"":item.getShipTo())
                .setText(R.id.phone, TextUtils.isEmpty(item.getPhone())?"":item.getPhone())
                .setText(R.id.type, (TextUtils.isEmpty(type)||!type.equals("res"))?" 求购 ":" 资源 ");
        // The badge is hidden only when tenantCode is exactly "-1"; null or empty codes still show
        // it.
        if(!TextUtils.isEmpty(item.getTenantCode())&&item.getTenantCode().equals("-1")){
            helper.getView(R.id.vipimage).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.vipimage).setVisibility(View.VISIBLE);
        }
        //状态为1时显示锁的小图标，否则隐藏
        if(!TextUtils.isEmpty(item.getStatus())&&item.getStatus().equals("1")){
            helper.getView(R.id.lock).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.lock).setVisibility(View.GONE);
        }
        //状态为1时隐藏电话
        if(!TextUtils.isEmpty(item.getStatus())&&item.getStatus().equals("1")){
            helper.getView(R.id.phone).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.phone).setVisibility(View.VISIBLE);
        }
        // The whole row opens the detail screen.
        helper.getView(R.id.myitem).setOnClickListener(view -> showPop(item));
    }

    private void showPop(FWResModel info) {
        // Mode 1 for resources and 2 otherwise, using the same type test as the row label.
        mContext.startActivity(FWDetailActivity.getIntent(mContext,(TextUtils.isEmpty(type)||!type.equals("res"))?2:1,info));

    }
}
