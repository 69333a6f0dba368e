package com.valdenex.common.bean;

import com.valdenex.common.basebean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A member of the user's partner team. The same bean carries one partner's income records when
 * asked for a single member.
 */
public class TeamBean implements BaseResponse, Serializable {

    private String userName;
    private String phoneNumber;
    private String avatar;
    private String createdTime;
    /**
     * Total contribution, kept as text and shown after "¥".
     */
    private String allSpor;
    /**
     * Income records; only filled for a single member. Java serialization would also need
     * PartnerOrderVosBean to be Serializable.
     */
    private List<PartnerOrderVosBean> partnerOrderVos;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getAllSpor() {
        return allSpor;
    }

    public void setAllSpor(String allSpor) {
        this.allSpor = allSpor;
    }

    public List<PartnerOrderVosBean> getPartnerOrderVos() {
        return partnerOrderVos;
    }

    public void setPartnerOrderVos(List<PartnerOrderVosBean> partnerOrderVos) {
        this.partnerOrderVos = partnerOrderVos;
    }
}
