/*
 * Event object carrying one newly chosen location string to its subscribers.
 */
package com.valdenex.common.event;

/**
 * 选择的位置改变事件
 */

public class ChangeLocationEvent {
    public String location;

    public ChangeLocationEvent(String location) {
        this.location = location;
    }
}
