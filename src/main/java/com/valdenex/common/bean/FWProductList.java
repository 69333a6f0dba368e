package com.valdenex.common.bean;

import com.google.gson.annotations.SerializedName;
import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * One package of a paid service, read from the service's price parameter: a name, the
 * number of uses it buys, its price and whether it is marked as popular.
 */
public class FWProductList implements BaseResponse, Serializable {

    private String name;
    private int num;
    /**
     * Price as text, e.g. "5".
     */
    private String money;
    /**
     * The JSON key is "isHot"; the field follows the isHot()/setHot() accessors.
     */
    @SerializedName("isHot")
    private boolean hot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
