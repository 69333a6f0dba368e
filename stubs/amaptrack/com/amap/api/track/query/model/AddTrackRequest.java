// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.model;

/**
 * Creates a track under a terminal of a service.
 */
public class AddTrackRequest {
    private final long tid;

    public AddTrackRequest(long sid, long tid) {
        this.tid = tid;
    }

    public long getTid() {
        return tid;
    }
}
