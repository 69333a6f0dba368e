package com.valdenex.citypicker.model;

/**
 * A province of the province picker. The list's first row, the located province, starts with a
 * space.
 */
public class Province {

    private String province;

    public Province(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }
}
