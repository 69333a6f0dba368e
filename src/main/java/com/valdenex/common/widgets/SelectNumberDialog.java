/*
 * Bottom dialog for choosing how many units of a goods item to order. setData fills the views from
 * a GoodsDetail and sets the starting count. Sub and plus step that count between a floor of one
 * or the minimum order and a cap of the goods stock, and submit passes it to the listener before
 * closing. Views are bound in onCreate, so setData must be called after show.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.core.imageload.DJImageView;

public class SelectNumberDialog extends AppCompatDialog {
    @BindView(R2.id.image)
    DJImageView image;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.price)
    TextView price;
    @BindView(R2.id.unit)
    TextView unit;
    @BindView(R2.id.stock)
    TextView stock;
    @BindView(R2.id.number)
    EditText numberEdit;
    @BindView(R2.id.tips)
    TextView tips;

    private NumberListener listener;
    private GoodsDetail detail;
    /**
     * Copied from the goods' minimum order size; sub never goes below max(1, minNumber).
     */
    private int minNumber;
    /**
     * The count shown in the edit text and the value submit reports; only setData, sub and plus
     * change it, so typed text is not read back.
     */
    private int number;

    public SelectNumberDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private SelectNumberDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_select_number);
        ButterKnife.bind(this);

        //全屏改这个
        final Window window = getWindow();
        // 获取窗口的属性，并修改
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//fill_parent铺满全屏；wrap_content填充包裹
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Returns this so setData can be chained once onCreate has bound the views.
     */
    public SelectNumberDialog show(boolean canceledOnTouchoutside, boolean cancelable) {
        super.show();
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }

    public void setNumberListener(NumberListener listener) {
        this.listener = listener;
    }

    public SelectNumberDialog setData(GoodsDetail goodsDetail) {
        this.detail = goodsDetail;
        image.asRoundRect(SizeUtils.dp2px(4)).load(goodsDetail.getCoverUrl());
        price.setText("¥ " + goodsDetail.getBasicPrice());
        unit.setText("元/" + goodsDetail.getBasicPriceUnit());
        stock.setText("已售：" + goodsDetail.getSalesStock() + goodsDetail.getBasicPriceUnit());
        minNumber = goodsDetail.getMinOrderNum();
        // A minimum of 0 still starts at 1; a minimum of 5 starts at 5.
        number = Math.max(1, minNumber);
        numberEdit.setText("" + number);
        tips.setText("注：最小下单量 " + goodsDetail.getMinOrderNum() + goodsDetail.getBasicPriceUnit() + " 起售");
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick({R2.id.close, R2.id.submit, R2.id.sub, R2.id.plus})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.close) {
            dismiss();
        } else if (i == R.id.submit) {
            if (null != listener) {
                listener.numberSelected(number);
            }
            dismiss();
        } else if (i == R.id.sub) {
            // With a minimum of 5 and number 5, sub leaves 5 and only rewrites the text.
            if (number > Math.max(1, minNumber)) {
                number--;
            }
            numberEdit.setText("" + number);
        } else if (i == R.id.plus) {
            // Needs setData first, since detail is read here; with stock 3 and number 3 the count
            // stays 3.
            if (number < detail.getGoodsStock()) {
                number++;
            }
            numberEdit.setText("" + number);
        }
    }

    public interface NumberListener {
        void numberSelected(int number);
    }
}
