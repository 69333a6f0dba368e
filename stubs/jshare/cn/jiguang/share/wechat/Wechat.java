// Stand-in for the JShare SDK (cn.jiguang.share), not the library: the share service and the
// WeChat and QQ clients it hands shares to can't be had here. Written from the project's calls
// and the library's documentation; only the members the app calls.
package cn.jiguang.share.wechat;

/**
 * The WeChat chats platform; share to it by this name.
 */
public class Wechat {
    public static final String Name = "Wechat";
}
