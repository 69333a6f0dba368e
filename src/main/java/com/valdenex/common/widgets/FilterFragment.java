/*
 * Shows a grid filter backed by the second string array inside a four-column RecyclerView, with
 * two seek bars bound from the layout. update runs once the activity is created and fills the
 * adapter with the first eight entries. A click on open_all rebuilds the same list from every
 * entry and refreshes the adapter. secondList is the shared state: the adapter holds it, and both
 * paths rebuild it in place.
 */
package com.valdenex.common.widgets;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.adapter.FilterAdapter;
import com.valdenex.common.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends Fragment {

    @BindView(R2.id.item_filter_recyclerView)
    RecyclerView itemFilterRecyclerView;

    /**
     * The same list instance is handed to the adapter, so changes here plus notifyDataSetChanged
     * update the grid without creating a new adapter.
     */
    private List<Filter> secondList = new ArrayList<>();
    private FilterAdapter filterAdapter;
    @BindView(R2.id.leftLevel)
    TextView leftLevel;
    @BindView(R2.id.level)
    TextView level;
    @BindView(R2.id.rightLevel)
    TextView rightLevel;
    @BindView(R2.id.levelSeekBar)
    MySeekBar levelSeekBar;
    @BindView(R2.id.leftLength)
    TextView leftLength;
    @BindView(R2.id.length)
    TextView length;
    @BindView(R2.id.rightLength)
    TextView rightLength;
    @BindView(R2.id.lengthSeekBar)
    MySeekBar lengthSeekBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Together with the later log calls, this traces the order of lifecycle callbacks under
        // the "filterlog" tag.
        Log.v("filterlog", "create view: " + this);
        return inflater.inflate(R.layout.layout_item_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Log.v("filterlog", "view create: " + this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        update();
        Log.v("filterlog", "activity create: " + this);
    }

    /**
     * Builds the collapsed grid. Every item starts unselected and uses its array index as its id.
     */
    private void update() {
        String[] second = getResources().getStringArray(R.array.second);

        secondList.clear();
        // Reads exactly eight entries, so the second array must hold at least eight, or second[i]
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            secondList.add(new Filter(i, false, second[i]));
        }
        filterAdapter = new FilterAdapter(secondList);
        // Four columns, so the first eight entries fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        itemFilterRecyclerView.setLayoutManager(layoutManager);
        itemFilterRecyclerView.setAdapter(filterAdapter);
    }

    @OnClick({R2.id.open_all, R2.id.filter_reset, R2.id.filter_sure})
    public void onViewClicked(View view) {

        int id = view.getId();
        // Expands to the full array. Every item is rebuilt unselected, so any earlier choice in
        // the grid is dropped.
        if (id == R.id.open_all) {
            String[] second = getResources().getStringArray(R.array.second);
            secondList.clear();
            for (int i = 0; i < second.length; i++) {
                secondList.add(new Filter(i, false, second[i]));
            }
            // Requires update to have created filterAdapter first. The list was cleared and
            // refilled in place, so a full refresh is used.
            filterAdapter.notifyDataSetChanged();
        }
    }
}
