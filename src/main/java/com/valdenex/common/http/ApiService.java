/*
 * Declares the app's HTTP calls as a Retrofit interface: each method maps a POST or GET path to a
 * Java signature, and Retrofit builds the implementation at runtime. Relative paths resolve
 * against the base URL of whatever Retrofit instance creates the service. Nearly every call sends
 * one object as the JSON body and returns an RxJava Observable of a BaseResult envelope, so that
 * instance must have an RxJava 2 call adapter and a converter for the request and response beans.
 * The exceptions are two multipart uploads and one streaming download that returns a plain Call.
 * The interface keeps no state and requires no order between calls.
 */
package com.valdenex.common.http;

import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseListData;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.AfterSaleDetail;
import com.valdenex.common.bean.AuthStatus;
import com.valdenex.common.bean.BankDetailModel;
import com.valdenex.common.bean.Billing;
import com.valdenex.common.bean.CompanyAccount;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.bean.FWOrderModel;
import com.valdenex.common.bean.FWResModel;
import com.valdenex.common.bean.FWUnlockCountModel;
import com.valdenex.common.bean.GalleryBean;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.HelpBuy;
import com.valdenex.common.bean.InvoiceInfoBean;
import com.valdenex.common.bean.LoginUserBean;
import com.valdenex.common.bean.Mail;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.bean.MerchantInfo;
import com.valdenex.common.bean.MyEarningBean;
import com.valdenex.common.bean.MyGroup;
import com.valdenex.common.bean.MyGroupDetailBean;
import com.valdenex.common.bean.NameAuthInfo;
import com.valdenex.common.bean.NewOrder;
import com.valdenex.common.bean.News;
import com.valdenex.common.bean.NewsType;
import com.valdenex.common.bean.Order;
import com.valdenex.common.bean.OrderContractBean;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.bean.OrderDetail;
import com.valdenex.common.bean.OriginArea;
import com.valdenex.common.bean.ParamModel;
import com.valdenex.common.bean.PayInfo;
import com.valdenex.common.bean.PriceIndex;
import com.valdenex.common.bean.ProvinceBean;
import com.valdenex.common.bean.RI;
import com.valdenex.common.bean.ScanBean;
import com.valdenex.common.bean.SearchGoodsType;
import com.valdenex.common.bean.SearchMerchantBean;
import com.valdenex.common.bean.ShoppingCarts;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.common.bean.Tenant;
import com.valdenex.common.bean.TenantStatus;
import com.valdenex.common.bean.ToBuyDetailBean;
import com.valdenex.common.bean.ToBuyHistory;
import com.valdenex.common.bean.UploadFileBean;
import com.valdenex.common.bean.User;
import com.valdenex.common.bean.UserBaseInfoResult;
import com.valdenex.common.bean.VersionBean;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.bean.WoodGuide;
import com.valdenex.common.bean.WoodGuideReportModel;
import com.valdenex.common.bean.WoodIndex;
import com.valdenex.common.requestbean.MyEarningAllBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * No method has a body, so every behaviour comes from the annotations: the HTTP verb and path, how
 * the argument is encoded (Body, Part or Url), and the declared return type, which tells the
 * converter which bean to build from the response. With the usual RxJava 2 adapter, each returned
 * Observable is cold: nothing is sent until it is subscribed, and each new subscription sends the
 * request again.
 */
public interface ApiService {

    /**
     * Multipart upload: the single Part carries the file and its own headers, so the caller builds
     * the MultipartBody.Part with a form field name and request body. The typed UploadFileBean
     * payload is how the upload result returns to the caller.
     */
    @POST("order/upload")
    @Multipart
    Observable<BaseResult<UploadFileBean>> orderUpload(@Part MultipartBody.Part file);

    /**
     * The Body parameter is typed Object, so the runtime type of the argument decides what the
     * converter writes. A map, a request bean or any other object the converter can handle all
     * work here.
     */
    @POST("portal/common/selectOneByParamKey")
    Observable<BaseResult<ParamModel>> selectOneByParamKey(@Body Object o);

    /**
     * A raw BaseResult declares no payload type, so only the envelope fields are typed. Any data
     * in the response is left to the converter's default handling for an unknown type.
     */
    @POST("portal/phone/smsPhone")
    Observable<BaseResult> sendSms(@Body Object o);

    /**
     * Returns a LoginUserBean payload. The register call below declares the same payload type on a
     * different path.
     */
    @POST("tenantadmin/user/login")
    Observable<BaseResult<LoginUserBean>> login(@Body Object o);

    @POST("tenantadmin/user/logout")
    Observable<BaseResult> logout(@Body Object o);

    @POST("portal/user/register")
    Observable<BaseResult<LoginUserBean>> register(@Body Object o);

    @POST("portal/user/auth")
    Observable<BaseResult> auth(@Body Object o);

    @POST("portal/user/info")
    Observable<BaseResult<User>> getUserInfo1(@Body Object o);

    @POST("tenantadmin/user/selectUserInfoById")
    Observable<BaseResult<UserBaseInfoResult>> selectUserInfoById(@Body Object o);

    /**
     * This method and getUserInfoTenant1 below share a path, verb, parameter and return type, so
     * either one sends an identical request and yields the same list of CompanyAuthInfo.
     */
    @POST("tenantadmin/myTenantList")
    Observable<BaseResult<List<CompanyAuthInfo>>> getUserInfoTenant(@Body Object o);

    @POST("tenantadmin/myTenantList")
    Observable<BaseResult<List<CompanyAuthInfo>>> getUserInfoTenant1(@Body Object o);

    /**
     * This call and getSaleListNew share a path. Only the declared element type differs (Order
     * here, NewOrder there), so the converter maps the same response into whichever bean the
     * chosen method names.
     */
    @POST("order/getSaleList")
    Observable<BaseResult<BaseListData<Order>>> getSaleList(@Body Object o);

    @POST("order/getSaleList")
    Observable<BaseResult<BaseListData<NewOrder>>> getSaleListNew(@Body Object o);

    /**
     * Same pattern as the sale list: getPurchaseListNew hits this path but converts the records to
     * NewOrder.
     */
    @POST("order/getPurchaseList")
    Observable<BaseResult<BaseListData<Order>>> getPurchaseList(@Body Object o);

    @POST("order/getPurchaseList")
    Observable<BaseResult<BaseListData<NewOrder>>> getPurchaseListNew(@Body Object o);

    @POST("order/orderInfo")
    Observable<BaseResult<OrderDetail>> getOrderInfo(@Body Object o);

    @POST("order/sellContractInfo")
    Observable<BaseResult<OrderContractBean>> sellContractInfo(@Body Object o);

    @POST("order/purchaseContractInfo")
    Observable<BaseResult<OrderContractBean>> purchaseContractInfo(@Body Object o);

    @POST("order/sellInvoiceInfo")
    Observable<BaseResult<InvoiceInfoBean>> sellInvoiceInfo(@Body Object o);

    @POST("order/purchaseInvoiceInfo")
    Observable<BaseResult<InvoiceInfoBean>> purchaseInvoiceInfo(@Body Object o);

    /**
     * Path begins with index/index, while getLauncher and getGallery further down use
     * portal/index/infoAll. All three declare a list of GalleryBean as the payload.
     */
    @POST("index/index/infoAll")
    Observable<BaseResult<List<GalleryBean>>> bannerParams(@Body Object o);

    @POST("portal/cart/emptyCarts")
    Observable<BaseResult> emptyCarts(@Body Object o);

    /**
     * Raw BaseResult again: the envelope is the only result the caller can read in typed form.
     */
    @POST("order/orderPayCallback")
    Observable<BaseResult> orderPayCallback(@Body Object o);

    @POST("order/updateOrderAndBackMoney")
    Observable<BaseResult> updateOrderAndBackMoney(@Body Object o);

    @POST("order/updateSellOrder")
    Observable<BaseResult> updateSellOrder(@Body Object o);

    @POST("order/updatePurchaseOrder")
    Observable<BaseResult> updatePurchaseOrder(@Body Object o);

    @POST("portal/tenant/selectAddressByMap")
    Observable<BaseResult<BaseListData<Address>>> getAddressList(@Body Object o);

    @POST("portal/user/modify/info")
    Observable<BaseResult> modifyInfo(@Body Object o);

    @POST("portal/user/modify/mobile")
    Observable<BaseResult> modifyMobile(@Body Object o);

    @POST("portal/user/modify/password")
    Observable<BaseResult> modifyPassword(@Body Object o);

    @POST("order/abolishOrder")
    Observable<BaseResult> cancelOrder(@Body Object o);

    @POST("portal/index/page")
    Observable<BaseResult<BaseListData<ToBuyDetailBean>>> getToBuyDetailList(@Body Object o);

    @POST("portal/common/selectInformation")
    Observable<BaseResult<List<NewsType>>> getNewsType(@Body Object o);

    @POST("portal/index/info/list")
    Observable<BaseResult<BaseListData<News>>> getNewsList(@Body Object o);

    @POST("portal/selectPayInfo")
    Observable<BaseResult<PayInfo>> selectPayInfo(@Body Object o);

    /**
     * The payload is a boxed Boolean, which can be null if the response carries no data. Callers
     * unboxing it should check for null first.
     */
    @POST("portal/index/sameTenant")
    Observable<BaseResult<Boolean>> sameTenant(@Body Object o);

    @POST("tenantadmin/userTenantStatus")
    Observable<BaseResult<TenantStatus>> userTenantStatus(@Body Object o);

    @POST("tenantadmin/record/getRecordList")
    Observable<BaseResult<BaseListData<CompanyAuthInfo>>> getRecordList(@Body Object o);

    @POST("tenantadmin/save")
    Observable<BaseResult> saveMerchantInfo(@Body Object o);

    @POST("tenantadmin/getTenantList")
    Observable<BaseResult<BaseListData<Tenant>>> getTenantList(@Body Object o);

    @POST("tenantadmin/check/getTenantRecordList")
    Observable<BaseResult<BaseListData<CompanyAuthInfo>>> getTenantRecordList(@Body Object o);

    @POST("tenantadmin/common/getAbortTenantList")
    Observable<BaseResult<BaseListData<CompanyAuthInfo>>> getAbortTenantList(@Body Object o);

    @POST("tenantadmin/setDefaultTenant")
    Observable<BaseResult> changeDefaultTenant(@Body Object o);

    @POST("tenantadmin/changeMyTenant")
    Observable<BaseResult> changeMyTenant(@Body Object o);

    @POST("tenantadmin/abortAdmin")
    Observable<BaseResult> abortAdmin(@Body Object o);

    /**
     * Returns BaseContentData, not BaseListData. The list endpoints in this interface use two
     * different wrappers, so a caller must pick the matching bean when reading records.
     */
    @POST("portal/esBuy/findList")
    Observable<BaseResult<BaseContentData<Goods>>> getToSellGoodsList(@Body Object o);

    @POST("portal/tenant/check/Name")
    Observable<BaseResult> checkName(@Body Object o);

    /**
     * The path and method name differ from the declared payload, which is an Address. The
     * converter fills whatever Address fields match the response.
     */
    @POST("platform/portal/getNewTime")
    Observable<BaseResult<Address>> getNewTime(@Body Object o);

    @POST("platform/portal/getGuideList")
    Observable<BaseResult<BaseListData<WoodGuide>>> getGuideList(@Body Object o);

    /**
     * This detail call declares a paged BaseListData of WoodGuide, the same shape as getGuideList
     * above, rather than a single object.
     */
    @POST("platform/portal/newGuideDetail")
    Observable<BaseResult<BaseListData<WoodGuide>>> guideDetail(@Body Object o);

    @POST("platform/portal/getReportList")
    Observable<BaseResult<BaseListData<WoodGuideReportModel>>> getReportList(@Body Object o);

    @POST("portal/tenant/mallTenantInfo")
    Observable<BaseResult<MerchantInfo>> getMerchantInfo(@Body Object o);

    @POST("portal/esProduct/detail")
    Observable<BaseResult<BaseContentData<GoodsDetail>>> getGoodsDetail(@Body Object o);

    @POST("portal/esSell/find")
    Observable<BaseResult<BaseContentData<Goods>>> getSellGoods(@Body Object o);

    @POST("portal/esSell/search")
    Observable<BaseResult<BaseContentData<Goods>>> searchSellGoods(@Body Object o);

    @POST("portal/esProduct/search")
    Observable<BaseResult<BaseContentData<Goods>>> getGoodsList(@Body Object o);

    @POST("portal/esProduct/recommend")
    Observable<BaseResult<BaseContentData<Goods>>> getRecommendGoodsList(@Body Object o);

    @POST("portal/common/goodsType")
    Observable<BaseResult<List<SearchGoodsType>>> getGoodsType(@Body Object o);

    @POST("portal/tenant/searchTenant")
    Observable<BaseResult<BaseListData<SearchMerchantBean>>> searchTenant(@Body Object o);


    @POST("tenantadmin/tenant-expect-buy/list")
    Observable<BaseResult<BaseListData<ToBuyHistory>>> getMyExpectBuy(@Body Object o);

    /**
     * This call, threeFactors and the random-amount calls below all post under
     * tenantadmin/eSignAuth. Only transferRandomAmount declares a payload type.
     */
    @POST("tenantadmin/eSignAuth/telecom3Factors")
    Observable<BaseResult> telecom3Factors(@Body Object o);

    @POST("tenantadmin/eSignAuth/threeFactors")
    Observable<BaseResult> threeFactors(@Body Object o);

    /**
     * BaseResult typed with Object keeps the payload untyped, so the caller must inspect or cast
     * whatever the converter produced.
     */
    @POST("tenantadmin/eSignAuth/transferRandomAmount")
    Observable<BaseResult<Object>> transferRandomAmount(@Body Object o);

    @POST("tenantadmin/eSignAuth/transferRandomAmountRecord")
    Observable<BaseResult> transferRandomAmountRecord(@Body Object o);

    @POST("tenantadmin/eSignAuth/verifyRandomAmount")
    Observable<BaseResult> verifyRandomAmount(@Body Object o);

    @POST("tenantadmin/eSignAuth/checkPersonCode")
    Observable<BaseResult> checkPersonCode(@Body Object o);

    @POST("portal/tenant/check/taxNumber")
    Observable<BaseResult> checkTaxNumber(@Body Object o);

    @POST("portal/tenant/check/creditCode")
    Observable<BaseResult> checkCreditCode(@Body Object o);

    /**
     * Cart paths are split between two prefixes: portal/cart here and for settlement, and cart/
     * for the quantity, delete, add and fetch calls below.
     */
    @POST("portal/cart/updateselectionState")
    Observable<BaseResult> updateselectionState(@Body Object o);

    @POST("tenantadmin/portal/recommendTenantList")
    Observable<BaseResult<List<Merchant>>> getRecommendMerchants(@Body Object o);

    @POST("portal/cart/settlement")
    Observable<BaseResult<ShoppingCarts>> settlement(@Body Object o);

    @POST("cart/updateCartsQuantity")
    Observable<BaseResult> updateCartsQuantity(@Body Object o);

    /**
     * Same path as deleteCartsGoods further down. Both methods send an identical request and
     * differ only in name.
     */
    @POST("cart/deleteCartsGoods")
    Observable<BaseResult> settlementRemoveGoods(@Body Object o);

    @POST("cart/settlementOneGoods")
    Observable<BaseResult> settlementOneGoods(@Body Object o);


    @POST("cart/addCarts")
    Observable<BaseResult> addCarts(@Body Object o);

    @POST("cart/getCartsNew")
    Observable<BaseResult<ShoppingCarts>> getCarts(@Body Object o);

    /**
     * getLauncher and getGallery share this path and signature, so the body sent decides what each
     * returns.
     */
    @POST("portal/index/infoAll")
    Observable<BaseResult<List<GalleryBean>>> getLauncher(@Body Object o);

    @POST("portal/index/infoAll")
    Observable<BaseResult<List<GalleryBean>>> getGallery(@Body Object o);


    @POST("portal/user/myEarnings")
    Observable<BaseResult<MyEarningBean>> getMyEarnings(@Body Object o);

    @POST("portal/user/myEarningsOrderAll")
    Observable<BaseResult<MyEarningAllBean>> myEarningsOrderAll(@Body Object o);

    @POST("portal/user/myTeam")
    Observable<BaseResult<List<TeamBean>>> myTeam(@Body Object o);

    @POST("portal/user/selectOneInMyTeam")
    Observable<BaseResult<TeamBean>> selectOneInMyTeam(@Body Object o);

    /**
     * Returns a plain List of PriceIndex, not a paged wrapper, so no paging fields come back with
     * it.
     */
    @POST("portal/orderSearch")
    Observable<BaseResult<List<PriceIndex>>> getIndex(@Body Object o);

    @POST("portal/index/add")
    Observable<BaseResult> publishBuy(@Body Object o);

    @POST("portal/index/delete")
    Observable<BaseResult> deleteOffer(@Body Object o);


    @POST("portal/index/addOffer")
    Observable<BaseResult> addOffer(@Body Object o);

    @POST("portal/index/woodIndex/detail")
    Observable<BaseResult<List<WoodIndex>>> getWoodIndex(@Body Object o);

    /**
     * The method name starts with a capital letter. It still works with Retrofit, which maps the
     * method by its annotations alone.
     */
    @POST("goods/portal/ResourceDetail")
    Observable<BaseResult<FWResModel>> ResourceDetail(@Body Object o);

    @POST("tenantadmin/bank/addBank")
    Observable<BaseResult> addBank(@Body Object o);

    @POST("tenantadmin/billing/addBilling")
    Observable<BaseResult> addBilling(@Body Object o);

    @POST("tenantadmin/delivery/addDelivery")
    Observable<BaseResult> addDelivery(@Body Object o);

    @POST("tenantadmin/mail/addMail")
    Observable<BaseResult> addMail(@Body Object o);

    @POST("order/addOrder")
    Observable<BaseResult> addOrder(@Body Object o);

    @POST("tenantadmin/receipt/addReceiptInvoice")
    Observable<BaseResult> addReceiptInvoice(@Body Object o);

    @POST("order/afterSaleAnswer")
    Observable<BaseResult> afterSaleAnswer(@Body Object o);

    @POST("order/afterSaleDetail")
    Observable<BaseResult<AfterSaleDetail>> afterSaleDetail(@Body Object o);

    @POST("order/afterSaleQuestion")
    Observable<BaseResult> afterSaleQuestion(@Body Object o);

    /**
     * This call and appCreateOrderWX post to the same path. The response is converted to
     * FWOrderModel here and to WeixinBean there, so the caller chooses the method whose bean
     * matches the response it expects.
     */
    @POST("goods/portal/appCreateOrder")
    Observable<BaseResult<FWOrderModel>> appCreateOrder(@Body Object o);

    @POST("goods/portal/appCreateOrder")
    Observable<BaseResult<WeixinBean>> appCreateOrderWX(@Body Object o);

    @POST("order/applyInvoice")
    Observable<BaseResult> applyInvoice(@Body Object o);

    @POST("portal/user/auth/info")
    Observable<BaseResult<NameAuthInfo>> authInfo(@Body Object o);

    @POST("portal/user/authStatus")
    Observable<BaseResult<AuthStatus>> authStatus(@Body Object o);

    @POST("goods/portal/buyDetail")
    Observable<BaseResult<FWResModel>> buyDetail(@Body Object o);

    /**
     * buyList and buyListUser return the same paged FWResModel shape from different path prefixes
     * (goods/portal and goods/marketBuy).
     */
    @POST("goods/portal/buyList")
    Observable<BaseResult<BaseListData<FWResModel>>> buyList(@Body Object o);

    @POST("goods/marketBuy/buyListUser")
    Observable<BaseResult<BaseListData<FWResModel>>> buyListUser(@Body Object o);

    /**
     * buyUnlock and resourceUnlock further down both return a raw BaseResult, so their outcome is
     * read from the envelope only.
     */
    @POST("goods/marketBuyUser/buyUnlock")
    Observable<BaseResult> buyUnlock(@Body Object o);

    @POST("goods/marketBuy/buyUserDetail")
    Observable<BaseResult<FWResModel>> buyUserDetail(@Body Object o);

    @POST("order/delivery/completeDelivery")
    Observable<BaseResult> completeDelivery(@Body Object o);

    @POST("order/completeOrder")
    Observable<BaseResult> completeOrder(@Body Object o);

    @POST("groupbuy/delGroupBuy")
    Observable<BaseResult> delGroupBuy(@Body Object o);

    @POST("tenantadmin/bank/deleteBank")
    Observable<BaseResult> deleteBank(@Body Object o);

    @POST("cart/deleteCartsGoods")
    Observable<BaseResult> deleteCartsGoods(@Body Object o);

    @POST("tenantadmin/delivery/deleteDelivery")
    Observable<BaseResult> deleteDelivery(@Body Object o);

    @POST("tenantadmin/mail/deleteMail")
    Observable<BaseResult> deleteMail(@Body Object o);

    @POST("tenantadmin/receipt/deleteReceiptInvoice")
    Observable<BaseResult> deleteReceiptInvoice(@Body Object o);

    @POST("order/deliverGoods")
    Observable<BaseResult> deliverGoods(@Body Object o);

    @POST("order/delivery/deliveryGoods")
    Observable<BaseResult> deliveryGoods(@Body Object o);

    @POST("order/delivery/deliveryInfo")
    Observable<BaseResult<OrderDeliveryStatusVO>> deliveryInfo(@Body Object o);

    @POST("order/delivery/deliveryList")
    Observable<BaseResult<BaseListData<OrderDeliveryStatusVO>>> deliveryList(@Body Object o);

    /**
     * The payload is a single FWUnlockCountModel, not a list.
     */
    @POST("goods/marketNumber/detailNumbers")
    Observable<BaseResult<FWUnlockCountModel>> detailNumbers(@Body Object o);

    /**
     * GET with a Url parameter: the string passed in replaces the service base URL for this call,
     * taking a full address or a path resolved against the base. Streaming stops Retrofit from
     * buffering the whole body in memory, so the caller must read the ResponseBody stream and
     * close it. The return type is a Call, not an Observable, so nothing runs until the caller
     * executes or enqueues it.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

    @POST("portal/user/forgetPassword")
    Observable<BaseResult> forgetPassword(@Body Object o);

    @POST("pay/bankingOutlets/getBankInfo")
    Observable<BaseResult<BankDetailModel>> getBankInfo(@Body Object o);

    @POST("platform/bankingOutlets/getBankingOutletLst")
    Observable<BaseResult<CompanyAccount>> getBankingOutletLst(@Body Object o);

    /**
     * The payload is a plain String, so any status value arrives unparsed and the caller
     * interprets it.
     */
    @POST("tenantadmin/getCertificationStatus")
    Observable<BaseResult<String>> getCertificationStatus(@Body Object o);

    @POST("tenantadmin/tenant-expect-buy/getExpectBuys")
    Observable<BaseResult<BaseListData<HelpBuy>>> getExpectBuys(@Body Object o);

    @POST("member/user/getLoginMemberInfo")
    Observable<BaseResult<User>> getLoginMemberInfo(@Body Object o);

    @POST("groupbuy/getMyGroupBuyList")
    Observable<BaseResult<BaseListData<MyGroup>>> getMyGroupBuyList(@Body Object o);

    @POST("portal/common/dict")
    Observable<BaseResult<List<OriginArea>>> getOriginArea(@Body Object o);

    @POST("portal/common/areas")
    Observable<BaseResult<List<ProvinceBean>>> getProvince(@Body Object o);

    @POST("tenantadmin/platform/getTenantDetail")
    Observable<BaseResult<BaseListData<CompanyAuthInfo>>> getTenantDetail(@Body Object o);

    @POST("platform/app/lastVersion")
    Observable<BaseResult<VersionBean>> getVersion(@Body Object o);

    @POST("groupbuy/groupBuyProgress")
    Observable<BaseResult<MyGroupDetailBean>> groupBuyProgress(@Body Object o);

    /**
     * joinGroupBuy also returns a String payload, while the other group-buy writes (delGroupBuy,
     * quitGroupBuy) return a raw envelope.
     */
    @POST("groupbuy/joinGroupBuy")
    Observable<BaseResult<String>> joinGroupBuy(@Body Object o);

    /**
     * Though named as list calls, this method and the billing, delivery, mail and receipt list
     * calls below each declare a single bean as the payload, not a List. Any collection must be
     * read from fields inside that bean.
     */
    @POST("tenantadmin/bank/listBank")
    Observable<BaseResult<CompanyAccount>> listBank(@Body Object o);

    @POST("tenantadmin/billing/listBilling")
    Observable<BaseResult<Billing>> listBilling(@Body Object o);

    /**
     * listDelivery reuses the Address bean, the same type getAddressList returns inside a paged
     * wrapper.
     */
    @POST("tenantadmin/delivery/listDelivery")
    Observable<BaseResult<Address>> listDelivery(@Body Object o);

    @POST("tenantadmin/mail/listMail")
    Observable<BaseResult<Mail>> listMail(@Body Object o);

    @POST("tenantadmin/receipt/listReceiptInvoice")
    Observable<BaseResult<RI>> listReceiptInvoice(@Body Object o);

    /**
     * Raw BaseResult: the payment request returns no typed payload.
     */
    @POST("pay/pay")
    Observable<BaseResult> pay(@Body Object o);

    /**
     * platformTenantDetail returns one CompanyAuthInfo, while getTenantDetail above wraps the same
     * bean in a paged BaseListData.
     */
    @POST("tenantadmin/platformTenantDetail")
    Observable<BaseResult<CompanyAuthInfo>> platformTenantDetail(@Body Object o);

    @POST("portal/tenant/queryOne")
    Observable<BaseResult<CompanyAuthInfo>> queryOne(@Body Object o);

    @POST("groupbuy/quitGroupBuy")
    Observable<BaseResult> quitGroupBuy(@Body Object o);

    @POST("order/receiveGoods")
    Observable<BaseResult> receiveGoods(@Body Object o);

    @POST("goods/portal/resourceList")
    Observable<BaseResult<BaseListData<FWResModel>>> resourceList(@Body Object o);

    @POST("goods/marketResource/resourceListUser")
    Observable<BaseResult<BaseListData<FWResModel>>> resourceListUser(@Body Object o);

    @POST("goods/marketResourceUser/resourceUnlock")
    Observable<BaseResult> resourceUnlock(@Body Object o);

    @POST("goods/marketResource/resourceUserDetail")
    Observable<BaseResult<FWResModel>> resourceUserDetail(@Body Object o);

    /**
     * searchOrder is a search call, yet it declares a raw BaseResult, so its results have no
     * declared bean type.
     */
    @POST("goods/portal/searchOrder")
    Observable<BaseResult> searchOrder(@Body Object o);

    /**
     * The payload is a list of ScanBean even though the path names a single select, so callers
     * should handle zero, one or more entries.
     */
    @POST("pay/selectOneByOrderNoAndPayStatus")
    Observable<BaseResult<List<ScanBean>>> selectOneByOrderNoAndPayStatus(@Body Object o);

    @POST("tenantadmin/attend/signIn")
    Observable<BaseResult> signIn(@Body Object o);

    @POST("tenantadmin/attend/signOut")
    Observable<BaseResult> signOut(@Body Object o);

    @POST("tenantadmin/bank/updateBank")
    Observable<BaseResult> updateBank(@Body Object o);

    @POST("tenantadmin/billing/updateBilling")
    Observable<BaseResult> updateBilling(@Body Object o);

    @POST("tenantadmin/delivery/updateDelivery")
    Observable<BaseResult> updateDelivery(@Body Object o);

    @POST("order/delivery/updateDriverTrail")
    Observable<BaseResult> updateDriverTrail(@Body Object o);

    @POST("tenantadmin/mail/updateMail")
    Observable<BaseResult> updateMail(@Body Object o);

    @POST("portal/tenant/update")
    Observable<BaseResult> updateMerchantInfo(@Body Object o);

    @POST("tenantadmin/receipt/updateReceiptInvoice")
    Observable<BaseResult> updateReceiptInvoice(@Body Object o);

    /**
     * Second multipart upload, posting under goods/ instead of order/. Its Part parameter and
     * UploadFileBean payload match orderUpload.
     */
    @POST("goods/upload")
    @Multipart
    Observable<BaseResult<UploadFileBean>> upload(@Part MultipartBody.Part file);

    @POST("order/uploadInvoice")
    Observable<BaseResult> uploadInvoice(@Body Object o);

    @POST("order/delivery/uploadTrailInfo")
    Observable<BaseResult> uploadTrailInfo(@Body Object o);

    /**
     * userCreateOrder and userCreateOrderWX share this path, as appCreateOrder and
     * appCreateOrderWX do. The bean chosen for conversion is the only difference between each
     * pair.
     */
    @POST("goods/marketPayRecord/createOrder")
    Observable<BaseResult<FWOrderModel>> userCreateOrder(@Body Object o);

    @POST("goods/marketPayRecord/createOrder")
    Observable<BaseResult<WeixinBean>> userCreateOrderWX(@Body Object o);
}
