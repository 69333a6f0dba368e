/*
 * Binds each GoodsDetail of an order to a row and keeps its quantity between the minimum order and
 * the stock. A watcher on the quantity field clamps the text, stores it on the same GoodsDetail
 * and reports it to SubmitOrderActivity.updateGoods, so the inherited context must be that
 * activity. The minus and plus buttons step the field by one. Their setText fires the watcher,
 * which applies the bounds before they read the field back.
 */
package com.calravo.shoppingcart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.view.SubmitOrderActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.core.imageload.DJImageView;

import java.util.List;

public class SubmitOrderAdapter extends BaseQuickAdapter<GoodsDetail, BaseViewHolder> {
    private Context context;

    public SubmitOrderAdapter(Context context, List<GoodsDetail> data) {
        super(R.layout.layout_item_order_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsDetail goods) {
        DJImageView imageview = helper.getView(R.id.image);
        // Corner radius of 4 dp converted to pixels.
        imageview.asRoundRect(SizeUtils.dp2px(4)).load(goods.getCoverUrl());

        EditText numberEditText = helper.getView(R.id.number);
        // Holds the watcher from this recycled view's previous bind. Removing it before the
        // setText below keeps that text change from running against the previous row's goods.
        Object oldWatcher = numberEditText.getTag(R.id.number);
        if (oldWatcher instanceof TextWatcher) numberEditText.removeTextChangedListener((TextWatcher) oldWatcher);

        // A blank specification shows a placeholder, and the int cast shows a quantity of 3.0 as
        // 3.
        helper.setText(R.id.name,goods.getGoodsName())
                .setText(R.id.content, TextUtils.isEmpty(goods.getSpecification())?"暂无":goods.getSpecification())
                .setText(R.id.number,""+(int)(goods.getGoodsNum()))
                .setText(R.id.unit,"/"+goods.getBasicPriceUnit())
                .setText(R.id.guigeArray,((goods.getTreeLevel()) +"  "+(goods.getGoodsBrand() )+"  "+ goods.getOriginArea()))
                .setText(R.id.price,"¥ "+goods.getBasicPrice());

        TextWatcher numberWatcher = new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText editText = helper.getView(R.id.number);
                String number = editText.getText().toString();
                int edittext = 0;
                // Empty or non-numeric text falls back to the minimum order and rewrites the field
                // with it.
                try {
                    edittext = Integer.valueOf(editText.getText().toString());
                } catch (Exception e) {
                    edittext = goods.getMinOrderNum();
                    CommonToast.showShort("请输入有效数值");
                    helper.setText(R.id.number,""+goods.getMinOrderNum());
                } finally {
                    // If stock cannot cover the minimum, for example stock 2 and minimum 5, the
                    // field is forced to 5 whatever was typed.
                    if (((int)goods.getGoodsStock())<goods.getMinOrderNum()){
                        if (edittext != (goods.getMinOrderNum()))helper.setText(R.id.number,""+goods.getMinOrderNum());
                        CommonToast.showShort("商品库存不足！");
                    }else{
                        // With minimum 5 and stock 100, a typed 3 becomes 5 and 150 becomes 100.
                        // Each corrective setText re-enters this watcher, and the corrected value
                        // then passes the checks.
                        if(edittext<goods.getMinOrderNum()){
                            CommonToast.showShort("不能低于最低购买量");
                            helper.setText(R.id.number,""+goods.getMinOrderNum());
                        }else if(edittext>(int)goods.getGoodsStock()){
                            CommonToast.showShort("不能超过该商品最大库存量，目前该商品库存量为："+ ((int) goods.getGoodsStock()));
                            helper.setText(R.id.number, "" + ((int) goods.getGoodsStock()));
                        }
                    }
                    // Re-reads the field so the stored quantity is the value left after any
                    // correction.
                    goods.setGoodsNum(Integer.valueOf(editText.getText().toString()));
                    ((SubmitOrderActivity)mContext).updateGoods(goods);
                }
            }
        };
        numberEditText.addTextChangedListener(numberWatcher);
        numberEditText.setTag(R.id.number, numberWatcher);

        helper.getView(R.id.sub).setOnClickListener(view -> {
            subClick(goods,helper);
        });
        helper.getView(R.id.plus).setOnClickListener(view -> {
            plusClick(goods,helper);
        });

    }

    private void numberChange(GoodsDetail goods, @NonNull BaseViewHolder helper) {

    }

    /**
     * The lower bound is left to the watcher that setText fires: with minimum 5 and field 5, the
     * field becomes 4, is reset to 5, and 5 is stored.
     */
    private void subClick(GoodsDetail goods, @NonNull BaseViewHolder helper) {
        EditText editText = helper.getView(R.id.number);
        int num = Integer.valueOf(editText.getText().toString());
        num--;

        if ((int) goods.getGoodsStock() < goods.getMinOrderNum()) {
            CommonToast.showShort("商品库存不足！");
        }else {
            helper.setText(R.id.number, "" + num);
            goods.setGoodsNum(Integer.valueOf(editText.getText().toString()));
            ((SubmitOrderActivity)mContext).updateGoods(goods);
        }
    }

    /**
     * The watcher likewise caps the value at stock: with stock 10 and field 10, 11 is reset to 10.
     */
    private void plusClick(GoodsDetail goods, @NonNull BaseViewHolder helper) {
        EditText editText = helper.getView(R.id.number);
        int num = Integer.valueOf(editText.getText().toString());
        num++;

        if ((int) goods.getGoodsStock() < goods.getMinOrderNum()) {
            CommonToast.showShort("商品库存不足！");
        }else {
            helper.setText(R.id.number, "" + num);
            goods.setGoodsNum(Integer.valueOf(editText.getText().toString()));
            ((SubmitOrderActivity)mContext).updateGoods(goods);
        }
    }
}
