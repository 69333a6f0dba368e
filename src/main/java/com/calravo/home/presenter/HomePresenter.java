/*
 * Drives the home screen. It pushes the local area list, banner image URLs, merchants, brand
 * entries and the latest wood-guide update time to the view, and it manages the location service
 * and the city picker. Location first asks for the location permission, then binds to LBSService.
 * Once bound, the binder is kept and later requests restart location through it. The city reported
 * through setLocationCity is remembered and offered as the located city the next time the picker
 * opens. detachView unbinds the service before the base class detaches the view.
 */
package com.calravo.home.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.calravo.home.contract.HomeContract;
import com.calravo.home.model.HomeModel;
import com.calravo.home.view.HomeFragment;
import com.calravo.location.LBSService;
import com.valdenex.citypicker.CityPicker;
import com.valdenex.citypicker.model.HistoryCity;
import com.valdenex.citypicker.model.HotCity;
import com.valdenex.citypicker.model.LocatedCity;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.BrandParamsModel;
import com.valdenex.common.bean.GalleryBean;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.bean.ParamModel;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Set in onServiceConnected. Together with isConnected, it decides whether startLocation can
     * reuse the binding.
     */
    private LBSService.MyBinder myBinder;
    private boolean isConnected;
    /**
     * Empty until setLocationCity runs, and while it stays empty showCityPicker passes no located
     * city.
     */
    private String locationCity = "";

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isConnected = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isConnected = true;
            HomePresenter.this.myBinder = (LBSService.MyBinder) service;
            // Location starts as soon as the binding completes, so the first request needs no
            // second call.
            myBinder.startLocation();
        }
    };

    private HomeModel model = new HomeModel();

    @Override
    public void getData(Context context) {
        // The area list comes straight from the model, synchronously, before the two network
        // requests start.
        mView.updateWoodIndex(model.getAreas(context));
        getGallery();
        getMerchant();
    }

    @Override
    public void requetWoodGuide(String shipTo, Context context, int categoryIndex) {
    }

    @Override
    public void requetGetNewTime() {
        // RxJava's Consumer.accept declares Exception, which lets the lambda call
        // SimpleDateFormat.parse with its checked ParseException.
        addDisposable(Api.get().getNewTime(new BaseRequest<>()).compose(new CustomTransformer<>()).subscribe(result -> {
            if (!isViewAttached()) {
                return;
            }
            if(result.code == 200){
                // A null payload still refreshes the guide, with an empty time string.
                if(result.data == null ){
                    mView.updateWoodGuide(0,"");
                }else{
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
                    Address item = (Address) result.data;
                    // createdTime is read as yyyy-MM-dd and shown as MM-dd only.
                    String updateTime = sdf1.format(sdf.parse(item.getCreatedTime()));
                    mView.updateWoodGuide(0,updateTime);
                }
            }
        }));
    }

    /**
     * Fetches recommended goods and hands their content to updateRecommend when the response code
     * is 200.
     */
    private void getSellGoods() {
        Observable<BaseResult<BaseContentData<Goods>>> list = model.getSellGoods();
        addDisposable(list.compose(new CustomTransformer<>()).subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            if (data.code == 200 && data.data != null && data.data.content != null) {
                mView.updateRecommend(data.data.content);
            }
        }));
    }

    private void getMerchant() {
        Observable<BaseResult<List<Merchant>>> list = model.getMerchants();
        addDisposable(list.compose(new CustomTransformer<>()).subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            if (data.code == 200 && data.data != null) {
                    // Merchants reach the view exactly as returned, with no filtering.
                    mView.updateMerchants(data.data);
            }
        }));
    }

    public void getGallery() {
        Observable<BaseResult<List<GalleryBean>>> list = model.getGallery();
        addDisposable(list.compose(new CustomTransformer<>()).subscribe(data -> {
            if (!isViewAttached()) {
                return;
            }
            if (data.code == 200 && data.data != null ) {
                // Keeps only each gallery item's file path, in the order the server returned them.
                List<String> imageUrls = new ArrayList<>();
                for (int i=0;i<data.data.size();i++){
                    imageUrls.add(data.data.get(i).getFilePath());
                }
                mView.updateGallery(imageUrls);
            }
        }));
    }

    // 显示城市选择器
    @Override
    public void showCityPicker() {
        // The hot and history lists hold the same five fixed entries and are rebuilt on every
        // call.
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        List<HistoryCity> historyCities = new ArrayList<>();
        historyCities.add(new HistoryCity("北京", "北京", "101010100"));
        historyCities.add(new HistoryCity("上海", "上海", "101020100"));
        historyCities.add(new HistoryCity("广州", "广东", "101280101"));
        historyCities.add(new HistoryCity("深圳", "广东", "101280601"));
        historyCities.add(new HistoryCity("杭州", "浙江", "101210101"));

        LocatedCity locatedCity = null;
        if (!TextUtils.isEmpty(locationCity)) {
            // The located entry carries only the city name, and its other two fields are empty.
            locatedCity = new LocatedCity(locationCity, "", "");
        }
        mView.showCityPicker(hotCities, historyCities, locatedCity);
    }


    @Override
    public void startService(Context context) {
        // From Android 6.0 on, location access is a runtime permission, so it is requested first.
        // Older versions grant it at install and go straight to startLocation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.permission("android.permission-group.LOCATION")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startLocation(context);
                        }

                        @Override
                        public void onDenied() {
                            mView.deniedLocation();
                        }
                    }).request();
            // On M and above, location starts only from onGranted, and this return keeps the
            // direct start below from running as well.
            return;
        }
        startLocation(context);
    }


    private void startLocation(Context context) {
        // A null context cannot bind, so the call does nothing.
        if (context == null) {
            return;
        }
        // Reuses a live binding. Otherwise it binds with BIND_AUTO_CREATE, which creates the
        // service if needed, and location then starts in onServiceConnected.
        if (isConnected && myBinder != null) {
            myBinder.startLocation();
        } else {
            Intent bindIntent = new Intent(context, LBSService.class);
            context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }


    // 城市定位
    @Override
    public void setLocationCity(Fragment fragment, String city) {
        locationCity = city;
        // Also passes the city to the picker attached to this fragment, so an open picker shows
        // the finished location.
        CityPicker.from(fragment).locateComplete(new LocatedCity(city, "", ""), 132);
    }


    @Override
    public void detachView() {
        try {
            // Reaches the activity by casting the view to HomeFragment. Any exception, including a
            // failed cast, is swallowed, so super.detachView still runs.
            if (((HomeFragment) mView).getActivity() != null) {
                ((HomeFragment) mView).getActivity().unbindService(connection);
            }
        } catch (Exception e) {

        }
        // 服务未绑定时解绑会抛出异常
        super.detachView();
    }


    @Override
    public void requestBrandParams() {
        // Asks for the parameter stored under the key appBrandList.
        addDisposable(Api.get().selectOneByParamKey(new BaseRequest<>("appBrandList"))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200 && data.data != null) {
                        ParamModel paramModel = (ParamModel) data.data;
                        // paramValue is parsed as a JSON object whose list array holds one object
                        // per brand.
                        JSONArray productArray = (JSONArray) JSONObject.fromObject(paramModel.getParamValue().toString()).get("list");
                        ArrayList<BrandParamsModel> productList = new ArrayList<>();
                        for (int i = 0; i < productArray.size(); i++) {
                            BrandParamsModel tempProduct = new BrandParamsModel();
                            // Only the type and kind strings are copied, and other fields of each
                            // element are ignored.
                            tempProduct.setType((String) productArray.getJSONObject(i).get("type"));
                            tempProduct.setKind((String) productArray.getJSONObject(i).get("kind"));
                            productList.add(tempProduct);
                        }
                        // An empty list leaves the brand area as it was.
                        if (productList.size() > 0) {
                            mView.updateBrand(productList);
                        }
                    }
                }));
    }
}
