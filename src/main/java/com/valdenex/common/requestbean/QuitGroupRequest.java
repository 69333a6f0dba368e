/*
 * Public fields for a join number and a note string.
 */
package com.valdenex.common.requestbean;

public class QuitGroupRequest {
    public String joinNo;
    public String note;
}
