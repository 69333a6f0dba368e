package com.valdenex.common.requestbean;

import java.util.List;

/**
 * Request to join the group purchase given by groupNo. shippingType is sent as "1" unless changed.
 */
public class JoinGroupRequest {

    /**
     * consigneeInfo : string    联系人
     * consigneeCity : string
     * consigneeProvince : string
     * consigneeArea : string    区域
     * consigneeRegion : string
     * consigneeAddress : string   收货地址
     * consigneePostCode : string
     * consigneeName : string    固话号码，收货地址
     * shippingType : 1
     * orderGoodsList : [{"goodsNum":"string","goodsNo":"string","orderNo":"string","versionNo":"string","specification":"string"}]详细规格到订单再细化
     * groupNo : string  -团购单号
     */

    public String groupNo;
    public String consigneeInfo;
    public String consigneeCity;
    public String consigneeProvince;
    public String consigneeArea;
    public String consigneeRegion;
    public String consigneeAddress;
    public String consigneePostCode;
    public String consigneeName;
    public String shippingType = "1";//物流方式
    /**
     * Stays null until the caller assigns a list; there is no empty default as in OrderRequest.
     */
    public List<GoodsRequest> orderGoodsList;

    /**
     * Every field here is a String, quantity included, while OrderRequest.Order sends goodsNum as
     * an int.
     */
    public static class GoodsRequest {

        /**
         * goodsNum : string 订单数量
         * goodsNo : string     商品编号
         * orderNo : string     订单编号
         * versionNo : string   商品版本号
         * specification : string    商品规格
         */

        public String goodsNum;
        public String goodsNo;
        public String orderNo;
        public String versionNo;
        public String specification;
    }


}
