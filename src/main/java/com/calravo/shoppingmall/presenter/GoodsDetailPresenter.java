/*
 * Drives the goods-detail screen. It loads a record by goods number, caches the first result, and
 * uses that cache for phone dialogs and add-to-cart. setGoodsNo must be called before
 * getGoodsDetail, and the contact and cart actions do nothing until a detail has loaded. Each
 * subscription is registered with addDisposable, and each result handler checks that the view is
 * still attached before it touches mView.
 */
package com.calravo.shoppingmall.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calravo.shoppingmall.contract.GoodsDetailContract;
import com.calravo.shoppingmall.model.GoodsDetailModel;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.widgets.CommonDialog;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {

    private GoodsDetailModel model;
    /**
     * Stays null until a successful load. The cart action then mutates this same object.
     */
    private GoodsDetail goodsDetail;
    /**
     * A null here is passed straight into the request.
     */
    private String goodsNo;

    public GoodsDetailPresenter() {
        this.model = new GoodsDetailModel();
    }

    @Override
    public void getGoodsDetail() {
        addDisposable(model.getGoodsDetail(goodsNo)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // Only the first item of the returned content is used. An empty or missing
                    // page leaves the old cached detail and the view unchanged.
                    if(data.code == 200 && data.data != null && data.data.content != null && !data.data.content.isEmpty()) {

                        goodsDetail = data.data.content.get(0);
                        mView.showGoodsDetail(goodsDetail);
                    }
                }));
    }

    /**
     * 联系卖方
     */
    @Override
    public void dialContact(Context context) {
        // The seller's phone comes from the loaded detail. Without it, no dialog is shown.
        if (!isViewAttached() || goodsDetail == null || TextUtils.isEmpty(goodsDetail.getToPhone()))
            return;

        if (!TextUtils.isEmpty(goodsDetail.getToPhone())) {
            showDialog(context, goodsDetail.getToPhone());
        }
    }

    /**
     * 呼叫客服
     */
    @Override
    public void dialKefu(Context context) {
        // Uses the same phone field as dialContact, so both actions dial the same number.
        if (!isViewAttached() || goodsDetail == null || TextUtils.isEmpty(goodsDetail.getToPhone()))
            return;

        showDialog(context, goodsDetail.getToPhone());
    }

    /**
     * 添加到购物车
     */
    @Override
    public void addCarts(int number) {
        if (goodsDetail==null) {
            return;
        }
        // The quantity, company name and goods type are written onto the cached detail before
        // sending, and the model then adds its input code and specification.
        goodsDetail.goodsNum = number;

        goodsDetail.setCompanyName(goodsDetail.getCname());
        goodsDetail.setGoodsType("");
        addDisposable(model.addToCart(goodsDetail)
                .compose(new CustomTransformer<>())
                .subscribe(result -> {
                    if(!isViewAttached()) {
                        return;
                    }
                    // A non-200 result is ignored silently, and the view gets no failure callback.
                    if(result.code == 200) {
                        mView.addCartSuccess();
                    }
                }));
    }

    /**
     * Pressing the OK button of the confirm dialog leads on to callPhone. Closing the dialog dials
     * nothing.
     */
    private void showDialog(Context context, String tel) {
        CommonDialog.BUILDER().setTitle(tel)
                .content("工作时间：周一至周日（7x24小时）")
                .buttonOkMessage("拨打")
                .onOkListener((dialog, view1) -> callPhone(context, tel)).build(context).show();

    }

    /**
     * 拨打电话
     */
    private void callPhone(Context context, String telephone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telephone);
        intent.setData(data);
        context.startActivity(intent);
    }

    public void setGoodsNo(final String id) {
            goodsNo = id;
    }
}
