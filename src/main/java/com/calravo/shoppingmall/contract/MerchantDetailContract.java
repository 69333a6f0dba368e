/*
 * A contract for a merchant page. The model mixes a synchronous full goods list keyed by an int id
 * with Observable calls for merchant info and a goods search keyed by strings.
 */
package com.calravo.shoppingmall.contract;

import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.MerchantInfo;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface MerchantDetailContract {

    interface Model {
        //菜品列表
        List<Goods> getAllGoodsList(int merchantId);

        Observable<BaseResult<MerchantInfo>> getMerchantInfo(String merchantId);//获取商家信息

        Observable<BaseResult<BaseContentData<Goods>>> getGoodsList(SearchRequest request);//商品列表

    }

    /**
     * The view can refresh or hide the full list. It also receives a filtered list with its data
     * and the merchant info once loaded.
     */
    interface View extends IBaseView {
        //总菜品列表
        void updateAllList();

        //隐藏此类
        void hideAllList();

        /**
         * Unlike updateAllList, this carries the goods list itself.
         */
        void updateList(List<Goods> list);

        void getMerchantInfoSuccess(MerchantInfo mallBean);

    }

    interface Presenter {
        //总菜品列表
        void getAllData();

        //分类菜品列表
        void getMerchantsGoodsList(String creditCode);

        void getMerchantInfo(String tenantCode);//获取商家信息
    }
}
