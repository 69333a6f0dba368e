package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * 团购保证金支付 (deposit payment for joining a group buy): the bond to pay, the group's company
 * and its one goods line. It arrives as an Intent extra or as JSON in a link's "object" parameter.
 */
public class GroupPay implements BaseResponse, Serializable {

    /**
     * Deposit amount as text, e.g. "100.0"; it is the amount charged.
     */
    private String bond;
    private String company;
    private String versionNo;
    private GoodsBean goods;

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * The goods of the group buy.
     */
    public static class GoodsBean implements Serializable {

        /**
         * Group number, sent as groupNo when joining.
         */
        private String id;
        private String goodsNo;
        private String name;
        /**
         * Cover picture address.
         */
        private String image;
        private String spec;
        /**
         * Unit price as text.
         */
        private String price;
        private int num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
