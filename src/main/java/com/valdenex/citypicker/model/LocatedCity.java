/*
 * Builds a City with the located-city heading fixed as its third constructor argument.
 */
package com.valdenex.citypicker.model;

/**
 * 定位后的城市
 */


public class LocatedCity extends City {

    public LocatedCity(String name,String province, String code) {
        super(name,province,"定位城市", code);
    }

}
