package com.valdenex.common.requestbean;

/**
 * Request body for starting a payment. Amount and codes are strings, so nothing here checks their
 * format.
 */
public class PayRequest {
    public String outTradeNo;//订单号
    public String payType; //	string
    //选填	全金额	1 微信H5,2微信公众号,3微信APP,4支付宝H5,5支付宝APP,6联动优势APP;7转账;
    public String goodsinf = "D";//	商品描述	D:多多来；其他待后续定义;默认D
    public String url; // H5地址
    /**
     * Defaults to "2" unless the caller overrides it.
     */
    public String orderSource = "2"; //订单来源 1.app 2.小程序'
//	微信公众号，必传该字段

    public String totalAmount;	//支付金额，区分H5,必填，测试环境默认传0.01

}
