package com.valdenex.common.widgets.picker.entity;

import java.util.List;

/**
 * A province of the address picker's first wheel, holding its cities.
 */
public class Province implements LinkageFirst<City> {

    private String id;
    private String name;
    /**
     * Null while no cities were set.
     */
    private List<City> cities;

    public Province(String id, String name) {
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

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public List<City> getSeconds() {
        return cities;
    }
}
