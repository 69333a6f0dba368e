/*
 * Holds one merchant's group of cart goods and lets callers select the whole group or remove its
 * selected goods. The outer object carries the merchant code and name plus a list of nested goods
 * entries. The outer public checked flag and each entry's public checked flag together form the
 * selection state. setChecked pushes the outer flag down to every entry. delete reads the entry
 * flags to split the list, keeps the unchecked entries in the same list object, and returns the
 * removed goods numbers as one comma-terminated string.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Both this class and its nested entry type are Serializable, and the entries start in an
 * ArrayList. A whole merchant group can therefore be serialized with its goods, as long as any
 * list passed to setCartGoodsList is serializable too.
 */
public class MerchantGoods implements BaseResponse, Serializable {
    /**
     * This flag is public, so callers can read and write it directly. Writing the field itself
     * leaves the entries untouched; only setChecked cascades to them. Nothing here updates this
     * flag when single entries change, so it can disagree with them, for example true while one
     * entry is unchecked.
     */
    public boolean checked;
    /**
     * 所属商家编码
     */
    private String companyCode;
    /**
     * 所属商家名称
     */
    private String companyName;
    /**
     * Starts as an empty ArrayList, so a fresh instance can go straight into setChecked and delete
     * without a null check. setChecked, delete and getCartGoodsList all act on whatever list
     * reference is held here.
     */
    private List<CartGoodsListBean> cartGoodsList = new ArrayList<>();

    /**
     * Sets the outer flag, then writes the same value into each entry's public field directly
     * rather than through the entry setter. With an empty list only the outer flag changes.
     * cartGoodsList must be non-null here, or the size call throws NullPointerException.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        for (int i = 0; i < cartGoodsList.size(); i++) {
            cartGoodsList.get(i).checked = checked;
        }
    }

    /**
     * 移除选中的商品，返回其商品编号（逗号分隔）
     */
    public String delete() {
        // Each removed goods number is followed by a comma, so the result keeps a trailing comma.
        // For example, entries A (checked), B (unchecked) and C (checked) give "A,C," and leave
        // only B in the list. With nothing checked, or an empty list, the result is the empty
        // string.
        StringBuffer goodsNos = new StringBuffer();
        // Survivors are collected first and written back afterwards, so the list is never changed
        // while the index loop is walking it.
        List<CartGoodsListBean> temp = new ArrayList<>();
        for (int i = 0; i < cartGoodsList.size(); i++) {
            if (!cartGoodsList.get(i).checked) {
                temp.add(cartGoodsList.get(i));
            } else {
                // Reads the nested entry's private goodsNo directly, which Java permits because
                // the entry class is nested in this one. A null goodsNo is appended as the text
                // null.
                goodsNos.append(cartGoodsList.get(i).goodsNo).append(",");
            }
        }
        // Clearing and refilling keeps the same list object, so a reference obtained earlier from
        // getCartGoodsList sees the removal. The kept entries stay in their original order.
        cartGoodsList.clear();
        cartGoodsList.addAll(temp);
        return goodsNos.toString();
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the live list, not a copy. Adding, removing or toggling entries through it changes
     * what setChecked and delete act on.
     */
    public List<CartGoodsListBean> getCartGoodsList() {
        return cartGoodsList;
    }

    /**
     * Replaces the list reference rather than copying its contents, so later changes to the
     * caller's list show up here. The outer checked flag is not reconciled with the new entries'
     * flags. Passing null makes setChecked and delete throw NullPointerException.
     */
    public void setCartGoodsList(List<CartGoodsListBean> cartGoodsList) {
        this.cartGoodsList = cartGoodsList;
    }

    /**
     * One goods entry within a merchant group. Apart from checked, its fields are plain values,
     * each read and written unchanged by its accessors; getCoverUrl is the one exception. The
     * entry keeps its own companyName, separate from the outer class's field.
     */
    public static class CartGoodsListBean implements Serializable {
        /**
         * Public so that the outer class's loops can set and read it without accessors.
         */
        public boolean checked;
        /**
         * For each checked entry, delete collects this value into the comma-terminated string it
         * returns.
         */
        private String goodsNo;
        /**
         * Held as a String while prices and freight are doubles, so any arithmetic with it needs
         * parsing first.
         */
        private String goodsAmount;
        private String goodsType;
        private String goodsType1Value;
        private String goodsType2Value;
        private String goodsType3Value;
        /**
         * 类型1
         */
        private String goodsType1;
        /**
         * 类型2
         */
        private String goodsType2;
        /**
         * 类型3
         */
        private String goodsType3;
        private String goodsName;
        /**
         * 封面图
         */
        private String coverUrl;
        /**
         * 基本价格
         */
        private double basicPrice;
        /**
         * 基本价格单位
         */
        private String basicPriceUnit;
        /**
         * 服务费率
         */
        private String serviceRate;
        /**
         * 原产地
         */
        private String originArea;
        /**
         * 采购数量
         */
        private int goodsNum;
        /**
         * 商品货款价格
         */
        private double prices;
        /**
         * 运费
         */
        private double freight;
        /**
         * 规格
         */
        private String specification;
        /**
         * 商品状态
         */
        private int goodsStatic;
        /**
         * 采购单状态
         */
        private int selectionStatic;
        private String inputScc;
        /**
         * 公司名称
         */
        private String companyName;
        /**
         * 版本号
         */
        private String versionNo;
        /**
         * 订单编号
         */
        private String orderNo;
        private String orderSource;
        /**
         * 长度
         */
        private String len;
        /**
         * 高
         */
        private String high;
        /**
         * 宽
         */
        private String wide;
        /**
         * 长度单位
         */
        private String lenUnit;
        /**
         * 宽度单位
         */
        private String wideUnit;
        /**
         * 最小库存
         */
        private String minGoodsStock;
        /**
         * 树种
         */
        private String treeType;
        private String toName;
        /**
         * 商品等级
         */
        private String treeLevel;
        /**
         * 自然宽
         */
        private String natureWide;
        /**
         * 商品品牌
         */
        private String goodsBrand;
        /**
         * 图片集
         */
        private String slideshowUrls;
        private String auditStatus;
        /**
         * 商品加工费
         */
        private String machining;
        /**
         * 收货人电话
         */
        private String toPhone;
        private String wmsGoodsNo;
        private String recmd;
        private String publishStatus;
        /**
         * 最小起购量
         */
        private int minOrderNum;
        /**
         * 发货地
         */
        private String shipTo;
        /**
         * 商品可用库存
         */
        private double goodsStock;
        /**
         * 包装方式
         */
        private String packing;
        /**
         * 商品描述
         */
        private String description1;
        /**
         * 商品含水率
         */
        private String moisture;
        private String moistureUnit;
        /**
         * 销量
         */
        private String salesStock;
        /**
         * 仓库
         */
        private String warehouse;
        /**
         * 货源采集
         */
        private String goodsSource;
        /**
         * 视频链接集
         */
        private String videoUrls;
        private String cname;
        private String d;
        private String two;
        private String one;
        private String three;

        /**
         * This accessor pair wraps the public checked field, but the outer class bypasses it and
         * writes the field directly. Logic added to these methods would therefore not run during
         * setChecked or delete.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getTwo() {
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public String getGoodsSource() {
            return goodsSource;
        }

        public void setGoodsSource(String goodsSource) {
            this.goodsSource = goodsSource;
        }

        public String getVideoUrls() {
            return videoUrls;
        }

        public void setVideoUrls(String videoUrls) {
            this.videoUrls = videoUrls;
        }

        public String getMoisture() {
            return moisture;
        }

        public void setMoisture(String moisture) {
            this.moisture = moisture;
        }

        public String getDescription1() {
            return description1;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public String getMoistureUnit() {
            return moistureUnit;
        }

        public void setMoistureUnit(String moistureUnit) {
            this.moistureUnit = moistureUnit;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getLen() {
            return len;
        }

        public void setLen(String len) {
            this.len = len;
        }

        /**
         * Returns highUnit, which is declared further down the class. Java allows a method to use
         * a field declared later in the source.
         */
        public String getHighUnit() {
            return highUnit;
        }

        public void setHighUnit(String highUnit) {
            this.highUnit = highUnit;
        }

        public String getSlideshowUrls() {
            return slideshowUrls;
        }

        public void setSlideshowUrls(String slideshowUrls) {
            this.slideshowUrls = slideshowUrls;
        }

        public String getLenUnit() {
            return lenUnit;
        }

        public void setLenUnit(String lenUnit) {
            this.lenUnit = lenUnit;
        }

        public String getSalesStock() {
            return salesStock;
        }

        public void setSalesStock(String salesStock) {
            this.salesStock = salesStock;
        }

        public String getHigh() {
            return high;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public String getWideUnit() {
            return wideUnit;
        }

        public void setWideUnit(String wideUnit) {
            this.wideUnit = wideUnit;
        }

        public String getMachining() {
            return machining;
        }

        public void setMachining(String machining) {
            this.machining = machining;
        }

        public String getThree() {
            return three;
        }

        public void setThree(String three) {
            this.three = three;
        }

        /**
         * 高度单位
         */
        private String highUnit;

        public String getTreeType() {
            return treeType;
        }

        public void setTreeType(String treeType) {
            this.treeType = treeType;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getToPhone() {
            return toPhone;
        }

        public void setToPhone(String toPhone) {
            this.toPhone = toPhone;
        }

        public String getOne() {
            return one;
        }

        public void setOne(String one) {
            this.one = one;
        }

        public String getOriginArea() {
            return originArea;
        }

        public void setOriginArea(String originArea) {
            this.originArea = originArea;
        }

        public String getWide() {
            return wide;
        }

        public void setWide(String wide) {
            this.wide = wide;
        }

        public String getMinGoodsStock() {
            return minGoodsStock;
        }

        public void setMinGoodsStock(String minGoodsStock) {
            this.minGoodsStock = minGoodsStock;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public String getWmsGoodsNo() {
            return wmsGoodsNo;
        }

        public void setWmsGoodsNo(String wmsGoodsNo) {
            this.wmsGoodsNo = wmsGoodsNo;
        }

        public String getRecmd() {
            return recmd;
        }

        public void setRecmd(String recmd) {
            this.recmd = recmd;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public String getNatureWide() {
            return natureWide;
        }

        public void setNatureWide(String natureWide) {
            this.natureWide = natureWide;
        }

        public String getTreeLevel() {
            return treeLevel;
        }

        public void setTreeLevel(String treeLevel) {
            this.treeLevel = treeLevel;
        }

        public String getGoodsBrand() {
            return goodsBrand;
        }

        public void setGoodsBrand(String goodsBrand) {
            this.goodsBrand = goodsBrand;
        }

        public String getGoodsType2() {
            return goodsType2;
        }

        public void setGoodsType2(String goodsType2) {
            this.goodsType2 = goodsType2;
        }

        public String getGoodsType1() {
            return goodsType1;
        }

        public void setGoodsType1(String goodsType1) {
            this.goodsType1 = goodsType1;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getGoodsType3() {
            return goodsType3;
        }

        public void setGoodsType3(String goodsType3) {
            this.goodsType3 = goodsType3;
        }

        public String getGoodsType3Value() {
            return goodsType3Value;
        }

        public void setGoodsType3Value(String goodsType3Value) {
            this.goodsType3Value = goodsType3Value;
        }

        public String getGoodsType2Value() {
            return goodsType2Value;
        }

        public void setGoodsType2Value(String goodsType2Value) {
            this.goodsType2Value = goodsType2Value;
        }

        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsType1Value() {
            return goodsType1Value;
        }

        public void setGoodsType1Value(String goodsType1Value) {
            this.goodsType1Value = goodsType1Value;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        /**
         * Prepends a fixed base address to the stored value on every call, so callers never see
         * the raw field. A null field yields the base followed by the text null. Passing this
         * result back to setCoverUrl would add the base address a second time.
         */
        public String getCoverUrl() {
            return "https://assets.example/" + coverUrl;
        }

        /**
         * Stores the value as given, without the base address that getCoverUrl adds.
         */
        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /**
         * basicPrice is a double, while serviceRate and basicPriceUnit stay Strings, so computing
         * a charge from them needs parsing of the rate.
         */
        public double getBasicPrice() {
            return basicPrice;
        }

        public void setBasicPrice(double basicPrice) {
            this.basicPrice = basicPrice;
        }

        public String getBasicPriceUnit() {
            return basicPriceUnit;
        }

        public void setBasicPriceUnit(String basicPriceUnit) {
            this.basicPriceUnit = basicPriceUnit;
        }

        public String getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(String serviceRate) {
            this.serviceRate = serviceRate;
        }

        public int getMinOrderNum() {
            return minOrderNum;
        }

        public void setMinOrderNum(int minOrderNum) {
            this.minOrderNum = minOrderNum;
        }

        /**
         * goodsStock is a double, minGoodsStock is a String, and goodsNum and minOrderNum are
         * ints. Comparing stock limits against purchase quantities therefore needs conversions on
         * the caller's side.
         */
        public double getGoodsStock() {
            return goodsStock;
        }

        public void setGoodsStock(double goodsStock) {
            this.goodsStock = goodsStock;
        }

        public String getShipTo() {
            return shipTo;
        }

        public void setShipTo(String shipTo) {
            this.shipTo = shipTo;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getPrices() {
            return prices;
        }

        public void setPrices(double prices) {
            this.prices = prices;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public int getGoodsStatic() {
            return goodsStatic;
        }

        public void setGoodsStatic(int goodsStatic) {
            this.goodsStatic = goodsStatic;
        }

        public int getSelectionStatic() {
            return selectionStatic;
        }

        public void setSelectionStatic(int selectionStatic) {
            this.selectionStatic = selectionStatic;
        }

        public String getInputScc() {
            return inputScc;
        }

        public void setInputScc(String inputScc) {
            this.inputScc = inputScc;
        }

        /**
         * This entry-level companyName is independent of the outer class's companyName; setting
         * one never changes the other.
         */
        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }
}
