/*
 * Order number, memo, and a partOrAll flag that starts at "0".
 */
package com.valdenex.common.requestbean;

public class ScanRequest {
    public String orderNo;
    // 0 = part  1 = all
    public String partOrAll = "0";
    public String memo;
}
