/*
 * Shows a paged list of records with pull-to-refresh and load-more, fetched from one of two
 * endpoints chosen by the "type" fragment argument. update builds the adapter over the shared data
 * list and wires load-more. onResume resets to page 1 and fetches. getSellGoods picks either the
 * logged-in request or the device-ID request and merges each page into the list. Page 1 replaces
 * the list, later pages append, and onPageFailed moves the page counter back after an error or a
 * response without a list.
 */
package com.calravo.home.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.NTFWAdapter;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.SwipeRefreshView;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.FWResModel;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.PayFWRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeNewToolsFWFragment extends BaseFragment {
    @BindView(R2.id.ntfw_recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.ntfw_swipeLayout)
    SwipeRefreshView swipeLayout;
    /**
     * Backing list handed to the adapter by reference in update, so the callbacks change it in
     * place and then call notifyDataSetChanged instead of giving the adapter a new list.
     */
    List<FWResModel> data = new ArrayList<>();
    private NTFWAdapter adapter;
    /**
     * One-based page index. When it is 1 the next successful response replaces the list; higher
     * values append. onPageFailed never takes it below 1.
     */
    private int pageNum = 1;
    /**
     * Read from the arguments in update. Only "res" and "qiugou" lead to a request, so null or any
     * other value makes getSellGoods send nothing.
     */
    private String type;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }



    @Override
    protected void init(View view) {
        // Binding must come first because update dereferences recyclerView and swipeLayout
        // straight away.
        ButterKnife.bind(this, view);
        update();
    }

    /**
     * Reloads from page 1 on every resume, before the base class's resume handling runs.
     */
    @Override
    public void onResume() {
        pageNum = 1;
        getSellGoods();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_tools_fw;
    }

    public void update(){
        // The fragment must be created with an arguments bundle. type is stored here because
        // getSellGoods reads it on every fetch.
        type = getArguments().getString("type");
        adapter = new NTFWAdapter(data, type);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        // The empty view is inflated without a parent and handed to the adapter for the case where
        // the list has no items.
        View inflate = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView imageView = inflate.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_order);
        TextView text = inflate.findViewById(R.id.text);
        text.setText("无对应数据");
        adapter.setEmptyView(inflate);
        swipeLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeLayout.setRecyclerView(recyclerView);
        // Load-more advances the page before fetching. The counter is moved back when the request
        // fails or returns nothing.
        swipeLayout.setOnLoadListener(() -> {
            pageNum++;
            getSellGoods();
        });
    }
    /**
     * Requests page pageNum with 15 items. Logged-in users get the user-specific resource or buy
     * list without a device ID; everyone else gets the public variant with a device ID attached.
     */
    private void getSellGoods() {
        if (UserManager.getInstance().isLogined()) {
            if(type!=null&&type.equals("res")) {
                PayFWRequest payFWRequest = new PayFWRequest();
                payFWRequest.pageNum = pageNum;
                payFWRequest.pageSize = 15;
                // The subscription goes to the base class through addDisposable. The lambda
                // parameter data shadows the field, hence this.data for the list.
                addDisposable(Api.get().resourceListUser(new BaseRequest<>(payFWRequest)).compose(new CustomTransformer<>()).subscribe(data -> {
                    // A non-200 code or a missing list leaves the list as it is and stops the
                    // refresh indicator.
                    if (data.code == 200 && data.data != null && data.data.list != null) {
                        // Example: after two pages of 15 the list holds 30. onResume resets
                        // pageNum to 1, so the next success clears those 30 before adding the new
                        // page.
                        if (pageNum == 1) {
                            this.data.clear();
                        }
                        this.data.addAll(data.data.list);
                        adapter.notifyDataSetChanged();
                        // unbind in the binding class sets this field to null, so the indicator is
                        // only touched while the view is still bound.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    } else {
                        onPageFailed();
                    }
                }, throwable -> onPageFailed()));
            }else if(type!=null&&type.equals("qiugou")){
                PayFWRequest payFWRequest = new PayFWRequest();
                payFWRequest.pageNum = pageNum;
                payFWRequest.pageSize = 15;
                // Same merge and failure handling as the "res" branch, against the buy-list
                // endpoint.
                addDisposable(Api.get().buyListUser(new BaseRequest<>(payFWRequest)).compose(new CustomTransformer<>()).subscribe(data -> {
                    if (data.code == 200 && data.data != null && data.data.list != null) {
                        if (pageNum == 1) {
                            this.data.clear();
                        }
                        this.data.addAll(data.data.list);
                        adapter.notifyDataSetChanged();
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    } else {
                        onPageFailed();
                    }
                }, throwable -> onPageFailed()));
            }
        }else {
            // Not logged in: a device identifier takes the place of the user session.
            String deviceId = UserManager.getRegistrationID(getContext());
            // Without a registration ID, fall back to the IMEI, or to the Wi-Fi MAC when phone-state permission is missing
            if (TextUtils.isEmpty(deviceId)) {
                TelephonyManager tv = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    WifiManager wm= (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // This path runs when phone-state permission is not granted, so getDeviceId is
                    // only called once that permission is held.
                    deviceId=wm.getConnectionInfo().getMacAddress();
                }else {
                    deviceId = tv.getDeviceId();
                }
            }
            // If every source yields nothing, no request is sent, the refresh indicator is left as
            // it is, and pageNum is not moved back.
            if(TextUtils.isEmpty(deviceId)){
                return;
            }
            PayFWRequest payFWRequest = new PayFWRequest();
            payFWRequest.pageNum = pageNum;
            payFWRequest.pageSize = 15;
            // Only the public endpoints carry the device ID.
            payFWRequest.deviceId = deviceId;
            if(type!=null&&type.equals("res")) {
                addDisposable(Api.get().resourceList(new BaseRequest<>(payFWRequest)).compose(new CustomTransformer<>()).subscribe(data -> {
                    if (data.code == 200 && data.data != null && data.data.list != null) {
                        if (pageNum == 1) {
                            this.data.clear();
                        }
                        this.data.addAll(data.data.list);
                        adapter.notifyDataSetChanged();
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    } else {
                        onPageFailed();
                    }
                }, throwable -> onPageFailed()));
            }else if(type!=null&&type.equals("qiugou")){
                addDisposable(Api.get().buyList(new BaseRequest<>(payFWRequest)).compose(new CustomTransformer<>()).subscribe(data -> {
                    if (data.code == 200 && data.data != null && data.data.list != null) {
                        if (pageNum == 1) {
                            this.data.clear();
                        }
                        this.data.addAll(data.data.list);
                        adapter.notifyDataSetChanged();
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    } else {
                        onPageFailed();
                    }
                }, throwable -> onPageFailed()));
            }
        }
    }

    /**
     * Undoes the increment made by load-more. A failed page 3 leaves pageNum at 2, so the next
     * load-more asks for page 3 again; on page 1 it stays at 1.
     */
    private void onPageFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}
