/*
 * Holds the user's profile and is stored by LitePal as a database row. The setters for profile,
 * certificate, company and tenant-id/list fields call save() right after assigning. setToken,
 * setCertificationStatus, setUserId, setTenantScc and setTenantCode only assign. Because save()
 * writes the object's current fields, a value from a non-saving setter reaches storage when a
 * saving setter or an explicit save() runs later.
 */
package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class User extends LitePalSupport implements BaseResponse {
    private String token;
    private String creditCode;//备用字段
    private String userName;
    private String avatar;
    private String sex;
    private String loginName;
    private String certificationStatus;//是否已认证：0未认证1已认证
    private String mobile;
    private String certificateType;
    private String certificateNumber;
    private String companyName;
    private int userId;
    private int tenantId;
    private String tenantCode;
    private String tenantScc;
    private List<CompanyAuthInfo> tenantList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTenantScc() {
        return tenantScc;
    }

    public void setTenantScc(String tenantScc) {
        this.tenantScc = tenantScc;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }


    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
        // Each saving setter runs its own save(), so setting five fields in a row gives five
        // separate writes. The boolean result of save() is not looked at here.
        save();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        save();
    }

    public String getAvatar() {
        // Puts a fixed media host in front of the stored value. So setAvatar should get only the
        // part after that host; a full link passed in would come back with the host in front of it
        // again.
        return "https://media.example/" + avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        save();
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        save();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        save();
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        save();
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
        save();
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
        save();
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
        save();
    }

    /**
     * Saves at once, while setTenantCode and setTenantScc do not. Updating all three tenant values
     * therefore writes here and leaves the other two waiting for the next save.
     */
    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
        save();
    }

    public List<CompanyAuthInfo> getTenantList() {
        return tenantList;
    }

    public void setTenantList(List<CompanyAuthInfo> tenantList) {
        this.tenantList = tenantList;
        save();
    }
}
