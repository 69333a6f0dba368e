/*
 * Declares the home screen roles, where the model supplies the gallery, recommended sell goods and
 * merchants as Observables and the area names synchronously from resources.
 */
package com.calravo.home.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.valdenex.citypicker.model.HistoryCity;
import com.valdenex.citypicker.model.HotCity;
import com.valdenex.citypicker.model.LocatedCity;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.BrandParamsModel;
import com.valdenex.common.bean.GalleryBean;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.Merchant;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    /**
     * getAreas needs a Context because it reads resources, while the other three model calls take
     * no arguments.
     */
    interface Model {

        Observable<BaseResult<List<GalleryBean>>> getGallery();

        List<String> getAreas(Context context);

        Observable<BaseResult<BaseContentData<Goods>>> getSellGoods();


        Observable<BaseResult<List<Merchant>>> getMerchants();

    }

    /**
     * The view receives already-shaped results: gallery and wood index as plain URL lists rather
     * than beans, plus brand parameters, recommended goods, merchants and a guide count with its
     * time.
     */
    interface View extends IBaseView {

        void updateGallery(List<String> urls);

        void updateWoodIndex(List<String> urls);

        void updateBrand(List<BrandParamsModel> data);

        void updateRecommend(List<Goods> goodsList);

        void updateMerchants(List<Merchant> merchants);

        void updateWoodGuide(int newNumber, String newTime);

        /**
         * Receives hot, history and located cities together, so the presenter must build all three
         * before calling it; deniedLocation is the separate path taken when location is refused.
         */
        void showCityPicker(List<HotCity> hotCities, List<HistoryCity> historyCities, LocatedCity locatedCity);

        void deniedLocation();

    }

    /**
     * getData takes a Context, so the presenter can fetch the area list alongside the network
     * calls.
     */
    interface Presenter {

        void getData(Context context);

        void requetWoodGuide(String time, Context context, int id);

        void requetGetNewTime();

        void requestBrandParams();

        void startService(Context context);

        void setLocationCity(Fragment fragment, String locationStr);

        void showCityPicker();
    }
}
