/*
 * Event carrying one province string, stored exactly as it was passed in.
 */
package com.valdenex.common.event;

public class WoodGuideTimeEvent {
    public String province;

    public WoodGuideTimeEvent(String province) {
        this.province = province;
    }
}
