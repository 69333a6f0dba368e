package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Province node of the area tree, from the server or from the city.json asset. CustomPicker turns
 * the tree into picker entities, using ids as text.
 */
public class ProvinceBean implements BaseResponse, Serializable {

    private int areaId;
    private String areaName;
    /**
     * Null when the province has no cities.
     */
    private List<CityBean> childList;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<CityBean> getChildList() {
        return childList;
    }

    public void setChildList(List<CityBean> childList) {
        this.childList = childList;
    }
}
