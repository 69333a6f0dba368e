/*
 * Manages the signed-in User record stored with LitePal and can sign in again from saved
 * credentials. isLogined first looks for a stored User; if there is none, it reads the UserChain
 * phone and password and calls autoLogin. A successful login fetches member info, saves the merged
 * User as the only row, and stores the credentials again. logout clears both tables. Network
 * results reach the callers only through flags set inside the subscribers.
 */
package com.valdenex.common;

import android.content.Context;

import com.calravo.jpush.push.MyReceiver;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.bean.UserChain;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.Login;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.litepal.LitePal;

/**
 * <pre>
 *     desc   : 用户对象管理类
 * </pre>
 */
public class UserManager extends BasePresenter {


    private static final UserManager ourInstance = new UserManager();

    public static UserManager getInstance() {
        return ourInstance;
    }

    // 私有化构造器
    private UserManager() {
    }

    /**
     * 保存用户信息到表中
     * @param user
     */
    public void saveUser(User user) {
        // Deleting first keeps this user as the only row, which is the row getUser returns.
        LitePal.deleteAll(User.class);
        user.save();
    }

    /**
     * 获取jpush注册码
     * @param context
     * @return
     */
    public static  String getRegistrationID(Context context){
        // Returns whatever the push receiver reports as this device's registration id for the
        // given context.
        return MyReceiver.getRegistrationID(context);
    }

    /**
     * 判断登录状态
     * @return
     */
    public boolean isLogined(){
        User user = getUser();
        // A stored User counts as logged in without any network call.
        if(user!=null){
            return getUser() != null;
        }else{
            UserChain uc = UserChainManager.getInstance().getUserChain();
            // A silent login is tried only when both phone and password are present; otherwise the
            // result is false.
            if(uc!=null&&uc.getPhone()!=null&&uc.getPsd()!=null){
                return autoLogin(uc.getPhone(),uc.getPsd());
            }else{
                return false;
            }
        }
    }

    /**
     * 云启动。自动登录
     */
    public void qzAutoLogin(){
        // Runs the same silent login as isLogined but ignores its result.
        UserChain uc = UserChainManager.getInstance().getUserChain();
        if(uc!=null&&uc.getPhone()!=null&&uc.getPsd()!=null){
            autoLogin(uc.getPhone(),uc.getPsd());
        }
    }

    /**
     * 退出登录
     */
    public void logout(){
        LitePal.deleteAll(User.class);
        // Clearing UserChain as well stops isLogined from signing back in with the saved
        // credentials.
        LitePal.deleteAll(UserChain.class);
    }
    /***
     * 获取用户信息对象
     * @return
     */
    public User getUser() {
        List<User> users = LitePal.findAll(User.class);
        if (null != users && !users.isEmpty()) {
            return users.get(0);
        } else {
            return null;
        }
    }

    /**
     * 自动登录
     * @param loginName
     * @param password
     * @return
     */
    public boolean autoLogin(String loginName,String password){
        // The flag starts at 0. Only the subscriber sets it to 1, and only on code 200 with a
        // non-null body.
        AtomicInteger flag=new AtomicInteger();
        Login login=new Login("",loginName,"1",password);
        Observable<BaseResult<LoginUserBean>> ob = Api.get().login(new BaseRequest<>(login));
        ob.compose(new CustomTransformer<BaseResult<LoginUserBean>>()).subscribe(data->{
            // On success, member info is fetched with the ids and token from the login result. The
            // credentials are then saved again, replacing the previous chain row.
            if(data.code==200&&data.data!=null){
                //更新本地用户表第一步：获取会员信息
                autoGetUserInfo(data.data.getCreditCode(),loginName,data.data.getTenantId(),data.data.getUserId(),data.data);
                //更新本地数据第二步：更新用户连
                UserChainManager.getInstance().saveUserChainByPhoneAndPsd(loginName,password);
                flag.set(1);
            }
        });
        // The flag is read as soon as subscribe returns. true means the success branch had already
        // run by then; a result that arrives later leaves the return value false.
        if(flag.get()==1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 自动登录：更新本地用户表第一步：获取会员信息
     * @param creditCode
     * @param mobile
     * @param tenantId
     * @param userId
     * @param tempUser
     * @return
     */
    private boolean autoGetUserInfo(String creditCode,String mobile,int tenantId,int userId,LoginUserBean tempUser){
        AtomicInteger flag=new AtomicInteger();
        Observable<BaseResult<User>> ob = Api.get().getLoginMemberInfo(new BaseRequest<>(mobile));
        ob.compose(new CustomTransformer<BaseResult<User>>()).subscribe(data->{
            if(data.code==200&&data.data!=null){
                User user = data.data;
                // Fields from the login result (userId, token, tenantId and creditCode) overwrite
                // whatever the member call returned before the User is saved as the only row.
                user.setUserId(userId);
                user.setToken(tempUser.getToken());
                user.setTenantId(tenantId);
                user.setCreditCode(creditCode);
                UserManager.getInstance().saveUser(user);
                flag.set(1);
            }
        });
        if(flag.get()==1){
            return true;
        }else{
            return false;
        }
    }
}
