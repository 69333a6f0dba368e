// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.model;

/**
 * Asks for the tracks of a terminal (one track, or all with trid -1) between two times in ms.
 * The stand-in keeps denoise, mapmatch, threshold, drivingMode, recoup, gap and paging as given
 * but applies none of them: its points are returned as gathered.
 */
public class QueryTrackRequest {
    private final long tid;
    private final long trid;
    private final long startTime;
    private final long endTime;
    private final int ispoints;

    public QueryTrackRequest(long sid, long tid, long trid, long startTime, long endTime, int denoise,
                             int mapmatch, int threshold, int drivingMode, int recoup, int gap,
                             int ispoints, int page, int pageSize) {
        this.tid = tid;
        this.trid = trid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.ispoints = ispoints;
    }

    public long getTid() {
        return tid;
    }

    public long getTrid() {
        return trid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * 1 to have each track's points in the answer.
     */
    public int getIspoints() {
        return ispoints;
    }
}
