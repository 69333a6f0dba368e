/*
 * Shows one merchant's profile and goods grid, keyed by a credit code taken from the "data" extra
 * or, failing that, from the launching URI's "creditCode" query parameter. initView binds the
 * views, sets up the toolbar share action, then asks the presenter for the merchant info and the
 * goods list. The presenter answers through getMerchantInfoSuccess, hideAllList, updateAllList and
 * updateList. The goods adapter wraps the presenter's own list, so the list callbacks only need to
 * notify it. merchantData stays null until the info arrives, and the share and info-image actions
 * check it before use.
 */
package com.calravo.shoppingmall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.shoppingmall.R;
import com.calravo.shoppingmall.R2;
import com.calravo.shoppingmall.contract.MerchantDetailContract;
import com.calravo.shoppingmall.presenter.MerchantDetailPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.activity.ImageViewActivity;
import com.valdenex.common.adapter.GoodsGridAdapter;
import com.valdenex.common.bean.Goods;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.bean.MerchantInfo;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.utils.TextViewWithImageUtils;
import com.valdenex.common.widgets.ShareDialog;
import com.valdenex.core.imageload.DJImageView;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.List;

@Route(path = "/shoppingmall/merchant_detail")
public class MerchantDetailActivity extends BaseTitleActivity<MerchantDetailPresenter>
        implements MerchantDetailContract.View {

    @BindView(R2.id.merchant_name)
    TextView merchantName;
    @BindView(R2.id.content)
    TextView content;
    @BindView(R2.id.address)
    TextView address;
    @BindView(R2.id.image_view)
    DJImageView imageView;
    @BindView(R2.id.contact)
    TextView contact;
    @BindView(R2.id.dial)
    TextView dial;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.ll_all)
    LinearLayout llAll;
    @BindView(R2.id.recycler_all)
    RecyclerView recyclerAll;
    @BindView(R2.id.merchant_info)
    TextView merchantInfo;

    /**
     * Set once in initView and reused as the request key for both presenter calls and in the share
     * link.
     */
    private String creditCode;
    /**
     * Only created when a non-empty credit code was found; it holds the presenter's list instance,
     * so notifyDataSetChanged shows whatever the presenter put into that list.
     */
    private GoodsGridAdapter allAdapter;
    /**
     * Null until getMerchantInfoSuccess runs, which is why the share and merchant_info click
     * handlers test it first.
     */
    private MerchantInfo merchantData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Must run before any @BindView field is touched, including the ones the presenter
        // callbacks use later.
        ButterKnife.bind(this);
        getToolbar().setTitle("商户详情")
                .rightImage1Click(v -> {
                    // A tap before the info response arrives only shows a toast, because the share
                    // text comes from merchantData.
                    if (merchantData == null) {
                        CommonToast.showShort("数据加载中，请稍后...");
                        return;
                    }
                    // Share the cached logo file if Fresco has it on disk
                    String path = "";
                    // Fresco's main disk cache is looked up with a key built from the logo URL.
                    // Any exception, for example when the lookup gives nothing usable, is
                    // swallowed and path stays empty, so the dialog still opens without a local
                    // image.
                    try {
                        FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache()
                                .getResource(new SimpleCacheKey(merchantData.getLogoPicUrl()));
                        File imageFile = resource.getFile();
                        path = imageFile.getAbsolutePath();
                    } catch (Exception ignored) {
                    }

                    // The title is the company name and the description is the business scope; the
                    // link ends with the credit code.
                    new ShareDialog(this)
                            .setShareParams(merchantData.getCompanyName(), merchantData.getBusinessScope(), path,
                                    "https://www.mall.example/h5/pages/merchant/index?from=app&id=" + creditCode)
                            .show(true, true);
                }).setRightImage1(R.drawable.icon_share);

        // The explicit extra comes first; it is what getIntent(Context, Merchant) and the merchant
        // list's ARouter navigation set. A deep-link URI is only the fallback.
        creditCode = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(creditCode)) {
            Uri data = getIntent().getData();
            if (data != null) {
                creditCode = data.getQueryParameter("creditCode");
            }
        }
        // Without a code, the method returns before the adapter exists and before any request is
        // sent, so the screen shows only the toolbar.
        if (TextUtils.isEmpty(creditCode)) {
            return;
        }
        allAdapter = new GoodsGridAdapter(mPresenter.getAllGoodsList());
        RecyclerViewUtils.setRecyclerGridAdapter(this, recyclerAll, allAdapter);

        // The two requests are independent, and nothing here depends on which one finishes first.
        mPresenter.getMerchantInfo(creditCode);
        mPresenter.getMerchantsGoodsList(creditCode);

    }

    public static Intent getIntent(Context context, Merchant merchant) {
        return new Intent(context, MerchantDetailActivity.class).putExtra("data", merchant.getCreditCode());
    }

    @Nullable
    @Override
    protected MerchantDetailPresenter createPresenter() {
        return new MerchantDetailPresenter();
    }

    /**
     * Both ids are wired, but only merchant_info has a branch. It opens the logo URL in
     * ImageViewActivity once the merchant info has loaded.
     */
    @OnClick({R2.id.dial, R2.id.merchant_info})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.merchant_info) {
            if (merchantData != null) {
                startActivity(ImageViewActivity.getIntent(this, "工商信息", merchantData.getLogoPicUrl()));
            }
        }
    }

    @Override
    public void hideAllList() {
        llAll.setVisibility(View.GONE);
    }

    @Override
    public void updateAllList() {
        llAll.setVisibility(View.VISIBLE);
        // Showing the section before notifying makes a list that was hidden by hideAllList visible
        // again.
        allAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMerchantInfoSuccess(MerchantInfo data) {
        // Stored first so that share and the info-image click work from this point on.
        this.merchantData = data;
        merchantName.setText(data.getCompanyName());
        content.setText("经营：" + data.getBusinessScope());
        address.setText(data.getAddress());
        imageView.load(data.getLogoPicUrl());


        contact.setText(data.getTrackOrderName());
        dial.setText(data.getTrackOrderPhone());
        time.setText(data.getJoinTime());
        // TextUtils.equals is null-tolerant, so a null or any value other than "1" keeps the plain
        // text. Only "1" rewrites the business scope with the VIP icon.
        if (TextUtils.equals(data.getVip(), "1")) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_vip);
            TextViewWithImageUtils.setVipTextView(drawable, content, "经营：" + data.getBusinessScope());
        }
    }

    @Override
    public void updateList(List<Goods> content) {
        // The list argument is not read; the adapter already shares the presenter's list.
        allAdapter.notifyDataSetChanged();
    }
}
