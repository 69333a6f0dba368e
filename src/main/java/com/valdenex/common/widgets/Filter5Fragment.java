/*
 * Builds a filter panel for the goods type at index 4 with three choice rows, each filled from a
 * named attribute of that type. The flow is to bind views in onViewCreated, fill the rows in
 * onActivityCreated through update, then handle reset or confirm in onViewClicked. Confirm copies
 * each row's selection into a SearchRequest and posts it on the default EventBus. This panel has
 * no sliders and no shared choice-mode flag.
 */
package com.valdenex.common.widgets;

import android.os.Bundle;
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

public class Filter5Fragment extends Fragment {
    @BindView(R2.id.item1)
    ItemFilterRecycler item1;
    @BindView(R2.id.item2)
    ItemFilterRecycler item2;
    @BindView(R2.id.item3)
    ItemFilterRecycler item3;
    /**
     * Filled from the type string array in update. Confirm reads index 4, which matches the goods
     * type chosen there.
     */
    List<String> tabs = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_item_filter5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before onActivityCreated so that update finds the three rows set.
        ButterKnife.bind(this, view);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // update needs the bound views and the activity, and both are available at this point.
        update();
    }


    private void update() {
        String[] strings = getResources().getStringArray(R.array.type);
        tabs = Arrays.asList(strings);

        List<SearchGoodsType> searchGoodsTypes = new ArrayList<>();
        searchGoodsTypes.addAll(ConfigUtils.getGoodsType(getActivity()));

        // Index 4 requires at least five configured goods types, otherwise get throws
        // IndexOutOfBoundsException.
        SearchGoodsType goodsType = searchGoodsTypes.get(4);
        setData(item1, goodsType, "原料类型");
        setData(item2, goodsType, "加工工艺");
        setData(item3, goodsType, "加工程度");
    }

    /**
     * Finds the first attribute named type and splits its selections on commas, so "x,y" gives two
     * options. If none matches, the row is hidden.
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
        // Reset clears the three rows only.
        if (id == R.id.filter_reset) {
                item1.clear();
                item2.clear();
                item3.clear();
        } else if (id == R.id.filter_sure) {
                SearchRequest  request = new SearchRequest();
                // Each row fills a different request field than in the other filter fragments:
                // material, technology and processing intensity.
                request.type = tabs.get(4);
                request.material = item1.getSelected();
                request.technology = item2.getSelected();
                request.processingIntensity = item3.getSelected();
                // Posts with code 2, wrapping the request in a CloseFragmentEvent.
                EventBus.getDefault().post(new CloseFragmentEvent(2,request));
        }
    }
}
