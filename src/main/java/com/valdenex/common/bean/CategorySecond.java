/*
 * A second-level category entry for display, holding an id, a title and a mutable selected flag
 * set at construction.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

/**
 * 展示用 分类第二级数据类
 */

public class CategorySecond implements BaseResponse {

    public int id;
    public boolean isSelected;
    public String title;

    public CategorySecond(int id, boolean isSelected, String title) {
        this.id = id;
        this.isSelected = isSelected;
        this.title = title;
    }
}
