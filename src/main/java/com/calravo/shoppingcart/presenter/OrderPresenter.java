/*
 * Drives the order list screens for both the buying and the selling side, along with the per-order
 * actions on them. Each load method turns a tab index into a status code from the constants below,
 * packs it with the page number into a request object and passes it to the model. Most action
 * methods send one order number and, on a 200 reply, pass that same number to the matching view
 * callback. Every reply checks that the view is still attached before it touches it.
 */
package com.calravo.shoppingcart.presenter;

import com.calravo.shoppingcart.contract.OrderContract;
import com.calravo.shoppingcart.model.OrderModel;
import com.valdenex.common.Constants;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Order;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ListOrderPage;
import com.valdenex.common.requestbean.ListSaleOrderPage;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Status codes sent to the server, which the tab switches in loadData and loadSaleData choose
     * from; ALL is the value kept for any tab a switch does not list.
     */
    public static String ALL = "";
    public static String TO_AUDIT = "0";
    public static String CONTRACT_AUDIT = "1";
    public static String TO_PAY = "2";
    public static String TO_SEND_GOODS = "3";
    public static String TO_RECEIVE_GOODS = "4";
    public static String COMPLETED = "C";
    /**
     * EARNEST and TAIL go into the payment type rather than the status, which splits the TO_PAY
     * status across two tabs.
     */
    public static String EARNEST = "D";
    public static String TAIL = "B";

    /**
     * GROUP is used in two ways: as the sell status for sale tab 8, and as the order source for
     * purchase tab 9.
     */
    public static String GROUP = "gbw";

    public static String ABOLISH = "A";

    /**
     * 全款购买
     */
    public static String FULL_PAYMENT = "F";

    private OrderModel model = new OrderModel();

    /**
     * Maps a purchase tab to a status. For example, tab 3 gives TO_PAY with payment type EARNEST,
     * tab 5 gives TO_PAY with TAIL, and tab 0 falls to the default and keeps ALL.
     */
    @Override
    public void loadData(int tabIndex, int pageNo) {
        String purchaseStatus = ALL;
        switch (tabIndex) {
            case 1:
                purchaseStatus = TO_AUDIT;
                break;
            case 2:
                purchaseStatus = CONTRACT_AUDIT;
                break;
            case 3:
            case 5:
                purchaseStatus = TO_PAY;
                break;
            case 4:
                purchaseStatus = TO_SEND_GOODS;
                break;
            case 6:
                purchaseStatus = TO_RECEIVE_GOODS;
                break;
            case 7:
                purchaseStatus = COMPLETED;
                break;
            case 8:
                purchaseStatus = ABOLISH;
                break;
            case 9:
                purchaseStatus = GROUP;
                break;
            default:
                break;
        }

        ListOrderPage listOrderPage = new ListOrderPage(pageNo, purchaseStatus);
        // Tabs 3 and 5 share TO_PAY, so the payment type is the only thing that tells them apart.
        if (tabIndex == 3) {
            listOrderPage.setPaymentType(EARNEST);
        }
        if (tabIndex == 5) {
            listOrderPage.setPaymentType(TAIL);
        }
        // For tab 9 the request is rebuilt from the page number alone and filtered by order source
        // GROUP, replacing the status-based request built above.
        if (tabIndex == 9){
            listOrderPage = new ListOrderPage(pageNo);
            listOrderPage.orderSource = GROUP;
        }

        addDisposable(model.loadData(listOrderPage, pageNo)
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (!isViewAttached()){
                        return;
                    }
                    // An empty or null list produces no call, so updateList only ever receives at
                    // least one order.
                    if (result.code == 200 && result.data != null && result.data.list != null && !result.data.list.isEmpty()) {
                        mView.updateList(result.data.list);
                    }
                }));
    }

    /**
     * Sale tabs are offset against purchase tabs. Tab 1 is CONTRACT_AUDIT, tab 2 is TO_PAY with
     * EARNEST, tab 4 is TO_PAY with TAIL, and tab 8 sends GROUP as the sell status itself.
     */
    @Override
    public void loadSaleData(int tabIndex, int pageNo) {
        String sellStatus = ALL;
        switch (tabIndex) {
            case 1:
                sellStatus = CONTRACT_AUDIT;
                break;
            case 2:
            case 4:
                sellStatus = TO_PAY;
                break;
            case 3:
                sellStatus = TO_SEND_GOODS;
                break;
            case 5:
                sellStatus = TO_RECEIVE_GOODS;
                break;
            case 6:
                sellStatus = COMPLETED;
                break;
            case 7:
                sellStatus = ABOLISH;
                break;
            case 8:
                sellStatus = GROUP;
                break;
            default:
                break;
        }

        // Unlike the purchase side, the page size is passed explicitly from Constants.PAGE_SIZE.
        ListSaleOrderPage listSaleOrderPage = new ListSaleOrderPage(pageNo, Constants.PAGE_SIZE, sellStatus);
        if (tabIndex == 2) {
            listSaleOrderPage.setPaymentType(EARNEST);
        }
        if (tabIndex == 4) {
            listSaleOrderPage.setPaymentType(TAIL);
        }
        addDisposable(model.loadSaleData(listSaleOrderPage, pageNo)
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (!isViewAttached()){
                        return;
                    }
                    // Follows the same non-empty rule as loadData, and both sides feed the same
                    // updateList callback.
                    if (result.code == 200 && result.data != null && result.data.list != null && !result.data.list.isEmpty()) {
                        mView.updateList(result.data.list);
                    }
                }));
    }

    /**
     * On success the order number passed in is echoed back to the view, not read from the reply.
     */
    @Override
    public void cancelOrder(String orderNo) {
        addDisposable(model.cancelOrder(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.code == 200) {
                        mView.cancelOrderSuccess(orderNo);
                    }
                }));
    }

    /**
     * Looks up an order by number and pay status taken from the given Order, and passes the result
     * to the view's scan callback on a 200 reply with data.
     */
    @Override
    public void selectOneByOrderNoAndPayStatus(Order order) {
        addDisposable(model.selectOneByOrderNoAndPayStatus(order)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (o.code == 200 && o.data != null) {
                        mView.scan(o.data);
                    }
                }));
    }

    /**
     * completeOrder, applyInvoice and deliverGoods share one pattern: send the order number, then
     * on code 200 call the view with that same number; any other code is silent.
     */
    @Override
    public void completeOrder(String orderNo) {
        addDisposable(model.completeOrder(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (o.code == 200){
                        mView.completeSuccess(orderNo);
                    }
                }));

    }

    @Override
    public void applyInvoice(String orderNo) {
        addDisposable(model.applyInvoice(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (o.code == 200){
                        mView.applyInvoiceSuccess(orderNo);
                    }
                }));
    }

    @Override
    public void deliverGoods(String orderNo) {
        addDisposable(model.deliverGoods(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(o -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (o.code == 200){
                        mView.deliverGoodsSuccess(orderNo);
                    }
                }));
    }

    /**
     * Passes the sell invoice URLs to getInvoiceSuccess. purchaseInvoiceInfo sends its purchase
     * URLs to the same callback, so the callback alone does not show which side they came from.
     */
    @Override
    public void sellInvoiceInfo(String orderNo) {
        addDisposable(model.sellInvoiceInfo(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200 && data.data != null){
                        mView.getInvoiceSuccess(data.data.getPlatSellInvoiceUrls());
                    }
                }));
    }

    /**
     * Calls the API directly rather than the model and picks the sell or purchase contract
     * endpoint by isSale; both branches report through the view's lookContract.
     */
    public void lookContract(boolean isSale,String orderNo) {

        if (isSale) {
            Api.get().sellContractInfo(new BaseRequest<>(orderNo))
                    .compose(new CustomTransformer<>())
                    .subscribe(data -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (data.code == 200 && data.data != null) {
                            mView.lookContract(data.data.getPlatPurchaseContractUrls());
                        }
                    });
        }else {
            Api.get().purchaseContractInfo(new BaseRequest<>(orderNo))
                    .compose(new CustomTransformer<>())
                    .subscribe(data -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (data.code == 200 && data.data != null) {
                            mView.lookContract(data.data.getPlatSellContractUrls());
                        }
                    });
        }
    }

    @Override
    public void purchaseInvoiceInfo(String orderNo) {
        addDisposable(model.purchaseInvoiceInfo(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200 && data.data != null){
                        mView.getInvoiceSuccess(data.data.getPlatPurchaseInvoiceUrls());
                    }
                }));
    }

    /**
     * Passes the full order detail to the view on a 200 reply; a null payload is ignored.
     */
    @Override
    public void getOrderDetail(String orderNo) {
        addDisposable(model.getOrderDetail(orderNo)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()){
                        return;
                    }
                    if (data.code == 200 && data.data !=null){
                        mView.getOrderDetailSuccess(data.data);
                    }
                }));
    }
}
