/*
 * Compound view that shows a NewsType's name as a title above a four-column grid of selectable
 * Filter chips, one per subset entry. setData creates the adapter, so it must run before
 * setClickListener, clear or update, which all use it. clear deselects every chip; update selects
 * the chips whose title matches a key.
 */
package com.calravo.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.adapter.FilterAdapter;
import com.valdenex.common.bean.Filter;
import com.valdenex.common.bean.NewsType;

import java.util.ArrayList;
import java.util.List;

public class ItemNewsType extends RelativeLayout {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private Context context;
    private List<Filter> data = new ArrayList<>();
    private FilterAdapter filterAdapter;

    public ItemNewsType(Context context) {
        super(context);
        initView(context);
    }

    public ItemNewsType(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNewsType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_news_type_item, this);
        ButterKnife.bind(this);
    }

    /**
     * The data list is not cleared first, so a second call appends the new subsets after the old
     * ones.
     */
    public void setData(NewsType newsType) {
        title.setText(newsType.getTypeName());


        for (int i = 0; i < newsType.getSubset().size(); i++) {
            NewsType.SubsetBean ty = newsType.getSubset().get(i);

            // Each chip is built from the subset's type code, starts unselected, and takes the
            // type name as the title that update matches against.
            data.add(new Filter(ty.getTypeCode(), false, ty.getTypeName()));
        }

        filterAdapter = new FilterAdapter(data);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(filterAdapter);
    }

    public void setClickListener(OnClickListener clickListener) {
        filterAdapter.setClickListener(clickListener);
    }

    public void clear() {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelected = false;
        }

        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Selects matching chips without deselecting the others, so callers wanting a single selection
     * call clear first; every chip with an equal title is selected.
     */
    public void update(String key) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(key, data.get(i).title)) {
                data.get(i).isSelected = true;
                filterAdapter.notifyDataSetChanged();
            }
        }
    }
}
