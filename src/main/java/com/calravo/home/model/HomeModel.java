/*
 * Supplies home screen data by wrapping requests in BaseRequest for the Api gallery, sell goods
 * and recommended merchants calls, and by reading area names from resources on the calling thread.
 */
package com.calravo.home.model;

import android.content.Context;

import com.calravo.home.R;
import com.calravo.home.contract.HomeContract;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GalleryBean;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.http.Api;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class HomeModel implements HomeContract.Model {


    @Override
    public Observable<BaseResult<List<GalleryBean>>> getGallery() {
        // The gallery request carries the literal "APP" as its payload.
        return Api.get().getGallery(new BaseRequest<>("APP"));
    }

    @Override
    public List<String> getAreas(Context context) {
        String[] area = context.getResources().getStringArray(R.array.area);
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove on the
        // result throws UnsupportedOperationException.
        List<String> list = Arrays.asList(area);
        return list;
    }


    @Override
    public Observable<BaseResult<BaseContentData<Goods>>> getSellGoods() {
        // Sell goods and merchants send an empty BaseRequest with no filter.
        return Api.get().getSellGoods(new BaseRequest<>());
    }


    @Override
    public Observable<BaseResult<List<Merchant>>> getMerchants() {
        return Api.get().getRecommendMerchants(new BaseRequest<>());
    }
}
