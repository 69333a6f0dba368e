/*
 * Shows one tab's delivery orders in a list with an empty-state view. `init` finds the list and
 * calls `update`, which reads the tab index from the arguments, attaches a new adapter over the
 * shared `data` list and loads. `searchData` stores an order-number filter and reloads. `loadData`
 * requests every delivery without a status filter. On success, `reInitStatusVOList` keeps only the
 * items whose status matches the tab, parses their goods and coordinate JSON strings into objects,
 * and refills `data` for the adapter.
 */
package com.calravo.home.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.calravo.home.R;
import com.calravo.home.adapter.DeliverAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Coordinates;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.DeliverRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyDeliverItemListFragment extends BaseFragment {

    RecyclerView recyclerView;
    List<OrderDeliveryStatusVO> data = new ArrayList<>();
    private DeliverAdapter adapter;
    private int tabIndex;

    /**
     * An empty value means no `orderNo` is put on the request, so the whole list is fetched.
     */
    private String searchGoodsName ="";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_deliver_recycler_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        update();


    }

    public void update() {
        // `tabIndex` must be read before `loadData`, because the status filter in
        // `reInitStatusVOList` depends on it; `getArguments()` must not be null here.
        tabIndex = getArguments().getInt("data");

        // Each call builds a fresh adapter, but it wraps the same `data` list that
        // `reInitStatusVOList` later refills.
        adapter = new DeliverAdapter(data, getActivity());
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_order);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无对应运单");
        adapter.setEmptyView(emptyView);


        loadData();
    }

    public void searchData(String name){
        this.searchGoodsName =name;
        loadData();
    }

    private void loadData() {



        DeliverRequest deliverRequest = new DeliverRequest();

        // The server is not asked to filter by status; the per-tab status filter is applied
        // locally after the response.
        deliverRequest.deliveryStatus =   "";

        // The search text is sent as the order number, and only when it is non-empty.
        if (!TextUtils.isEmpty(searchGoodsName)) {
            deliverRequest.orderNo = searchGoodsName;
        }


        // If the code is not 200 or the list is null, the shown list is left as it was.
        addDisposable(Api.get()
                .deliveryList(
                        new BaseRequest<>(deliverRequest))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // 获取到配送列表
                    if (data.code == 200) {

                        if (data.data.list != null) {
                            // 重新处理下数据.
                            reInitStatusVOList(data.data.list);
                        }
                    }
                }));
    }

    private void reInitStatusVOList(List<OrderDeliveryStatusVO> srcList) {

        List<OrderDeliveryStatusVO> resultData = new ArrayList<>();
        try {

            for (int i = 0; i < srcList.size(); i++) {
                try {
                OrderDeliveryStatusVO statusVO = srcList.get(i);
                // 处理goodsInfo
                String filterStatus = tabIndex == 0 ? "T" : tabIndex == 1 ? "P" : (tabIndex == 2 ? "C" : "T");


                // A null status throws here; the inner catch then skips just this item.
                if (statusVO.getDeliveryStatus().equals(filterStatus)) {

                    // The goods info string is parsed as a JSON array of `GoodsDetail`.
                    List<GoodsDetail> tempGoodsDetails = GsonUtils.fromJson(statusVO.getGoodsInfo(), GsonUtils.getListType(GoodsDetail.class));
                    statusVO.setGoodsInfoList(tempGoodsDetails);


                    // 处理配送和取货坐标.
                    JSONObject jsonObject = new JSONObject(statusVO.getDeliveryCoordinates());
                    Coordinates temCoorinates = new Coordinates();
                    temCoorinates.setLat(jsonObject.getString("lat"));
                    temCoorinates.setLng(jsonObject.getString("lng"));
                    statusVO.setDeliveryCoordinatesObject(temCoorinates);

                    // 处理取货坐标.
                    JSONObject takeDeliveryObject = new JSONObject(statusVO.getTakeDeliveryCoordinates());
                    Coordinates temCoorinatesTakeDelivery = new Coordinates();
                    temCoorinatesTakeDelivery.setLat(takeDeliveryObject.getString("lat"));
                    temCoorinatesTakeDelivery.setLng(takeDeliveryObject.getString("lng"));
                    statusVO.setTakeDeliveryCoordinatesObject(temCoorinatesTakeDelivery);




                    // An item is added only if it matches the tab and all three of its JSON fields
                    // parsed.
                    resultData.add(statusVO);
                }
                } catch (Exception e) {
                    // A malformed item is skipped and the rest are still parsed.
                }
        }


        }catch (Exception e){

        }
        // An item that fails to parse is skipped, and the remaining items are still shown.
        // Refilling the same list keeps the adapter's reference valid.
        data.clear();
        data.addAll(resultData);
        adapter.notifyDataSetChanged();
    }
}
