/*
 * Profile-update request body with avatar, sex, userName and userId. userId stays 0 unless it is
 * assigned directly.
 */
package com.valdenex.common.requestbean;

public class ModifyUserInfo {

    public String avatar, sex, userName;
    public int userId = 0;

    public ModifyUserInfo() {
    }

    public ModifyUserInfo(String avatar, String sex, String userName) {
        this.avatar = avatar;
        this.sex = sex;
        this.userName = userName;
    }

    /**
     * Each setter returns this so calls can be chained, for example new
     * ModifyUserInfo().setSex(s).setUserName(n).
     */
    public ModifyUserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ModifyUserInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public ModifyUserInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
