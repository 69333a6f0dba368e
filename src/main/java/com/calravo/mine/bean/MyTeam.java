/*
 * Holds one team-member record as public, mutable fields that a single constructor fills. It
 * implements BaseResponse and is Serializable, so instances can go through Java serialization.
 */
package com.calravo.mine.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

public class MyTeam implements BaseResponse, Serializable {

    public int id;
    public String name;
    public String mobile;
    public String url;
    public String time;
    public String type;
    public double money;

    public MyTeam(int id, String name, String mobile, String url, String time, String type, double money) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.url = url;
        this.time = time;
        this.type = type;
        this.money = money;
    }
}
