/*
 * Holds one goods record as a mutable bean: listing and audit state, category levels, stock and
 * price figures, sizes and moisture with their units, shipping and order details, and a list of
 * attribute pairs. Nearly every field has a plain getter and setter that store and return the
 * value unchanged. Only getShipTo and getCoverUrl derive their result: the first trims the stored
 * origin text and the second prefixes the stored cover path. Some fields are public, so they can
 * be set directly as well as through their setters. Because it implements Serializable, an
 * instance can be written out together with its attrs entries.
 */
package com.valdenex.common.bean;

import android.text.TextUtils;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The public fields toName, checked, specification, goodsType and goodsNum can be read and written
 * directly without their accessors, so a rule added to one of those setters would not cover direct
 * assignments.
 */
public class GoodsDetail implements BaseResponse, Serializable {

    /**
     * Status values are plain strings, returned exactly as stored with no check against a fixed
     * set of values.
     */
    private String auditStatus;//上架审核状态
    private String publishStatus;//发布状态
    private String goodsSource;//商品来源
    private String warehouse;//物流仓库
    /**
     * Kept as an int while goodsStock and salesStock are doubles, so take care when comparing
     * them; it stays 0 until set.
     */
    private int minGoodsStock;//最小库存下限
    /**
     * The three sizes are bare numbers, and their units live in lenUnit, wideUnit and highUnit.
     * Nothing links a size to its unit, so a change to one must be matched in the other, and each
     * size stays 0.0 until set.
     */
    private double len, wide, high;//长、宽、高
    private String lenUnit, wideUnit, highUnit;//长、宽、高单位
    private String orderSource, versionNo;

    /**
     * Public, unlike toPhone beside it, so it can be assigned directly as well as through
     * setToName.
     */
    public String toName;
    private String toPhone;

    public String getGoodsLevel() {
        return goodsLevel;
    }

    public void setGoodsLevel(String goodsLevel) {
        this.goodsLevel = goodsLevel;
    }

    private String goodsLevel;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Public and false by default; isChecked and setChecked read and write this same field.
     */
    public boolean checked;

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    /** 规格 */
    public String specification;

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    private String description1;//规格说明

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    /**
     * Each category level N is kept as goodsTypeN plus a separate goodsTypeNValue, and the two are
     * set independently; no code here keeps a level and its value in step.
     */
    private String goodsType2, goodsType1;
    /**
     * Public and separate from the numbered level fields; setting it changes none of goodsType1,
     * goodsType2 or goodsType3.
     */
    public String goodsType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo;//订单号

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

    private String goodsType3;
    private String goodsType3Value;
    private String goodsType2Value;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    private String goodsId;

    public String getGoodsType1Value() {
        return goodsType1Value;
    }

    public void setGoodsType1Value(String goodsType1Value) {
        this.goodsType1Value = goodsType1Value;
    }

    private String goodsType1Value;

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getGoodsStatic() {
        return goodsStatic;
    }

    public void setGoodsStatic(String goodsStatic) {
        this.goodsStatic = goodsStatic;
    }

    /**
     * The amount is held as text, so callers must parse it before doing arithmetic.
     */
    private String goodsAmount;
    private String goodsStatic;


    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Both are held as text and returned exactly as stored, with no rounding or formatting.
     */
    private String serviceRate, freight;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    private String companyName;

    public String getSelectionStatic() {
        return selectionStatic;
    }

    public void setSelectionStatic(String selectionStatic) {
        this.selectionStatic = selectionStatic;
    }

    private String selectionStatic;
    private String goodsBrand;//商品品牌

    public String getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsBrand(String goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getWmsGoodsNo() {
        return wmsGoodsNo;
    }

    public void setWmsGoodsNo(String wmsGoodsNo) {
        this.wmsGoodsNo = wmsGoodsNo;
    }

    public String getNatureWide() {
        return natureWide;
    }

    public void setNatureWide(String natureWide) {
        this.natureWide = natureWide;
    }

    private String natureWide;

    /**
     * Returns the part after the first hyphen. For a stored "X-12", indexOf gives 1 and
     * substring(2) yields "12"; "A-B-C" yields "B-C". With no hyphen, indexOf returns -1, so
     * substring(0) returns the whole text.
     */
    public String getShipTo() {
        try {
            // A null or empty value skips the split and falls through to return the stored value
            // as it is.
            if (!TextUtils.isEmpty(shipTo))
                return shipTo.substring(shipTo.indexOf("-") + 1);
        } catch (Exception e) {
            return shipTo;
        }
        return shipTo;
    }

    /**
     * Stores the full combined text; only the getter trims it, so the raw form cannot be read back
     * through getShipTo.
     */
    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    private String shipTo;//起运地(起运地-地址区号)
    private String treeLevel;//树种等级
    private String goodsNo;//商品编号
    private String wmsGoodsNo;//WMS商品编号
    private String originArea;//产地区域

    public String getOriginArea() {
        return originArea;
    }

    public void setOriginArea(String originArea) {
        this.originArea = originArea;
    }

    private String description;//商品描述

    /**
     * An int that stays 0 until set, while the stock figures below are doubles.
     */
    private int minOrderNum;       //商品最小购买量
    private String slideshowUrls;   //商品轮播图链接(多个,隔开)
    private String videoUrls;       //商品视频链接

    private String coverUrl;        //商品封面
    private String goodsName;       //商品名称
    private String one;
    private String two;
    private String three;

    /**
     * The price is a double and its unit is a separate string; the two are set independently.
     */
    private double basicPrice;        //基价
    private String basicPriceUnit;    //基价单位
    /**
     * Stock and sales are doubles, so fractional quantities pass through; both stay 0.0 until set.
     */
    private double goodsStock;        //商品总库存
    private double salesStock;        //商品销量

    private String treeType;        //树种类型
    private String machining;       //加工
    private String packing;         //包装
    private String inputScc;        //录入人的企业社会信用代码
    /**
     * Public double that stays 0.0 until set, also reachable through getGoodsNum and setGoodsNum.
     */
    public double goodsNum;
    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }
    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    /**
     * getAttrs returns this same list object and setAttrs stores the one passed in, so changes
     * made through either reference show in this bean; it stays null until set.
     */
    private List<AttrsBean> attrs;

    /**
     * Static nested class holding two strings, k and v, each with a getter and setter. It
     * implements Serializable so that an attrs list of these can be serialized with the outer
     * bean.
     */
    public static class AttrsBean implements Serializable{
        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        private String v;
        public String getK() {
            return k;
        }

        public void setK(String k) {
            this.k = k;
        }

        private String k;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    private String cname;//商品类型

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }


    public double getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(double goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getRecmd() {
        return recmd;
    }

    public void setRecmd(String recmd) {
        this.recmd = recmd;
    }

    private String recmd;

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public long getD() {
        return d;
    }

    public void setD(long d) {
        this.d = d;
    }

    private long d;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVideoUrls() {
        return videoUrls;
    }

    public void setVideoUrls(String videoUrls) {
        this.videoUrls = videoUrls;
    }

    public String getSlideshowUrls() {
        return slideshowUrls;
    }

    public void setSlideshowUrls(String slideshowUrls) {
        this.slideshowUrls = slideshowUrls;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public double getSalesStock() {
        return salesStock;
    }

    public void setSalesStock(double salesStock) {
        this.salesStock = salesStock;
    }

    public String getBasicPriceUnit() {
        return basicPriceUnit;
    }

    public void setBasicPriceUnit(String basicPriceUnit) {
        this.basicPriceUnit = basicPriceUnit;
    }

    public double getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(double basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Builds the full address on every call by prefixing the stored path with a fixed host. A null
     * coverUrl gives the prefix followed by the text null, because string concatenation turns null
     * into that word.
     */
    public String getCoverUrl() {
        return "https://oss-bucket.example/" + coverUrl;
    }

    /**
     * Stores the path as given, with no prefix, so passing getCoverUrl() back in would add the
     * host a second time.
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getMoistureUnit() {
        return moistureUnit;
    }

    public void setMoistureUnit(String moistureUnit) {
        this.moistureUnit = moistureUnit;
    }

    public String getHighUnit() {
        return highUnit;
    }

    public void setHighUnit(String highUnit) {
        this.highUnit = highUnit;
    }

    public String getWideUnit() {
        return wideUnit;
    }

    public void setWideUnit(String wideUnit) {
        this.wideUnit = wideUnit;
    }

    public String getLenUnit() {
        return lenUnit;
    }

    public void setLenUnit(String lenUnit) {
        this.lenUnit = lenUnit;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public int getMinGoodsStock() {
        return minGoodsStock;
    }

    public void setMinGoodsStock(int minGoodsStock) {
        this.minGoodsStock = minGoodsStock;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getWide() {
        return wide;
    }

    public void setWide(double wide) {
        this.wide = wide;
    }

    public double getLen() {
        return len;
    }

    public void setLen(double len) {
        this.len = len;
    }

    public String getInputScc() {
        return inputScc;
    }

    public void setInputScc(String inputScc) {
        this.inputScc = inputScc;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getMachining() {
        return machining;
    }

    public void setMachining(String machining) {
        this.machining = machining;
    }

    public String getTreeType() {
        return treeType;
    }

    public void setTreeType(String treeType) {
        this.treeType = treeType;
    }

    public String getMoisture() {
        return moisture;
    }

    public void setMoisture(String moisture) {
        this.moisture = moisture;
    }

    /**
     * Moisture is text, and its unit is set separately in moistureUnit.
     */
    private String moisture;//含水率
    private String moistureUnit;//含水率单位
}
