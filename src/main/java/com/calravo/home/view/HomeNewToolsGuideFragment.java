/*
 * Shows a paged list of report records, with pull-to-refresh and load-more. update builds the
 * adapter over the shared data list, wires load-more and loads page 1. getData sends the request
 * only when the fragment has arguments; it merges the page on success and otherwise calls
 * onPageFailed to roll the page back. The ParseException declared along this chain is caught and
 * printed, both in init and in the load listener.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.SwipeRefreshView;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.WoodGuideReportModel;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodGuideRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class HomeNewToolsGuideFragment extends BaseFragment {
    @BindView(R2.id.ntguide_recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.ntguide_swipeLayout)
    SwipeRefreshView swipeLayout;
    /**
     * One-based page index. Page 1 replaces the list, and onPageFailed never takes it below 1.
     */
    private int pageNum = 1;
    private WoodGuideReportAdapter adapter;
    private List<WoodGuideReportModel> data = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);

        // update declares ParseException, so init catches it and only prints the stack trace;
        // setup stops wherever the exception was thrown.
        try {
            update();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_tools_guide;
    }

    public void update() throws ParseException {
        adapter = new WoodGuideReportAdapter(data);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        View inflate = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView imageView = inflate.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_order);
        TextView text = inflate.findViewById(R.id.text);
        text.setText("暂无数据");
        adapter.setEmptyView(inflate);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeLayout.setRecyclerView(recyclerView);
        swipeLayout.setOnLoadListener(() -> {
            try {
                // The increment runs before getData, so a failed request rolls it back through
                // onPageFailed.
                pageNum++;
                getData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        getData();
    }

    private void getData() throws ParseException {
        // The arguments are not read, but a fragment without them loads nothing, keeps any page
        // increment from load-more and leaves the refresh indicator as it is.
        if (getArguments() == null)
            return;

        WoodGuideRequest request = new WoodGuideRequest();
        request.pageNum = pageNum;
        // Fixed page size of 15 items.
        request.pageSize = 15;

        Api.get().getReportList(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(listBaseResult -> {
            if (listBaseResult.code == 200&&listBaseResult.data!=null&&listBaseResult.data.list!=null) {
                // Example: with 15 items shown, load-more requests page 2 and the list grows to
                // 30. A later request with pageNum back at 1 clears the list first.
                if (pageNum == 1) {
                    data.clear();
                }
                data.addAll(listBaseResult.data.list);
                adapter.notifyDataSetChanged();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            } else {
                onPageFailed();
            }
        }, throwable -> onPageFailed());
    }

    /**
     * Gives back the page a failed load-more advanced and stops the refresh indicator if the view
     * is still bound.
     */
    private void onPageFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}
