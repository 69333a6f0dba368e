// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.model;

/**
 * The new terminal's id; fails when the name is already taken in the service.
 */
public class AddTerminalResponse {
    private final long tid;

    public AddTerminalResponse(long tid) {
        this.tid = tid;
    }

    public boolean isSuccess() {
        return tid > 0;
    }

    public long getTid() {
        return tid;
    }
}
