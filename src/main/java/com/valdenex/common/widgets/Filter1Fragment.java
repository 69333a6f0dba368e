/*
 * Shows the filter panel for the first product type and turns the user's picks into a
 * SearchRequest. After ButterKnife binds the views in onViewCreated, onActivityCreated fills three
 * option lists from ConfigUtils data and two range sliders with fixed bounds. The confirm button
 * posts the request in a CloseFragmentEvent on the default EventBus, while reset clears every
 * item. The static isDulChoose flag is copied into the category list on update and reloadFrg.
 */
package com.valdenex.common.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class Filter1Fragment extends Fragment {
    @BindView(R2.id.item1)
    ItemFilterRecycler item1;
    @BindView(R2.id.item2)
    ItemFilterRecycler item2;
    @BindView(R2.id.item3)
    ItemFilterRecycler item3;
    @BindView(R2.id.item4)
    ItemFilterSeekbar item4;
    @BindView(R2.id.item5)
    ItemFilterSeekbar item5;
    /**
     * Holds the R.array.type entries after update. Index 0 names this panel's type in the request
     * and pairs with goods type index 0.
     */
    List<String> tabs = new ArrayList<>();
    /**
     * Static, so setting it affects every Filter1Fragment. It only takes effect when update or
     * reloadFrg copies it into item1.
     */
    public static boolean isDulChoose;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_item_filter1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the bound item fields exist when update fills them.
        update();
    }

    private void update() {
        String[] types = getResources().getStringArray(R.array.type);
        tabs = Arrays.asList(types);
        List<SearchGoodsType> list = new ArrayList<>();
        list.addAll(ConfigUtils.getGoodsType(getActivity()));
        // Requires at least one goods type. The first entry supplies both the category names and
        // the attributes read by setData.
        SearchGoodsType goodsType = list.get(0);
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < goodsType.children.size(); i++) {
            datas.add(goodsType.children.get(i).value);
        }
        item1.isDulChoose = isDulChoose;
        // With no child categories, the category list is hidden instead of shown empty.
        if (!datas.isEmpty()) {
            item1.setTitle("类别")
                    .setData(datas.toArray(new String[0]));
        } else {
            item1.setVisibility(View.GONE);
        }
        setData(item2, goodsType, "口岸");

        List<String> datas2 = new ArrayList<>();
        List<OriginArea> originAreas = ConfigUtils.getOriginArea(getActivity());
        // A null origin area list hides item3. An empty, non-null list still shows it with no
        // options.
        if (originAreas != null) {
            for (int i = 0; i < originAreas.size(); i++) {
                datas2.add(originAreas.get(i).itemValue);
            }
            item3.setTitle("产地")
                    .setData(datas2.toArray(new String[0]));
        }else {
            item3.setVisibility(View.GONE);
        }
        // Both sliders start from fixed bounds: 0 to 240 for length and 0 to 2345 for item5.
        item4.setTitle("长度")
                .setUnit("m")
                .setLeftValue(0)
                .setRightValue(240);
        item5.setTitle("径级")
                .setUnit("Φ")
                .setLeftValue(0)
                .setRightValue(2345);
    }

    public void reloadFrg() {
        // item1 stays null until the views are bound, so a call before onViewCreated does nothing.
        if (item1 != null){
            item1.isDulChoose = isDulChoose;
            item1.reloadFrg();
        }
    }

    /**
     * Takes the selections of the first attribute whose name equals name and splits them on
     * commas; for example, "A,B" gives two options. With no matching attribute the array stays
     * empty and the item is hidden. An empty selections string still splits into one empty option,
     * so the item is shown.
     */
    private void setData(ItemFilterRecycler item, SearchGoodsType goodsType, String name) {
        String[] results = new String[0];
        for (SearchGoodsType.AttrsBean attrsBean : goodsType.attrs) {
            if (name.equals(attrsBean.name)) {
                results = attrsBean.selections.split(",");
                break;
            }
        }
        if (results.length > 0) {
            item.setTitle(name).setData(results);
        } else {
            item.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.filter_reset, R2.id.filter_sure})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.filter_reset) {
            item1.clear();
            item2.clear();
            item3.clear();
            item4.clear();
            item5.clear();
        } else if (viewId == R.id.filter_sure) {
            SearchRequest searchRequest = new SearchRequest();
            // Depends on R.array.type having an entry at index 0.
            searchRequest.type = tabs.get(0);
            searchRequest.kind = item1.getSelected();
            searchRequest.shipTo = item2.getSelected();
            searchRequest.originArea =  item3.getSelected();
            // Slider data is read as "min,max": "10,120" sets minLen 10 and maxLen 120. An empty
            // or single value leaves both fields unset.
            if (!TextUtils.isEmpty(item4.getData())) {
                String[] result = item4.getData().split(",");
                if (result.length > 1) {
                    searchRequest.minLen = result[0];
                    searchRequest.maxLen = result[1];
                }
            }
            if (!TextUtils.isEmpty(item5.getData())) {
                String[] result = item5.getData().split(",");
                if (result.length > 1) {
                    searchRequest.minHigh = result[0];
                    searchRequest.maxHigh = result[1];
                }
            }
            // Posts with 2 as the first argument, the same value Filter2Fragment uses. The items
            // keep their selections after posting.
            EventBus.getDefault().post(new CloseFragmentEvent(2, searchRequest));
        }
    }
}
