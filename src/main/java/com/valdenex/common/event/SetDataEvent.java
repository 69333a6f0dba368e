/*
 * Event carrying one date string, stored exactly as it was passed in.
 */
package com.valdenex.common.event;

public class SetDataEvent {
    public String date;

    public SetDataEvent(String date) {
        this.date = date;
    }
}
