/*
 * Declares the MVP roles for order lists and per-order actions. The presenter works from a tab
 * index or an order number. The model turns each action into an Observable of BaseResult, typed
 * where data comes back: paged order lists, invoice info, order details or scan records. The
 * view's callbacks receive plain results such as a message string, a URL, a list or an
 * OrderDetail.
 */
package com.calravo.shoppingcart.contract;

import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.InvoiceInfoBean;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderDetail;
import com.valdenex.common.bean.ScanBean;
import com.valdenex.common.requestbean.ListOrderPage;
import com.valdenex.common.requestbean.ListSaleOrderPage;
import com.valdenex.core.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface OrderContract {

    interface Presenter {

        /**
         * Purchase orders load through loadData and sales orders through loadSaleData. The model
         * versions take a request body plus the page number.
         */
        void loadData(int tabIndex, int pageNo);

        void loadSaleData(int tabIndex, int pageNo);

        void completeOrder(String orderNo);

        void purchaseInvoiceInfo(String orderNo);

        void sellInvoiceInfo(String orderNo);

        void cancelOrder(String orderNo);

        void getOrderDetail(String orderNo);

        void applyInvoice(String orderId);

        void deliverGoods(String orderNo);

        /**
         * Takes the whole Order rather than its number. The model's matching call returns a list
         * of ScanBean, the type that View.scan receives.
         */
        void selectOneByOrderNoAndPayStatus(Order bean);

    }

    interface Model {
        /**
         * Both list calls wrap orders in BaseListData, while the view's updateList takes the plain
         * list.
         */
        Observable<BaseResult<BaseListData<Order>>> loadData(ListOrderPage body, int pageNo);

        Observable<BaseResult<BaseListData<Order>>> loadSaleData(ListSaleOrderPage body, int pageNo);

        Observable<BaseResult> completeOrder(String orderNo);

        /**
         * Purchase and sell invoice info share the InvoiceInfoBean result type.
         */
        Observable<BaseResult<InvoiceInfoBean>> purchaseInvoiceInfo(String orderNo);

        Observable<BaseResult<InvoiceInfoBean>> sellInvoiceInfo(String orderNo);

        Observable<BaseResult> cancelOrder(String orderNo);

        Observable<BaseResult<OrderDetail>> getOrderDetail(String orderNo);

        Observable<BaseResult> applyInvoice(String orderNo);

        Observable<BaseResult> deliverGoods(String orderNo);

        Observable<BaseResult<List<ScanBean>>> selectOneByOrderNoAndPayStatus(Order bean);

    }

    interface View extends IBaseView {
        void updateList(List<Order> list);

        void completeSuccess(String msg);

        void getInvoiceSuccess(String url);

        void lookContract(String url);

        void cancelOrderSuccess(String msg);

        void getOrderDetailSuccess(OrderDetail msg);

        void applyInvoiceSuccess(String msg);

        void deliverGoodsSuccess(String msg);

        void scan(List<ScanBean> msg);

    }
}
