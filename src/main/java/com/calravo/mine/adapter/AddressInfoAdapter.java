/*
 * Binds delivery addresses to list rows, and each row's clicks go back to AddressInfoListActivity.
 * For each row, convert fills in the contact text and draws the first letter of the name onto a
 * badge bitmap with drawTextToBitmap. It also marks the default address with an icon. The edit and
 * select clicks call methods on the adapter's base context, so that context must be an
 * AddressInfoListActivity.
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
import com.calravo.mine.view.AddressInfoListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.AddressList;

import java.util.List;

public class AddressInfoAdapter extends BaseQuickAdapter<AddressList, BaseViewHolder> {
    /**
     * Used only for resources here; the click handlers use the base class's mContext instead.
     */
    private Context context;

    public AddressInfoAdapter(Context context, List<AddressList> list) {
        super(R.layout.address_info_item, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressList item) {

        // Appending "" turns a null delivery name into the text "null". The address is joined with
        // hyphens, for example Province-City-Region-Street.
        helper.setText(R.id.name, item.getDeliveryName() + "").setText(R.id.mobile, item.getDeliveryTelephone())
                .setText(R.id.address, item.getProvince() + "-" + item.getCity() + "-" + item.getRegion() + "-" + item.getAddress());

        ImageView imageView = helper.getView(R.id.xingbg);

        // The badge shows the first character of the delivery name, or nothing for an empty name.
        // The name must be non-null.
        Bitmap bitmap = drawTextToBitmap(context, R.drawable.icon_phbg, item.getDeliveryName().isEmpty() ? "" : String.valueOf(item.getDeliveryName().charAt(0)));

        imageView.setImageBitmap(bitmap);

        // primaryFlag "1" marks the default address; getPrimaryFlag must be non-null. The icon is
        // drawn at 70% of its minimum size, so a 40x40 icon becomes 28x28.
        if (item.getPrimaryFlag().equals("1")) {
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.icon_mor);
            int mDrawable2width = drawable2.getMinimumWidth();
            int mDrawable2height = drawable2.getMinimumHeight();
            drawable2.setBounds(0, 0, (int) (0.70 * mDrawable2width), (int) (0.70 * mDrawable2height));
            ((TextView) helper.getView(R.id.address)).setCompoundDrawables(drawable2, null, null, null);

        }else {
            ((TextView) helper.getView(R.id.address)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Both handlers cast mContext, so they throw ClassCastException if the adapter is attached
        // from any other context.
        helper.getView(R.id.edit).setOnClickListener(v -> showPop(item));

        helper.getView(R.id.ll_address).setOnClickListener(v -> selectItem(item));
    }


    /**
     * Decodes the background resource, makes a mutable copy and draws gText on it in green at
     * 24dp. At density 2 the text is 48px with its baseline at (28, 74). gText must be non-null.
     */
    public static Bitmap drawTextToBitmap(Context gContext, int gResId, String gText) {
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);

        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        // A decoded bitmap can report a null config, so ARGB_8888 is used for the copy instead.
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, and a decoded resource may not be mutable, hence the
        // mutable copy.
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#1CB151"));

        paint.setTextSize((int) (24 * scale));
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Rect rect = new Rect();
        paint.getTextBounds(gText,0,gText.length(),rect);

        canvas.drawText(gText,14*scale,37*scale,paint);


        return bitmap;
    }

    private void showPop(AddressList item) {
        ((AddressInfoListActivity) mContext).edit(item);
    }

    private void selectItem(AddressList item) {
        ((AddressInfoListActivity) mContext).selectItem(item);
    }
}
