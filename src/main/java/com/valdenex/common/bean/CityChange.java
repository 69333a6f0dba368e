/*
 * Records a move from one province and city to another and renders it as JSON text.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * 城市变更
 */

public class CityChange implements BaseResponse, Serializable {

    private String beforeCity;
    private String afterCity;
    private String beforeProvince;
    private String afterProvince;

    /**
     * Arguments come province first, then city, for the before place and then the after place.
     */
    public CityChange(String beforeProvince, String beforeCity, String afterProvince, String afterCity) {
        this.beforeCity = beforeCity;
        this.afterCity = afterCity;
        this.beforeProvince = beforeProvince;
        this.afterProvince = afterProvince;
    }

    @Override
    public String toString() {
        // Values are joined into the JSON by plain concatenation without escaping, so a null field
        // appears as the quoted text null.
        return "{\"beforeProvince\":\"" + beforeProvince + "\",\"beforeCity\":\"" + beforeCity + "\"," +
                "\"afterProvince\":\"" + afterProvince + "\",\"afterCity\":\"" + afterCity + "\"}";
    }
}
