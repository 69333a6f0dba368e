/*
 * Order number with only the sell invoice URL string.
 */
package com.valdenex.common.requestbean;

public class UploadInvoiceRequest {
    public String orderNo;
    public String platSellInvoiceUrls;
}
