/*
 * Shows a list of addresses passed in by the caller, lets the user highlight one by tapping, and
 * hands the highlighted address back to the caller. A caller builds the launching Intent with the
 * static getIntent, which stores the list under "data". initView binds the views and builds the
 * adapter from that extra. The confirm button reads adapter.getSelected() and returns it under the
 * same "data" key with RESULT_OK, while cancel finishes without calling setResult.
 */
package com.calravo.shoppingcart.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.adapter.AddressAdapter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Address;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.core.basemvp.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
@Route(path = "/shoppingcart/address_list")
public class AddressListActivity extends BaseTitleActivity {


    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_tips)
    RelativeLayout llTips;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Created in initRecyclerView and later read by the confirm button, so it holds the selection
     * state between the tap and the confirm.
     */
    AddressAdapter adapter;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because everything shown comes from the launching Intent.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initRecyclerView, which uses the injected recyclerView field.
        ButterKnife.bind(this);
        getToolbar().setTitle("修改地址");
        initRecyclerView();
    }

    public static Intent getIntent(Context context, List<Address> addressList) {
        // initRecyclerView reads this extra back with a cast to ArrayList, so callers pass an
        // ArrayList of Address here.
        return new Intent(context, AddressListActivity.class).putExtra("data", (Serializable) addressList);
    }

    private void initRecyclerView() {
        ArrayList<Address> list = (ArrayList<Address>) getIntent().getSerializableExtra("data");
        adapter = new AddressAdapter(list);
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        // The adapter shows this view in place of rows when the list has no items.
        View empty = View.inflate(this, R.layout.layout_empty, null);
        ((ImageView) empty.findViewById(R.id.image_view)).setImageResource(R.drawable.bg_empty_address);
        adapter.setEmptyView(empty);
        // The lambda's adapter parameter shadows the field; redrawing every row lets the previous
        // highlight clear when a new row is tapped.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ((AddressAdapter)adapter).setLastClickPosition(position);
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick({R2.id.cancel, R2.id.sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            finish();
        } else if (id == R.id.sure) {
            Address address = adapter.getSelected();
            setResult(RESULT_OK,new Intent().putExtra("data", address));
            finish();
        }
    }
}
