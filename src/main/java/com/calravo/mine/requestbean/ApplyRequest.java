package com.calravo.mine.requestbean;

/**
 * Paging plus single-letter flags; the sample uses "N".
 */
public class ApplyRequest {

    /**
     * pageSize : 2
     * delStatus : N
     * pageNum : 1
     * recordFlag : N
     */

    public int pageSize;
    /**
     * Flag values such as "N", as in the sample.
     */
    public String delStatus;
    public int pageNum;
    public String recordFlag;
}
