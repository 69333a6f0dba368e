/*
 * Shows a paged goods list from a search request, with pull-to-refresh and load-more. update
 * builds the adapter over the shared data list, wires load-more and fetches the first page.
 * getData requests page pageNum and merges the returned content. onPageFailed moves the page back.
 * Paging here is zero-based, unlike the other list fragments.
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
import com.valdenex.common.Constants;
import com.valdenex.common.activity.SwipeRefreshView;
import com.valdenex.common.adapter.GoodsAdapter;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HomeNewToolsGoodsFragment extends BaseFragment {
    private GoodsAdapter adapter;
    private List<Goods> data = new ArrayList<>();
    @BindView(2131427984)
    RecyclerView recyclerView;
    @BindView(R2.id.ntgoods_swipeLayout)
    SwipeRefreshView swipeLayout;
    /**
     * Zero-based page index. Page 0 replaces the list, higher pages append, and onPageFailed never
     * takes it below 0.
     */
    private int pageNum = 0;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_tooles_goods;
    }

    public void update(){
        adapter = new GoodsAdapter(data);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        View inflate = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView imageView = inflate.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_order);
        TextView text = inflate.findViewById(R.id.text);
        text.setText("无对应信息");
        adapter.setEmptyView(inflate);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeLayout.setRecyclerView(recyclerView);
        swipeLayout.setOnLoadListener(() -> {
            pageNum++;
            getData();
        });
        // The first load happens here at the end of setup. There is no onResume reload in this
        // fragment.
        getData();
    }
    public void getData(){
        // The constructor argument is passed through as given. The page size comes from
        // Constants.PAGE_SIZE, not the fixed 15 used by the other fragments.
        SearchRequest searchRequest = new SearchRequest("ord");
        searchRequest.pageNum = pageNum;
        searchRequest.pageSize = Constants.PAGE_SIZE;
        // This response wraps its items in a content field rather than a list field, so the
        // success check below looks at data.data.content.
        Observable<BaseResult<BaseContentData<Goods>>> list = Api.get().getGoodsList(new BaseRequest<>(searchRequest));
        addDisposable(list.compose(new CustomTransformer<>()).subscribe(data->{
            // A non-200 code or a missing content list leaves the list as it is, moves the page
            // back and stops the refresh indicator.
            if (data.code == 200&&data.data!=null&&data.data.content!=null) {
                // Example: load-more from page 0 asks for page 1 and appends. If that fails,
                // pageNum returns to 0 and the items already shown stay.
                if (pageNum == 0) {
                    this.data.clear();
                }
                this.data.addAll(data.data.content);
                adapter.notifyDataSetChanged();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            } else {
                onPageFailed();
            }
        }, throwable -> onPageFailed()));
    }

    /**
     * Restores the page number a failed load-more advanced and stops the refresh indicator if the
     * view is still bound.
     */
    private void onPageFailed() {
        if (pageNum > 0) {
            pageNum--;
        }
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}
