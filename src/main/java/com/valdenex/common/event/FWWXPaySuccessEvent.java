/*
 * Event with no fields; posting it reports that the payment happened, and nothing more.
 */
package com.valdenex.common.event;

/**
 * 服务费微信支付成功事件
 *
 */
public class FWWXPaySuccessEvent {

    public FWWXPaySuccessEvent() {

    }
}
