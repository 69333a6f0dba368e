/*
 * Builds a filter panel for the goods type at index 3. It has one choice row for the type's
 * children, one row for a single named attribute and four range sliders. The lifecycle matches the
 * other filter fragments: binding in onViewCreated, then update in onActivityCreated, then reset
 * or confirm clicks in onViewClicked. Confirm gathers the picks and slider ranges into a
 * SearchRequest and posts it on the default EventBus. The static isDulChoose flag is shared across
 * instances and applied to item1.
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
import com.valdenex.common.bean.SearchGoodsType;
import com.valdenex.common.event.CloseFragmentEvent;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Filter4Fragment extends Fragment {
    @BindView(R2.id.item1)
    ItemFilterRecycler item1;
    @BindView(R2.id.item2)
    ItemFilterRecycler item2;
    @BindView(R2.id.item3)
    ItemFilterSeekbar item3;
    @BindView(R2.id.item4)
    ItemFilterSeekbar item4;
    @BindView(R2.id.item5)
    ItemFilterSeekbar item5;
    @BindView(R2.id.item6)
    ItemFilterSeekbar item6;

    /**
     * Loaded from the type string array in update. The confirm handler reads index 3 from it, so
     * update must have run first.
     */
    List<String> tabs = new ArrayList<>();
    /**
     * Static and shared by all instances. reloadFrg copies it into item1 for a view that is
     * already built.
     */
    public static boolean isDulChoose = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_item_filter4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here ensures the item fields are set before update uses them in
        // onActivityCreated.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        update();
    }


    private void update() {

        String[] strings = getResources().getStringArray(R.array.type);
        tabs = Arrays.asList(strings);

        List<SearchGoodsType> searchGoodsTypes = new ArrayList<>();
        searchGoodsTypes.addAll(ConfigUtils.getGoodsType(getActivity()));

        // Index 3 pairs with tabs.get(3) in onViewClicked. This throws if the config lists fewer
        // than four goods types.
        SearchGoodsType goodsType = searchGoodsTypes.get(3);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < goodsType.children.size(); i++) {
            types.add(goodsType.children.get(i).value);
        }
        item1.isDulChoose = isDulChoose;
        // With no children, the category row is hidden rather than shown empty.
        if (!types.isEmpty()) {
            item1.setTitle("类别").setData(types.toArray(new String[0]));
        } else {
            item1.setVisibility(View.GONE);
        }

        setData(item2, goodsType, "包装方式");

        // Four sliders with fixed bounds: 0 to 8 percent, 0 to 10 m, and 0 to 200 mm for the last
        // two.
        item3.setTitle("含水率").setUnit("%").setLeftValue(0).setRightValue(8);
        item4.setTitle("长度").setUnit("m").setLeftValue(0).setRightValue(10);
        item5.setTitle("宽度").setUnit("mm").setLeftValue(0).setRightValue(200);
        item6.setTitle("厚度").setUnit("mm").setLeftValue(0).setRightValue(200);
    }

    public void reloadFrg(){
        // This guard skips the call while item1 is unbound.
        if(item1!=null){
            item1.isDulChoose = isDulChoose;
            item1.reloadFrg();
        }
    }

    /**
     * Uses the first attribute whose name equals type and splits its selections on commas. With no
     * match the array stays empty and the row is hidden.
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
        // Reset clears all six rows and sends nothing.
        if (id == R.id.filter_reset) {
                item1.clear();
                item2.clear();
                item3.clear();
                item4.clear();
                item5.clear();
                item6.clear();
        } else if (id == R.id.filter_sure) {
                SearchRequest  request = new SearchRequest();
                request.type = tabs.get(3);
                request.kind = item1.getSelected();
                request.packing = item2.getSelected();
                // For example, "2,6" sets min moisture "2" and max "6". An empty value or a single
                // part leaves both bounds unset.
                if(!TextUtils.isEmpty(item3.getData())){
                    String [] lens = item3.getData().split(",");
                    if(lens.length>1){
                        request.minMoisture = lens[0];
                        request.maxMoisture = lens[1];
                    }
                }
                if(!TextUtils.isEmpty(item4.getData())){
                    String [] lens = item4.getData().split(",");
                    if(lens.length>1){
                        request.minLen = lens[0];
                        request.maxLen = lens[1];
                    }
                }
                if(!TextUtils.isEmpty(item5.getData())){
                    String [] lens = item5.getData().split(",");
                    if(lens.length>1){
                        request.minWide = lens[0];
                        request.maxWide = lens[1];
                    }
                }
                if(!TextUtils.isEmpty(item6.getData())){
                    String [] lens = item6.getData().split(",");
                    if(lens.length>1){
                        request.minHigh = lens[0];
                        request.maxHigh = lens[1];
                    }
                }
                // The filled request is posted with code 2, the same code the other filter
                // fragments use.
                EventBus.getDefault().post(new CloseFragmentEvent(2,request));
        }
    }
}
