package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * Target of an ad picture, read from the JSON held in a GalleryBean's url: type "app" opens
 * the activity class named by android, "web" opens url in the browser, "webinapp" opens url
 * in the app's web view.
 */
public class ADModel implements BaseResponse, Serializable {

    private String type;
    private String url;
    /**
     * Fully qualified name of the activity class to open for type "app".
     */
    private String android;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }
}
