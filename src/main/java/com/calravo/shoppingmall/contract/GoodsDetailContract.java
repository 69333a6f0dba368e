/*
 * An MVP contract for a goods detail screen. The model returns Observables for fetching a detail
 * by id and for adding a detail to the cart. The view receives the loaded detail and a
 * cart-success callback. The presenter exposes loading, adding a chosen quantity, and two dial
 * actions that take a Context.
 */
package com.calravo.shoppingmall.contract;

import android.content.Context;

import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

public interface GoodsDetailContract {


    interface Model {

        /**
         * Unlike the other model calls, this returns void, so callers get no result to observe.
         */
        void submitOrder(int id);

        Observable<BaseResult<BaseContentData<GoodsDetail>>> getGoodsDetail(String goodsId);//获取菜品详情

        Observable<BaseResult> addToCart(GoodsDetail goodsDetail);//添加到购物车
    }

    interface View extends IBaseView {

        void addCartSuccess();

        void showGoodsDetail(GoodsDetail mallBean);
    }

    interface Presenter {

        void getGoodsDetail();//获取菜品详情

        //添加到购物车
        void addCarts(int number);

        void dialContact(Context context);

        void dialKefu(Context context);


    }
}
