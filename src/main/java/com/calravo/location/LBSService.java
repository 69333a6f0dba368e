/*
 * Bound service that runs a one-shot, high-accuracy AMap location request each time a client calls
 * MyBinder.startLocation. Each call first releases any previous client and then builds a new one.
 * The shared listener publishes each successful fix on the default EventBus and only logs
 * failures. onDestroy stops and destroys whatever client is still alive.
 */
package com.calravo.location;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valdenex.common.event.LocationEvent;
import com.valdenex.core.application.DJApplication;

import org.greenrobot.eventbus.EventBus;

public class LBSService extends Service {

    /**
     * Holds the client from the latest startLocation call; it is null before the first call, after
     * a failed construction and after release.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Every successful result goes to the default EventBus as a LocationEvent carrying latitude,
            // longitude and city. City is filled because setNeedAddress(true) is set.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                Log.e("appdev", "location failed: " + (aMapLocation == null ? "null" : aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo()));
                return;
            }
            EventBus.getDefault().post(new LocationEvent(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getCity()));
        }
    };
    /**
     * Replaced with a new option object on each startLocation call.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * onBind returns this same instance to every binding client.
     */
    private MyBinder mBinder = new MyBinder();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the SDK client does not keep running after the
        // service is gone.
        releaseClient();
        super.onDestroy();
    }

    /**
     * The null check makes this safe to call repeatedly, both from onDestroy and at the start of
     * every new request.
     */
    private void releaseClient() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public class MyBinder extends Binder {

        public void startLocation() {
            Log.v("appdev", "start location: ");
            // Releasing first means a repeated call never leaves an older client still running
            // alongside the new one.
            releaseClient();
            // Built on the application context rather than the service context.
            // The SDK throws until its privacy terms are agreed; then there is no location.
            try {
                mLocationClient = new AMapLocationClient(DJApplication.getContext());
            } catch (Exception e) {
                Log.e("appdev", "no location client: " + e.getMessage());
                return;
            }
            // With once-location set, the client delivers a single fix and stops on its own.
            // High-accuracy mode and address lookup are what let the listener read the city.
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(mLocationListener);
            // The result arrives asynchronously through mLocationListener, not as a return value.
            mLocationClient.startLocation();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients must bind to reach startLocation; starting the service alone requests no
        // location.
        return mBinder;
    }
}
