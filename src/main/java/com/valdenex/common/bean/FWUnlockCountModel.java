/*
 * Holds two counts, number and surplusNumber, with plain accessors; both read as 0 until set.
 */
package com.valdenex.common.bean;

/**
 * 解锁相关数量信息
 */

public class FWUnlockCountModel {

    /**
     * number : 0
     * surplusNumber : 0
     */

    private int number;
    /**
     * No relation between the two counts is enforced, so either one may exceed the other.
     */
    private int surplusNumber;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSurplusNumber() {
        return surplusNumber;
    }

    public void setSurplusNumber(int surplusNumber) {
        this.surplusNumber = surplusNumber;
    }
}
