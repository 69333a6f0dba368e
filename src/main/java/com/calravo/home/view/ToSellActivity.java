/*
 * Lets a seller answer someone else's purchase request with one of their own goods. The request
 * arrives as a HelpBuy under "data" and fills the upper views, while the signed-in user pre-fills
 * company, contact and phone. Choosing goods opens GoodsListActivity for a result, which is kept
 * in selectedGoods and shown in the seller views. Submitting builds an AddOfferRequest from the
 * request id, the contact fields and the chosen goods, then hands it to the presenter. The
 * presenter reports back through addOfferSuccess, which closes the screen.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.contract.ToSellContract;
import com.calravo.home.presenter.ToSellPresenter;
import com.calravo.home.widgets.ItemToSell;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.HelpBuy;
import com.valdenex.common.bean.User;
import com.valdenex.common.requestbean.AddOfferRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CommonDialog;

public class ToSellActivity extends BaseTitleActivity<ToSellPresenter> implements ToSellContract.View {
    @BindView(R2.id.merchant_name)
    TextView merchantName;
    @BindView(R2.id.name)
    ItemToSell name;
    @BindView(R2.id.time)
    ItemToSell time;
    @BindView(R2.id.amount)
    ItemToSell amount;
    @BindView(R2.id.params)
    ItemToSell params;
    @BindView(R2.id.location)
    ItemToSell location;
    @BindView(R2.id.price)
    ItemToSell price;
    @BindView(R2.id.origin_area)
    ItemToSell originArea;
    @BindView(R2.id.note)
    ItemToSell note;
    @BindView(R2.id.delete_contract)
    AppCompatImageView deleteContract;
    @BindView(R2.id.delete_tel)
    AppCompatImageView deleteTel;
    @BindView(R2.id.contact)
    EditText contact;
    @BindView(R2.id.tel)
    EditText tel;
    @BindView(R2.id.sell_note)
    EditText sellNote;
    @BindView(R2.id.storage)
    ItemToSell storage;
    @BindView(R2.id.sell_price)
    ItemToSell sellPrice;
    @BindView(R2.id.sell_origin_area)
    ItemToSell sellOriginArea;
    @BindView(R2.id.sell_params)
    ItemToSell sellParams;
    @BindView(R2.id.sell_location)
    ItemToSell sellLocation;
    @BindView(R2.id.seller_name)
    ItemToSell sellerName;
    @BindView(R2.id.goods_name)
    ItemToSell goodsName;
    private Goods selectedGoods;
    private HelpBuy helpBuy;
    @BindView(R2.id.to_sell)
    TextView toSell;
    /**
     * Request code for the goods list; onActivityResult only reads results that carry this code.
     */
    private final int REQ_GOODS = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_sell;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("我要供货");
        goodsName.setMoreVisible();
        helpBuy = (HelpBuy) getIntent().getSerializableExtra("data");
        initGoodsView(helpBuy);
        // The clear icon shows only while the contact field has text. INVISIBLE keeps its layout
        // space, so the field does not shift as it toggles. The phone watcher below works the same
        // way.
        contact.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(contact.getText().toString())) {
                    deleteContract.setVisibility(View.VISIBLE);
                } else {
                    deleteContract.setVisibility(View.INVISIBLE);
                }
            }
        });
        tel.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(tel.getText().toString())) {
                    deleteTel.setVisibility(View.VISIBLE);
                } else {
                    deleteTel.setVisibility(View.INVISIBLE);
                }
            }
        });
        // With no signed-in user these fields stay empty, and the company name sent in addOffer is
        // then empty too.
        if (UserManager.getInstance().getUser() != null) {
            User user = UserManager.getInstance().getUser();
            sellerName.setContent(user.getCompanyName());
            contact.setText(user.getUserName());
            tel.setText(user.getMobile());
        }

    }

    private void initGoodsView(HelpBuy helpBuy) {
        merchantName.setText(helpBuy.getCompanyName());
        name.setContent(helpBuy.getGoodsName());
        time.setContent(helpBuy.getCreatedTime());
        amount.setContent(helpBuy.getGoodsNum() + helpBuy.getUnit());
        params.setContent(helpBuy.getSpecification());
        location.setContent(helpBuy.getShipTo());
        // Produces text such as "100-200元/立方" from the start price, end price and unit.
        price.setContent(helpBuy.getStartPrice() + "-" + helpBuy.getEndPrice() + "元/" + helpBuy.getUnit());
        // If either bound reads as the literal text "null", the whole line becomes 面议, for example
        // start "null" with end "80".
        if (TextUtils.equals("null", helpBuy.getStartPrice()) || TextUtils.equals("null", helpBuy.getEndPrice())) {
            price.setContent("面议");
        }
        // The orange colour applies to both the price range and 面议.
        price.setContentColor(ContextCompat.getColor(this, R.color.colorOrange));
        originArea.setContent(helpBuy.getOriginArea());
        note.setContent(helpBuy.getNote());
    }

    public static Intent getIntent(Context context, HelpBuy helpBuy) {
        return new Intent(context, ToSellActivity.class).putExtra("data", helpBuy);
    }

    @Nullable
    @Override
    protected ToSellPresenter createPresenter() {
        return new ToSellPresenter();
    }

    @OnClick({R2.id.goods_name, R2.id.merchant, R2.id.kefu, R2.id.to_sell, R2.id.delete_contract, R2.id.delete_tel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.goods_name) {
            // The goods list is filtered by the request's two goods-type values. Its result
            // returns through onActivityResult under REQ_GOODS.
            startActivityForResult(GoodsListActivity.getIntent(this, helpBuy.getGoodsTypeValue(), helpBuy.getGoodsTypeTwoValue()), REQ_GOODS);
        } else if (id == R.id.merchant) {
            // This opens the merchant detail route for the signed-in user's own credit code, not
            // the requester's. Nothing happens when no user is signed in.
            if (UserManager.getInstance().getUser() != null) {
                ARouter.getInstance().build("/shoppingmall/merchant_detail")
                        .withSerializable("data", UserManager.getInstance().getUser().getCreditCode())
                        .navigation();
            }
        } else if (id == R.id.kefu) {

            // The dialog title shows the requester's contact info, and its ok button passes that
            // same text to PhoneUtils.dial.
            CommonDialog.BUILDER().setTitle(helpBuy.getContactsInfo())
                    .buttonOkMessage("拨打")
                    .onOkListener((dialog, v) -> PhoneUtils.dial(helpBuy.getContactsInfo()))
                    .build(this).show();

        } else if (id == R.id.to_sell) {
            addOffer();

        } else if (id == R.id.delete_contract) {
            contact.setText("");
        } else if (id == R.id.delete_tel) {
            tel.setText("");
        }
    }

    private void addOffer() {
        AddOfferRequest addOfferRequest = new AddOfferRequest();
        addOfferRequest.buyId = helpBuy.getBuyId();
        // The company name is taken from the sellerName view, which initView filled from the user
        // profile.
        addOfferRequest.companyName = sellerName.getContent();
        addOfferRequest.contacts = contact.getText().toString();
        // The phone is checked before the goods selection, so with both missing only the phone
        // toast appears. Either failure returns before the presenter is called.
        if (!RegexUtils.isMobileSimple(tel.getText().toString())) {
            CommonToast.showShort("请填写正确手机号");
            return;
        }
        addOfferRequest.contactsTel = tel.getText().toString();
        if (selectedGoods == null) {
            CommonToast.showShort("请先选择供货商品");
            return;
        }
        addOfferRequest.goodsName = selectedGoods.goodsName;
        addOfferRequest.goodsNo = selectedGoods.goodsNo;
        addOfferRequest.note = sellNote.getText().toString();
        // The offer price is the chosen goods' basicPrice turned into a String by concatenation,
        // not a typed value.
        addOfferRequest.price = selectedGoods.basicPrice + "";
        addOfferRequest.push = "1";
        addOfferRequest.shipTo = selectedGoods.shipTo;
        mPresenter.addOffer(addOfferRequest);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for REQ_GOODS is read, and it carries the chosen Goods under
        // "data". Backing out of the list keeps any earlier selection.
        if (RESULT_OK == resultCode && requestCode == REQ_GOODS) {
            Goods selectGoods = (Goods) data.getSerializableExtra("data");
            initSellerGoodsView(selectGoods);
        }
    }

    private void initSellerGoodsView(Goods selectGoods) {
        // This is the only place selectedGoods is set, and addOffer refuses to submit while it is
        // null.
        this.selectedGoods = selectGoods;
        goodsName.setContent(selectGoods.goodsName);
        // Stock and unit are joined with no separator, so 20 and 立方 show as 20立方.
        storage.setContent(selectGoods.goodsStock + selectGoods.basicPriceUnit);
        sellPrice.setContent(selectGoods.basicPrice + "元/" + selectGoods.basicPriceUnit);
        sellParams.setContent(selectGoods.getParams());
        sellOriginArea.setContent(selectGoods.originArea);
        sellLocation.setContent(selectGoods.getShipTo());
    }

    @Override
    public void addOfferSuccess() {
        CommonToast.showShort("提交供货成功");
        finish();
    }
}
