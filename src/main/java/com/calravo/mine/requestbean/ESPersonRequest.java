package com.calravo.mine.requestbean;

/**
 * Three String fields. Any field left unset stays null.
 */
public class ESPersonRequest {

    /**
     * idNumber :
     * name : 姓名
     * mobile :
     */

    public String idNumber;
    public String name;
    public String mobile;

}
