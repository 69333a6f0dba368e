/*
 * Event carrying one int flag, justLookSpor, given to its constructor.
 */
package com.valdenex.common.event;

/**
 * 分账事件
 */
public class MyIncomeEvent {
    public int justLookSpor = 0;

    public MyIncomeEvent(int justLookSpor) {
        this.justLookSpor = justLookSpor;
    }
}
