/*
 * Builds a City with the hot heading fixed as its third constructor argument.
 */
package com.valdenex.citypicker.model;

/**
 * 热门城市
 */


public class HotCity extends City {

    public HotCity(String name,String province,String code) {
        super(name,province,"热门地区", code);
    }
}
