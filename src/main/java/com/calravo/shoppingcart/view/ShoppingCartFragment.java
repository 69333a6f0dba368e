/*
 * Drives the shopping cart screen as the view half of ShoppingCartContract. Each time the fragment
 * becomes visible it asks ShoppingCartPresenter for the cart. The presenter owns the merchant
 * goods list, which MerchantGoodsAdapter is built over, so callbacks such as getGoodsSuccess and
 * updateList only refresh views. Clicks go through onViewClicked to the presenter for edit mode,
 * select-all and delete. Settling builds an OrderNewModel from the adapter's selected items and
 * opens SubmitOrderActivity, and a header bar fades in as the cart scrolls.
 */
package com.calravo.shoppingcart.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.calravo.shoppingcart.adapter.MerchantGoodsAdapter;
import com.calravo.shoppingcart.contract.ShoppingCartContract;
import com.calravo.shoppingcart.presenter.ShoppingCartPresenter;
import com.calravo.shoppingcart.widgets.ShoppingCartEmptyView;
import com.valdenex.common.UserManager;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.OrderNewModel;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.BigDecimalUtils;
import com.valdenex.common.widgets.LazyLoadFragment;

import java.util.List;

public class ShoppingCartFragment extends LazyLoadFragment<ShoppingCartPresenter> implements ShoppingCartContract.View {

    @BindView(R2.id.center)
    TextView center;

    @BindView(R2.id.cart_center)
    TextView cartCenter;

    @BindView(R2.id.empty_title)
    TextView emptyTitle;

    @BindView(R2.id.recycler_container)
    NestedScrollView recyclerContainer;

    @BindView(R2.id.empty_view)
    ShoppingCartEmptyView emptyView;

    @BindView(R2.id.header)
    View header;

    @BindView(R2.id.cart_left)
    TextView cartLeft;

    @BindView(R2.id.cart_right)
    TextView cartRight;

    @BindView(R2.id.cart_recyclerView)
    RecyclerView cartRecyclerView;

    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R2.id.ll_normal)
    LinearLayout llNormal;

    @BindView(R2.id.check_all)
    ImageView checkAll;

    @BindView(R2.id.total_amount)
    TextView totalAmount;

    @BindView(R2.id.settle)
    TextView settle;

    @BindView(R2.id.delete)
    TextView delete;

    @BindView(R2.id.left)
    TextView left;

    @BindView(R2.id.right)
    TextView right;

    /**
     * Created in init over the presenter's list, so presenter changes appear after
     * notifyDataSetChanged.
     */
    private MerchantGoodsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shoppingcart;
    }

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    protected void init(View root) {
        ButterKnife.bind(this, root);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // Both top bars are padded by the status bar height plus 9dp above and 9dp below, so their
        // content sits below the status bar.
        emptyTitle.setPadding(0, statusBarHeight + SizeUtils.dp2px(9), 0, SizeUtils.dp2px(9));
        header.setPadding(0, statusBarHeight + SizeUtils.dp2px(9), 0, SizeUtils.dp2px(9));
        // The header starts fully transparent and is faded in by the scroll listener.
        header.setAlpha(0);

        setScrollListener();

        adapter = new MerchantGoodsAdapter(getActivity(), mPresenter.getMerchantGoodsList());
        adapter.setOnCheckListener(new MerchantGoodsAdapter.CheckListener() {

            @Override
            public void onChecked(List<GoodsDetail> mList) {
                settle.setText("结算(" + mList.size() + ")");
                // 合计的金额
                double amount = 0.00;
                for (int i = 0; i < mList.size(); i++) {
                    GoodsDetail m = mList.get(i);
                    amount = BigDecimalUtils.add(amount, BigDecimalUtils.multiply(m.getBasicPrice(), m.getGoodsNum()));
                }
                totalAmount.setText("合计：¥" + amount);
            }
        });
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), cartRecyclerView, adapter);
    }

    private void setScrollListener() {
        recyclerContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Opacity grows linearly with the scroll offset and reaches 1 once the content has
            // scrolled 214dp; at 107dp it is 0.5.
            header.setAlpha(scrollY * 1f / SizeUtils.dp2px(214));
        });
    }

    /**
     * Left empty because the cart is loaded from setUserVisibleHint instead.
     */
    @Override
    protected void loadData() {

    }

    private void changeCheck() {
        // changeAllCheck updates the state held by the presenter; the icon is then read back from
        // getAllChecked so it matches that state.
        mPresenter.changeAllCheck();
        checkAll.setBackgroundResource(mPresenter.getAllChecked() ? R.drawable.icon_checkbox_checked : R.drawable.icon_checkbox_normal);
    }

    private void delete() {
        // Deleting needs a logged-in user; otherwise the login-with-code route is opened and
        // nothing is deleted.
        if (!UserManager.getInstance().isLogined()) {
            ARouter.getInstance().build("/mine/login_with_code").navigation();
            return;
        }
        mPresenter.deleteCartsGoods();
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyTitle.setVisibility(View.VISIBLE);
            recyclerContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llNormal.setVisibility(View.GONE);
            // The totals are reset so values from the last selection do not linger while the cart
            // is empty.
            settle.setText("结算(0)");
            totalAmount.setText("合计：¥0.0");
        } else {
            recyclerContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            // When goods are shown, the adapter's edit mode decides whether the delete bar or the
            // settle bar is visible.
            llBottom.setVisibility(adapter.getEditMode() ? View.VISIBLE : View.GONE);
            llNormal.setVisibility(adapter.getEditMode() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        adapter.setEditMode(isEditMode);
        cartRight.setText(isEditMode ? "完成" : "管理");
        right.setText(!isEditMode ? "管理" : "完成");
        llBottom.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        llNormal.setVisibility(!isEditMode ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cartRecyclerView.getLayoutParams();
        lp.bottomMargin = isEditMode ? SizeUtils.dp2px(56) : 0;
        cartRecyclerView.setLayoutParams(lp);
    }

    @Override
    public void deleteGoodsSuccess() {
        CommonToast.showShort("商品删除成功");
    }

    @Override
    public void getGoodsSuccess() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only asks the presenter to change mode; the views change when setEditMode(boolean) is
     * called.
     */
    private void setEditMode(View view) {
        mPresenter.setEditMode();
    }

    private void change(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cart_left) {
            showEmpty(false);
        } else if (viewId == R.id.header) {
            showEmpty(true);
        }
    }

    @Override
    public void updateList() {
        adapter.notifyDataSetChanged();
        // The select-all icon is re-read from the presenter together with the list refresh, so
        // both reflect the same state.
        checkAll.setBackgroundResource(mPresenter.getAllChecked() ? R.drawable.icon_checkbox_checked : R.drawable.icon_checkbox_normal);
    }

    @OnClick({R2.id.empty_title, R2.id.cart_left, R2.id.cart_center, R2.id.cart_right, R2.id.left, R2.id.center,
            R2.id.right, R2.id.check_all, R2.id.delete, R2.id.settle})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.empty_title || viewId == R.id.cart_left || viewId == R.id.cart_center) {
            // no action
        } else if (viewId == R.id.cart_right) {
            setEditMode(view);
        } else if (viewId == R.id.left || viewId == R.id.center) {
            // no action
        } else if (viewId == R.id.right) {
            setEditMode(view);
        } else if (viewId == R.id.check_all) {
            changeCheck();
        } else if (viewId == R.id.delete) {
            delete();
        } else if (viewId == R.id.settle) {
            if (!UserManager.getInstance().isLogined()) {
                ARouter.getInstance().build("/mine/login_with_code").navigation();
                return;
            }
            // Settling needs at least one selected item; with none, the tap is ignored.
            if (adapter.getSelectItem() == null || adapter.getSelectItem().isEmpty()) {
                return;
            }
            // In the same tap, the presenter is given the selected goods and SubmitOrderActivity
            // is opened with an order holding that selection; neither step waits for the other.
            mPresenter.settlementOneGoods(adapter.getSelectItem());
            OrderNewModel orderNewModel = new OrderNewModel();
            orderNewModel.setOrderGoodsList(adapter.getSelectItem());
            startActivity(SubmitOrderActivity.getIntent(getActivity(), orderNewModel));


        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cart is fetched again on every switch to visible, so changes made elsewhere show up.
        if (isVisibleToUser) {
            mPresenter.getCarts();
        }
    }
}
