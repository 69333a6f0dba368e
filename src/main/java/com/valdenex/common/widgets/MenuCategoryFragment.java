/*
 * A two-level category picker: the left list holds the top-level goods types from ConfigUtils, and
 * the right grid holds the children of the selected one. Choosing a top entry clears every
 * selection flag in the tree, refills the right list in place and chooses a 3-column grid, or a
 * 1-column grid when any child has its own children. The confirm button reads type, kind and
 * treeType from the second adapter and posts a CloseFragmentEvent with type 0. The reset button
 * clears the flags and the adapter's kind and treeType. Selection state is kept in the isSelected
 * flags of the tree nodes and in secondAdapter.
 */
package com.valdenex.common.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.R;
import com.valdenex.common.adapter.CategoryFirstAdapter;
import com.valdenex.common.adapter.CategorySecondAdapter;
import com.valdenex.common.bean.SearchGoodsType;
import com.valdenex.common.event.CloseFragmentEvent;
import com.valdenex.common.utils.ConfigUtils;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuCategoryFragment extends Fragment {

    @BindView(R.id.recycler_category)
    RecyclerView recyclerCategory;
    @BindView(R.id.recycler_detail)
    RecyclerView recyclerDetail;

    CategoryFirstAdapter adapter;
    CategorySecondAdapter secondAdapter;
    /**
     * secondList is the same list object given to secondAdapter, so it is cleared and refilled in
     * place and then followed by notifyDataSetChanged, never replaced.
     */
    private List<SearchGoodsType> goodsTypeList = new ArrayList<>();
    private List<SearchGoodsType> secondList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_menu_category, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // update runs here because it needs getActivity() and the bound recycler views.
        update();
    }

    private void update() {
        // The list is refilled from the config. The list must be non-empty, because entry 0 is read
        // below.
        goodsTypeList.clear();
        goodsTypeList.addAll(ConfigUtils.getGoodsType(getActivity()));
        // Every call builds a new first-level adapter over the refilled list.
        adapter = new CategoryFirstAdapter(goodsTypeList);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerCategory, adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flags from an earlier top entry are cleared so that no stale selection is drawn.
                clearData();
                // Marks the highlighted left row, which is redrawn by the notifyDataSetChanged
                // below.
                MenuCategoryFragment.this.adapter.currentItem = position;
                secondList.clear();
                // Each top-level entry needs a non-null children list; clearData also relies on
                // this.
                secondList.addAll(goodsTypeList.get(position).children);
                secondAdapter.setType(goodsTypeList.get(position).value);
                secondAdapter.setIsContainsThird(isContainsThirdChild(goodsTypeList.get(position).children));
                GridLayoutManager layoutManager;
                // Example: children A and B with no children of their own give 3 columns. If B has
                // children, 1 column is used, so each row has room for its third level.
                if (!isContainsThirdChild(goodsTypeList.get(position).children)) {
                    layoutManager = new GridLayoutManager(getActivity(), 3);
                } else {
                    layoutManager = new GridLayoutManager(getActivity(), 1);
                }
                recyclerDetail.setLayoutManager(layoutManager);
                MenuCategoryFragment.this.adapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
            }
        });

        // secondAdapter is created after the click listener is set, which works because the
        // listener only uses it once a row is tapped.
        secondList.clear();
        secondList.addAll(goodsTypeList.get(0).children);
        secondAdapter = new CategorySecondAdapter(secondList, getActivity());
        secondAdapter.setType(goodsTypeList.get(0).value);
        secondAdapter.setIsContainsThird(isContainsThirdChild(secondList));
        GridLayoutManager layoutManager;
        if (!isContainsThirdChild(secondList)) {
            layoutManager = new GridLayoutManager(getActivity(), 3);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 1);
        }
        recyclerDetail.setLayoutManager(layoutManager);
        recyclerDetail.setAdapter(secondAdapter);
    }

    /**
     * Returns true at the first child with a non-empty children list; an empty list gives false.
     */
    private boolean isContainsThirdChild(List<SearchGoodsType> list) {
        for (SearchGoodsType goodsType : list) {
            if (goodsType.children != null && goodsType.children.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears isSelected on the second and third levels of every top entry; flags on top-level
     * entries are not touched.
     */
    private void clearData() {
        for (int i = 0; i < goodsTypeList.size(); i++) {
            for (int j = 0; j < goodsTypeList.get(i).children.size(); j++) {
                goodsTypeList.get(i).children.get(j).isSelected = false;
                if (goodsTypeList.get(i).children.get(j).children != null && goodsTypeList.get(i).children.get(j).children.size() > 0) {
                    for (int k = 0; k < goodsTypeList.get(i).children.get(j).children.size(); k++) {
                        goodsTypeList.get(i).children.get(j).children.get(k).isSelected = false;
                    }
                }
            }
        }
    }

    /**
     * Called from ItemMenuSelector.reinitViewPager, from onDestroy and by the reset button. update
     * must have run first so both adapters exist.
     */
    public void reClearData() {
        clearData();
        adapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reClearData();
    }

    @OnClick({R.id.filter_reset_category, R.id.filter_sure_category})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.filter_reset_category) {
            //重置
            reClearData();
            if (secondAdapter != null) {
                // With kind null, a later confirm posts the "orign_all" event.
                secondAdapter.setKind(null);
                secondAdapter.setTreeType(null);
            }
        } else if (id == R.id.filter_sure_category) {
            if (secondAdapter != null) {
                String itemParent = secondAdapter.getType();
                String itemValue = secondAdapter.getKind();
                String thirdValue = secondAdapter.getTreeType();
                // Type and kind both set posts them with the treeType. A null kind posts
                // "orign_all" with empty strings. A null type with a non-null kind posts nothing.
                if (itemParent != null && itemValue != null) {
                    EventBus.getDefault().post(new CloseFragmentEvent(0, itemParent, itemValue, thirdValue));
                } else if (itemValue == null) {//说明选的是全部
                    EventBus.getDefault().post(new CloseFragmentEvent(0, "orign_all", "", ""));
                }
            }
        }
    }

}
