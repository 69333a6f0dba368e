/*
 * Collects app-wide constants: result codes compared against server responses, a page size, web
 * page addresses on one host, and fixed identifiers for customer service and platform type.
 * LOGINED and PAGE_SIZE are not final, so any code can change them and every later reader sees the
 * new value.
 */
package com.valdenex.common;

/**
 * @description: 常量管理
 */
public class Constants {

    /**
     * UserManager's login checks compare response codes against the same value, 200, written as a
     * literal.
     */
    public static final int SUCCESS=200;
    public static final int TOKEN_INVALIDATE =100101;
    public static final int TOKEN_ERROR =100109;
    public static boolean LOGINED = true;
    public static int PAGE_SIZE = 20;

    /**
     * The other addresses repeat this host as literal text instead of building on HOST, so
     * changing HOST alone does not move them.
     */
    public static final String HOST = "https://www.app-host.example/";//接口
    public static final String H5_PATH = "https://www.app-host.example/h5/pages/";//接口

    public static final String BASE_IMAGE_PATH = "https://media.app-host.example/";//图片路径拼接

    public static final String WEB_PRICE = "https://www.app-host.example/cmh5/webPrice/index";   //实时价格

    /**
     * This is a format string. %1$s and %2$s are filled in argument order: the first value goes
     * into merchantid and the second into phone, for example String.format(CLOUD, merchantId,
     * phone).
     */
    public static final String CLOUD = "https://www.app-host.example/h5/pages/yun-cang/main?from=app&merchantid=%1$s&phone=%2$s";   //云仓
    public static final String CAIMU_CLOUD = "https://www.app-host.example/cloud/index/";   //云仓2.0

    public static final String ABOUT_US = "https://www.app-host.example/h5/pages/aboutus/index?from=app";   //关于我们
    public static final String FINANCE = "https://www.app-host.example/h5/pages/finance/index?from=app";   //金融服务
    public static final String RATE = "https://www.app-host.example/h5/pages/rate/index?from=app";   //我的货币

    /**
     * The tool numbers do not follow the path order. For example, tool 3 opens cal-1, tool 4 opens
     * cal-4, tool 5 opens cal-3 and tool 6 opens cal-2.
     */
    public static final String CAIMU_NEWTOOLS1= "https://www.app-host.example/h5/pages/rate/exchange";        //新版工具j计算1
    public static final String CAIMU_NEWTOOLS2= "https://www.app-host.example/h5/pages/rate/today";       //新版工具j计算2
    public static final String CAIMU_NEWTOOLS3= "https://www.app-host.example/h5/pages/rate/cal-1";      //新版工具j计算3
    public static final String CAIMU_NEWTOOLS4= "https://www.app-host.example/h5/pages/rate/cal-4";       //新版工具j计算4
    public static final String CAIMU_NEWTOOLS5= "https://www.app-host.example/h5/pages/rate/cal-3";       //新版工具j计算5
    public static final String CAIMU_NEWTOOLS6= "https://www.app-host.example/h5/pages/rate/cal-2";        //新版工具j计算6
    public static final String CAIMU_NEWTOOLS7= "https://www.app-host.example/cmh5/bill/calculator";       //新版工具j计算7

    /**
     * Addresses that end in id= expect the id to be appended directly. For example, WULIU + 42
     * gives a query that ends id=42.
     */
    public static final String WULIU = "https://www.app-host.example/h5/pages/wuliu/index?from=app&id=";   //物流
    public static final String GROUP_LIST = "https://www.app-host.example/h5/pages/group/index?from=app";

    public static final String USER_AGREEMENT= "https://www.app-host.example/h5/pages/user/user_agreement";        //用户协议
    public static final String PRIVACY= "https://www.app-host.example/h5/pages/user/privacy";       //隐私 政策
    public static final String SHARE_MERCHANT_DETAIL = "https://www.app-host.example/h5/pages/merchant/index?from=app&id=";   //商家主页地址
    public static final String NEWS = "https://www.app-host.example/h5/pages/news-detail/index?from=app&id=";   //资讯
    public static final String GOODS_DETAIL_TAB1 = "https://www.app-host.example/h5/pages/detail/tab1?from=app&id=";   //商品详情
    public static final String GOODS_DETAIL_TAB2 = "https://www.app-host.example/h5/pages/detail/tab2?from=app&id=";   //商品详情
    public static final String GOODS_DETAIL_TAB3 = "https://www.app-host.example/h5/pages/detail/tab3?from=app&id=";   //商品详情
    public static final String GOODS_DETAIL_TAB4 = "https://www.app-host.example/note";   //商品详情
    public static final String SHARE_GOODS_DETAIL = "https://www.app-host.example/h5/pages/detail/index?from=app&id=";   //商品详情
    /**
     * Expects a phone number appended right after phone=.
     */
    public static final String JOIN_COMPANY = "https://www.app-host.example/h5/pages/enterprise/index?from=app&phone=";   //加入企业，拼接phone

    public static final String FWURL="https://www.app-host.example/cmh5/app/market/index";//服务首页
    public static final String FW_DETAIL="https://www.app-host.example/cmh5/app/market/detail";//服务详情
    public static final String FW_SERVICE="https://www.app-host.example/cmh5/agreement/ad";//服务协议
    public static final String sysId="YOUR_SYS_ID";

    public static final long SERVICE_ID=215418L;//客服id
    public static final String SERVICE_PHONE = "400-000-0000";//客服电话
    public static final String appWebFlag = "3";//平台类型

    public static final String KEY="data";
}
