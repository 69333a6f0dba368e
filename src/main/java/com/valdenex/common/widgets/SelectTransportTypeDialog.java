/*
 * Bottom dialog offering two transport types, each a text tab with a check icon. Tapping a row
 * records its index and shows only that row's check. Submit closes the dialog and passes the
 * one-based position and the tab's text to the listener; if no row was tapped, the first type is
 * reported.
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

public class SelectTransportTypeDialog extends AppCompatDialog {
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.checked_tab1)
    AppCompatImageView checkedTab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.checked_tab2)
    AppCompatImageView checkedTab2;

    private SelectListener selectListener;
    /**
     * Index i of types and of checks belongs to the same row, filled in initView; selected is a
     * zero-based index into both.
     */
    private List<TextView> types = new ArrayList<>();
    private List<AppCompatImageView> checks = new ArrayList<>();
    private int selected = 0;

    public SelectTransportTypeDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private SelectTransportTypeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_select_transport_type);
        ButterKnife.bind(this);

        //全屏改这个
        final Window window = getWindow();
        // 获取窗口的属性，并修改
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//fill_parent铺满全屏；wrap_content填充包裹
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Must follow ButterKnife.bind, because initView stores the bound views in the lists.
        initView();
    }

    private void initView() {
        types.add(tab1);
        types.add(tab2);

        checks.add(checkedTab1);
        checks.add(checkedTab2);
    }

    public SelectTransportTypeDialog show(boolean canceledOnTouchoutside, boolean cancelable) {
        super.show();
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }

    public void setOnSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick({R2.id.close, R2.id.rl_tab1, R2.id.rl_tab2, R2.id.submit})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.close) {
            dismiss();
        } else if (i == R.id.rl_tab1) {
            setSelected(0);
        } else if (i == R.id.rl_tab2) {
            setSelected(1);
        } else if (i == R.id.submit) {
            // Dismiss comes before the callback, so the listener runs after the dialog has been
            // told to close.
            dismiss();
            if(null != selectListener) {
                // Position is one-based: tapping the second row sets selected to 1 and reports 2
                // with that tab's text.
                selectListener.onSelect(selected + 1, types.get(selected).getText().toString());
            }
        }
    }

    public interface SelectListener {
        void onSelect(int position, String text);
    }

    private void setSelected(int index) {
        selected = index;
        // Hides every check and then shows the chosen one, so exactly one is visible after any row
        // tap.
        clear();
        checks.get(index).setVisibility(View.VISIBLE);
    }

    private void clear() {
        for (int i = 0; i < checks.size(); i++) {
            checks.get(i).setVisibility(View.INVISIBLE);
        }
    }

}
