/*
 * Builds a City with the history heading fixed as its third constructor argument.
 */
package com.valdenex.citypicker.model;

/**
 * 历史城市
 */


public class HistoryCity extends City {

    public HistoryCity(String name,String province,String code) {
        super(name,province,"历史访问地区", code);
    }
}
