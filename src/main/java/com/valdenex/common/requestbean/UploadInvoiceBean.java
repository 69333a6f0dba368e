/*
 * Order number with purchase and sell invoice URL strings.
 */
package com.valdenex.common.requestbean;

public class UploadInvoiceBean {

    public String platPurchaseInvoiceUrls;
    public String platSellInvoiceUrls;
    public String orderNo;
}
