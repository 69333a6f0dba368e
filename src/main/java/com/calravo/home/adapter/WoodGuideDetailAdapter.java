/*
 * Renders one wood price guide entry per row as a table line. Column widths are fixed fractions of
 * the screen width. The cells show category, brand, specification, price with unit, origin and the
 * day-on-day change. Tapping a cell shows a short toast with that field's labeled value. A notice
 * view appears only on the entry whose isend flag is 1.
 */
package com.calravo.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.calravo.home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.WoodGuide;
import com.valdenex.common.utils.CommonToast;

import java.util.List;

/**
 * 木业指南
 *
 */
public class WoodGuideDetailAdapter extends BaseQuickAdapter<WoodGuide,
        BaseViewHolder> {

    public WoodGuideDetailAdapter(List<WoodGuide> data) {
        super(R.layout.item_wood_guide_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WoodGuide item) {
        // Set in both branches because row views are reused, so a recycled row cannot keep a stale
        // notice.
        if (item.getIsend() == 1) {
            helper.getView(R.id.shengming).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.shengming).setVisibility(View.GONE);
        }
        // The fractions 0.2, 0.3, 0.3, 0.3, 0.2 and 0.1 sum to 1.4 times the screen width. The
        // casts truncate, giving for example 216, 324, 324, 324, 216 and 108 px on a 1080 px
        // screen.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) helper.getView(R.id.layout1).getLayoutParams();
        params1.width = (int) (0.2 * ScreenUtils.getScreenWidth());
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) helper.getView(R.id.layout6).getLayoutParams();
        params6.width = (int) (0.3 * ScreenUtils.getScreenWidth());
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) helper.getView(R.id.layout2).getLayoutParams();
        params2.width = (int) (0.3 * ScreenUtils.getScreenWidth());
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) helper.getView(R.id.layout3).getLayoutParams();
        params3.width = (int) (0.3 * ScreenUtils.getScreenWidth());
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) helper.getView(R.id.layout4).getLayoutParams();
        params4.width = (int) (0.2 * ScreenUtils.getScreenWidth());
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) helper.getView(R.id.layout5).getLayoutParams();
        params5.width = (int) (0.1 * ScreenUtils.getScreenWidth());
        helper.getView(R.id.layout1).setLayoutParams(params1);
        helper.getView(R.id.layout6).setLayoutParams(params6);
        helper.getView(R.id.layout2).setLayoutParams(params2);
        helper.getView(R.id.layout3).setLayoutParams(params3);
        helper.getView(R.id.layout4).setLayoutParams(params4);
        helper.getView(R.id.layout5).setLayoutParams(params5);
        // The category prefers the third-level type and falls back to the second-level one, the
        // same rule the category toast below uses.
        String category = item.getGoodsType3Value();
        if (TextUtils.isEmpty(category)) {
            category = item.getGoodsType2Value();
        }
        // The price and unit are joined with no separator, and a missing unit falls back to yuan
        // per cubic metre. For example, price "850" with an empty unit gives "850元/立方".
        helper.setText(R.id.category, category)
                .setText(R.id.brand, TextUtils.isEmpty(item.getGoodsBrand()) ? "" : item.getGoodsBrand())
                .setText(R.id.specification, TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification())
                .setText(R.id.currentprice, (TextUtils.isEmpty(item.getPresentPrice()) ? "" : item.getPresentPrice()) + (TextUtils.isEmpty(item.getBasicPriceUnit()) ? "元/立方" : item.getBasicPriceUnit()))
                .setText(R.id.originArea, TextUtils.isEmpty(item.getOriginArea()) ? "" : item.getOriginArea());
        // Empty, "0.00" and "0" show the flat label in gray with the icon removed. Other values
        // pick the up or down icon and color by a leading minus sign and keep only the integer
        // part; for example, "-3.75" shows "-3".
        if (!TextUtils.isEmpty(item.getFromYesterday()) && !item.getFromYesterday().equals("0.00") && !item.getFromYesterday().equals("0")) {
            helper.getView(R.id.image).setVisibility(View.VISIBLE);
            helper.getView(R.id.image).setBackgroundResource(!item.getFromYesterday().startsWith("-") ? R.drawable.icon_up : R.drawable.icon_down);
            if (item.getFromYesterday().contains(".")) {
                helper.setText(R.id.chg, item.getFromYesterday().split("\\.")[0]);
            } else {
                helper.setText(R.id.chg, item.getFromYesterday());
            }
            ((TextView) helper.getView(R.id.chg)).setTextColor(ContextCompat.getColor(mContext, !item.getFromYesterday().startsWith("-") ? R.color.colorRed : R.color.colorPrimary));
        } else {
            helper.setText(R.id.chg, "持平");
            helper.getView(R.id.image).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.chg)).setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
        }
        // Each listener captures this bind's item and is replaced on rebinding, so a reused view
        // toasts the current item's values. Empty fields toast just their label, and price falls
        // back to the same default unit as the cell.
        helper.getView(R.id.category).setOnClickListener(View -> CommonToast.showShort("品名：" + (TextUtils.isEmpty(item.getGoodsType3Value()) ? item.getGoodsType2Value() : item.getGoodsType3Value())));
        helper.getView(R.id.specification).setOnClickListener(View -> CommonToast.showShort("规格：" + (TextUtils.isEmpty(item.getSpecification()) ? ""
                : item.getSpecification())));
        helper.getView(R.id.currentprice).setOnClickListener(View -> CommonToast.showShort("当前价格：" + (TextUtils.isEmpty(item.getPresentPrice()) ? ""
                : item.getPresentPrice()) + (TextUtils.isEmpty(item.getBasicPriceUnit()) ? "元/立方" : item.getBasicPriceUnit())));
        helper.getView(R.id.originArea).setOnClickListener(View -> CommonToast.showShort("产地：" + (TextUtils.isEmpty(item.getOriginArea()) ? ""
                : item.getOriginArea())));
        helper.getView(R.id.brand).setOnClickListener(View -> CommonToast.showShort("品牌：" + (TextUtils.isEmpty(item.getGoodsBrand()) ? ""
                : item.getGoodsBrand())));
    }

}
