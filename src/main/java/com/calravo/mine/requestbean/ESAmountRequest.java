package com.calravo.mine.requestbean;

/**
 * The amount the company received from the random transfer, checked for its tenant.
 */
public class ESAmountRequest {

    public String tenantId;
    public String amount;

}
