package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One picture of a gallery, banner or launcher list.
 */
public class GalleryBean implements BaseResponse, Serializable {

    private int bannerId;
    /**
     * Full address of the picture.
     */
    private String filePath;
    /**
     * Click target, as JSON with "type", "url" and "android" keys (see ADModel).
     */
    private String url;

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
