package com.valdenex.common.widgets.picker.entity;

import java.util.List;

/**
 * A city of the address picker's second wheel, holding its counties.
 */
public class City implements LinkageSecond<County> {

    private String id;
    private String name;
    private String provinceId;
    /**
     * Null while no counties were set.
     */
    private List<County> counties;

    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public Object getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }

    @Override
    public List<County> getThirds() {
        return counties;
    }
}
