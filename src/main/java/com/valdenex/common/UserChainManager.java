/*
 * Stores saved login credentials, phone and password, as a UserChain row through LitePal. Every
 * save first deletes all UserChain rows, so the table holds at most the last saved entry, and
 * getUserChain returns that entry or null.
 */
package com.valdenex.common;

import com.valdenex.common.bean.UserChain;

import java.util.List;

import org.litepal.LitePal;

/**
 * <pre>
 *     desc   : 用户对象管理类
 * </pre>
 */
public class UserChainManager {


    private static final UserChainManager ourInstance = new UserChainManager();

    public static UserChainManager getInstance() {
        return ourInstance;
    }

    // 私有化构造器
    private UserChainManager() {
    }

    public void saveUserChainByPhoneAndPsd(String phone,String psd){
        UserChain uc=new UserChain();
        uc.setPhone(phone);
        uc.setPsd(psd);
        saveUserChain(uc);
    }

    /**
     * Keeps the stored phone and replaces only the password. Does nothing when no entry has been
     * saved.
     */
    public void saveUserChainByPsd(String psd){
        UserChain uc = getUserChain();
        if(uc==null) return;
        uc.setPhone(uc.getPhone());
        uc.setPsd(psd);
        saveUserChain(uc);
    }

    /**
     * 保存用户信息到表中
     * @param userchain userchain
     */
    public void saveUserChain(UserChain userchain){
        // Deleting before saving enforces the single-row rule. If the save then fails, the table
        // is left empty.
        LitePal.deleteAll(UserChain.class);
        userchain.save();
    }

    /**
     * 删除用户信息表
     */
    public void deleteChains(){
        LitePal.deleteAll(UserChain.class);
    }
    /***
     * 获取用户信息对象
     * @return
     */
    public UserChain getUserChain() {
        List<UserChain> users = LitePal.findAll(UserChain.class);
        if (null != users && !users.isEmpty()) {
            return users.get(0);
        } else {
            return null;
        }
    }
}
