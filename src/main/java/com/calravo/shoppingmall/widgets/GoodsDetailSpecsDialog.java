/*
 * A bottom-anchored, full-width dialog listing a product's name, specification, level, ship-to
 * place and brand, then one row per attribute built in code. show(GoodsDetail) stores the detail.
 * The first show runs onCreate, which binds views, positions the window, fills the fixed fields
 * through setUI and appends attribute rows through loadUIDy, all reading gd. The context kept from
 * the constructor is used to build rows and to resolve colours and density.
 */
package com.calravo.shoppingmall.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.shoppingmall.R2;
import com.valdenex.common.R;
import com.valdenex.common.bean.GoodsDetail;

public class GoodsDetailSpecsDialog extends AppCompatDialog {

    @BindView(R2.id.productNameContent)
    TextView productNameContent;
    @BindView(R2.id.specsNameContent)
    TextView specsNameContent;
    @BindView(R2.id.levelNameContent)
    TextView levelNameContent;
    @BindView(R2.id.localNameContent)
    TextView localNameContent;
    @BindView(R2.id.pinpaiNameContent)
    TextView pinpaiNameContent;
    private GoodsDetail gd;
    private Context mContext;
    public GoodsDetailSpecsDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private GoodsDetailSpecsDialog(Context context, int theme) {
        super(context, theme);
        // Kept for building row views and resolving colours and display density in loadUIDy.
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calravo.shoppingmall.R.layout.dialog_specs_list);
        ButterKnife.bind(this);
        //设置宽度为屏宽, 靠近屏幕底部。
        final Window window = getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        findViewById(com.calravo.shoppingmall.R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both need gd set by show(GoodsDetail) and the views bound above; onCreate runs once, so
        // rows are appended only once per dialog.
        setUI();
        loadUIDy();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public GoodsDetailSpecsDialog show(GoodsDetail gd) {
        this.gd = gd;
        super.show();
        return this;
    }

    private void setUI() {
        productNameContent.setText(gd.getGoodsName());
        // A non-empty specification string is shown as is. Otherwise, if length and height are
        // both zero it shows 暂无, and width is not checked. Else it builds
        // length+unit*width+unit*height+unit, taking natureWide when wide is zero and an empty
        // unit when wideUnit is null.
        if(gd.specification == null || gd.specification.equals("")){
            if (gd.getLen() == 0 && gd.getHigh() == 0) {
                specsNameContent.setText("暂无");
            }else{
                specsNameContent.setText(gd.getLen() + gd.getLenUnit() + "*" + (gd.getWide() ==0? gd.getNatureWide() : gd.getWide()) + (gd.getWideUnit() == null? "" : gd.getWideUnit()) + "*" + gd.getHigh()+gd.getHighUnit());

            }
        }else{
            specsNameContent.setText(gd.specification);
        }
        levelNameContent.setText(gd.getTreeLevel() == null? "" : gd.getTreeLevel());
        localNameContent.setText(gd.getShipTo());
        pinpaiNameContent.setText(gd.getGoodsBrand() != null ? gd.getGoodsBrand() : "");
    }

    /**
     * Converts dp to pixels by multiplying by screen density and adding 0.5 before truncating,
     * which rounds positive values to nearest: 13dp at density 2.75 is 35.75, plus 0.5 is 36.25,
     * giving 36.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // Adds one row (name, value, divider line) per attribute to the list container
    private void loadUIDy(){
        // gd.getAttrs() must be non-null; an empty list adds no rows. Each attribute yields a
        // horizontal row plus a divider in ll_item, in list order.
        for (int i = 0 ; i < gd.getAttrs().size() ; i++){
            final GoodsDetail.AttrsBean ats = gd.getAttrs().get(i);
            LinearLayout ll = findViewById(com.calravo.shoppingmall.R.id.ll_item);
            LinearLayout item = new LinearLayout(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows are inset 16dp left and right and 13dp top and bottom.
            lp.setMargins(dip2px(mContext,16),dip2px(mContext, 13),dip2px(mContext,16),dip2px(mContext,13));

            item.setLayoutParams(lp);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setOrientation(LinearLayout.HORIZONTAL);
            TextView item_middle = new TextView(mContext);
            LinearLayout.LayoutParams item_middle_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            item_middle.setLayoutParams(item_middle_params);
            item_middle.setTextSize(16);
            // A fixed 150dp key column keeps the values of all rows starting at the same x.
            item_middle.setWidth(dip2px(mContext,150));
            item_middle.setTextColor(ContextCompat.getColor(mContext,com.calravo.shoppingmall.R.color.colorDark));
            item_middle.setText(ats.getK());
            item.addView(item_middle);

            TextView item_content = new TextView(mContext);
            LinearLayout.LayoutParams item_content_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            item_content.setLayoutParams(item_content_params);
            item_content.setTextSize(16);
            item_content.setTextColor(ContextCompat.getColor(mContext,com.calravo.shoppingmall.R.color.colorLight));
            // A null or empty value shows 无.
            item_content.setText((ats.getV() != null && !ats.getV().equals("") )? ats.getV() : "无");
            item.addView(item_content);

            TextView lineV = new TextView(mContext);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , dip2px(mContext,1));
            // The divider is 1dp tall and full width, indented 16dp from the left.
            params.setMargins(dip2px(mContext,16),0,0,0);
            lineV.setLayoutParams(params);
            lineV.setBackgroundColor(ContextCompat.getColor(mContext, com.calravo.shoppingmall.R.color.colorPage));
            // Row first, then divider, so every attribute, including the last, is followed by a
            // line.
            ll.addView(item);
            ll.addView(lineV);
        }
    }
}
