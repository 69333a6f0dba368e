/*
 * Gives the order screens their data access. Each method builds a request body, wraps it in a
 * BaseRequest and returns the matching Api Observable, leaving subscription and threading to the
 * caller. Bodies take three shapes: the bare order number string (detail, complete and both
 * invoice-info calls), an OrderOperationRequest holding it (cancel, apply invoice, deliver), or a
 * page object supplied by the caller (purchase and sale lists).
 */
package com.calravo.shoppingcart.model;

import com.calravo.shoppingcart.contract.OrderContract;
import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.InvoiceInfoBean;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderDetail;
import com.valdenex.common.bean.ScanBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ListOrderPage;
import com.valdenex.common.requestbean.ListSaleOrderPage;
import com.valdenex.common.requestbean.OrderOperationRequest;
import com.valdenex.common.requestbean.ScanRequest;

import io.reactivex.Observable;

import java.util.List;

public class OrderModel implements OrderContract.Model {
    @Override
    public Observable<BaseResult<OrderDetail>> getOrderDetail(String orderNo) {
        return Api.get().getOrderInfo(new BaseRequest<>(orderNo));
    }

    @Override
    public Observable<BaseResult<BaseListData<Order>>> loadData(ListOrderPage baseListPage, int pageNo) {
        return Api.get().getPurchaseList(new BaseRequest<>(baseListPage));
    }

    @Override
    public Observable<BaseResult<BaseListData<Order>>> loadSaleData(ListSaleOrderPage baseListPage, int pageNo) {
        return Api.get().getSaleList(new BaseRequest<>(baseListPage));
    }

    @Override
    public Observable<BaseResult> cancelOrder(String orderNo) {
        return Api.get().cancelOrder(new BaseRequest<>(new OrderOperationRequest(orderNo)));
    }

    @Override
    public Observable<BaseResult<List<ScanBean>>> selectOneByOrderNoAndPayStatus(Order order) {
        // Only the order number is copied from the Order; no other field of the ScanRequest is set
        // here.
        ScanRequest orderOperationRequest = new ScanRequest();
        orderOperationRequest.orderNo = order.getOrderNo();
        return Api.get().selectOneByOrderNoAndPayStatus(new BaseRequest<>(orderOperationRequest));
    }

    @Override
    public Observable<BaseResult> completeOrder(String orderNo) {
        // Unlike cancelOrder, this call sends the order number unwrapped as the body.
        return Api.get().completeOrder(new BaseRequest<>(orderNo));
    }

    @Override
    public Observable<BaseResult> applyInvoice(String orderNo) {
        return Api.get().applyInvoice(new BaseRequest<>(new OrderOperationRequest(orderNo)));
    }

    @Override
    public Observable<BaseResult> deliverGoods(String orderNo) {
        return Api.get().deliverGoods(new BaseRequest<>(new OrderOperationRequest(orderNo)));
    }

    /**
     * Sale-side and purchase-side invoice info use separate endpoints but take the same bare
     * order-number body and return the same InvoiceInfoBean type.
     */
    @Override
    public Observable<BaseResult<InvoiceInfoBean>> sellInvoiceInfo(String orderNo) {
        return Api.get().sellInvoiceInfo(new BaseRequest<>(orderNo));
    }

    @Override
    public Observable<BaseResult<InvoiceInfoBean>> purchaseInvoiceInfo(String orderNo) {
        return Api.get().purchaseInvoiceInfo(new BaseRequest<>(orderNo));
    }
}
