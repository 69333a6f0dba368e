/*
 * Runs the logistics screen, which has a banner gallery loaded once in initView and a delivery
 * list reloaded on every onResume. getItemList fetches deliveries and passes them to
 * reInitStatusVOList. That method keeps only entries whose status is "T" or "P" and turns their
 * JSON text fields into goods and coordinate objects. initData then wraps the result in a fresh
 * DeliverAdapter with an empty-state view. Each request is registered through addDisposable. The
 * back arrow routes to "/app/main" rather than finishing this activity.
 */
package com.calravo.home.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.DeliverAdapter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Coordinates;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.DeliverRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.ItemGallery;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/home/deliver_list")
public class DeliverActivity extends BaseTitleActivity {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * A new adapter instance replaces this one after each successful reload; it is never updated
     * in place.
     */
    DeliverAdapter mAdapter;
    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.gallery)
    ItemGallery gallery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver;
    }

    @Override
    protected BasePresenter createPresenter() {

        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // 状态栏占位控件的高度设为状态栏高度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        linearParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(linearParams);
        // Going back opens the main route through ARouter and does not call finish().
        myToolBar.setTitle("采木物流").leftClick(view ->
                backtoTop()
        );
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);
        getGallery();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Because the list is refetched on each resume, it also refreshes after returning from
        // MyDeliverAllActivity.
        getItemList();
    }

    private void backtoTop() {
        ARouter.getInstance().build("/app/main").navigation();
    }

    private void initData() {
        // statusVOList is already assigned when this runs, since initData is only called from the
        // success branch of getItemList.
        mAdapter = new DeliverAdapter(statusVOList, this);
        RecyclerViewUtils.setRecyclerViewAdapterWith1DP(this, recyclerview, mAdapter);
        View empty = View.inflate(this, R.layout.layout_empty, null);
        ImageView mImageView = empty.findViewById(R.id.image_view);
        mImageView.setImageResource(R.drawable.bg_empty_order);
        TextView mTextView = empty.findViewById(R.id.text);
        mTextView.setText("暂无进行中的运单");
        // The empty view appears when the filtered list has no entries, for example when every
        // returned order had a status other than "T" or "P".
        mAdapter.setEmptyView(empty);
    }

    /**
     * Stays null until the first response that passes the check in getItemList.
     */
    private List<OrderDeliveryStatusVO> statusVOList;

    private void getItemList() {
        DeliverRequest deliverRequest = new DeliverRequest();
        deliverRequest.deliveryStatus = "";
        addDisposable(Api.get().deliveryList(new BaseRequest<>(deliverRequest))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // A response with another code or a null list leaves the current list and
                    // adapter as they were.
                    if (data.code == 200 && data.data.list != null) {
                        statusVOList = reInitStatusVOList(data.data.list);
                        initData();
                    }
                }));
    }

    /**
     * Returns a new list but mutates the kept input items in place. For example, given items with
     * statuses "T", "X" and "P", where the "P" item's coordinate JSON lacks "lng", only the "T"
     * item is returned. The "X" item fails the status test, and getString throws for the "P" item,
     * so the inner catch skips it.
     */
    private List<OrderDeliveryStatusVO> reInitStatusVOList(List<OrderDeliveryStatusVO> vo) {
        //将String格式的规格和坐标转换成对象格式

        //将非进行中的运单过滤掉
        List<OrderDeliveryStatusVO> voList = new ArrayList<>();
        try {
            for (int i = 0; i < vo.size(); i++) {
                try {
                OrderDeliveryStatusVO tempVo = vo.get(i);
                // A null status throws here, and that item is skipped by the inner catch.
                if (tempVo.getDeliveryStatus().equals("T") || tempVo.getDeliveryStatus().equals("P")) {
                    List<GoodsDetail> goodsDetailList =
                            GsonUtils.fromJson(tempVo.getGoodsInfo(), GsonUtils.getListType(GoodsDetail.class));
                    tempVo.setGoodsInfoList(goodsDetailList);
                    // Both coordinate fields must hold JSON object text with "lat" and "lng" keys;
                    // if either key is missing, parsing throws and the item is dropped.
                    JSONObject jsonObject = new JSONObject(tempVo.getDeliveryCoordinates());
                    Coordinates tempCoor = new Coordinates();
                    tempCoor.setLat(jsonObject.getString("lat"));
                    tempCoor.setLng(jsonObject.getString("lng"));
                    tempVo.setDeliveryCoordinatesObject(tempCoor);
                    JSONObject jsonObject1 = new JSONObject(tempVo.getTakeDeliveryCoordinates());
                    Coordinates tempCoor1 = new Coordinates();
                    tempCoor1.setLat(jsonObject1.getString("lat"));
                    tempCoor1.setLng(jsonObject1.getString("lng"));
                    tempVo.setTakeDeliveryCoordinatesObject(tempCoor1);
                    // An item is added only after all four conversions succeed. A failing item can
                    // still have some of its object fields set, even though it is left out of the
                    // list.
                    voList.add(tempVo);
                }
                } catch (Exception e) {
                    // A malformed item is skipped and the rest are still parsed.
                }
            }

        } catch (Exception e) {

        }
        return voList;
    }

    @OnClick({R2.id.allList})
    public void onViewClicked(View view) {
        // Only the allList button is bound to this handler.
        int i = view.getId();
        if (i == R.id.allList) {
            Intent intent = new Intent(this, MyDeliverAllActivity.class);
            startActivity(intent);
        }
    }

    private void getGallery() {
        addDisposable(Api.get().getGallery(new BaseRequest<>("DRIVER-APP"))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200 && data.data != null) {
                        List<String> url = new ArrayList<>();
                        // The gallery receives the file paths in the same order the server
                        // returned the items.
                        for (int i = 0; i < data.data.size(); i++) {
                            url.add(data.data.get(i).getFilePath());
                        }
                        updateGallery(url);
                    }
                }));
    }

    private void updateGallery(List<String> data) {
        gallery.setData(getSupportFragmentManager(), data);
        gallery.setSmartVisible(true);
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.transparent;
    }
}
