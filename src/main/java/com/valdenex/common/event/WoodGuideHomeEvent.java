/*
 * Event carrying a province and a category index. The one-argument constructor leaves
 * categoryIndex at 0, the same as passing index 0 explicitly.
 */
package com.valdenex.common.event;

public class WoodGuideHomeEvent {
    public String province;
    public int categoryIndex;

    public WoodGuideHomeEvent(String province, int categoryIndex) {
        this.province = province;
        this.categoryIndex = categoryIndex;
    }

    public WoodGuideHomeEvent(String province) {
        this.province = province;
    }
}
