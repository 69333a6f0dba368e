// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.entity;

import java.util.List;

/**
 * A track as a query answers it: its driven distance in metres and, when asked for, its
 * points.
 */
public class Track {
    private final double distance;
    private final List<Point> points;

    public Track(double distance, List<Point> points) {
        this.distance = distance;
        this.points = points;
    }

    public double getDistance() {
        return distance;
    }

    public List<Point> getPoints() {
        return points;
    }
}
