// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track;

import android.app.Notification;

/**
 * What the track service runs for: a service, a terminal in it, and the track its points go to.
 */
public class TrackParam {
    private final long sid;
    private final long tid;
    private long trackId;
    private Notification notification;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Shown while the service runs in the foreground.
     */
    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}
