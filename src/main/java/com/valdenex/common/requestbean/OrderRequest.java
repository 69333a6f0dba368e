/*
 * Builds an order body from a delivery Address and a MerchantGoods cart. The constructor copies
 * the address into the consignee fields and turns each cart item into an Order in list order. For
 * example, two cart items give two Orders. Either input may be null. A null address leaves every
 * consignee field null, and a null goods or null cart list leaves orderGoodsList empty.
 */
package com.valdenex.common.requestbean;

import com.valdenex.common.basebean.BaseResponse;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.MerchantGoods;

import java.util.ArrayList;
import java.util.List;

public class OrderRequest implements BaseResponse {

    /**
     * consigneeInfo : string
     * consigneeCity : string
     * consigneeProvince : string
     * consigneeArea : string
     * consigneeRegion : string
     * consigneeAddress : string
     * consigneePostCode : string
     * consigneeName : string
     * orderGoodsList : [{"goodsNum":"string","goodsStock":"string","goodsNo":"string","versionNo":"string","specification":"string"}]
     */

    public String consigneeInfo;
    public String consigneeCity;
    public String consigneeProvince;
    public String consigneeArea;
    public String consigneeRegion;
    public String consigneeAddress;
    public String consigneePostCode;
    public String consigneeName;
    /**
     * Created eagerly, so orderGoodsList is never null and can be serialized as an empty array.
     */
    public List<Order> orderGoodsList = new ArrayList<>();

    public OrderRequest(Address address, MerchantGoods goods) {
        if (address != null) {
            this.consigneeAddress = address.getDeliveryAddrDetail();
            this.consigneeArea = address.getAreaCode3();
            this.consigneeCity = address.getAreaCode2();
            this.consigneeProvince = address.getAreaCode1();
            // consigneeInfo gets the delivery telephone, and consigneeName gets the delivery
            // owner.
            this.consigneeInfo = address.getDeliveryTelephone();
            this.consigneeName = address.getDeliverOwner();
            this.consigneePostCode = address.getZipCode();
            this.consigneeRegion = address.getAreaCode3();
        }
        // Also guards against a null cart list so the loop below cannot throw.
        if (goods != null && goods.getCartGoodsList() != null) {
            MerchantGoods.CartGoodsListBean data;
            for (int i = 0; i < goods.getCartGoodsList().size(); i++) {
                data = goods.getCartGoodsList().get(i);
                // Calls the getter again for each item, and the cast narrows the stock value to
                // the int that Order.goodsStock needs.
                orderGoodsList.add(new Order(data.getGoodsNo(), data.getGoodsNum(), (int) data.getGoodsStock(), data.getVersionNo(), data.getSpecification()));
            }
        }
    }

    /**
     * Package-private nested class; the constructor above is what builds its instances.
     */
    static class Order implements BaseResponse {


        /**
         * goodsNum : string
         * goodsStock : string
         * goodsNo : string
         * versionNo : string
         * specification : string
         */

        public String goodsNo;
        public int goodsNum;//订单数量
        public int goodsStock;//库存
        public String versionNo;//版本号
        public String specification;

        public Order(String goodsNo, int goodsNum, int goodsStock, String versionNo, String specification) {
            this.goodsNo = goodsNo;
            this.goodsNum = goodsNum;
            this.goodsStock = goodsStock;
            this.versionNo = versionNo;
            this.specification = specification;
        }
    }

}
