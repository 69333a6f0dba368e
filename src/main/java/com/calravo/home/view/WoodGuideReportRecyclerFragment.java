/*
 * Shows one category's guide reports as a paged list with pull-to-refresh and load-more. init
 * binds the views and calls update, which builds the adapter over the shared data list, attaches
 * an empty view and the swipe listeners, then requests the first page. Each request is built from
 * the categoryIndex argument and the current pageNum. A good reply replaces the list on page 1 and
 * appends to it otherwise, while a failed or null reply rolls pageNum back so the next load-more
 * retries the same page.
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

public class WoodGuideReportRecyclerFragment extends BaseFragment {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshView swipeLayout;
    private WoodGuideReportAdapter adapter;
    /**
     * Page number sent with each request, starting at 1. Refresh resets it to 1, load-more raises
     * it before fetching, and a failed fetch undoes the raise.
     */
    private int pageNum=1;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list.
     */
    private List<WoodGuideReportModel> data=new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        // No presenter here; getData calls the API directly.
        return null;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        try {
            update();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_recycler_guide_report_view;
    }

    public void update() throws ParseException {
        // Every call builds a fresh adapter, but over the same data list, so any rows already
        // loaded carry over.
        adapter = new WoodGuideReportAdapter(data);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        // The empty view is inflated from the mine module's resources and given to the adapter as
        // its empty-state view.
        View view = View.inflate(getActivity(), com.calravo.mine.R.layout.layout_empty, null);

        ((ImageView) view.findViewById(com.calravo.mine.R.id.image_view)).setImageResource(com.calravo.mine.R.drawable.bg_empty_order);
        ((TextView) view.findViewById(com.calravo.mine.R.id.text)).setText("暂无数据");
        adapter.setEmptyView(view);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeLayout.setRecyclerView(recyclerView);
        swipeLayout.setOnRefreshListener(() -> {
            try {
                // Refresh restarts at page 1 so the reply clears the old rows instead of
                // appending.
                pageNum = 1;
                getData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        swipeLayout.setOnLoadListener(() -> {
            try {
                // Load-more asks for the next page; the callbacks step pageNum back if it fails.
                pageNum += 1;
                getData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        getData();
    }

    private void getData() throws ParseException {
        // Without arguments no request is sent and refreshing is not turned off.
        if (getArguments() == null) {
            return;
        }
        // getInt gives 0 when the key is absent, which falls through to the final else branch.
        int categoryIndex = getArguments().getInt("categoryIndex");
        WoodGuideRequest woodGuideRequest=new WoodGuideRequest();
        woodGuideRequest.pageNum=pageNum;
        woodGuideRequest.pageSize=15;
        // map the category tab index to its goods type id
        if (categoryIndex==1){
            woodGuideRequest.goodsType="10187";
        }else if (categoryIndex==2){
            woodGuideRequest.goodsType="1012";
        }else if (categoryIndex==3){
            woodGuideRequest.goodsType="1013";
        }else if (categoryIndex==4){
            woodGuideRequest.goodsType="1014";
        }else {
            // Index 0, any value above 4, or a missing argument all use this id.
            woodGuideRequest.goodsType="10470";
        }
        Api.get().getReportList(new BaseRequest<>(woodGuideRequest)).compose(new CustomTransformer<>()).subscribe(
                listBaseResult -> {
                    if (listBaseResult.code==200&&listBaseResult.data!=null){
                        // Example: a refresh sets pageNum to 1, so the old rows are dropped and
                        // replaced; a load-more at pageNum 3 appends page 3's rows to what is
                        // shown.
                        if (pageNum==1){
                            data.clear();
                        }
                        data.addAll(listBaseResult.data.list);
                        adapter.notifyDataSetChanged();
                    }else if (pageNum>1){
                        // Undoes the load-more increment so the next pull retries the same page;
                        // page 1 is never stepped below 1.
                        pageNum -= 1;
                    }
                    // The null check guards a reply that arrives when swipeLayout is no longer
                    // set.
                    if (swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                },
                throwable -> {
                    // A thrown error gets the same rollback as a non-200 or null reply.
                    if (pageNum>1){
                        pageNum -= 1;
                    }
                    if (swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                }
        );
    }

}
