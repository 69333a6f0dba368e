package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One news item of a news list page. The id goes into the detail page address, and the file path is
 * both the cover image URL and its Fresco cache key.
 */
public class News implements BaseResponse, Serializable {

    /**
     * Kept as text; a numeric id in the JSON is read as its digits.
     */
    private String infoId;
    private String infoName;//标题
    private String releaseDate;//发布时间
    private String filePath;//封面图

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
