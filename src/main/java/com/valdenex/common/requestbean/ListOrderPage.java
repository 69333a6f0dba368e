/*
 * Order-list paging request that adds purchaseStatus, paymentType and orderSource to ListPage. The
 * constructor picks which values differ from ListPage's defaults (page 1, Constants.PAGE_SIZE).
 * paymentType can only be set through its setter, and orderSource only by direct field access.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;

public class ListOrderPage extends ListPage implements BaseResponse {

    public String purchaseStatus;//采购状态(0未付款 1待审核 2待发货 3待收货 4部分收货 5已完成 7未验证 8验证通过 9退货中 10驳回 11已取消
    public String paymentType;
    public String orderSource;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Only the page changes here; purchaseStatus stays null.
     */
    public ListOrderPage(int pageNum) {
        super(pageNum);
    }

    /**
     * Keeps the default page 1 and the default page size.
     */
    public ListOrderPage(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public ListOrderPage(int pageNum, String purchaseStatus) {
        super(pageNum);
        this.purchaseStatus = purchaseStatus;
    }

    public ListOrderPage(int pageNum, int pageSize, String purchaseStatus) {
        super(pageNum, pageSize);
        this.purchaseStatus = purchaseStatus;
    }
}
