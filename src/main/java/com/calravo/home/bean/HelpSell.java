/*
 * A response bean for one sell listing: wood and merchant names, time, location, free-text params
 * and note, an integer amount and a decimal price.
 */
package com.calravo.home.bean;

import com.valdenex.common.basebean.BaseResponse;

public class HelpSell implements BaseResponse {

    public int id;

    public String woodName;

    public String merchantName;

    public String time;

    public String location;

    public String params;

    public String note;

    public int amount;

    public double price;

    /**
     * Sets all nine fields in declaration order, so callers must pass the arguments in exactly
     * that order.
     */
    public HelpSell(int id, String woodName, String merchantName, String time, String location, String params,
                    String note, int amount, double price) {
        this.id = id;
        this.woodName = woodName;
        this.merchantName = merchantName;
        this.time = time;
        this.location = location;
        this.params = params;
        this.note = note;
        this.amount = amount;
        this.price = price;
    }

}
