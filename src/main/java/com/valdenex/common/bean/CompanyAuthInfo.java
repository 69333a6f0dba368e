/*
 * Gathers in one flat object everything any company or application answer can carry, so a single
 * type serves several requests and most fields stay null or 0 for any one of them. Status values
 * are kept as the server's text and numbers as primitive ints; nothing is parsed, checked or
 * derived here. The flag field is the only one the app itself fills, after parsing, to remember
 * which list a record was taken from. Because it is an ordinary field it travels with the object
 * when the object is serialized between screens.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;

/**
 * 企业认证信息 (a member company, or one of its application records): identity, audit and
 * certification state, the company's registration details and the applying user. Which fields
 * are filled depends on the request that answered it.
 */
public class CompanyAuthInfo implements BaseResponse, Serializable {

    /**
     * Id of the application record.
     */
    private int id;
    /**
     * Primitive, so when the answer omits it the value is 0 and not null; treat 0 as unset rather
     * than as a company id.
     */
    private int tenantId;
    private String tenantCode;
    private String tenantName;
    /**
     * Unified social credit code of the company.
     */
    private String tenantScc;
    /**
     * "tenant" for a self-service application, anything else for the platform.
     */
    private String tenantSource;
    /**
     * User id of the company's administrator, as text.
     */
    private String adminId;
    /**
     * "1" marks the user's default company.
     */
    private String isDefault;
    /**
     * Audit state as text: "0", "1" passed, "2" rejected, "3" pending.
     */
    private String auditStatus;
    /**
     * E-signature certification state: "0", "1", "PAID" or "PAID_SUCCESS".
     */
    private String certificationStatus;
    /**
     * Set by the app, not the server: which list the record came from ("user_signin",
     * "user_auth" or "user_out").
     */
    private String flag;
    /**
     * name and creditCode sit beside tenantName and tenantScc in the same object; which pair is
     * filled depends on the answering request, so reading the wrong one yields null.
     */
    private String name;
    private String creditCode;
    /**
     * 1-based company category: 1 importer, 2 dealer, 3 research body, 4 other.
     */
    private int enterpriseType;
    /**
     * The identity card numbers of the legal person and the actual controller are plain strings
     * kept exactly as entered or received; no format is checked here.
     */
    private String legalPerson;
    private String legalPersonIdCard;
    private String actualController;
    private String actualControllerIdCard;
    /**
     * Whole number; 0 or less means not filled in.
     */
    private int registeredCapital;
    private String businessScope;
    /**
     * The operation period bounds are kept as the server's text; nothing here orders or compares
     * them, so a caller comparing them must parse both first.
     */
    private String operationPeriodStart;
    private String operationPeriodEnd;
    /**
     * Relative paths of the uploaded licence and authorization pictures.
     */
    private String businessLicensePicUrl;
    private String authorizationPicUrl;
    /**
     * Invoice bank and account are plain text, null when the answering request has no invoice
     * details.
     */
    private String invoiceDepositBank;
    private String invoiceBankAccount;
    private String phone;
    private String province;
    private String city;
    private String region;
    private String address;
    /**
     * The applying user.
     */
    private String userName;
    private String userMobile;
    /**
     * "tenant" for a self-service application, anything else for the platform.
     */
    private String userSource;
    private String note;
    /**
     * Time of a user application; company records carry createdTime instead.
     */
    private String createTime;
    private String createdTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantScc() {
        return tenantScc;
    }

    public void setTenantScc(String tenantScc) {
        this.tenantScc = tenantScc;
    }

    public String getTenantSource() {
        return tenantSource;
    }

    public void setTenantSource(String tenantSource) {
        this.tenantSource = tenantSource;
    }

    /**
     * Returns the administrator id as text; checking whether the current user is the admin needs
     * the user's id as text too, e.g. user 42 is tested as "42".equals(getAdminId()).
     */
    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Returns the raw status text; "2".equals(getAuditStatus()) tests for rejected and also copes
     * with a null status, which a switch on the string would not.
     */
    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Four states arrive here as text, two of them words; compare with equals, since == on strings
     * tests identity and can miss a parsed "PAID".
     */
    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    /**
     * Null until the app sets it, because the server does not send it; a record parsed but not yet
     * tagged reads as belonging to no list.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    /**
     * 1-based, so picking the category from a 0-based array of the four needs enterpriseType - 1:
     * 3 gives index 2, the research body, while 0 from an absent value gives -1 and must be
     * guarded.
     */
    public int getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(String legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public String getActualController() {
        return actualController;
    }

    public void setActualController(String actualController) {
        this.actualController = actualController;
    }

    public String getActualControllerIdCard() {
        return actualControllerIdCard;
    }

    public void setActualControllerIdCard(String actualControllerIdCard) {
        this.actualControllerIdCard = actualControllerIdCard;
    }

    /**
     * A value of 0 is both the unset default of the int and the not-filled marker, so an answer
     * that omits the field reads as not filled in.
     */
    public int getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(int registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getOperationPeriodStart() {
        return operationPeriodStart;
    }

    public void setOperationPeriodStart(String operationPeriodStart) {
        this.operationPeriodStart = operationPeriodStart;
    }

    public String getOperationPeriodEnd() {
        return operationPeriodEnd;
    }

    public void setOperationPeriodEnd(String operationPeriodEnd) {
        this.operationPeriodEnd = operationPeriodEnd;
    }

    public String getBusinessLicensePicUrl() {
        return businessLicensePicUrl;
    }

    public void setBusinessLicensePicUrl(String businessLicensePicUrl) {
        this.businessLicensePicUrl = businessLicensePicUrl;
    }

    public String getAuthorizationPicUrl() {
        return authorizationPicUrl;
    }

    public void setAuthorizationPicUrl(String authorizationPicUrl) {
        this.authorizationPicUrl = authorizationPicUrl;
    }

    public String getInvoiceDepositBank() {
        return invoiceDepositBank;
    }

    public void setInvoiceDepositBank(String invoiceDepositBank) {
        this.invoiceDepositBank = invoiceDepositBank;
    }

    public String getInvoiceBankAccount() {
        return invoiceBankAccount;
    }

    public void setInvoiceBankAccount(String invoiceBankAccount) {
        this.invoiceBankAccount = invoiceBankAccount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * userSource follows the same "tenant" rule as tenantSource; comparing with
     * "tenant".equals(...) makes a null source count as the platform.
     */
    public String getUserSource() {
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the user-application time; for a company record this is null and getCreatedTime
     * holds the time, so display code needs to fall back from one to the other.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
