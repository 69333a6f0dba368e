/*
 * Shows the filter panel for the second product type, built like Filter1Fragment but from goods
 * type index 1 and with eight items. update fills the category list, the origin area list and
 * three attribute lists, plus length, width and thickness sliders with fixed bounds. Confirm reads
 * the items into a SearchRequest tagged with tabs index 1 and posts it in a CloseFragmentEvent,
 * and reset clears all eight items. The static isDulChoose flag is copied into item1.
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

public class Filter2Fragment extends Fragment {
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
  ItemFilterSeekbar item6;
  @BindView(R2.id.item7)
  ItemFilterSeekbar item7;
  @BindView(R2.id.item8)
  ItemFilterSeekbar item8;

  /**
   * Filled from R.array.type in update. Entry 1 is this panel's type and must exist for confirm to
   * work.
   */
  List<String> tabs = new ArrayList<>();
  /**
   * Static and separate from Filter1Fragment's flag. It is applied to item1 only in update and
   * reloadFrg.
   */
  public static boolean isDulChoose;
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_item_filter2, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // update needs the fields bound in onViewCreated, which runs first.
    update();
  }

  private void update() {
    String[] types = getResources().getStringArray(R.array.type);
    tabs = Arrays.asList(types);
    List<SearchGoodsType> list = new ArrayList<>();
    list.addAll(ConfigUtils.getGoodsType(getActivity()));
    // Requires at least two goods types. The second one drives the category list and the attribute
    // lookups.
    SearchGoodsType goodsType = list.get(1);
    List<String> datas = new ArrayList<>();
    for (int i = 0; i < goodsType.children.size(); i++) {
      datas.add(goodsType.children.get(i).value);
    }
    item1.isDulChoose = isDulChoose;
    if (!datas.isEmpty()){
      item1.setTitle("类别")
              .setData(datas.toArray(new String[0]));
    }else {
      item1.setVisibility(View.GONE);
    }

    List<String > datas2 = new ArrayList<>();
    List<OriginArea> originAreas = ConfigUtils.getOriginArea(getActivity());
    // Only a null list hides item2. An empty list shows it with no options.
    if (originAreas != null){
      for (int i = 0; i < originAreas.size(); i++) {
        datas2.add(originAreas.get(i).itemValue);
      }
      item2.setTitle("产地")
              .setData(datas2.toArray(new String[0]));
    }else {
      item2.setVisibility(View.GONE);
    }
    // Each of these three lists is hidden when goodsType has no attribute with that exact name.
    setData(item3, goodsType, "加工方式");
    setData(item4, goodsType, "规格");
    setData(item5, goodsType, "包装方式");
    // Slider bounds are fixed: length 0 to 10, width 0 to 2000, thickness 0 to 200.
    item6.setTitle("长度")
            .setUnit("m")
            .setLeftValue(0)
            .setRightValue(10);
    item7.setTitle("宽度")
            .setUnit("mm")
            .setLeftValue(0)
            .setRightValue(2000);
    item8.setTitle("厚度")
            .setUnit("mm")
            .setLeftValue(0)
            .setRightValue(200);
  }

  public void reloadFrg() {
    // Skips the update while the views are not yet bound.
    if (item1 != null){
      item1.isDulChoose = isDulChoose;
      item1.reloadFrg();
    }
  }

  /**
   * Same lookup as in Filter1Fragment: the first attribute with a matching name wins, and its
   * selections are split on commas. No match hides the item. An empty selections string gives one
   * empty option and keeps the item shown.
   */
  private void setData(ItemFilterRecycler item, SearchGoodsType goodsType, String name) {
    String[] results = new String[0];
    for (SearchGoodsType.AttrsBean attrsBean : goodsType.attrs) {
      if (name.equals(attrsBean.name)){
        results = attrsBean.selections.split(",");
        break;
      }
    }
    if (results.length > 0){
      item.setTitle(name).setData(results);
    }else {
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
      item6.clear();
      item7.clear();
      item8.clear();
    } else if (viewId == R.id.filter_sure) {
      SearchRequest searchRequest = new SearchRequest();
      // tabs index 1 pairs with goods type index 1 used in update.
      searchRequest.type = tabs.get(1);
      searchRequest.kind = item1.getSelected();
      searchRequest.originArea = item2.getSelected();
      searchRequest.machining = item3.getSelected();
      searchRequest.packing = item5.getSelected();
      // Each slider value must split into at least two parts. For example, "0,5" gives minLen 0
      // and maxLen 5; otherwise that pair stays unset.
      if (!TextUtils.isEmpty(item6.getData())) {
        String[] result = item6.getData().split(",");
        if (result.length > 1) {
          searchRequest.minLen = result[0];
          searchRequest.maxLen = result[1];
        }
      }
      // item7 fills the wide pair. For example, "0,2000" gives minWide 0 and maxWide 2000.
      if (!TextUtils.isEmpty(item7.getData())) {
        String[] result = item7.getData().split(",");
        if (result.length > 1) {
          searchRequest.minWide = result[0];
          searchRequest.maxWide = result[1];
        }
      }
      // item8, the thickness slider, fills the request's high pair.
      if (!TextUtils.isEmpty(item8.getData())) {
        String[] result = item8.getData().split(",");
        if (result.length > 1) {
          searchRequest.minHigh = result[0];
          searchRequest.maxHigh = result[1];
        }
      }
      EventBus.getDefault().post(new CloseFragmentEvent(2,searchRequest));
    }
  }
}
