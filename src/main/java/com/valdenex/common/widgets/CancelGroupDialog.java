/*
 * Bottom sheet offering four cancellation reasons. onCreate docks it at the bottom, binds the
 * views and collects the four check marks in views. Tapping a tab hides every mark through
 * clear(), shows that tab's mark and records the tab's label text in selected. Submit hands
 * selected to the listener given to show() and leaves the dialog open. Only the close button
 * dismisses it, besides outside taps or back when show() allows them.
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

import java.util.ArrayList;
import java.util.List;

public class CancelGroupDialog extends AppCompatDialog {


    @BindView(R2.id.notWantBuy)
    TextView notWantBuy;
    @BindView(R2.id.textPayIllegal)
    TextView textPayIllegal;
    @BindView(R2.id.textForget)
    TextView textForget;
    @BindView(R2.id.textOther)
    TextView textOther;
    @BindView(R2.id.checkedBuy)
    AppCompatImageView checkedBuy;
    @BindView(R2.id.checkedWeixin)
    AppCompatImageView checkedWeixin;
    @BindView(R2.id.checkedForget)
    AppCompatImageView checkedForget;
    @BindView(R2.id.checkedOther)
    AppCompatImageView checkedOther;

    /**
     * Set by show(). It may be null, in which case submit does nothing.
     */
    ReasonListener listener;
    /**
     * Label text of the last tapped tab. It is null until a tab is tapped, and submit passes it on
     * as it is.
     */
    private String selected;
    /**
     * clear() walks only this list, so a new tab's mark must be added here too, or it stays
     * visible when another tab is picked.
     */
    private List<AppCompatImageView> views = new ArrayList<>();

    public CancelGroupDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private CancelGroupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_cancel_group);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        findViewById(R.id.close).setOnClickListener(view -> dismiss());

        views.add(checkedBuy);
        views.add(checkedWeixin);
        views.add(checkedForget);
        views.add(checkedOther);

    }

    /**
     * Replaces the listener on every call and sets outside-tap and back-key cancelling from
     * separate flags.
     */
    public CancelGroupDialog show(ReasonListener listener, boolean canceledOnTouchoutside, boolean cancelable){
        super.show();
        this.listener = listener;
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Each tab's label and mark are paired by these branches, not by list positions; tab2, for
     * example, pairs textPayIllegal with checkedWeixin.
     */
    @OnClick({R2.id.tab1, R2.id.tab2, R2.id.tab3, R2.id.tab4, R2.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.tab1) {
            clear();
            selected = notWantBuy.getText().toString();
            checkedBuy.setVisibility(View.VISIBLE);
        } else if (id == R.id.tab2) {
            clear();
            selected = textPayIllegal.getText().toString();
            checkedWeixin.setVisibility(View.VISIBLE);
        } else if (id == R.id.tab3) {
            clear();
            selected = textForget.getText().toString();
            checkedForget.setVisibility(View.VISIBLE);
        } else if (id == R.id.tab4) {
            clear();
            selected = textOther.getText().toString();
            checkedOther.setVisibility(View.VISIBLE);
        }else if (id == R.id.submit){
            if (listener != null){
                listener.reasonSelected(selected);
            }
        }
    }

    private void clear(){
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public interface ReasonListener{
        void reasonSelected(String rason);
    }
}
