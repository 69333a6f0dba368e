package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * City level of the area tree (province, city, county) read from city.json or the server.
 */
public class CityBean implements BaseResponse, Serializable {

    private int areaId;
    private String areaName;
    /**
     * Counties of this city; null when the city has none.
     */
    private List<CountyBean> childList;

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

    public List<CountyBean> getChildList() {
        return childList;
    }

    public void setChildList(List<CountyBean> childList) {
        this.childList = childList;
    }
}
