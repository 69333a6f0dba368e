/*
 * A dialog in the common_dialog style with a title text and a confirm button that dismisses it.
 * Instances come from a static builder. The builder sets the title only when it is non-empty and
 * turns off cancelling on an outside touch.
 */
package com.calravo.shoppingcart.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calravo.shoppingcart.R;

public class OrderDetailInfoDialog extends AppCompatDialog {
    TextView title;
    TextView btnOk;

    public OrderDetailInfoDialog(Context context) {
        super(context, R.style.common_dialog);
        init();
    }

    private void init() {
        setContentView(R.layout.layout_dialog_order_detail_info);
        title = (TextView) findViewById(R.id.title_text);
        btnOk = (TextView) findViewById(R.id.sure);
        // The listener is attached only if the layout actually yields a view with id sure.
        if (null != btnOk) {
            btnOk.setOnClickListener(view -> this.dismiss());
        }
    }

    public static FaceDialogBuilder BUILDER() {
        return new FaceDialogBuilder();
    }

    public static class FaceDialogBuilder {

        private CharSequence title;
        /**
         * No setter changes this, so every built dialog stays open when the user touches outside
         * it.
         */
        private boolean canceledOnTouchOutside = false;

        public FaceDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Each call creates a fresh dialog, so one builder can produce several.
         */
        public OrderDetailInfoDialog build(Context context) {
            OrderDetailInfoDialog messageDialog = new OrderDetailInfoDialog(context);

            if (!TextUtils.isEmpty(this.title)) {
                messageDialog.title.setVisibility(View.VISIBLE);
                messageDialog.title.setText(this.title);
            }
            messageDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            return messageDialog;
        }

    }
}
