/*
 * Wraps one basicPrice sort value, set only through the constructor.
 */
package com.valdenex.common.requestbean;

public class SortPms {
    /**
     * basicPrice : desc
     */

    public String basicPrice;

    public SortPms(String basicPrice) {
        this.basicPrice = basicPrice;
    }
}
