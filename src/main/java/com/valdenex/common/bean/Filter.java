package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

/**
 * 展示用 筛选数据类
 */

public class Filter implements BaseResponse {

    public int id;
    /**
     * Public and mutable; the constructor sets only the starting selection.
     */
    public boolean isSelected;
    public String title;

    /**
     * 通用信息(筛选专用)
     *
     * @param id
     * @param isSelected
     * @param title
     */
    public Filter(int id, boolean isSelected, String title) {
        this.id = id;
        this.isSelected = isSelected;
        this.title = title;
    }
}
