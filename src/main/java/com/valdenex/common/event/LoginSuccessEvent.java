/*
 * Event with no fields; posting it reports that a login succeeded, and nothing more.
 */
package com.valdenex.common.event;

/**
 * 登录成功事件
 *
 */
public class LoginSuccessEvent {

    public LoginSuccessEvent() {

    }
}
