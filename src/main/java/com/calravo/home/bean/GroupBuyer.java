/*
 * A serializable response bean for one group-buy entry, with a name, an order time, a price kept
 * as text and a count.
 */
package com.calravo.home.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

public class GroupBuyer implements BaseResponse, Serializable {

    public int id;

    public String name;

    public String orderTime;

    public String price;

    public int number;

    /**
     * The constructor never sets id, so it stays 0 until something assigns it.
     */
    public GroupBuyer(String name, String orderTime, String price, int number) {
        this.name = name;
        this.orderTime = orderTime;
        this.price = price;
        this.number = number;
    }

}
