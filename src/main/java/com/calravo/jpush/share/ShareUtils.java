/*
 * Static helpers that build JShare ShareParams and pass them to JShareInterface.share. The two
 * webpage helpers differ only in how the thumbnail is given: a local image path or an image URL.
 * The file helper shares a document, but only to the WeChat platform. Every request goes through
 * the private share overload, and the public constants give the platform names that callers pass
 * as the first argument.
 */
package com.calravo.jpush.share;

import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import java.io.File;
import java.util.HashMap;

public class ShareUtils {

    /**
     * Eager singleton that getInstance returns; none of the static helpers below use it.
     */
    private static final ShareUtils ourInstance = new ShareUtils();

    static ShareUtils getInstance() {
        return ourInstance;
    }

    private ShareUtils() {
    }

    /**
     * Sends a webpage share with a local image file as its thumbnail. A null listener is passed,
     * so the caller gets no success, error or cancel callback.
     */
    public static void share(String platform, String title, String content, String imagePath, String url) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText(content);
        shareParams.setUrl(url);
        shareParams.setImagePath(imagePath);
        share(platform, shareParams, null);
    }

    /**
     * Same as share above, except that the thumbnail is given by an image URL instead of a local
     * file path.
     */
    public static void shareImageUrl(String platform, String title, String content, String imageUrl, String url) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(title);
        shareParams.setText(content);
        shareParams.setUrl(url);
        shareParams.setImageUrl(imageUrl);
        share(platform, shareParams, null);
    }

    /**
     * Any platform other than WECHAT does nothing here. The title and text are fixed strings, and
     * filePath must be non-null because getAbsolutePath is called on it.
     */
    public static void shareFile(String platform, File filePath) {
        if (TextUtils.equals(platform, ShareUtils.WECHAT)) {
            ShareParams shareParams = new ShareParams();
            shareParams.setShareType(Platform.SHARE_FILE);
            shareParams.setTitle("采购合同");
            shareParams.setText("采购合同");
            shareParams.setFilePath(filePath.getAbsolutePath());
            // Only a successful share is logged; the error and cancel callbacks do nothing, so
            // failures are not reported.
            share(platform, shareParams, new PlatActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.v("appdev", "share: success");
                }

                @Override
                public void onError(Platform platform, int i, int i1, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
        }
    }

    /**
     * Single point through which all three helpers reach JShareInterface.share.
     */
    private static void share(String name, ShareParams shareParams, PlatActionListener shareActionListener) {
        JShareInterface.share(name, shareParams, shareActionListener);
    }

    /**
     * These platform names come from the SDK classes; callers compare against or pass these values
     * rather than literal strings.
     */
    public static final String WECHAT = Wechat.Name;
    public static final String MOMENTS = WechatMoments.Name;
    public static final String QQ_2 = QQ.Name;

}
