/*
 * Bottom sheet with two text options and a cancel button. Choosing an option calls the matching
 * ClickListener method and then dismisses. The option views come from the layout set in onCreate,
 * which the first show() runs, so setText1 and setText2 must follow show(). The listener is
 * cleared when the window detaches.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.valdenex.common.R;

public class CommonPickDialog extends AppCompatDialog {

    private ClickListener mListener;

    public CommonPickDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private CommonPickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_pick);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Cancel dismisses without calling the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.text1).setOnClickListener(view -> {
            if (mListener != null){
                mListener.clickText1();
            }
            dismiss();
        });
        findViewById(R.id.text2).setOnClickListener(view -> {
            if (mListener != null){
                mListener.clickText2();
            }
            dismiss();
        });
    }

    public CommonPickDialog show(boolean canCancel){
        super.show();
        // A single flag sets both outside-tap and back-key cancelling.
        setCanceledOnTouchOutside(canCancel);
        setCancelable(canCancel);
        return this;
    }

    public CommonPickDialog setText1(String text){
        ((TextView) findViewById(R.id.text1)).setText(text);
        return this;
    }

    public CommonPickDialog setText2(String text){
        ((TextView) findViewById(R.id.text2)).setText(text);
        return this;
    }

    /**
     * Replaces any earlier listener and may be called before or after show().
     */
    public CommonPickDialog addClickListener(ClickListener listener){
        mListener = listener;
        return this;
    }

    public interface ClickListener{
        void clickText1();
        void clickText2();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener on detach means a dialog shown again needs addClickListener again,
        // or option taps will only dismiss.
        mListener = null;
    }
}
