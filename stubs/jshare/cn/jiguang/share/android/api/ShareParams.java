// Stand-in for the JShare SDK (cn.jiguang.share), not the library: the share service and the
// WeChat and QQ clients it hands shares to can't be had here. Written from the project's calls
// and the library's documentation; only the members the app calls.
package cn.jiguang.share.android.api;

/**
 * What to share: its type (Platform.SHARE_*) and the fields that type reads.
 */
public class ShareParams {

    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imagePath;
    private String imageUrl;
    private String filePath;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "type=" + shareType + " title=" + title + " text=" + text + " url=" + url
                + " imagePath=" + imagePath + " imageUrl=" + imageUrl + " filePath=" + filePath;
    }
}
