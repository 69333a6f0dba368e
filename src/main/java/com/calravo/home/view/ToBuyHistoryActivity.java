/*
 * Lists the user's own purchase requests, with paging, cancellation and a link to each request's
 * detail screen. The adapter is built over the list the presenter owns. The presenter therefore
 * fills or trims that list itself and reports back through update, loadEnd or deleteSuccess, and
 * the activity only refreshes the adapter. The first start, each load-more and a RESULT_OK return
 * from the detail screen all fetch through mPresenter.getData.
 */
package com.calravo.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.ToBuyHistoryAdapter;
import com.calravo.home.contract.ToBuyHistoryContract;
import com.calravo.home.presenter.ToBuyHistoryPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.ToBuyHistory;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CommonDialog;

public class ToBuyHistoryActivity extends BaseTitleActivity<ToBuyHistoryPresenter> implements ToBuyHistoryContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private ToBuyHistoryAdapter adapter;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @Nullable
    @Override
    protected ToBuyHistoryPresenter createPresenter() {
        return new ToBuyHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_buy_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("我的求购");
        // The right toolbar text opens the publish screen with a plain startActivity, so finishing
        // a publish does not reload this list.
        getToolbar().rightTextClick(v -> {
            Intent intent = new Intent(this, ToBuyPublishActivity.class);
            startActivity(intent);
        }).getRightText().setText("发布求购");
        // The adapter must exist before the first fetch, because the presenter's callbacks call
        // into it.
        initRecyclerView();
        mPresenter.getData();
    }

    private void initRecyclerView() {
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);//添加分割线
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(decoration);
        adapter = new ToBuyHistoryAdapter(mPresenter.getToBuyHistoryList());
        adapter.setEnableLoadMore(true);
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested whenever
        // the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, recyclerView);
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.status) { //取消求购
                    // Here the button labelled 确定 is the dialog's cancel-side button, and its
                    // listener is the one that cancels the request. No listener is set for the 取消
                    // button on the ok side.
                    CommonDialog.BUILDER().setTitle("确认取消求购？")
                            .buttonCancelMessage("确定")
                            .buttonOkMessage("取消")
                            .onCancelListener((dialog, v) -> cancelToBuy((ToBuyHistory) adapter.getData().get(position)))
                            .build(ToBuyHistoryActivity.this).show();
                } else if (id == R.id.btn) {
                    // Request code 1 is the code onActivityResult checks before it reloads the
                    // list.
                    startActivityForResult(ToBuyDetailActivity.getIntent(ToBuyHistoryActivity.this, (ToBuyHistory) adapter.getData().get(position)), 1);
                }
            }
        });
    }

    private void cancelToBuy(ToBuyHistory item) {
        mPresenter.deleteOffer(item);
    }

    @Override
    public void update() {
        // loadMoreComplete clears the load-more state so that the next scroll to the end can
        // request again.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // After the detail screen returns RESULT_OK for code 1, reset is called on the
            // presenter before getData fetches again.
            mPresenter.reset();
            mPresenter.getData();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        mPresenter.getData();
    }

    @Override
    public void loadEnd() {
        // Passing true hides the load-more footer entirely once the presenter reports there is
        // nothing more.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void deleteSuccess(ToBuyHistory toBuyHistory) {
        // remove(Object) drops the first element equal to the argument. The presenter must
        // therefore hand back the same item that cancelToBuy passed it, or one equal to it.
        adapter.getData().remove(toBuyHistory);
        adapter.notifyDataSetChanged();
        CommonToast.showShort("取消求购成功");
    }
}
