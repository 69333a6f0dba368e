// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.Track;

import java.util.List;

/**
 * The tracks found; fails when the terminal doesn't exist.
 */
public class QueryTrackResponse {
    private final List<Track> tracks;

    public QueryTrackResponse(List<Track> tracks) {
        this.tracks = tracks;
    }

    public boolean isSuccess() {
        return tracks != null;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
