package com.valdenex.common.requestbean;

/**
 * Every field is a String, price and push included, and is sent exactly as set.
 */
public class AddOfferRequest {
    public String buyId;//报价单号
    public String price;//报价
    public String note;//备注
    public String contacts;//联系人
    public String contactsTel;//联系人电话
    public String companyName;//公司
    public String shipTo;//交货地点
    public String goodsNo;//货号
    public String goodsName;//货名
    public String push;//推送多久时间未回复 0默认 1为 1小时2为2小时
    public String offerId;//跟着楼层报价方传offerid，求购方传buyid（点楼主回复时传)
}
