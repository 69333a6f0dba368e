/*
 * Shows a row of four category shortcuts, drawing local icons first and then swapping in icons
 * fetched from the server. initView inflates and binds the layout, starts requestIcons and draws
 * the local icons. When the gallery reply holds URLs, reSetIcons downloads them on a worker thread
 * into bitList and messages handler, whose handleMessage calls changeIcon on the thread that built
 * the view. Taps go through onViewClicked, which opens the mall, the delivery flow, a web page or
 * the tools screen. The views are always filled in the order view6, view8, view3, view5, so icon,
 * label and URL indexes 0 to 3 line up with them.
 */
package com.calravo.home.widgets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.calravo.home.view.DeliverActivity;
import com.calravo.home.view.FWWebViewWithTitleActivity;
import com.calravo.home.view.MallShopingActivity;
import com.calravo.home.view.NewToolsActivity;
import com.calravo.mine.view.LoginWithCodeActivity;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GalleryBean;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.bean.User;
import com.valdenex.common.bean.UserBaseInfoResult;
import com.valdenex.common.event.SwitchTabEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ItemCategory extends LinearLayout {


    private static final String GROUP_URL = "https://www.163.com";
    /**
     * Downloaded icons in URL order. The worker thread in reSetIcons replaces this list, and
     * changeIcon reads it through handler. An entry is null when its download or decoding failed.
     */
    ArrayList<Drawable> bitList = new ArrayList<>();
    /**
     * Local icons; only the first four are read, since setIcons and changeIcon each loop over four
     * views.
     */
    private int[] ids = {
            R.drawable.icon_category_1,
            R.drawable.icon_category_2,
            R.drawable.icon_category_3,
            R.drawable.icon_category_4,
            R.drawable.icon_category_5,
            R.drawable.icon_category_6,
            R.drawable.icon_category_7,
            R.drawable.icon_category_8,
    };
    private Context context;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view5)
    TextView view5;
    @BindView(R.id.view6)
    TextView view6;
    @BindView(R.id.view8)
    TextView view8;
    private FragmentActivity myActivity;

    public void setActivityContext(FragmentActivity fActivity){
        myActivity = fActivity;
    }

    public ItemCategory(Context context) {
        super(context);
        initView(context);
    }

    public ItemCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    public ItemCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_category, this);
        ButterKnife.bind(this);
        requestIcons();
        setIcons();
        // The no-argument Handler binds to the Looper of the constructing thread, so changeIcon
        // runs there even though the message comes from the download thread. The message carries
        // no data; the handler reads bitList directly.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                changeIcon(bitList);
            }
        };
    }

    /**
     * Draws the local icons at 42dp square and the labels from R.array.category, which needs at
     * least four entries.
     */
    private void setIcons(){
        String[] category = context.getResources().getStringArray(R.array.category);

        List<TextView> views = new ArrayList<>();
        views.add(view6);
        views.add(view8);
        views.add(view3);
        views.add(view5);
        for (int i =0;i < views.size(); i++){
            Drawable drawable = ContextCompat.getDrawable(context, ids[i]);
            drawable.setBounds(0, 0, SizeUtils.dp2px(42), SizeUtils.dp2px(42));
            views.get(i).setCompoundDrawables(null, drawable, null, null);
            views.get(i).setText(category[i]);
            // Splits the screen width less 8dp among four views; for example, 1080px at density 3
            // gives (1080 - 24) / 4 = 264px each.
            int tempWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 4;
            views.get(i).setWidth(tempWidth);
        }
    }

    /**
     * Same layout as setIcons but bounds each icon 48dp wide by 42dp high; list entries past the
     * fourth are ignored.
     */
    private void changeIcon(ArrayList<Drawable> list){
        String[] category = context.getResources().getStringArray(R.array.category);
        List<TextView> views = new ArrayList<>();
        views.add(view6);
        views.add(view8);
        views.add(view3);
        views.add(view5);
        for (int i =0;i < views.size(); i++){
            Drawable drawable = i < list.size() ? list.get(i) : null;
            if (drawable == null) {
                // 网络图标缺失或下载失败时使用本地默认图标
                drawable = ContextCompat.getDrawable(context, ids[i]);
            }
            drawable.setBounds(0, 0, SizeUtils.dp2px(48), SizeUtils.dp2px(42));
            views.get(i).setCompoundDrawables(null, drawable, null, null);
            views.get(i).setText(category[i]);
            int tempWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8)) / 4;
            views.get(i).setWidth(tempWidth);
        }
    }
    /**
     * 在后台线程下载菜单图标，完成后通知 handler 刷新显示
     */

    private void reSetIcons(){
        // Downloads run off the main thread because URL.openStream blocks; results reach the UI
        // only through handler.
        new Thread(new Runnable(){
            @Override
            public void run() {

                    if(imageUrls.size() > 0){
                        Message msg = Message.obtain();
                        Bundle data = new Bundle();
                        try{
                            // Skips downloading when bitList already holds as many entries as
                            // there are URLs, so a repeat call reuses earlier icons; for example,
                            // four URLs and four cached drawables send the message at once.
                            if(bitList.size() != imageUrls.size()){
                                // Starts a new list so any earlier partial result is dropped
                                // before refilling in URL order.
                                bitList = new ArrayList<>();
                                for (int i =0 ; i < imageUrls.size(); i++){
                                    Drawable bit = loadImageFromNetwork(imageUrls.get(i));
                                    bitList.add(bit);
                                }
                            }

                            // The bundle stays empty; handleMessage ignores message contents.
                            msg.setData(data);
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        // Sent even when the loop threw, so changeIcon still runs with whatever
                        // bitList holds and uses local icons for the rest.
                        handler.sendMessage(msg); //发送通知
                    }

            }
        }).start();

    }


    private Handler handler;


    /**
     * Returns null when the stream can't be opened or read, or when the bytes don't decode to an
     * image; try-with-resources closes the stream in each case.
     */
    private Drawable loadImageFromNetwork(String imageUrl)
    {
        Drawable drawable = null;
        try (InputStream is = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(
                    is, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable ;
    }

    /**
     * Each id launches one screen. view6 also posts SwitchTabEvent(1) on the default EventBus so
     * subscribers can switch tab. The ids are distinct, so the lone if and the else-if chain never
     * both match.
     */
    @OnClick({R.id.view6, R.id.view8, R.id.view3,R.id.view5})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.view6) {//商城
            context.startActivity(MallShopingActivity.getIntent(context,true));
            EventBus.getDefault().post(new SwitchTabEvent(1));
        }
        if (i == R.id.view8) {//物流
            cmDeliver();
        }
        else if (i == R.id.view3) {//云平台
            context.startActivity(WebViewWithTitleActivity.getIntent(context,"https://www.market-portal.example/cloud/index/","云平台"));

        } else if (i == R.id.view5) {
            context.startActivity(NewToolsActivity.getIntent(context));

        }
    }

    private String myDeviceId = "";
    //寻木：已登录时按租户信息拼接链接，未登录时用设备标识拼接链接
    private void findWood(){

        if(UserManager.getInstance().isLogined()){
            requestFW();
        }else{
            String deviceId  = UserManager.getRegistrationID(context);

            if(TextUtils.isEmpty(deviceId)){
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                    WifiManager wm = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);
                    deviceId = wm.getConnectionInfo().getMacAddress();

                }else{
                    deviceId = tm.getDeviceId();
                }
            }
            if(TextUtils.isEmpty(deviceId)){
                deviceId = getRandomString(20);
            }
            myDeviceId = deviceId;
            context.startActivity(FWWebViewWithTitleActivity.getIntent(context, "https://www.market-portal.example/cmh5/app/market/index?deviceId=" + deviceId, myDeviceId));


        }

    }

    /**
     * 获取随机字符串
     */
    public static String getRandomString(int length){
        // The string holds 62 characters, matching nextInt(62), which returns 0 to 61, so every
        // index is valid; a length of 0 or less returns an empty string.
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sf=new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(62);
            sf.append(str.charAt(number));
        }
        return sf.toString();
    }

    private void requestFW(){


        Observable<BaseResult<TenantStatus>> ob = Api.get().userTenantStatus(new BaseRequest<>());
        ob.compose(new CustomTransformer<>()).subscribe(data -> {
            String url = "";
            String tenantName = "";
            String tenantCode = "";

            if(data.code == 200 && data.data != null){
                TenantStatus ta = data.data;
                if(ta.getTenantAuditStatus() == 1 && !TextUtils.isEmpty(ta.getTenantName())){
                    tenantName = ta.getTenantName();
                    tenantCode = ta.getTenantCode();
                }
            }
            User tempU = UserManager.getInstance().getUser();
            url = "https://www.market-portal.example/cmh5/app/market/index?appWebFlag=3&token="+tempU.getToken()+"&sysId=YOUR_SYS_ID&supplier="+tenantName+"&contacts="+UserManager.getInstance().getUser().getUserName()+"&phone="+UserManager.getInstance().getUser().getMobile()+"&tenantCode="+tenantCode;
            context.startActivity(FWWebViewWithTitleActivity.getIntent(context, url, myDeviceId));
        });
    }


    private void cmDeliver(){
        // Guests are sent to the code-login screen and no request is made.
        if(!UserManager.getInstance().isLogined()){
            context.startActivity(new Intent(context, LoginWithCodeActivity.class));
            return;
        }

        // Integer.valueOf throws NumberFormatException if the stored user id is not numeric.
        Observable<BaseResult<UserBaseInfoResult>> ob = Api.get().selectUserInfoById(new BaseRequest<>(Integer.valueOf(UserManager.getInstance().getUser().getUserId())));
        ob.compose(new CustomTransformer<BaseResult<UserBaseInfoResult>>()).subscribe(data -> {
            // A non-200 code or missing data ends with no feedback. Only qualifications equal to
            // "driver" open DeliverActivity; anything else shows a toast.
            if(data.code == 200 && data.data != null){
                UserBaseInfoResult t_result = (UserBaseInfoResult)data.data;
                if(!TextUtils.isEmpty(t_result.getQualifications()) && t_result.getQualifications().equals("driver")){
                    context.startActivity(new Intent(context, DeliverActivity.class));
                }else{
                    CommonToast.showShort("您不是平台认证司机，无法使用该功能。");
                }
            }
        });
    }

    /**
     * Gallery file paths in server order; only appended to, never cleared, and read by reSetIcons
     * on the worker thread.
     */
    private List<String> imageUrls = new ArrayList<>();
    private void requestIcons(){
        // Asks for the gallery group keyed APP-LIST-ICON; the reply's file paths fill imageUrls.
        Observable<BaseResult<List<GalleryBean>>> ob = Api.get().getGallery(new BaseRequest<>("APP-LIST-ICON"));
        ob.compose(new CustomTransformer<BaseResult<List<GalleryBean>>> ()).subscribe(data -> {
            if(data.code == 200 && data.data != null){
                for (int i = 0; i < data.data.size(); i++){
                    imageUrls.add(data.data.get(i).getFilePath());
                }
            }
            // With no URLs, the local icons are drawn again instead of starting a download thread.
            if(imageUrls.size() > 0){
                reSetIcons();
            }else{
                setIcons();
            }
        });
    }

}
