// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track;

import android.app.Notification;

/**
 * What the track service runs for: a service, a terminal in it, and the track its points go to.
 */
public class TrackParam {
    private final long tid;
    private long trackId;

    public TrackParam(long sid, long tid) {
        this.tid = tid;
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

    /**
     * Shown while the service runs in the foreground; there is no such service here.
     */
    public void setNotification(Notification notification) {
    }
}
