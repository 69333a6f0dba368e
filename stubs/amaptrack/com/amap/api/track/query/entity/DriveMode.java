// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.entity;

/**
 * How the queried track was travelled; driving is the only mode.
 */
public class DriveMode {
    public static final int DRIVING = 0;
}
