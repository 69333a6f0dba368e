/*
 * Bottom dialog that hands share content to ShareUtils for WeChat chat, moments or QQ. On create
 * it makes sure a share icon file exists on external storage, copying it from a raw resource when
 * needed. Callers set a title, text and link with either a local file path or an image URL, or
 * they switch to file mode with shareFile. Each platform tap picks the share call from these
 * fields; in file mode only the WeChat button sends, and the other two show a toast.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.calravo.jpush.share.ShareUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RawUtils;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareDialog extends AppCompatDialog {
    private String title, text, url, filePath;
    private File shareFile;
    /**
     * Built once per instance from the external storage root and used with fileName for the icon
     * copy.
     */
    private String path = SDCardUtils.getSDCardPathByEnvironment() + "/caimu";
    private String fileName = "icon_share.png";
    private File file;
    /**
     * Set by shareFile and reset after any platform tap, so file mode applies to a single tap
     * only.
     */
    boolean isFile = false;
    private String imageUrl;

    public ShareDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_share);

        ButterKnife.bind(this);

        //全屏改这个
        final Window window = getWindow();
        // 获取窗口的属性，并修改
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//fill_parent铺满全屏；wrap_content填充包裹
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 分享图标不存在时从raw资源复制出来
        file = new File(path, fileName);
        // The copy runs only when the path is missing or is not a regular file; an existing icon
        // is kept as it is.
        if (FileUtils.isFileExists(file) && FileUtils.isFile(file)) {
        }else {
            RawUtils.copyFilesFromRaw(getContext(), R.raw.icon_share, fileName, path);
        }
    }

    public ShareDialog show(boolean canceledOnTouchoutside, boolean cancelable) {
        super.show();
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }

    /**
     * Stores a local file path; imageUrl is not cleared here, so once setShareParams2 has set a
     * non-empty URL, later taps still use the URL call.
     */
    public ShareDialog setShareParams(@NotNull String title, @Nullable String text,
                                      @NotNull String filePath, @NotNull String url) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.filePath = filePath;
        return this;
    }

    public ShareDialog setShareParams2(@NotNull String title, @Nullable String text,
                                      @NotNull String imageUrl, @NotNull String url) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @OnClick({R2.id.wechat, R2.id.moments, R2.id.qq, R2.id.share_cancel})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.wechat) {
            if (!isFile) {
                // An empty or null imageUrl selects the file path call; otherwise the URL call is
                // used.
                if (TextUtils.isEmpty(imageUrl)) {
                    ShareUtils.share(ShareUtils.WECHAT, title, text, filePath, url);
                } else {
                    ShareUtils.shareImageUrl(ShareUtils.WECHAT, title, text, imageUrl, url);
                }
                dismiss();
            } else {
                // Unlike the other branches, the dialog stays open after a file share.
                ShareUtils.shareFile(ShareUtils.WECHAT, shareFile);
            }
            isFile = false;
        } else if (i == R.id.moments) {
            if (!isFile) {
                if (TextUtils.isEmpty(imageUrl)) {
                    ShareUtils.share(ShareUtils.MOMENTS, title, text, filePath, url);
                } else {
                    ShareUtils.shareImageUrl(ShareUtils.MOMENTS, title, text, imageUrl, url);
                }
                dismiss();
            } else {
                CommonToast.showShort("朋友圈不支持分享文件");
            }
            isFile = false;
        } else if (i == R.id.qq) {
            if (!isFile) {
                if (TextUtils.isEmpty(imageUrl)) {
                    ShareUtils.share(ShareUtils.QQ_2, title, text, filePath, url);
                } else {
                    ShareUtils.shareImageUrl(ShareUtils.QQ_2, title, text, imageUrl, url);
                }
                dismiss();
            } else {
                CommonToast.showShort("qq不支持分享文件");
            }
            isFile = false;
        } else if (i == R.id.share_cancel) {
            dismiss();
        }
    }

    /**
     * Marks the next platform tap as a file share and returns this for chaining.
     */
    public ShareDialog shareFile(File futureStudioIconFile) {
        isFile = true;
        shareFile = futureStudioIconFile;
        return this;
    }
}
