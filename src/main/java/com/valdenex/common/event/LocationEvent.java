package com.valdenex.common.event;

/**
 * A located position: latitude, longitude and its city (empty or null when the fix has no
 * address).
 */
public class LocationEvent {
    public double latitude;
    public double longitude;
    public String city;

    public LocationEvent(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }
}
