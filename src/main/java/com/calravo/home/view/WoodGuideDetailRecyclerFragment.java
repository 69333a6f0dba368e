/*
 * Shows the full, unpaged list of guide entries for one report in a RecyclerView. init binds the
 * views and reads the report id passed under the "data" argument. update then installs a fresh
 * adapter over the shared data list and requests the list from the server. A response with code
 * 200 replaces the list contents in place and refreshes the adapter.
 */
package com.calravo.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.adapter.WoodGuideDetailAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.WoodGuide;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodGuideRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class WoodGuideDetailRecyclerFragment extends BaseFragment {


    @BindView(2131427984)
    RecyclerView recyclerView;

    private WoodGuideDetailAdapter adapter;
    private int reportId;
    /**
     * The adapter is built over this same list object, so the response handler must change it in
     * place rather than reassign it.
     */
    private List<WoodGuide> data=new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this,view);
        // getArguments is dereferenced here, so a fragment created without arguments throws before
        // the null check in getData is reached.
        reportId = getArguments().getInt("data");
        try {
            update();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_recycler_view_wood_guide_detail;
    }


    public void update() throws ParseException {
        // Each call builds a new adapter over the existing list, so the old entries stay visible
        // until the response arrives.
        adapter=new WoodGuideDetailAdapter(data);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(),recyclerView,adapter);
        getData();
    }

    private void getData() throws ParseException {
        if (getArguments()==null){
            return;
        }
        WoodGuideRequest woodGuideRequest=new WoodGuideRequest();
        // Setting isPage to false asks for the whole list instead of a page. The id is sent as its
        // decimal string form.
        woodGuideRequest.isPage=false;
        woodGuideRequest.reportId=String.valueOf(reportId);
        Api.get().getGuideList(new BaseRequest<>(woodGuideRequest))
                .compose(new CustomTransformer<>())
                .subscribe(listBaseResult -> {
                    // A result with any other code leaves the current list and its end marker
                    // untouched.
                    if (listBaseResult.code==200){
                        data.clear();
                        data.addAll(listBaseResult.data.list);
                        // mark the last entry as the end of the list
                        if (!data.isEmpty()){
                            data.get(data.size()-1).setIsend(1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
