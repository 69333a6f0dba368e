/*
 * Holds the shopping cart list and its selection and edit state, and keeps them in step with the
 * server. getCarts refills the single list in place. The check and edit toggles flip flags, apply
 * them to every item and ask the view to redraw. deleteCartsGoods builds a comma-separated
 * goods-number string from the checked items, either deletes those goods or empties the cart, and
 * reloads on success.
 */
package com.calravo.shoppingcart.presenter;

import android.text.TextUtils;

import com.calravo.shoppingcart.contract.ShoppingCartContract;
import com.calravo.shoppingcart.model.ShoppingCartModel;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.View> implements ShoppingCartContract.Presenter {

    /**
     * This one list instance lasts for the presenter's life: getCarts clears and refills it, and
     * the getter below returns this same instance, so changes made through that reference alter
     * the presenter's state.
     */
    private List<GoodsDetail> merchantGoodsList = new ArrayList<>();

    public List<GoodsDetail> getMerchantGoodsList() {
        return merchantGoodsList;
    }

    public boolean getAllChecked() {
        return isAllChecked;
    }

    private boolean isAllChecked;

    private int pageNo = 1;

    private ShoppingCartModel model = new ShoppingCartModel();

    private boolean isEditMode;

    /**
     * Flips the select-all flag and copies it onto each item; mView is called with no attachment
     * check, so this expects a live view.
     */
    @Override
    public void changeAllCheck() {
        isAllChecked = !isAllChecked;
        for (int i = 0; i < merchantGoodsList.size(); i++) {
            merchantGoodsList.get(i).setChecked(isAllChecked);
        }

        mView.updateList();
        if (merchantGoodsList.isEmpty()) {
            mView.showEmpty(true);
        } else {
            mView.showEmpty(false);
        }
    }

    /**
     * Joins the goodsNo of every checked item with commas; for example, checked items A1 and C3
     * give "A1,C3". It also updates the empty state and, when the list is empty, turns off edit
     * mode on the view, so calling it has side effects.
     */
    private String getDeleteParams() {
        StringBuffer deleteGoodsNos = new StringBuffer();
        for (int i = 0; i < merchantGoodsList.size(); i++) {
            if (merchantGoodsList.get(i).checked) {
                if (TextUtils.isEmpty(deleteGoodsNos.toString())) {
                    deleteGoodsNos.append(merchantGoodsList.get(i).getGoodsNo());
                } else {
                    deleteGoodsNos.append("," + merchantGoodsList.get(i).getGoodsNo());
                }
            }

        }

        if (merchantGoodsList.isEmpty()) {
            mView.setEditMode(false);
            mView.showEmpty(true);
        } else {
            mView.showEmpty(false);
        }

        if (TextUtils.isEmpty(deleteGoodsNos.toString())) {
            return "";
        }

        return deleteGoodsNos.toString();
    }

    /**
     * Joins the goodsNo of every given item with commas, with no check filter, and sends the
     * string; the reply is not passed to the view.
     */
    @Override
    public void settlementOneGoods(List<GoodsDetail> items) {
        StringBuffer selectGoodsNos = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.isEmpty(selectGoodsNos.toString())) {
                selectGoodsNos.append(items.get(i).getGoodsNo());
            } else {
                selectGoodsNos.append("," + items.get(i).getGoodsNo());
            }
        }

        addDisposable(Api.get().settlementOneGoods( new BaseRequest<>(selectGoodsNos.toString()))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    try{
                        int code = data.code;
                    }catch (Exception e){

                    }
                }));
    }

    @Override
    public void deleteCartsGoods() {
        String deleteGoodsNos = getDeleteParams();
        Observable<BaseResult> observable;
        // A non-empty list deletes the checked goods by number, while an empty list calls
        // emptyCarts instead. getDeleteParams runs first for its view updates even when the empty
        // branch ignores its result.
        if (!merchantGoodsList.isEmpty()) {
            observable = model.deleteCartsGoods(deleteGoodsNos);
        } else {
            observable = model.emptyCarts();
        }

        addDisposable(observable
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (result.code == 200) {
                        mView.deleteGoodsSuccess();
                        // Reloads from the server after a delete so the list matches what remains.
                        getCarts();
                    }
                }));

    }

    @Override
    public void getCarts() {
        addDisposable(model.getCarts(pageNo)
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (!isViewAttached()){
                        return;
                    }
                    // The list is replaced only when the reply carries a cart list; otherwise the
                    // old items stay in place.
                    if (result.code == 200 && result.data != null && result.data.getCartGoodsList() != null) {
                        merchantGoodsList.clear();
                        merchantGoodsList.addAll(result.data.getCartGoodsList());
                        mView.updateList();

                        if (merchantGoodsList.isEmpty()) {
                            mView.showEmpty(true);
                        } else {
                            mView.showEmpty(false);
                        }
                    }
                }));
    }

    @Override
    public void setEditMode() {
        // Each toggle also clears every check and the select-all flag, so a selection never
        // carries over when entering or leaving edit mode.
        isEditMode = !isEditMode;
        mView.setEditMode(isEditMode);
        isAllChecked = false;
        for (int i = 0; i < merchantGoodsList.size(); i++) {
            merchantGoodsList.get(i).setChecked(isAllChecked);
        }
        mView.updateList();
    }
}
