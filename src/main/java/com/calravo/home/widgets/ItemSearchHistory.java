/*
 * Shows past search terms as clickable chips in a FlowLayout. setData rebuilds the chips from a
 * list of strings. Tapping a chip posts a ClickHistoryEvent that carries its text on the default
 * EventBus. The clear button overwrites the saved "history" preference, removes every chip and
 * hides the section.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.event.ClickHistoryEvent;
import com.google.android.material.internal.FlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemSearchHistory extends LinearLayout {

    private Context context;

    @BindView(R2.id.flow_layout)
    FlowLayout flowLayout;

    public ItemSearchHistory(Context context) {
        super(context);
        initView(context);
    }

    public ItemSearchHistory(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemSearchHistory(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_item_search_history, this);
        ButterKnife.bind(this);
    }

    public void setData(List<String> data) {
        // If binding left no flow layout, the method does nothing at all, not even change
        // visibility.
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        } else {
            return;
        }
        // Null data hides the whole section. An empty list keeps it visible but with no chips.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < data.size(); i++) {
            // Empty or null entries are skipped, so they never produce a blank chip.
            if (TextUtils.isEmpty(data.get(i))) continue;
            TextView view = (TextView) View.inflate(context, R.layout.flow_text, null);
            view.setText(data.get(i));
            view.setOnClickListener(view1 -> {
                // The event carries the chip's current text, which matches the entry it was built
                // from.
                EventBus.getDefault().post(new ClickHistoryEvent(view.getText().toString()));
            });
            flowLayout.addView(view);
        }
    }

    @OnClick(R2.id.clear_history)
    public void onViewClicked() {
        // Writes under the "history" key in the default SPUtils store, replacing any saved terms.
        SPUtils.getInstance().put("history", "");
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        setVisibility(GONE);
    }
}
