/*
 * Seller order-list paging request extending ListPage with sellStatus and paymentType. The
 * constructor chosen decides whether page and size keep ListPage's defaults. paymentType has its
 * own setter and is never set by a constructor, so it stays null unless set.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class ListSaleOrderPage extends ListPage implements BaseResponse {

    public String sellStatus;//卖家订单状态0待付款1待发货2待收货(待尾款)3已完成
    public String paymentType;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * sellStatus uses the seller codes above. Page defaults come from ListPage.
     */
    public ListSaleOrderPage(String sellStatus) {
        this.sellStatus = sellStatus;
    }

    public ListSaleOrderPage(int pageNum, String sellStatus) {
        super(pageNum);
        this.sellStatus = sellStatus;
    }

    /**
     * Replaces both the page and the page size, for example (2, 20, "1") asks for page 2 with 20
     * rows.
     */
    public ListSaleOrderPage(int pageNum, int pageSize, String sellStatus) {
        super(pageNum, pageSize);
        this.sellStatus = sellStatus;
    }
}
