// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track;

/**
 * Answers to starting and stopping the track service and the gathering of points.
 */
public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int status, String msg);

    void onStartTrackCallback(int status, String msg);

    void onStopTrackCallback(int status, String msg);

    void onStartGatherCallback(int status, String msg);

    void onStopGatherCallback(int status, String msg);
}
