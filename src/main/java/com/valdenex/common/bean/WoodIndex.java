/*
 * Wood index entry filled by Gson. Each @SerializedName binds a snake_case JSON key to a camelCase
 * field, so Java fields can be renamed freely. Changing an annotation's key string breaks the
 * mapping for that field.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class WoodIndex implements BaseResponse {
    @SerializedName("wood_name")
    private String woodName;//木业名称
    @SerializedName("wood_type")
    private String woodType;
    @SerializedName("wood_range")
    private String woodRange;//样品区间
    @SerializedName("wood_date")
    private String woodDate;
    /**
     * If wood_id is missing from the JSON, Gson leaves the int at 0, which looks the same as a
     * real id of 0.
     */
    @SerializedName("wood_id")
    private int woodId;
    /**
     * A missing wood_price leaves 0.0, so a zero price cannot be told apart from an absent one.
     */
    @SerializedName("wood_price")
    private double woodPrice;

    public String getWoodType() {
        return woodType;
    }

    public void setWoodType(String woodType) {
        this.woodType = woodType;
    }

    public String getWoodDate() {
        return woodDate;
    }

    public void setWoodDate(String woodDate) {
        this.woodDate = woodDate;
    }

    public String getWoodName() {
        return woodName;
    }

    public void setWoodName(String woodName) {
        this.woodName = woodName;
    }

    public int getWoodId() {
        return woodId;
    }

    public void setWoodId(int woodId) {
        this.woodId = woodId;
    }

    public double getWoodPrice() {
        return woodPrice;
    }

    public void setWoodPrice(double woodPrice) {
        this.woodPrice = woodPrice;
    }

    public String getWoodRange() {
        return woodRange;
    }

    public void setWoodRange(String woodRange) {
        this.woodRange = woodRange;
    }
}
