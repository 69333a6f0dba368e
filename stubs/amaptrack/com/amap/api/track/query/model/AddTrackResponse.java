// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.model;

/**
 * The new track's id; fails when the terminal doesn't exist.
 */
public class AddTrackResponse {
    private final long trid;

    public AddTrackResponse(long trid) {
        this.trid = trid;
    }

    public boolean isSuccess() {
        return trid > 0;
    }

    public long getTrid() {
        return trid;
    }
}
