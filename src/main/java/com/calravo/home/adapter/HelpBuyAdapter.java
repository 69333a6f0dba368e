/*
 * Lists purchase requests and lets a user offer supply for one. convert fills the text fields,
 * replaces the price range with a negotiable label when a bound is missing, and wires the sell
 * button. The button checks login state, then company credit code, then asks the server whether
 * the request belongs to the user's own merchant before opening the sell screen.
 */
package com.calravo.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.home.R;
import com.calravo.home.view.ToSellActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.UserManager;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.HelpBuy;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CompanyAuthorizationDialog;
import com.valdenex.common.widgets.CustomTransformer;

import java.util.List;

/**
 * 帮你采购
 */
public class HelpBuyAdapter extends BaseQuickAdapter<HelpBuy, BaseViewHolder> {

    public HelpBuyAdapter(List<HelpBuy> data) {
        super(R.layout.item_help_buy, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HelpBuy item) {
        helper.setText(R.id.wood_name, item.getGoodsName())
                .setText(R.id.merchant_name, item.getCompanyName())
                .setText(R.id.time, item.getAuditTime())
                .setText(R.id.amount, item.getGoodsNum()+item.getUnit())
                .setText(R.id.location, item.getShipTo())
                .setText(R.id.params, item.getSpecification())
                .setText(R.id.price, item.getStartPrice()+"-"+item.getEndPrice()+"元/"+item.getUnit())
                .setText(R.id.note, item.getNote());
        // Overwrites the range set above when either bound is empty or the literal text "null";
        // e.g. start 100 and end "null" would otherwise read "100-null元/…".
        if(TextUtils.isEmpty(item.getStartPrice())||TextUtils.isEmpty(item.getEndPrice())
         ||TextUtils.equals("null",item.getStartPrice())||TextUtils.equals("null",item.getEndPrice())){
            helper.setText(R.id.price, "面议");
        }
        helper.getView(R.id.to_sell).setOnClickListener(v -> {
            // Not logged in goes to the code login route; logged in without a credit code opens
            // the company authorization dialog instead.
            if (UserManager.getInstance().isLogined()) {
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getCreditCode())) {
                    new CompanyAuthorizationDialog(mContext).show(true, true);
                } else {
                    SameRequest request=new SameRequest();
                    request.buyId=item.getBuyId();
                    // The response's data is true when supplying is allowed; false shows the
                    // toast, and a code other than 200 does nothing.
                    Api.get().sameTenant(new BaseRequest<>(request))
                            .compose(new CustomTransformer<>())
                            .subscribe(o1 -> {
                            if (o1.code==200){
                                if (o1.data){
                                    mContext.startActivity(ToSellActivity.getIntent(mContext, item));
                                }else {
                                    CommonToast.showShort("不能给自己商户供货！");
                                }
                            }
                            });
                }
            } else {
                ARouter.getInstance().build("/mine/login_with_code").navigation();
            }
        });
    }

    /**
     * Request body carrying only the purchase id that the sameTenant check needs.
     */
    class SameRequest{
        public String buyId;
    }
}
