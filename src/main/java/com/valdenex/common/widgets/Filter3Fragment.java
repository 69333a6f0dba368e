/*
 * Builds a filter panel for the goods type at index 2 of the configured list and turns the user's
 * picks into a SearchRequest. After ButterKnife binds the views in onViewCreated,
 * onActivityCreated runs update, which fills six choice rows from config data and gives three
 * range sliders fixed bounds. Rows with no options are hidden. The reset button clears every row.
 * The confirm button reads each row into the request and posts it on the default EventBus. The
 * static isDulChoose flag is shared by all instances and is pushed into item1 by update and
 * reloadFrg.
 */
package com.valdenex.common.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.bean.OriginArea;
import com.valdenex.common.bean.SearchGoodsType;
import com.valdenex.common.event.CloseFragmentEvent;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Filter3Fragment extends Fragment {
    @BindView(R2.id.item1)
    ItemFilterRecycler item1;
    @BindView(R2.id.item2)
    ItemFilterRecycler item2;
    @BindView(R2.id.item3)
    ItemFilterRecycler item3;
    @BindView(R2.id.item4)
    ItemFilterRecycler item4;
    @BindView(R2.id.item5)
    ItemFilterRecycler item5;
    @BindView(R2.id.item6)
    ItemFilterRecycler item6;
    @BindView(R2.id.item7)
    ItemFilterSeekbar item7;
    @BindView(R2.id.item8)
    ItemFilterSeekbar item8;
    @BindView(R2.id.item9)
    ItemFilterSeekbar item9;

    /**
     * Replaced in update with the entries of the type string array. onViewClicked reads index 2 as
     * the request type, so a confirm click only works after update has run.
     */
    List<String> tabs = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this class. Set it first, then call
     * reloadFrg so an already built view picks it up.
     */
    public static boolean isDulChoose = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_item_filter3, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen here, before onActivityCreated calls update, because update writes
        // to every item field.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views are bound and getActivity and getResources can be
        // used by update.
        update();
    }


    private void update() {

        String[] strings = getResources().getStringArray(R.array.type);
        tabs = Arrays.asList(strings);
        List<SearchGoodsType> searchGoodsTypes = new ArrayList<>();
        searchGoodsTypes.addAll(ConfigUtils.getGoodsType(getActivity()));

        // Index 2 must match tabs.get(2) in onViewClicked. This throws IndexOutOfBoundsException
        // if the config holds fewer than three goods types.
        SearchGoodsType goodsType = searchGoodsTypes.get(2);
        List<String> types = new ArrayList<>();
        // Each child's value becomes one option in the first row, kept in the same order as in the
        // config.
        for (int i = 0; i < goodsType.children.size(); i++) {
            types.add(goodsType.children.get(i).value);
        }
        item1.isDulChoose = isDulChoose;
        // An empty child list hides the row instead of showing a title with no choices.
        if (!types.isEmpty()) {
            item1.setTitle("类别").setData(types.toArray(new String[0]));
        } else {
            item1.setVisibility(View.GONE);
        }

        setData(item2, goodsType, "口岸");

        List<String> originArea = new ArrayList<>();
        List<OriginArea> originAreaList = ConfigUtils.getOriginArea(getActivity());
        // Only a null result hides the origin row. A non-null list is shown even when it is empty.
        if(originAreaList != null){
            for (int i=0;i<originAreaList.size();i++){
                originArea.add(originAreaList.get(i).itemValue);
            }
            item3.setTitle("产地").setData(originArea.toArray(new String[0]));
        }else {
            item3.setVisibility(View.GONE);
        }


        setData(item4, goodsType, "树种");
        setData(item5, goodsType, "加工方式");
        setData(item6, goodsType, "包装方式");

        // Each slider gets a title, a unit and fixed bounds: 0 to 100 m, 0 to 200 mm and 0 to 400
        // mm.
        item7.setTitle("长度").setUnit("m").setLeftValue(0).setRightValue(100);
        item8.setTitle("宽度").setUnit("mm").setLeftValue(0).setRightValue(200);
        item9.setTitle("厚度").setUnit("mm").setLeftValue(0).setRightValue(400);
    }


    /**
     * The null check skips the call before binding and after unbind, which sets item1 to null.
     * Only item1 receives the flag and is reloaded.
     */
    public void reloadFrg(){
        if(item1!=null){
            item1.isDulChoose = isDulChoose;
            item1.reloadFrg();
        }

    }

    /**
     * Takes the selections of the first attribute whose name equals type and splits them on
     * commas, so "a,b,c" gives three options under that title. If no attribute matches, the array
     * stays empty and the row is hidden.
     */
    private void setData(ItemFilterRecycler item, SearchGoodsType goodsType, String type) {
        String[] values = new String[0];
        for (SearchGoodsType.AttrsBean attrsBean : goodsType.attrs) {
            if (type.equals(attrsBean.name)) {
                values = attrsBean.selections.split(",");
                break;
            }
        }
        if (values.length > 0) {
            item.setTitle(type).setData(values);
        } else {
            item.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.filter_reset, R2.id.filter_sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Reset clears all nine rows and posts nothing.
        if (id == R.id.filter_reset) {
                item1.clear();
                item2.clear();
                item3.clear();
                item4.clear();
                item5.clear();
                item6.clear();
                item7.clear();
                item8.clear();
                item9.clear();
        } else if (id == R.id.filter_sure) {
                SearchRequest  request = new SearchRequest();
                // The type name comes from the same index 2 that update used to choose the goods
                // type.
                request.type = tabs.get(2);
                request.kind = item1.getSelected();
                request.shipTo = item2.getSelected();
                request.originArea = item3.getSelected();
                request.treeType = item4.getSelected();
                request.machining = item5.getSelected();
                request.packing = item6.getSelected();
                // A slider value such as "0,100" splits into min "0" and max "100". An empty
                // value, or one with no comma, leaves both bounds unset on the request.
                if(!TextUtils.isEmpty(item7.getData())){
                    String [] lens = item7.getData().split(",");
                    if(lens.length>1){
                        request.minLen = lens[0];
                        request.maxLen = lens[1];
                    }
                }
                if(!TextUtils.isEmpty(item8.getData())){
                    String [] lens = item8.getData().split(",");
                    if(lens.length>1){
                        request.minWide = lens[0];
                        request.maxWide = lens[1];
                    }
                }
                if(!TextUtils.isEmpty(item9.getData())){
                    String [] lens = item9.getData().split(",");
                    if(lens.length>1){
                        request.minHigh = lens[0];
                        request.maxHigh = lens[1];
                    }
                }
                // The request leaves this fragment only through this event, which is sent with
                // code 2.
                EventBus.getDefault().post(new CloseFragmentEvent(2,request));
        }
    }
}
