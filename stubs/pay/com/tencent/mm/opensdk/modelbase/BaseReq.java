// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk:wechat-sdk-android), not the
// library: payment is billing, so it is not used here. Written from the project's calls and the
// library's documentation; it never pays: WeChat reads as not installed and no request is sent.
package com.tencent.mm.opensdk.modelbase;

/**
 * Base of the requests sent to WeChat.
 */
public abstract class BaseReq {
}
