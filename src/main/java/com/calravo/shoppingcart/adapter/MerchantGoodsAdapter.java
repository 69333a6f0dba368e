/*
 * Shows cart goods as draggable rows, each built by inflating item_goods_linear into the row's
 * container with a quantity stepper, name, specification, unit price, cover image and checkbox.
 * Stepper taps keep the count at 1 or more and, outside edit mode, send it through
 * updateCartsQuantity; a 200 reply writes it into the goods item. Check state lives in each
 * GoodsDetail's checked field, and the registered CheckListener receives the list of checked items
 * after each row bind, each checkbox tap outside edit mode and each accepted update.
 */
package com.calravo.shoppingcart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.widgets.ItemNumber;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.imageload.DJImageView;

import java.util.ArrayList;
import java.util.List;

public class MerchantGoodsAdapter extends BaseItemDraggableAdapter<GoodsDetail, BaseViewHolder> {
    /**
     * Used only to inflate the per-row child view.
     */
    private Context context;
    private CheckListener checkListener;

    /**
     * When true, stepper changes are not sent to the server and checkbox taps do not notify the
     * listener.
     */
    private boolean isEditMode;

    /**
     * 是否为编辑状态
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean getEditMode() {
        return isEditMode;
    }


    public MerchantGoodsAdapter(Context context, List<GoodsDetail> data) {
        super(R.layout.item_merchant_goods, data);
        this.context = context;
    }

    private void setChecked(View view, boolean checked) {
        view.setBackgroundResource(checked ? R.drawable.icon_checkbox_checked : R.drawable.icon_checkbox_normal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetail goods) {
        LinearLayout container = (LinearLayout) helper.getView(R.id.container);
        // Recycled rows still hold the previous child, so emptying first keeps one child view per
        // row.
        container.removeAllViews();

        View view = View.inflate(context, R.layout.item_goods_linear, null);

        ItemNumber itemNumber = view.findViewById(R.id.number_left);

        // The lower bound is the goods' minimum order count; the upper bound is effectively
        // unlimited.
        itemNumber.setMinMax(goods.getMinOrderNum(), Integer.MAX_VALUE);
        // The cast narrows goodsNum to int for the stepper.
        itemNumber.setNumber((int) goods.getGoodsNum());

        // A null name leaves the freshly inflated layout's default text.
        if (null != goods.getGoodsName()) {
            TextView t_nameView = view.findViewById(R.id.name);
            t_nameView.setText(goods.getGoodsName());
        }
        TextView t_content = view.findViewById(R.id.content);
        t_content.setText(goods.getSpecification());
        // A zero price leaves the price view untouched; 12.5 with unit kg shows "12.5元/kg".
        if (goods.getBasicPrice() != 0.0) { // 商品单价
            TextView t_price = view.findViewById(R.id.price);
            t_price.setText(goods.getBasicPrice() + "元/" + goods.getBasicPriceUnit());
        }

        DJImageView imageView = view.findViewById(R.id.image);
        imageView.asRoundRect(SizeUtils.dp2px(5)).load(goods.getCoverUrl());
        // Drawing from goods.checked keeps the tick correct when rows are recycled.
        setChecked(view.findViewById(R.id.checkbox), goods.checked);

        itemNumber.getSubtractObject().setOnClickListener(v -> {
            // An unreadable count falls back to 1; decrementing from 1 gives 0, which is reset to
            // 1.
            int num = 1;
            try {
                num = itemNumber.getNumber();
            } catch (Exception e) {
            }
            if (--num <= 0) {
                num = 1;
            }
            itemNumber.getEditObject().setText(String.valueOf(num));

            if (!isEditMode) {
                // The count sent is read back from the stepper after its text was set.
                requestCartsQuantityWithModel(goods, itemNumber.getNumber());
            }
        });

        itemNumber.getAddObject().setOnClickListener(v -> {
            int num = 1;
            try {
                num = itemNumber.getNumber();
            } catch (Exception e) {
            }
            // Only wraparound reaches this: Integer.MAX_VALUE plus one turns negative and is reset
            // to 1.
            if (++num <= 0) {
                num = 1;
            }
            itemNumber.getEditObject().setText(String.valueOf(num));
            if (!isEditMode) {
                requestCartsQuantityWithModel(goods, itemNumber.getNumber());
            }
        });

        //设置输入框事件结果
        itemNumber.getEditObject().setOnClickListener(v -> {
            // Tapping the field re-reads the typed count and raises anything at or below 0 to 1
            // before sending.
            int num = 1;
            try {
                num = itemNumber.getNumber();
            } catch (Exception e) {

            }
            if (num <= 0) {
                num = 1;
            }
            itemNumber.getEditObject().setText(String.valueOf(num));
            if (!isEditMode) {
                requestCartsQuantityWithModel(goods, itemNumber.getNumber());
            }
        });

        view.findViewById(R.id.checkbox).setOnClickListener(v -> {
            goods.checked = !goods.checked;
            setChecked(view.findViewById(R.id.checkbox), goods.checked);
            // This rebinds every row, so all checkbox icons are redrawn from their goods.
            checkMerchantChecked(goods);
            if (!isEditMode) {
                if (checkListener != null) {
                    checkListener.onChecked(getSelectedGoods());
                }
            }
        });

        // 调整数量控件位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemNumber.getLayoutParams();
        // Switches the stepper from left alignment to the parent's right edge.
        params.removeRule(RelativeLayout.ALIGN_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        view.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
        container.addView(view);

        // Fires on every bind, edit mode included, so the listener hears once per row shown.
        if (checkListener != null) {
            checkListener.onChecked(getSelectedGoods());
        }
    }

    // 更新购物车中商品数量
    private void requestCartsQuantityWithModel(GoodsDetail goods, int number) {
        // The request carries only the goods number and the new count, the count as a string.
        GoodsDetail temp = new GoodsDetail();
        temp.setGoodsNo(goods.getGoodsNo());
        temp.setSelectionStatic("" + number);

        Api.get().updateCartsQuantity(new BaseRequest<>(temp))
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    // Any other code leaves goodsNum unchanged while the stepper keeps showing the
                    // new count.
                    if (o.code == 200) {
                        if (!isEditMode) {
                            goods.goodsNum = number;
                            if (checkListener != null) {
                                checkListener.onChecked(getSelectedGoods());
                            }
                        }
                    }
                });
    }

    private void checkMerchantChecked(GoodsDetail goods) {
        // ANDing with true leaves goods.checked as it was, so the call's effect is
        // notifyDataSetChanged.
        boolean isChecked = true;
        isChecked = isChecked && goods.checked;
        goods.checked = isChecked;
        notifyDataSetChanged();
    }

    public void setOnCheckListener(CheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * Returns a new list of checked items in data order, empty when none are checked.
     */
    public List<GoodsDetail> getSelectItem() {
        List<GoodsDetail> result = new ArrayList<>();
        List<GoodsDetail> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).checked) {
                result.add(datas.get(i));
            }
        }
        return result;
    }

    /**
     * Same filter as getSelectItem, used to build the list passed to the listener.
     */
    private List<GoodsDetail> getSelectedGoods() {
        List<GoodsDetail> result = new ArrayList<>();
        List<GoodsDetail> datas = getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).checked) {
                result.add(datas.get(i));
            }
        }
        return result;
    }

    /**
     * Receives the checked items, in data order, whenever the selection may have changed.
     */
    public interface CheckListener {
        void onChecked(List<GoodsDetail> data);
    }
}
