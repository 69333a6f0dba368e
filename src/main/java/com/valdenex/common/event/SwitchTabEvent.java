/*
 * Event carrying one int tab position, with no bounds check.
 */
package com.valdenex.common.event;

/**
 * 切换事件
 */

public class SwitchTabEvent {
    public int position;

    public SwitchTabEvent(int position) {
        this.position = position;
    }
}
