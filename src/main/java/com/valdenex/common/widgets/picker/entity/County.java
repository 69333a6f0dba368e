package com.valdenex.common.widgets.picker.entity;

/**
 * A county of the address picker's third wheel.
 */
public class County {

    private String id;
    private String name;
    private String cityId;

    public County(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
