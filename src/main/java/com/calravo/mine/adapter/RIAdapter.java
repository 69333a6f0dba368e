/*
 * Lists receipt entries (name, mobile, address) and draws each row's avatar: the first character
 * of the receipt name painted in green onto a copy of a background drawable. Rows whose primary
 * flag is "1" get a scaled marker icon before the address, and the edit view passes the item to
 * the hosting RIListActivity. drawTextToBitmap is static and decodes the resource afresh on every
 * call, so each bind allocates a new bitmap.
 */
package com.calravo.mine.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calravo.mine.R;
import com.calravo.mine.view.RIListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.RIList;

import java.util.List;

public class RIAdapter extends BaseQuickAdapter<RIList, BaseViewHolder> {
    private Context context;

    public RIAdapter(Context context, List<RIList> list) {
        super(R.layout.ri_item, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RIList item) {
        // The address line joins province, city, region and street with hyphens.
        helper.setText(R.id.name, item.getReceiptName() + "")
                .setText(R.id.mobile, item.getReceiptMobile())
                .setText(R.id.address, item.getProvince() + "-" + item.getCity() + "-" + item.getRegion() + "-" + item.getAddress());
        ((ImageView) helper.getView(R.id.xingbg)).setImageBitmap(drawTextToBitmap(context,R.drawable.icon_phbg,item.getReceiptName().isEmpty() ? "" : String.valueOf(item.getReceiptName().charAt(0))));
        // Both branches set the compound drawables, because a recycled row would otherwise keep
        // the marker icon of an earlier item.
        if (!item.getPrimaryFlag().equals("1")){
            ((TextView) helper.getView(R.id.address)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.icon_mor);
            // Bounds are 70% of the drawable's minimum size, truncated to int: a 40x30 icon
            // becomes 28x21.
            drawable1.setBounds(0, 0, (int) (drawable1.getMinimumWidth() * 0.7), (int) (drawable1.getMinimumHeight() * 0.7));
            ((TextView) helper.getView(R.id.address)).setCompoundDrawables(drawable1, null, null, null);
        }

        helper.getView(R.id.edit).setOnClickListener(v -> {
            showPop(item);
        });
    }

    /**
     * The resource id must decode to a bitmap, since its config is read right after decoding.
     */
    public static Bitmap drawTextToBitmap(Context gContext,
                                          int gResId,
                                          String gText) {
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap =
                BitmapFactory.decodeResource(resources, gResId);

        android.graphics.Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are immutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialiased Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1CB151"));
        // text size in pixels
        paint.setTextSize((int) (24 * scale));
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // draw text to the Canvas at a fixed offset
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        int x = 14;
        int y = 37;

        // The 14 and 37 offsets are dp multiplied by density, so at 2.0 the text baseline starts
        // at pixel (28, 74).
        canvas.drawText(gText, x * scale, y * scale, paint);

        return bitmap;

    }

    /**
     * mContext must be an RIListActivity, or the cast fails when edit is tapped.
     */
    private void showPop(RIList item) {
        ((RIListActivity)mContext).edit(item);
    }
}
