/*
 * Event carrying one int result code; the field comment lists its values.
 */
package com.valdenex.common.event;

/**
 * 支付成功失败事件
 */
public class PayEvent {
    public int success;//0成功，1失败，2取消

    public PayEvent(int success) {
        this.success = success;
    }
}
