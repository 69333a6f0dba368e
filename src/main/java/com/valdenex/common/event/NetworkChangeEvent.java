/*
 * Connectivity flag posted by NetworkConnectChangedReceiver only when the state actually flips.
 */
package com.valdenex.common.event;

/**
 * 网络状态改变事件
 *
 */

public class NetworkChangeEvent {

    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
