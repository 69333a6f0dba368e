/*
 * Shows one page of guide entries for a province and goods category, split into two groups for its
 * adapter. init reads the province and page number from the arguments, registers with EventBus and
 * loads the first data. Each WoodGuideHomeEvent then replaces the province and category and
 * reloads. Loading builds a fresh adapter over the shared nested list and requests page num+1 with
 * four entries per page. The response fills the list with two groups: the first two entries, then
 * the rest.
 */
package com.calravo.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.adapter.WoodGuideAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.WoodGuide;
import com.valdenex.common.event.WoodGuideHomeEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodGuideRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WoodGuideRecyclerFragment extends BaseFragment {

    /**
     * Zero-based page index taken from the "num" argument; the request sends num+1.
     */
    private int num;

    @BindView(2131427986)
    RecyclerView recyclerView;

    private WoodGuideAdapter adapter;
    private String province;
    /**
     * Holds exactly two inner lists after a successful response. The adapter holds this same
     * object, so it is changed in place.
     */
    private List<List<WoodGuide>> data=new ArrayList<>();
    /**
     * Starts at 0, which falls to the else branch in getData until an event sets it.
     */
    private int categoryIndex;
    private String date;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {

        ButterKnife.bind(this,view);
        province = getArguments().getString("province_wg");
        // The result is discarded; only the "province_wg" argument sets province.
        getActivity().getIntent().getStringExtra("province");
        num = getArguments().getInt("num");
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        try {
            update();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_recycler_view_wood_guide;
    }


    public void update() throws ParseException {
        recyclerView.removeAllViews();
        adapter=new WoodGuideAdapter(data,getActivity());
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(),recyclerView,adapter);
        getData();
    }

    private void getData() throws ParseException {
        WoodGuideRequest woodGuideRequest=new WoodGuideRequest();
        woodGuideRequest.pageNum=num+1;
        woodGuideRequest.pageSize=4;
        woodGuideRequest.shipTo=province;
        // categoryIndex 1 filters on goodsType2, and values 2 to 4 filter on goodsType1. Any other
        // value, including the default 0, uses the goodsType2 value in the else branch.
        if (categoryIndex==1){
            woodGuideRequest.goodsType2="10187";
        } else if (categoryIndex==2){
            woodGuideRequest.goodsType1="1012";
        } else if (categoryIndex==3){
            woodGuideRequest.goodsType1="1013";
        } else if (categoryIndex==4){
            woodGuideRequest.goodsType1="1014";
        }else {
            woodGuideRequest.goodsType2="10470";
        }
        Api.get().guideDetail(new BaseRequest<>(woodGuideRequest))
                .compose(new CustomTransformer<>())
                .subscribe(listBaseResult -> {
                    if (listBaseResult.code==200){
                        data.clear();
                        // first two entries go to the first group, the rest to the second
                        List<WoodGuide> t_list1=new ArrayList<>();
                        List<WoodGuide> t_list2=new ArrayList<>();
                        // For example, five entries give a first group of indexes 0 and 1 and a
                        // second group of 2, 3 and 4; with a page size of 4 the second group holds
                        // at most two. An empty response still yields two empty groups.
                        for(int i=0;i<listBaseResult.data.list.size();i++){
                            if (i<=1){
                                t_list1.add(listBaseResult.data.list.get(i));
                            }else {
                                t_list2.add(listBaseResult.data.list.get(i));
                            }
                        }
                        data.add(t_list1);
                        data.add(t_list2);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChange(WoodGuideHomeEvent event) throws ParseException {
        province=event.province;
        categoryIndex=event.categoryIndex;
        update();
    }


    @Override
    public void onDestroyView() {
        // Unregistering before the super call stops events before the views are torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
