// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track.query.model;

/**
 * Named by OnTrackListener only: the app makes no query that is answered with it.
 */
public class ParamErrorResponse {
}
