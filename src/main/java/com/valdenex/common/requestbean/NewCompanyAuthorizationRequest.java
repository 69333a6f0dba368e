/*
 * Company authorization request body: tenant identity, business details, legal and controller
 * identities, licence and authorization picture links, and invoice data. It has no constructor
 * logic, so unset strings stay null. CompanyAuthorizationRequest extends it with tenant
 * identifiers.
 */
package com.valdenex.common.requestbean;

public class NewCompanyAuthorizationRequest {
    public String tenantScc;
    public String tenantName;//公司名称
    public String loginName;
    public String name;
    /**
     * Stays 0 unless assigned, and 0 is not one of the listed codes.
     */
    public int enterpriseType;//1=进口商,2=经销商,3=科研机构,4=其他
    public String businessScope;
    public String operationPeriodStart;//经营期限起
    public String operationPeriodEnd;//经营期限止
    public String registeredCapital;
    public String businessLicensePicUrl;
    public String creditCode;//统一社会信用代码
    public String legalPerson;//法人代表
    public String legalPersonIdCard;
    public String actualController;//实际控制人
    public String actualControllerIdCard;
    public String authorizationPicUrl;

    /**
     * Invoice address, phone, bank and region fields; none of them are checked here.
     */
    public String invoiceEnterpriseAddr;
    public String invoiceTelephone;
    public String invoiceDepositBank;
    public String invoiceBankAccount;
    public String invoiceProvince;
    public String invoiceCity;
    public String invoiceRegion;

}
