/*
 * Runs AMap driving navigation to an order's delivery point, but only after it has started AMap
 * track reporting for that order. initView reads the order from the intent. It starts a location
 * client that reports city changes to the backend. It then starts an async chain: find or create a
 * terminal named after the order, reuse or create a track, start the track service, start
 * gathering, and finally open the navigation page. The location client, the track client, the
 * track parameters and the current instance are kept on the GDManager singleton. The activity is
 * also the navigation callback: a route failure offers an external-app fallback, and page exit
 * finishes the registered instance.
 */
package com.valdenex.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.valdenex.common.GDManager;
import com.valdenex.common.R;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CityChange;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.CityChangeRequest;
import com.valdenex.common.requestbean.DeliverRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.picker.CustomPicker;
import com.valdenex.core.basemvp.BasePresenter;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Holds the order, terminal and track ids across the async track callbacks, and supplies the
 * bottom panel shown inside the navigation page.
 */
public class NaviActivity extends BaseTitleActivity implements INaviInfoCallback {
    /**
     * Channel id for the notification that is attached to the track service on Android O and
     * later.
     */
    private final static String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    @BindView(R.id.custom_status)
    View customStatus;
    @BindView(R.id.my_tool_bar)
    CommonToolbar myToolBar;
    /**
     * Comes from the order's driverTrailId or from a new addTrack response. It is read when the
     * track service starts and again in onStartTrackCallback.
     */
    private long trackId;
    /**
     * Set by the terminal query or by terminal creation, and used for addTrack and the TrackParam.
     */
    private long terminalId;
    /**
     * Read from the "data" extra in initView. Every later step dereferences it, so start this
     * screen with getIntent(Context, OrderDeliveryStatusVO).
     */
    private OrderDeliveryStatusVO statusVO;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_navi;
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the route page opened in startNavi and clears the singleton reference, so
        // onExitPage and outNavi stop targeting this destroyed instance.
        AmapNaviPage.getInstance().exitRouteActivity();
        GDManager.getInstance().setNaviActivity(null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // The cast requires customStatus to sit in a LinearLayout; the spacer takes the status bar
        // height so the toolbar below it is not covered.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("导航")
                .leftClick(v -> {
                    finish();
                });
        myToolBar.getTitle().setTextColor(Color.WHITE);
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        statusVO = (OrderDeliveryStatusVO) getIntent().getSerializableExtra("data");
        // The client is created with the application context only when GDManager has none, so one
        // client outlives each activity instance.
        aMapTrackClient = GDManager.getInstance().getaMapTrackClient();
        if (aMapTrackClient == null) {
            GDManager.getInstance().setaMapTrackClient(new AMapTrackClient(this.getApplicationContext()));
            aMapTrackClient = GDManager.getInstance().getaMapTrackClient();
        }
        //设置定位和上传周期
        aMapTrackClient.setInterval(30, 60);
        //设置定位上传轨迹点的缓存大小
        aMapTrackClient.setCacheSize(50);
        //设置定位模式
        aMapTrackClient.setLocationMode(2);
        // Both calls dereference statusVO, so it must be read before them. The terminal check only
        // starts the async chain, and initView returns before any callback.
        startLocation();
        startCheckTerminalID();
        // Only the first instance registers. If one is already registered, onExitPage and outNavi
        // keep finishing that older instance, not this one.
        if (GDManager.getInstance().getNaviActivity() == null) {
            GDManager.getInstance().setNaviActivity(this);
        }
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; network calls below go straight through Api.
        return null;
    }

    /**
     * Compares each successful fix with the city saved in preferences. With nothing saved and a
     * non-empty city, it saves the city and reports a change whose before and after are equal.
     * With a saved city that differs, it reports saved to current, and submitCityChange updates
     * the preferences only on code 200. Example: saved "A" and a fix in "B" sends A to B, and
     * every later fix in "B" resends it until one succeeds. A fix with no city while one is saved
     * counts as a change to "".
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 marks a successful fix; failed fixes are ignored.
                if (aMapLocation.getErrorCode() == 0) {
                    // A null city or province becomes "", so the equals comparison below never
                    // runs on null.
                    String currentCity = TextUtils.isEmpty(aMapLocation.getCity()) ? "" : aMapLocation.getCity();
                    String currentProvince = TextUtils.isEmpty(aMapLocation.getProvince()) ? "" : aMapLocation.getProvince();
                    if (TextUtils.isEmpty(getLocationCity())) {
                        if (!TextUtils.isEmpty(currentCity)) {
                            saveCity(currentCity);
                            saveProvince(currentProvince);
                            submitCityChange(currentProvince, currentCity, currentProvince, currentCity, statusVO.getUuid());
                        }
                    } else {
                        if (!currentCity.equals(getLocationCity())) {
                            //上传变动的地理位置
                            submitCityChange(getLocationProvince(), getLocationCity(), currentProvince, currentCity, statusVO.getUuid());
                        }

                    }

                }
            }
        }
    };
    /**
     * Rebuilt on every startLocation call.
     */
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;

    /**
     * City and province share the "CITYLOCATION" file under separate keys. Each save is its own
     * apply, which writes asynchronously.
     */
    private void saveCity(String city) {
        SharedPreferences sp = getSharedPreferences("CITYLOCATION", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();// get editor
        editor.putString("currentcity", city);
        editor.apply();
    }

    private void saveProvince(String pro) {
        SharedPreferences sp = getSharedPreferences("CITYLOCATION", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();// get editor
        editor.putString("currentprovince", pro);
        editor.apply();
    }


    /**
     * Returns "" when nothing is saved, and the location listener treats that as no known city.
     */
    private String getLocationCity() {
        SharedPreferences preferences = getSharedPreferences("CITYLOCATION", Context.MODE_MULTI_PROCESS);
        String dataString = preferences.getString("currentcity", "");
        return dataString;
    }

    private String getLocationProvince() {
        SharedPreferences preferences = getSharedPreferences("CITYLOCATION", Context.MODE_MULTI_PROCESS);
        String dataString = preferences.getString("currentprovince", "");
        return dataString;
    }

    /**
     * The CityChange's toString output is sent as the trail text. The saved city and province move
     * to the new values only when the server answers code 200, so a failed upload is retried on
     * the next fix that still differs.
     */
    private void submitCityChange(String beforeProvince, String beforeCity, String afterProvince, String afterCity, String uuid) {
        CityChangeRequest request = new CityChangeRequest();
        request.uuid = uuid;
        CityChange cc = new CityChange(beforeProvince, beforeCity, afterProvince, afterCity);
        request.driverTrailInfo = cc.toString();
        addDisposable(Api.get().uploadTrailInfo(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        saveCity(afterCity);
                        saveProvince(afterProvince);
                    }
                }));
    }

    /**
     * Reuses the location client from GDManager. If creating one throws, this returns before any
     * listener or option is set, and the screen gets no fixes.
     */
    private void startLocation() {
        mLocationClient = GDManager.getInstance().getmLocationClient();
        if (mLocationClient == null) {
            // The SDK throws until its privacy terms are agreed; then this screen goes without location.
            try {
                GDManager.getInstance().setmLocationClient(new AMapLocationClient(this.getApplicationContext()));
            } catch (Exception e) {
                return;
            }
            mLocationClient = GDManager.getInstance().getmLocationClient();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 60 * 1000 * 5 = 300000 ms, so one fix every five minutes.
        mLocationOption.setInterval(60 * 1000 * 5);
        //是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // With the cache off, each callback carries a new fix rather than a stored one.
        mLocationOption.setLocationCacheEnable(false);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Shared through GDManager and set up in initView before startCheckTerminalID uses it.
     */
    private AMapTrackClient aMapTrackClient;

    /**
     * Queries a terminal named "cm" followed by the order uuid, under the same numeric id passed
     * to every track request here. An existing terminal supplies terminalId directly; otherwise
     * one is created and its tid is used. Both paths continue in checkTrackID. A failed query or
     * failed creation ends the chain, so neither tracking nor navigation starts.
     */
    private void startCheckTerminalID() {
        // Order uuid "42" gives terminal name "cm42", so each order gets its own terminal.
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(215418L, "cm" + statusVO.getUuid()), new OnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                if (queryTerminalResponse.isSuccess()) {
                    if (queryTerminalResponse.isTerminalExist()) {
                        // terminal已经存在
                        terminalId = queryTerminalResponse.getTid();
                        checkTrackID();
                    } else {
                        // AddTerminalRequest takes the name first and the numeric id second, the
                        // reverse of QueryTerminalRequest.
                        aMapTrackClient.addTerminal(new AddTerminalRequest("cm" + statusVO.getUuid(), 215418L), new OnTrackListener() {
                            // Only onCreateTerminalCallback acts here; the interface requires the
                            // other empty callbacks.
                            @Override
                            public void onDistanceCallback(DistanceResponse distanceResponse) {

                            }

                            @Override
                            public void onLatestPointCallback(LatestPointResponse latestPointResponse) {

                            }

                            @Override
                            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {

                            }

                            @Override
                            public void onParamErrorCallback(ParamErrorResponse paramErrorResponse) {

                            }

                            @Override
                            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {

                            }

                            @Override
                            public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
                                if (addTerminalResponse.isSuccess()) {
                                    terminalId = addTerminalResponse.getTid();
                                    checkTrackID();
                                }
                            }

                            @Override
                            public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {

                            }

                            @Override
                            public void onAddTrackCallback(AddTrackResponse addTrackResponse) {

                            }
                        });
                    }
                }
            }

            // These empty callbacks are required by OnTrackListener; only the terminal query
            // result is used.
            @Override
            public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {

            }

            @Override
            public void onDistanceCallback(DistanceResponse distanceResponse) {

            }

            @Override
            public void onLatestPointCallback(LatestPointResponse latestPointResponse) {

            }

            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {

            }

            @Override
            public void onParamErrorCallback(ParamErrorResponse paramErrorResponse) {

            }

            @Override
            public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {

            }

            @Override
            public void onAddTrackCallback(AddTrackResponse addTrackResponse) {

            }
        });
    }

    /**
     * If the order already carries a track id, it is parsed and tracking starts at once. Otherwise
     * a track is created under terminalId, and its id is uploaded before tracking starts. The
     * stored id must be decimal digits, because Long.valueOf throws on anything else.
     */
    private void checkTrackID() {
        if (!TextUtils.isEmpty(statusVO.getDriverTrailId())) {
            trackId = Long.valueOf(statusVO.getDriverTrailId());
            beginTrackService();
        } else {
            aMapTrackClient.addTrack(new AddTrackRequest(215418L, terminalId), new OnTrackListener() {
                @Override
                public void onDistanceCallback(DistanceResponse distanceResponse) {

                }

                @Override
                public void onLatestPointCallback(LatestPointResponse latestPointResponse) {

                }

                @Override
                public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {

                }

                @Override
                public void onParamErrorCallback(ParamErrorResponse paramErrorResponse) {

                }

                @Override
                public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {

                }

                @Override
                public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {

                }

                @Override
                public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {

                }

                @Override
                public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                    // Only a successful creation continues; a failure leaves the chain stopped
                    // here.
                    if (addTrackResponse.isSuccess()) {
                        trackId = addTrackResponse.getTrid();
                        uploadTrackID();
                    }
                }
            });
        }

    }

    /**
     * Sends the new track id as the order's driverTrailId in decimal text (7 becomes "7"). The
     * track service starts only when the server answers code 200.
     */
    private void uploadTrackID() {
        DeliverRequest request = new DeliverRequest();
        request.uuid = statusVO.getUuid();
        request.driverTrailId = trackId + "";
        addDisposable(Api.get().updateDriverTrail(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        beginTrackService();
                    }
                }));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Of the navigation page callbacks, only route failure and page exit do anything.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    /**
     * When the route cannot be calculated, the user is offered an external app or leaving.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        outNavi();
    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    /**
     * Finishes the registered instance, which may differ from this one, and falls back to this
     * instance when none is registered.
     */
    @Override
    public void onExitPage(int i) {
        if (GDManager.getInstance().getNaviActivity() != null) {
            GDManager.getInstance().getNaviActivity().finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so with the "chufa" flag the router
        // navigation repeats each time.
        String str = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(str) && str.equals("chufa")) {
            ARouter.getInstance().build("/home/deliver_list").navigation();
        }
    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    /**
     * Returning null leaves the navigation page's own middle and main views in place.
     */
    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        // Builds a new panel view on every call.
        return getCustomView();
    }

    /**
     * The TrackParam uses the same numeric id as the terminal and track requests, plus terminalId
     * and trackId. That makes this the point where both async branches of checkTrackID meet. The
     * param and lifecycle listener are also stored on GDManager next to the shared client. The
     * chain continues in onStartTrackCallback.
     */
    private void beginTrackService() {
        //设置猎鹰轨迹服务相关参数
        TrackParam trackParam = new TrackParam(215418L, terminalId);
        //设置轨迹ID
        trackParam.setTrackId(trackId);

        // The service notification is attached only on Android O and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            trackParam.setNotification(createNotification());
        }

        //启动轨迹服务
        aMapTrackClient.startTrack(trackParam, onTrackListener);

        GDManager.getInstance().setTrackParam(trackParam);
        GDManager.getInstance().setOnTrackListener(onTrackListener);
    }

    /**
     * On O and later it creates the low-importance channel before building; re-creating a channel
     * with the same id is harmless. Tapping the notification reopens this activity with the same
     * order, and SINGLE_TOP with CLEAR_TOP brings an existing instance forward rather than
     * stacking another.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification createNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "app service", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, NaviActivity.class);
        nfIntent.putExtra("data", statusVO);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists from Android M, and Android 12 and later reject a PendingIntent
        // that declares no mutability.
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            piFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, each new notification replaces the extras
        // of the same pending intent.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, piFlags))
                .setSmallIcon(R.drawable.lognavi)
                .setContentTitle("猎鹰sdk运行中")
                .setContentText("猎鹰sdk运行中");
        notification = builder.build();
        return notification;
    }

    /**
     * Drives the second half of the chain: track started, then gathering started, then navigation
     * opened. The same object is passed to startGather, so it also receives the gather result.
     */
    private OnTrackLifecycleListener onTrackListener = new OnTrackLifecycleListener() {
        @Override
        public void onBindServiceCallback(int status, String msg) {

        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            // 2005/2006/2007：启动成功、无网络时启动成功、服务已启动
            if (status == 2005 || status == 2006 || status == 2007) {
                // 成功启动
                aMapTrackClient.setTrackId(trackId);//设置当前猎鹰服务的轨迹ID
                // Passing this same listener routes the gather result to onStartGatherCallback
                // below.
                aMapTrackClient.startGather(onTrackListener);

                GDManager.getInstance().setOnTrackListener(onTrackListener);
            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {

        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            // Any other status leaves the navigation page unopened.
            if (status == 2010) {
                // 成功开始采集
                startNavi();
            } else if (status == 2009) {
                // 采集已开启
                startNavi();
            }
        }

        @Override
        public void onStopGatherCallback(int i, String s) {

        }
    };

    /**
     * Builds a driving navigation to the delivery place with no start or waypoints. The
     * destination latitude and longitude strings are parsed with Float.valueOf and throw on
     * non-numeric text.
     */
    private void startNavi() {
        LatLng p2 = new LatLng(Float.valueOf(statusVO.getDeliveryCoordinatesObject().getLat()), Float.valueOf(statusVO.getDeliveryCoordinatesObject().getLng()));
        AmapNaviParams params = new AmapNaviParams(null, null, new Poi(statusVO.getDeliveryPlace(), p2, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setUseInnerVoice(true);//是否使用内部语音播报。
        params.setNeedCalculateRouteWhenPresent(true);
        //退出导航页面是否销毁AMapNavi实例。默认为true
        params.setNeedDestroyDriveManagerInstanceWhenNaviExit(false);
        // This check runs at the end of the track chain, so with no ship number the track service
        // is already running when the screen closes with a toast.
        if (TextUtils.isEmpty(statusVO.getShipNo())) {
            finish();
            CommonToast.showShort("当前运单未绑定车船号，无法提供导航!");
            return;
        }
        // Every order gets the same fixed vehicle profile given as text; only the car number comes
        // from the order.
        AMapCarInfo carInfo = new AMapCarInfo();
        carInfo.setCarNumber(statusVO.getShipNo());
        carInfo.setCarType("1");
        carInfo.setVehicleAxis("6");
        carInfo.setVehicleHeight("3.56");
        carInfo.setVehicleLength("7.3");
        carInfo.setVehicleWidth("2.5");
        carInfo.setVehicleSize("4");
        carInfo.setVehicleLoad("25.99");
        carInfo.setVehicleWeight("20");
        carInfo.setRestriction(true);
        carInfo.setVehicleLoadSwitch(true);
        params.setCarInfo(carInfo);
        // Opens the route page with the application context, this activity as its
        // INaviInfoCallback, and MyAmapRouteActivity as the page class.
        AmapNaviPage.getInstance().showRouteActivity(this.getApplicationContext(), params, this, MyAmapRouteActivity.class);
    }

    /**
     * Builds the intent with the "data" extra that initView reads; createNotification builds the
     * same extra by hand.
     */
    public static Intent getIntent(Context context, OrderDeliveryStatusVO statusVO) {
        return new Intent(context, NaviActivity.class)
                .putExtra("data", statusVO);
    }

    /**
     * Rounds to the nearest pixel: 80 dp at density 3.0 gives 240 + 0.5, truncated to 240.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inflates the bottom panel, fills in the tenant name and phone, and wraps it in a
     * LinearLayout sized to full screen width and 80 dp height.
     */
    private View getCustomView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_navi_bottom, null, false);
        LinearLayout linearLayout = new LinearLayout(this);
        TextView tenantname = (TextView) view.findViewById(R.id.tenantname);
        tenantname.setText(statusVO.getPurchaseTenantName());
        TextView phone = (TextView) view.findViewById(R.id.phone);
        phone.setText(statusVO.getPurchaseContractMobile());
        AppCompatImageView xingbg = (AppCompatImageView) view.findViewById(R.id.xingbg);
        // The contact name must be non-empty, or taking index 0 of its characters throws. Only the
        // first UTF-16 unit is drawn on the badge.
        xingbg.setImageBitmap(drawTextToBitmap(this, R.drawable.icon_phbg, String.valueOf(statusVO.getPurchaseContractName().toCharArray()[0])));
        ImageView call = (ImageView) view.findViewById(R.id.callphone);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String callPhoneStr = "";
                // For any status other than "T" or "P" the number stays empty, and the click does
                // nothing.
                if (statusVO.getDeliveryStatus().equals("T")) {//在途
                    callPhoneStr = statusVO.getSellContractMobile();
                } else if (statusVO.getDeliveryStatus().equals("P")) {//提货
                    callPhoneStr = statusVO.getPurchaseContractMobile();
                }
                if (!TextUtils.isEmpty(callPhoneStr)) {
                    callPhone(NaviActivity.this, callPhoneStr);
                }
            }
        });

        // WRAP_CONTENT is overwritten by 80 dp below, and the same params object is given to both
        // the panel and its wrapper.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = dip2px(this, 80);
        layoutParams.width = ScreenUtils.getScreenWidth();
        view.setLayoutParams(layoutParams);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.addView(view);
        return linearLayout;
    }

    /**
     * Bitmap对象的宽度和字体长度以及背景图等等一般需要根据自己项目的实际情况进行调整
     */
    public static Bitmap drawTextToBitmap(Context gContext, int gResId, String gText) {
        // Draws gText in green on a mutable copy of the resource bitmap. The text is 24 times the
        // density in pixels, with its baseline at 14 and 37 times the density. Example: at density
        // 2.0 the text is 48 px, drawn from x 28 and baseline y 74.
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // getConfig can return null for some decoded formats, so ARGB_8888 is used then.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable, so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - #1CB151
        paint.setColor(Color.parseColor("#1CB151"));
        // text size in pixels
        paint.setTextSize((int) (24 * scale));
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);

        // draw the text at a fixed offset
        canvas.drawText(gText, 14 * scale, 37 * scale, paint);

        return bitmap;
    }

    /**
     * 直接调用系统功能进行打电话
     *
     * @param telephone 电话号码
     */
    private void callPhone(Context context, String telephone) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still places the call.
        Uri data = Uri.parse("tel:" + telephone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * outNavi compares the picked text against this literal, so changing the first label means
     * changing that comparison too.
     */
    private String[] category = new String[]{"高德导航", "暂无需导航"};

    /**
     * Shows the picker on the registered instance. The first choice launches the external app by
     * URI if its package is installed, otherwise shows a toast, then finishes that instance. The
     * other choice and dismissal also finish it. Exceptions from showing the picker are swallowed.
     */
    public void outNavi() {
        try {
            CustomPicker.showNaviPicker(GDManager.getInstance().getNaviActivity(), category, category[0],
                    (String s) -> {
                        if (s.equals("高德导航")) {
                            //检测是否存在该包名的应用，true表示存在
                            if (NaviActivity.isNavigationApk(this, "com.autonavi.minimap")) {
                                //解析URI
                                try {
                                    Intent intent = null;
                                    // Intent.getIntent parses the URI text into an intent and
                                    // throws URISyntaxException when the text is malformed; that
                                    // is only logged.
                                    intent = Intent.getIntent("androidamap://navi");
                                    startActivity(intent);
                                } catch (URISyntaxException e) {
                                    Log.e("goError", e.getMessage());
                                }
                            } else {
                                CommonToast.showShort("您的手机暂未安装高德地图导航！");
                            }
                            GDManager.getInstance().getNaviActivity().finish();
                        } else {
                            GDManager.getInstance().getNaviActivity().finish();
                        }
                    },
                    (v) -> {
                        GDManager.getInstance().getNaviActivity().finish();
                    });

        } catch (Exception e) {
        }
    }

    /**
     * 检测是否存在该包名的应用
     *
     * @param packagename 包名
     */
    public static boolean isNavigationApk(Activity context, String packagename) {
        // Walks the installed-package list and returns true at the first exact package-name match,
        // false when none matches.
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        for (int j = 0; j < packageInfo.size(); j++) {
            PackageInfo packageInfos = packageInfo.get(j);
            if (packageInfos.packageName.equals(packagename)) {
                return true;
            }
        }
        return false;
    }
}
