/*
 * Shows the user's delivery addresses in a pull-to-refresh list and opens the screens that add or
 * edit them. Loading always goes through the presenter's getAddressList with the current page and
 * a size of 10, called from initView, from a swipe refresh and after each successful child-screen
 * result. Results come back through updateAddress, the contract callback, which rebuilds the
 * adapter and stops the spinner. Child screens are started for a result under ADD_NEW or EDIT, so
 * onActivityResult can pick a toast and reload. When the activity is launched with flag 888,
 * tapping an address hands it back to the caller.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.calravo.mine.adapter.AddressInfoAdapter;
import com.calravo.mine.contract.AddressInfoContract;
import com.calravo.mine.presenter.AddressInfoPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.AddressList;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;

import java.io.Serializable;
import java.util.List;

public class AddressInfoListActivity extends BaseTitleActivity<AddressInfoPresenter> implements AddressInfoContract.View {

    /**
     * Request codes for the two child screens; they must differ so onActivityResult can tell which
     * screen returned.
     */
    private final int ADD_NEW = 1;
    private final int EDIT = 2;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    AddressInfoAdapter adapter;

    /**
     * Page passed to every list request; a swipe refresh sets it back to 1 before reloading.
     */
    private int pageNum =1;

    @Nullable
    @Override
    protected AddressInfoPresenter createPresenter() {
        return new AddressInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_info_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("我的收货地址");
        setRightText("添加新地址", ContextCompat.getColor(this,R.color.colorBlue), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started under ADD_NEW, so a RESULT_OK return shows the add toast and reloads the
                // list.
                startActivityForResult(new Intent(AddressInfoListActivity.this,AddressInfoAddActivity.class),ADD_NEW);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            mPresenter.getAddressList(pageNum, 10);
        });

        mPresenter.getAddressList(pageNum, 10);
    }

    /**
     * The cast to Serializable throws ClassCastException if the concrete list type is not
     * serializable.
     */
    public static Intent getIntent(Context context, List<Address> list){
        return new Intent(context,AddressInfoListActivity.class)
                .putExtra("data", (Serializable) list);
    }

    /**
     * selectItem only acts when this flag equals 888; any other value leaves taps without effect.
     */
    public static Intent getIntentFromShoppingMall(Context context,int flag){
        return new Intent(context,AddressInfoListActivity.class)
                .putExtra("flag",flag);
    }


    @Override
    public void updateAddress(Address data) {
        // A new adapter replaces the previous one on each load, so the list shows only the latest
        // rows.
        initRecyclerView(data.getList());
        // Stops the spinner for every load, whether it came from a swipe or from initView or
        // onActivityResult.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void initRecyclerView(List<AddressList> list){
        adapter = new AddressInfoAdapter(this,list);
        RecyclerViewUtils.setRecyclerViewAdapter(this,recyclerView,adapter);
        // The empty layout is inflated without a parent, and its image is swapped for the address
        // picture before the adapter receives it.
        View view = View.inflate(this,R.layout.layout_empty,null);
        ImageView imageView = view.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_address);
        adapter.setEmptyView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with ADD_NEW, RESULT_OK with EDIT and result code 666 with EDIT each show
        // their own toast and reload the current page; any other pair, such as a cancel, does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == ADD_NEW){
            CommonToast.showShort("添加成功");
            mPresenter.getAddressList(pageNum,10);
        }else if (resultCode == RESULT_OK && requestCode == EDIT){
            CommonToast.showShort("保存成功");
            mPresenter.getAddressList(pageNum,10);
        } else if (resultCode == 666 && requestCode == EDIT) {
            CommonToast.showShort("删除成功");
            mPresenter.getAddressList(pageNum,10);
        }
    }


    //去编辑
    public void  edit(AddressList address){
        // Started under EDIT, so the edit screen can return either RESULT_OK or 666.
        startActivityForResult(AddressInfoEditActivity.getIntent(this,address),EDIT);
    }

    //选择地址
    public void selectItem(AddressList addressList) {
        // This is the instance Activity.getIntent(), not the static factory. With no flag extra
        // the default 0 fails the test; with 888 the chosen AddressList goes back under "data" and
        // the screen closes.
        if (getIntent().getIntExtra("flag",0) == 888){
            setResult(RESULT_OK, new Intent().putExtra("data",addressList));
            finish();
        }
    }


}
