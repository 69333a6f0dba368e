/*
 * Public-field record of one keyed item with a value and sort number.
 */
package com.valdenex.common.bean;

public class OriginArea {

    public int itemId;
    public String typeKey;
    public String itemKey;
    public String itemValue;
    public int sortNo;
}
