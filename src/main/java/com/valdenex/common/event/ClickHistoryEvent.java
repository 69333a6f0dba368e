/*
 * Event object carrying the search keyword that was clicked to subscribers.
 */
package com.valdenex.common.event;

/**
 * 点击搜索关键字事件
 */
public class ClickHistoryEvent {
    public String keyword;

    public ClickHistoryEvent(String keyword) {
        this.keyword = keyword;
    }
}
