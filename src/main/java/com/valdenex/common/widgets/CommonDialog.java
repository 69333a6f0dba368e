/*
 * Message dialog with an optional title and content and OK and cancel buttons, built through
 * FaceDialogBuilder. The constructor inflates the layout at once, so build() can fill the views
 * before show() is called. Each button calls its listener, if one is set, and then dismisses.
 * build() shows the content area and title only for non-empty values and changes button texts only
 * when given. It hides the cancel button and its divider when hideCancel is set.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.android.arouter.utils.TextUtils;
import com.valdenex.common.R;

public class CommonDialog extends AppCompatDialog {

    TextView title;
    TextView content;
    ScrollView contentLayout;
    TextView btnOk;
    View line;
    TextView btnCancel;
    OnOkListener onOkListener;
    OnCancelListener onCancelListener;

    public CommonDialog(Context context) {
        super(context,  R.style.common_dialog);
        // Inflating here rather than in onCreate is what lets the builder reach the title, content
        // and buttons right after construction.
        init();
    }

    private void init() {
        setContentView(R.layout.common_dialog);
        title = findViewById(R.id.title_text);
        content = findViewById(R.id.content);
        contentLayout = findViewById(R.id.content_layout);
        line = findViewById(R.id.line);
        btnOk = findViewById(R.id.btn_ok);
        if (btnOk != null) {
            btnOk.setOnClickListener(view -> {
                if (onOkListener != null) {
                    onOkListener.ok(CommonDialog.this, view);
                }
                // dismiss() follows the callback, so the listener runs while the dialog is still
                // showing and cannot keep it open.
                dismiss();
            });
        }
        btnCancel = findViewById(R.id.btn_cancel);
        if (btnCancel != null) {
            btnCancel.setOnClickListener(view -> {
                if (onCancelListener != null) {
                    onCancelListener.cancel(CommonDialog.this, view);
                }
                dismiss();
            });
        }

    }


    public TextView getBtnOk() {
        return btnOk;
    }

    public static FaceDialogBuilder BUILDER() {
        return new FaceDialogBuilder();
    }

    public static class FaceDialogBuilder {
        private CharSequence title;
        private CharSequence content;
        private String buttonOkMessage;
        private String buttonCancelMessage;
        private OnOkListener onOkListener;
        private OnCancelListener onCancelListener;
        /**
         * Defaults to true, so a built dialog can be cancelled by outside taps and back unless
         * told otherwise.
         */
        private boolean canceledOnTouchOutside = true;
        private boolean hideCancel;

        public FaceDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }


        public FaceDialogBuilder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public FaceDialogBuilder hideCancel(boolean hide) {
            this.hideCancel = hide;
            return this;
        }

        public FaceDialogBuilder buttonOkMessage(String okMessage) {
            this.buttonOkMessage = okMessage;
            return this;
        }

        public FaceDialogBuilder buttonCancelMessage(String cancelMessage) {
            this.buttonCancelMessage = cancelMessage;
            return this;
        }

        public FaceDialogBuilder onOkListener(OnOkListener listener) {
            this.onOkListener = listener;
            return this;
        }

        public FaceDialogBuilder onCancelListener(OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public FaceDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonDialog build(Context context) {
            CommonDialog messageDialog = new CommonDialog(context);
            // An empty content or title leaves those views at the visibility the layout gives
            // them.
            if (!TextUtils.isEmpty(content)) {
                messageDialog.contentLayout.setVisibility(View.VISIBLE);
                messageDialog.content.setText(content);
            }
            if (!TextUtils.isEmpty(title)) {
                messageDialog.title.setVisibility(View.VISIBLE);
                messageDialog.title.setText(title);
            }
            if (!TextUtils.isEmpty(buttonOkMessage)) {
                messageDialog.btnOk.setText(buttonOkMessage);
            }
            if (!TextUtils.isEmpty(buttonCancelMessage)) {
                messageDialog.btnCancel.setText(buttonCancelMessage);
            }
            if (onOkListener != null) {
                messageDialog.onOkListener = onOkListener;
            }
            if (onCancelListener != null) {
                messageDialog.onCancelListener = onCancelListener;
            }
            // Hides the line together with the cancel button, and OK stays.
            if (hideCancel) {
                messageDialog.line.setVisibility(View.GONE);
                messageDialog.btnCancel.setVisibility(View.GONE);
            }
            // One flag drives both back-key and outside-tap cancelling. With false, only the
            // buttons or code close the dialog.
            messageDialog.setCancelable(canceledOnTouchOutside);
            messageDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return messageDialog;
        }
    }

    /**
     * Receives the dialog and the tapped view. The dialog is dismissed right after this returns.
     */
    public interface OnOkListener {
        void ok(CommonDialog dialog, View v);
    }

    /**
     * Called only from the cancel button, not when the dialog is cancelled by back or an outside
     * tap.
     */
    public interface OnCancelListener {
        void cancel(CommonDialog dialog, View v);
    }
}
