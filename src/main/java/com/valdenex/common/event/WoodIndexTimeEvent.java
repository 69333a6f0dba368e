/*
 * Event carrying one date string, stored exactly as it was passed in.
 */
package com.valdenex.common.event;

public class WoodIndexTimeEvent {
    public String date;

    public WoodIndexTimeEvent(String date) {
        this.date = date;
    }
}
