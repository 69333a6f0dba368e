/*
 * Declares the MVP roles for the shopping cart. Presenter calls take no cart ids and most view
 * callbacks carry no data, so the selection and the cart contents live outside these signatures.
 * The model loads carts filtered by a pay status and deletes goods by id.
 */
package com.calravo.shoppingcart.contract;

import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.ShoppingCarts;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface ShoppingCartContract {

    interface Presenter {

        void setEditMode();

        void getCarts();

        void deleteCartsGoods();

        void settlementOneGoods(List<GoodsDetail> checkedGoods);

        void changeAllCheck();
    }

    interface Model {
        Observable<BaseResult<ShoppingCarts>> getCarts(int payStatus);

        Observable<BaseResult> emptyCarts();

        Observable<BaseResult> deleteCartsGoods(String goodsId);
    }

    interface View extends IBaseView {

        void getGoodsSuccess();

        void deleteGoodsSuccess();

        void showEmpty(boolean isShow);

        void updateList();

        void setEditMode(boolean show);

    }
}
