/*
 * Holds one income entry: an id and a name, an order number, two date strings and three double
 * amounts, all as public fields that one constructor sets.
 */
package com.calravo.mine.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

public class UserIncome implements BaseResponse, Serializable {

    public int id;
    public String name;
    public String orderNo;
    public String createDate;
    public String calculateDate;
    public double money;
    public double orderAmount;
    public double calculateAmount;

    /**
     * Neighbouring arguments share types (the two dates, and the three doubles), so a swapped pair
     * still compiles.
     */
    public UserIncome(int id, String name,String orderNo,String createDate,String calculateDate,double money,double orderAmount,double calculateAmount) {
        this.id = id;
        this.name = name;
        this.orderNo = orderNo;
        this.createDate = createDate;
        this.calculateDate = calculateDate;
        this.money = money;
        this.orderAmount = orderAmount;
        this.calculateAmount = calculateAmount;
    }
}
