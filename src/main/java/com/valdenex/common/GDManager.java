/*
 * Keeps one process-wide holder for a location client, a track client, its lifecycle listener,
 * track parameters and a navigation activity, so that separate screens can share them. Nothing
 * here creates, starts or stops these objects. Each getter returns null until its matching setter
 * has run. A setter only replaces the stored reference and does nothing to the previous object.
 */
package com.valdenex.common;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;

/**
 * <pre>
 *     desc   : 高德地图管理类
 * </pre>
 */
public class GDManager {
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    private AMapTrackClient aMapTrackClient;

    private OnTrackLifecycleListener onTrackListener;
    private TrackParam trackParam;

    private Activity naviActivity;

    /**
     * Created eagerly during class initialization, so getInstance returns the same object on every
     * thread without locking.
     */
    private static final GDManager ourInstance = new GDManager();

    public static GDManager getInstance() {
        return ourInstance;
    }

    private GDManager() {
    }

    public AMapLocationClient getmLocationClient() {
        return mLocationClient;
    }

    public void setmLocationClient(AMapLocationClient mLocationClient) {
        this.mLocationClient = mLocationClient;
    }

    public AMapTrackClient getaMapTrackClient() {
        return aMapTrackClient;
    }

    public void setaMapTrackClient(AMapTrackClient aMapTrackClient) {
        this.aMapTrackClient = aMapTrackClient;
    }

    public OnTrackLifecycleListener getOnTrackListener() {
        return onTrackListener;
    }

    public void setOnTrackListener(OnTrackLifecycleListener onTrackListener) {
        this.onTrackListener = onTrackListener;
    }

    public TrackParam getTrackParam() {
        return trackParam;
    }

    public void setTrackParam(TrackParam trackParam) {
        this.trackParam = trackParam;
    }

    public Activity getNaviActivity() {
        return naviActivity;
    }

    public void setNaviActivity(Activity naviActivity) {
        this.naviActivity = naviActivity;
    }
}
