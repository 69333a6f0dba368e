/*
 * Renders wood price guide entries two per row. Each adapter item is a list whose first element
 * fills the left half and whose second fills the right half; a missing element leaves its half
 * invisible. Widths are recomputed from the screen width on every bind. The category falls back to
 * the second-level type when the third is empty, and the sign of the day-on-day change picks the
 * icon and color. A scan of the whole nested list finds an entry's flat position, which decides
 * whether the row's bottom divider shows.
 */
package com.calravo.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.List;

/**
 * 木业指南
 *
 */
public class WoodGuideAdapter extends BaseQuickAdapter<List<WoodGuide>,
        BaseViewHolder> {

    /**
     * The same list passed to the base adapter, kept so getIndexFromList can search every row, not
     * just the one being bound.
     */
    private List<List<WoodGuide>> guideLists;
    /**
     * Context used for color lookups; it hides the base adapter's own mContext field.
     */
    private Context mContext;

    public WoodGuideAdapter(List<List<WoodGuide>> data, Context context) {
        super(R.layout.item_wood_guide, data);
        guideLists = data;
        mContext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<WoodGuide> itemList) {
        // Each half takes half the screen width, for example 540 px on a 1080 px screen. The same
        // params object is applied to both halves.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.layout1).getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() / 2;
        helper.getView(R.id.layout1).setLayoutParams(params);
        helper.getView(R.id.layout2).setLayoutParams(params);
        // INVISIBLE, unlike GONE, keeps the empty half's space in the layout.
        if (itemList == null || itemList.size() < 1) {
            helper.getView(R.id.layout1).setVisibility(View.INVISIBLE);
        } else {
            LinearLayout.LayoutParams t_params = (LinearLayout.LayoutParams) helper.getView(R.id.currentprice).getLayoutParams();
            LinearLayout.LayoutParams t_params_o = (LinearLayout.LayoutParams) helper.getView(R.id.currentpricetext).getLayoutParams();
            // The price column and its caption each get a quarter of the screen width, for example
            // 270 px at 1080 px.
            t_params.width = ScreenUtils.getScreenWidth() / 4;
            t_params_o.width = ScreenUtils.getScreenWidth() / 4;
            helper.getView(R.id.currentprice).setLayoutParams(t_params);
            helper.getView(R.id.currentpricetext).setLayoutParams(t_params_o);
            LinearLayout.LayoutParams t_params_2 = (LinearLayout.LayoutParams) helper.getView(R.id.chglayout).getLayoutParams();
            LinearLayout.LayoutParams t_params_o_2 = (LinearLayout.LayoutParams) helper.getView(R.id.chgtext).getLayoutParams();
            // The change column and its caption each get a fifth of the screen width, for example
            // 216 px at 1080 px.
            t_params_2.width = ScreenUtils.getScreenWidth() / 5;
            t_params_o_2.width = ScreenUtils.getScreenWidth() / 5;
            helper.getView(R.id.chglayout).setLayoutParams(t_params_2);
            helper.getView(R.id.chgtext).setLayoutParams(t_params_o_2);
            WoodGuide item = itemList.get(0);
            helper.getView(R.id.layout1).setVisibility(View.VISIBLE);
            // The third-level type is preferred; when it is empty, the category shows the
            // second-level type instead.
            String category = item.getGoodsType3Value();
            if (TextUtils.isEmpty(category)) {
                category = item.getGoodsType2Value();
            }
            helper.setText(R.id.category, category)
                    .setText(R.id.brand, TextUtils.isEmpty(item.getGoodsBrand()) ? "" : item.getGoodsBrand())
                    .setText(R.id.specification, TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification())
                    .setText(R.id.currentprice, TextUtils.isEmpty(item.getPresentPrice()) ? "" : item.getPresentPrice())
                    .setText(R.id.originArea, TextUtils.isEmpty(item.getOriginArea()) ? "" : item.getOriginArea())
                    .setText(R.id.currentpricetext, TextUtils.isEmpty(item.getBasicPriceUnit()) ? "当前价格" : "当前价格(" + item.getBasicPriceUnit() + ")");
            // Empty, "0.00" and "0" count as unchanged and show the flat label in gray with the
            // icon removed. Other zero spellings, such as "0.0", take the changed branch.
            if (!TextUtils.isEmpty(item.getFromYesterday()) && !item.getFromYesterday().equals("0.00") && !item.getFromYesterday().equals("0")) {
                helper.getView(R.id.image).setVisibility(View.VISIBLE);
                // Any value not starting with a minus sign, such as "12.50", gets the up icon and
                // red text. A value such as "-3.2" gets the down icon and the primary color.
                helper.getView(R.id.image).setBackgroundResource(!item.getFromYesterday().startsWith("-") ? R.drawable.icon_up : R.drawable.icon_down);
                // Only the integer part is shown: "12.50" becomes "12", and "-0.5" becomes "-0".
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
        }

        // The right half repeats the same steps with the second element and the views suffixed 2,
        // and it is hidden when the row has fewer than two entries.
        if (itemList == null || itemList.size() < 2) {
            helper.getView(R.id.layout2).setVisibility(View.INVISIBLE);
        } else {
            LinearLayout.LayoutParams t_params = (LinearLayout.LayoutParams) helper.getView(R.id.currentprice2).getLayoutParams();
            LinearLayout.LayoutParams t_params_o = (LinearLayout.LayoutParams) helper.getView(R.id.currentpricetext2).getLayoutParams();
            t_params.width = ScreenUtils.getScreenWidth() / 4;
            t_params_o.width = ScreenUtils.getScreenWidth() / 4;
            helper.getView(R.id.currentprice2).setLayoutParams(t_params);
            helper.getView(R.id.currentpricetext2).setLayoutParams(t_params_o);
            LinearLayout.LayoutParams t_params_2 = (LinearLayout.LayoutParams) helper.getView(R.id.chglayout2).getLayoutParams();
            LinearLayout.LayoutParams t_params_o_2 = (LinearLayout.LayoutParams) helper.getView(R.id.chgtext2).getLayoutParams();
            t_params_2.width = ScreenUtils.getScreenWidth() / 5;
            t_params_o_2.width = ScreenUtils.getScreenWidth() / 5;
            helper.getView(R.id.chglayout2).setLayoutParams(t_params_2);
            helper.getView(R.id.chgtext2).setLayoutParams(t_params_o_2);
            WoodGuide item = itemList.get(1);
            helper.getView(R.id.layout2).setVisibility(View.VISIBLE);
            String category = item.getGoodsType3Value();
            if (TextUtils.isEmpty(category)) {
                category = item.getGoodsType2Value();
            }
            helper.setText(R.id.category2, category)
                    .setText(R.id.brand2, TextUtils.isEmpty(item.getGoodsBrand()) ? "" : item.getGoodsBrand())
                    .setText(R.id.specification2, TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification())
                    .setText(R.id.currentprice2, TextUtils.isEmpty(item.getPresentPrice()) ? "" : item.getPresentPrice())
                    .setText(R.id.originArea2, TextUtils.isEmpty(item.getOriginArea()) ? "" : item.getOriginArea())
                    .setText(R.id.currentpricetext2, TextUtils.isEmpty(item.getBasicPriceUnit()) ? "当前价格" : "当前价格(" + item.getBasicPriceUnit() + ")");
            if (!TextUtils.isEmpty(item.getFromYesterday()) && !item.getFromYesterday().equals("0.00") && !item.getFromYesterday().equals("0")) {
                helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                helper.getView(R.id.image2).setBackgroundResource(!item.getFromYesterday().startsWith("-") ? R.drawable.icon_up : R.drawable.icon_down);
                if (item.getFromYesterday().contains(".")) {
                    helper.setText(R.id.chg2, item.getFromYesterday().split("\\.")[0]);
                } else {
                    helper.setText(R.id.chg2, item.getFromYesterday());
                }
                ((TextView) helper.getView(R.id.chg2)).setTextColor(ContextCompat.getColor(mContext, !item.getFromYesterday().startsWith("-") ? R.color.colorRed : R.color.colorPrimary));
            } else {
                helper.setText(R.id.chg2, "持平");
                helper.getView(R.id.image2).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.chg2)).setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
            }
        }
        // With two entries per row, flat position 2 is the first entry of the second row, so only
        // that row, and any empty row, hides the divider.
        if (null == itemList || itemList.size() == 0 || null == itemList.get(0) || 2 == getIndexFromList(itemList.get(0))) {
            helper.getView(R.id.bottomline).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.bottomline).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Matches by guide id and returns row index times two plus the position within the row; for
     * example, the second entry of row 3 (i=3, j=1) gives 7. The first match wins, so duplicate
     * ids resolve to the earliest entry, and -1 means no match.
     */
    private int getIndexFromList(WoodGuide item) {
        for (int i = 0; i < guideLists.size(); i++) {
            List<WoodGuide> t_list = guideLists.get(i);
            for (int j = 0; j < t_list.size(); j++) {
                WoodGuide t_item = t_list.get(j);
                if (item.getGuideId() == t_item.getGuideId()) {
                    return i * 2 + j;
                }
            }
        }
        return -1;
    }
}
