/*
 * Event carrying one province string, stored exactly as it was passed in.
 */
package com.valdenex.common.event;

public class SetDataWoodGuideEvent {
    public String province;

    public SetDataWoodGuideEvent(String province) {
        this.province = province;
    }
}
