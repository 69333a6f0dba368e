/*
 * Bottom sheet listing four order-cancellation reasons, each with a check mark. initView fills
 * reasons and checks in the same order, so index i names reason i+1 and its mark. setSelected
 * stores the index, hides all marks and shows the chosen one. Submit dismisses and toasts the
 * selected reason's text, and no result leaves the dialog. Close dismisses without a toast.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.utils.CommonToast;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDialog extends AppCompatDialog {

    @BindView(R2.id.reason_1)
    TextView reason1;
    @BindView(R2.id.reason_2)
    TextView reason2;
    @BindView(R2.id.reason_3)
    TextView reason3;
    @BindView(R2.id.reason_4)
    TextView reason4;
    @BindView(R2.id.checked1)
    AppCompatImageView checked1;
    @BindView(R2.id.checked2)
    AppCompatImageView checked2;
    @BindView(R2.id.checked3)
    AppCompatImageView checked3;
    @BindView(R2.id.checked4)
    AppCompatImageView checked4;
    @BindView(R2.id.submit)
    TextView submit;

    private List<TextView> reasons = new ArrayList<>();
    private List<AppCompatImageView> checks = new ArrayList<>();
    /**
     * Defaults to 0, so submitting before any tap reports the first reason's text.
     */
    private int selected = 0;

    public CancelOrderDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private CancelOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_cancel_order);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView();
    }

    /**
     * Must run after ButterKnife.bind, otherwise the lists would hold the unbound null fields.
     */
    private void initView(){
        reasons.add(reason1);
        reasons.add(reason2);
        reasons.add(reason3);
        reasons.add(reason4);
        checks.add(checked1);
        checks.add(checked2);
        checks.add(checked3);
        checks.add(checked4);
    }

    /**
     * Takes no listener. The two flags set outside-tap and back-key cancelling.
     */
    public CancelOrderDialog show( boolean canceledOnTouchoutside, boolean cancelable){
        super.show();
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @OnClick({R2.id.close, R2.id.reason_1, R2.id.reason_2, R2.id.reason_3, R2.id.reason_4, R2.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.reason_1) {
            setSelected(0);
        } else if (id == R.id.reason_2) {
            setSelected(1);
        } else if (id == R.id.reason_3) {
            setSelected(2);
        } else if (id == R.id.reason_4) {
            setSelected(3);
        } else if (id == R.id.submit) {
            dismiss();
            // The toast runs after dismiss() and uses the TextView still held in reasons. After
            // tapping reason_3, for example, it shows reason3's text.
            CommonToast.showShort(reasons.get(selected).getText().toString());
        }
    }

    /**
     * Expects 0 to 3. The index is the position in both lists.
     */
    private void setSelected(int i) {
        selected = i;
        clear();
        checks.get(i).setVisibility(View.VISIBLE);
    }

    /**
     * Marks become INVISIBLE rather than GONE, so each row keeps its layout space.
     */
    private void clear(){
        for (int i = 0; i < checks.size(); i++) {
            checks.get(i).setVisibility(View.INVISIBLE);
        }
    }
}
