// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.entity;

import java.util.List;

/**
 * A track as a query answers it: its id, its driven distance in metres and, when asked for, its
 * points.
 */
public class Track {
    private final long trid;
    private final double distance;
    private final List<Point> points;

    public Track(long trid, double distance, List<Point> points) {
        this.trid = trid;
        this.distance = distance;
        this.points = points;
    }

    public long getTrid() {
        return trid;
    }

    public double getDistance() {
        return distance;
    }

    public List<Point> getPoints() {
        return points;
    }
}
