/*
 * Shows one tab of company authorization records in a RecyclerView, with the tab index taken from
 * the "data" argument. init finds the list and calls update, which builds a new adapter over the
 * shared data list, sets an empty-state view and asks the presenter to load that tab. The
 * presenter's updateList callback replaces the contents of data in place and notifies the adapter,
 * so the adapter and the fragment work on the same list object.
 */
package com.calravo.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravo.mine.R;
import com.calravo.mine.adapter.ApplyAdapter;
import com.calravo.mine.contract.ApplyContract;
import com.calravo.mine.presenter.ApplyPresenter;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.core.basemvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanyAuthorizationApplyFragment extends BaseFragment<ApplyPresenter> implements ApplyContract.View {

    private ApplyAdapter adapter;

    RecyclerView recyclerView;

    private int tabIndex;

    List<CompanyAuthInfo> data;

    public CompanyAuthorizationApplyFragment() {
        // data is created once and never reassigned, so every adapter made in update sees the list
        // that updateList fills.
        data = new ArrayList<>();
    }

    @Override
    protected ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    @Override
    protected void init(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_apply_recycler_view;
    }

    public void update() {

        Bundle bundle = getArguments();
        // Requires arguments to be set, because getArguments returns null otherwise; a missing
        // "data" key yields tab index 0.
        tabIndex = bundle.getInt("data");

        adapter = new ApplyAdapter(data, getResources());
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_order);
        TextView text = emptyView.findViewById(R.id.text);
        text.setText("暂无记录");
        adapter.setEmptyView(emptyView);

        loadData();
    }

    private void loadData() {
        mPresenter.loadData(tabIndex);
    }

    @Override
    public void updateList(List<CompanyAuthInfo> data) {

        // Clearing before adding makes each callback replace the list rather than append to it; an
        // empty incoming list leaves it empty.
        if (this.data.size() > 0) {
            this.data.clear();
        }
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }

}
