/*
 * Builds the goods-detail calls to the backend: looking up one goods record by its number and
 * sending a goods record to the cart endpoint. Each call wraps its argument in a BaseRequest and
 * returns the Api Observable without subscribing, so the caller decides when the request runs.
 * Before a cart call, the goods record is changed in place: its input code is set from the current
 * user, and a specification text is made when it has none.
 */
package com.calravo.shoppingmall.model;

import com.calravo.shoppingmall.contract.GoodsDetailContract;
import com.valdenex.common.UserManager;
import com.valdenex.common.basebean.BaseContentData;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.http.Api;

import io.reactivex.Observable;

public class GoodsDetailModel implements GoodsDetailContract.Model {

    @Override
    public void submitOrder(int goodsId) {
    }

    @Override
    public Observable<BaseResult<BaseContentData<GoodsDetail>>> getGoodsDetail(String goodsNo) {
        // The Observable is cold until subscribed, so nothing goes over the network when this
        // method returns.
        return Api.get().getGoodsDetail(new BaseRequest<String>(goodsNo));
    }

    @Override
    public Observable<BaseResult> addToCart(GoodsDetail goodsDetail) {
        // Starts empty so that a user with no tenant code sends an empty string rather than null.
        String inputScc = "";
        if(UserManager.getInstance().getUser().getTenantScc() != null) {
            inputScc = UserManager.getInstance().getUser().getTenantScc();
        }
        // Mutates the caller's object, so the presenter's cached detail carries this code
        // afterwards.
        goodsDetail.setInputScc(inputScc);
        //规格描述不为空的时候 直接使用.未填写规格描述规自动生成规格描述
        if(goodsDetail.specification != null && !goodsDetail.specification.equals("")) {
            return Api.get().addCarts(new BaseRequest<GoodsDetail>(goodsDetail));
        } else {
            // When all three sizes are zero the specification becomes a fixed placeholder text
            // instead of a string of zeros.
            if(goodsDetail.getLen() == 0 && goodsDetail.getWide() == 0 && goodsDetail.getHigh() == 0) {
                goodsDetail.specification = "暂无";
            } else {
                // Take length 10 cm, width 0 with natural width 5 and no width unit, and height 3
                // cm: this gives 10cm*5*3cm. A zero width falls back to the natural width, and a
                // null width unit becomes empty.
                goodsDetail.specification = goodsDetail.getLen() + goodsDetail.getLenUnit() + "*" + (goodsDetail.getWide() == 0 ? goodsDetail.getNatureWide()+"" : goodsDetail.getWide()+"") + (goodsDetail.getWideUnit() != null ? goodsDetail.getWideUnit() : "") + "*" + goodsDetail.getHigh() + goodsDetail.getHighUnit();
            }
            return Api.get().addCarts(new BaseRequest<GoodsDetail>(goodsDetail));
        }
    }
}
