/*
 * Shows a grid of purchasable product tiles built from a server parameter, lets the user pick one
 * and accept an agreement, then creates an order and pays it through Alipay or WeChat. initView
 * binds the views, asks for the remaining count and styles the agreement text, and that styling
 * step fires requestParams. requestParams parses the product list and has loadTCView build the
 * tiles, which selects the first tile. Submit works only after acceptBtn is selected; chongzhi
 * then opens FWPayDialog, and the chosen channel reaches startPay, which takes the business type
 * and number from either the "url" extra or the "type"/"bno" extras before posting the order
 * request. Server replies are acted on only when code is 200 and data is non-null; any other reply
 * is ignored without a message.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.calravo.home.R;
import com.calravo.home.widgets.FWPayDialog;
import com.calravo.mine.view.AuthorizationActivity;
import com.calravo.mine.widgets.PolicyAgreementDialog;
import com.brivara.pay.PayUtil;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.FWOrderModel;
import com.valdenex.common.bean.FWProductList;
import com.valdenex.common.bean.FWUnlockCountModel;
import com.valdenex.common.bean.ParamModel;
import com.valdenex.common.bean.User;
import com.valdenex.common.bean.WeixinBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.PayFWRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Screen state is filled in stages: the product list and the tile view lists come from the
 * parameter response, and selectedIndex comes from loadTCView and then from tile clicks.
 */
public class FWPayListActivity extends BaseTitleActivity {

    /**
     * Replaced whole by each parameter response; tiles are built in list order, so index i here
     * matches index i in itemLayouts and nameViews.
     */
    ArrayList<FWProductList> productList = new ArrayList<>();

    @BindView(R.id.xieyi)
    TextView xieyi;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.item_layout)
    LinearLayout item_layout;

    @BindView(R.id.acceptBtn)
    Button acceptBtn;

    /**
     * Holds the "url" launch extra; it is null when the type/bno overload started the screen, and
     * that null makes startPay read the type and bno extras instead.
     */
    private String url;

    /**
     * A value of -1 means no product is chosen yet; chongzhi refuses any index outside the list,
     * and loadTCView resets the value to 0 once tiles exist.
     */
    private int selectedIndex = -1;

    /**
     * One entry is added per tile, in productList order, so itemSelect can compare list positions
     * with selectedIndex directly.
     */
    private ArrayList<LinearLayout> itemLayouts = new ArrayList<>();

    /**
     * These are the name badges of the tiles, kept in the same order as productList so itemSelect
     * can look up each badge's product by position.
     */
    private ArrayList<TextView> nameViews = new ArrayList<>();

    @BindView(R.id.count)
    TextView count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_list;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to happen before the calls below, because updateView writes to xieyi
        // immediately and the request callbacks write to count and item_layout.
        ButterKnife.bind(this);
        getToolbar().setTitle("充值");
        requestUnlockCount();
        updateView();
    }

    protected User user;

    private void updateView() {
        String content = "阅读并接受《找木服务协议》";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1CB151"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The first five characters are drawn black and everything from index 5 to the end, which
        // is the bracketed agreement title, is drawn green.
        stringBuilder.setSpan(span1, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(span, 5, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The url is read here once and is used only later by startPay.
        url = getIntent().getStringExtra("url");

        xieyi.setText(stringBuilder);
        // The product list is fetched only after the text is styled, so the tile grid appears once
        // that reply arrives.
        requestParams();
    }

    private void loadTCView() {
        int horCount;
        // This is a ceiling division into rows of three: 7 products give 7/3+1 = 3 rows, and 6
        // products give exactly 2 rows.
        if (productList.size() % 3 == 0) {
            horCount = productList.size() / 3;
        } else {
            horCount = productList.size() / 3 + 1;
        }

        // Three tiles share the screen width minus 52dp; 16dp and two 10dp gaps come from the item
        // margins set below. For example, with a 1080px screen at density 3, (1080-156)/3 = 308px
        // wide and 308*138/105 = 404px tall.
        int oneWidth = (ScreenUtils.getScreenWidth() - dip2px(this, 52)) / 3;
        int oneHeight = oneWidth * 138 / 105;

        for (int i = 0; i < horCount; i++) {
            LinearLayout horLayout = new LinearLayout(this);
            LinearLayout.LayoutParams hor_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, oneHeight);
            // Only rows after the first get a 10dp gap above them.
            hor_layoutParams.setMargins(0, i > 0 ? dip2px(this, 10) : 0, 0, 0);
            horLayout.setLayoutParams(hor_layoutParams);
            horLayout.setOrientation(LinearLayout.HORIZONTAL);

            int maxJ;
            // This caps the row's end index at the list size. With 7 products, row 0 gets 3 > 6
            // false, so it ends at 3; row 2 gets 9 > 6 true, so it ends at 7 and holds one tile.
            if (i * 3 + 3 > productList.size() - 1) {
                maxJ = productList.size();
            } else {
                maxJ = i * 3 + 3;
            }
            for (int j = i * 3; j < maxJ; j++) {
                if (j >= productList.size()) {
                    return;
                }
                FWProductList pro = productList.get(j);

                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(oneWidth, oneHeight);
                // The first tile of each row is inset 16dp from the left, and the tiles after it
                // are spaced 10dp apart.
                layoutParams.setMargins(j % 3 == 0 ? dip2px(this, 16) : dip2px(this, 10), 0, 0, 0);
                itemLayout.setLayoutParams(layoutParams);
                itemLayout.setBackgroundResource(R.drawable.fw_pay_item_bg);
                itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                TextView nameView = new TextView(this);
                // A product with no name gets a small 15x4dp bar instead of a text badge;
                // itemSelect later swaps that bar's drawable to show selection. A named product
                // keeps its label badge unchanged.
                if (TextUtils.isEmpty(pro.getName())) {
                    LinearLayout.LayoutParams name_layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(dip2px(this, 15), dip2px(this, 4)));
                    name_layoutParams.setMargins(0, oneHeight * 20 / 138, 0, 0);
                    nameView.setLayoutParams(name_layoutParams);
                    nameView.setBackgroundResource(R.drawable.fw_name_item_bg);
                } else {
                    LinearLayout.LayoutParams name_layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(oneWidth / 2, oneHeight * 18 / 138));
                    name_layoutParams.setMargins(0, oneHeight * 13 / 138, 0, 0);
                    nameView.setLayoutParams(name_layoutParams);
                    nameView.setBackgroundResource(R.drawable.fw_name_item_select_bg);
                }

                nameView.setGravity(Gravity.CENTER);
                nameView.setTextSize(12);
                nameView.setTextColor(0xffffffff);
                nameView.setText(pro.getName());

                TextView numView = new TextView(this);
                // The count line sits 27/138 of the tile height below a nameless bar but only
                // 20/138 below a label badge; all vertical sizes scale from a 138-unit tile
                // height.
                if (TextUtils.isEmpty(pro.getName())) {
                    LinearLayout.LayoutParams num_layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, oneHeight * 20 / 138));
                    num_layoutParams.setMargins(0, oneHeight * 27 / 138, 0, 0);
                    numView.setLayoutParams(num_layoutParams);
                } else {
                    LinearLayout.LayoutParams num_layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, oneHeight * 20 / 138));
                    num_layoutParams.setMargins(0, oneHeight * 20 / 138, 0, 0);
                    numView.setLayoutParams(num_layoutParams);
                }

                numView.setGravity(Gravity.CENTER);
                numView.setTextColor(ContextCompat.getColor(this, R.color.cp_color_gray));
                numView.setTextSize(16);
                numView.setText(pro.getNum() + "条");

                TextView priveView = new TextView(this);
                LinearLayout.LayoutParams price_layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, oneHeight * 40 / 138));
                price_layoutParams.setMargins(0, 0, 0, 0);
                priveView.setLayoutParams(price_layoutParams);
                priveView.setGravity(Gravity.CENTER);
                priveView.setTextColor(ContextCompat.getColor(this, R.color.colorRed2));
                priveView.setTextSize(20);
                // The money string is shown exactly as received, prefixed with a full-width yuan
                // sign.
                priveView.setText("￥" + pro.getMoney());

                itemLayout.addView(nameView);
                itemLayout.addView(numView);
                itemLayout.addView(priveView);
                horLayout.addView(itemLayout);

                nameViews.add(nameView);
                itemLayouts.add(itemLayout);

                // The loop variable is copied into a local because the click listener can only
                // capture effectively final locals; each tile's listener therefore records its own
                // product index.
                int finalJ = j;
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedIndex = finalJ;
                        itemSelect();
                    }
                });
            }

            item_layout.addView(horLayout);
        }

        // The first tile is selected by default. With an empty list no tiles exist, and chongzhi's
        // bounds check stops payment.
        selectedIndex = 0;
        itemSelect();
    }

    /**
     * Moves the highlight to selectedIndex by resetting every tile background, so calling it again
     * after any click leaves exactly one tile highlighted.
     */
    private void itemSelect() {
        for (int i = 0; i < itemLayouts.size(); i++) {
            LinearLayout layout = itemLayouts.get(i);
            if (i == selectedIndex) {
                layout.setBackgroundResource(R.drawable.fw_pay_item_selected_bg);
            } else {
                layout.setBackgroundResource(R.drawable.fw_pay_item_bg);
            }
        }

        for (int i = 0; i < nameViews.size(); i++) {
            TextView layout = nameViews.get(i);
            FWProductList pro = productList.get(i);
            // Only nameless products change their name bar on selection; named products keep the
            // select-style badge set in loadTCView.
            if (TextUtils.isEmpty(pro.getName())) {
                if (i == selectedIndex) {
                    layout.setBackgroundResource(R.drawable.fw_name_item_select_bg);
                } else {
                    layout.setBackgroundResource(R.drawable.fw_name_item_bg);
                }
            }
        }
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5+0.5 = 28px instead of truncating to 27.
        return (int) (dpValue * scale + 0.5f);
    }

    private void requestUnlockCount() {
        addDisposable(Api.get().detailNumbers(new BaseRequest<>())
                .compose(new CustomTransformer<BaseResult<FWUnlockCountModel>>())
                .subscribe((BaseResult<FWUnlockCountModel> data) -> {
                    if (data.code == 200) {
                        if (data.data != null) {
                            FWUnlockCountModel model = data.data;
                            // Shows the remaining count from the reply; concatenating with an
                            // empty string turns it into text.
                            count.setText("" + model.getSurplusNumber());
                        }
                    }
                }));
    }

    private void requestParams() {
        addDisposable(Api.get().selectOneByParamKey(new BaseRequest<>("marketPayList"))
                .compose(new CustomTransformer<BaseResult<ParamModel>>())
                .subscribe((BaseResult<ParamModel> data) -> {
                    if (data.code == 200) {
                        if (data.data != null) {
                            ParamModel paramModel = data.data;

                            // paramValue must be a JSON object with a "list" array. The casts
                            // expect name and money to be strings, num to be an integer and isHot
                            // to be a boolean, so any other type throws inside the subscriber.
                            JSONObject jobject = JSONObject.fromObject(paramModel.getParamValue().toString());
                            JSONArray productArray = (JSONArray) jobject.get("list");
                            ArrayList<FWProductList> productList = new ArrayList<>();
                            for (int i = 0; i < productArray.size(); i++) {
                                FWProductList tempProduct = new FWProductList();
                                tempProduct.setName((String) productArray.getJSONObject(i).get("name"));
                                int num = (int) productArray.getJSONObject(i).get("num");
                                tempProduct.setNum(num);
                                tempProduct.setMoney((String) productArray.getJSONObject(i).get("money"));
                                tempProduct.setHot((boolean) productArray.getJSONObject(i).get("isHot"));
                                productList.add(tempProduct);
                            }
                            // The field is swapped only after the whole array is parsed, so the
                            // tile builder never sees a half-filled list.
                            this.productList = productList;
                            loadTCView();
                        }
                    }
                }));
    }

    @OnClick({R.id.xieyi, R.id.acceptBtn, R.id.submit, R.id.topbanner})
    public void onViewClicked(View view) {
        // One handler serves four views, and the branch is chosen by the clicked view's id.
        int id = view.getId();
        if (id == R.id.xieyi) {
            new PolicyAgreementDialog(this).setUrl("https://www.market-site.example/cmh5/agreement/ad")
                    .setTitle("找木服务协议").show(false, false);
        } else if (id == R.id.acceptBtn) {
            // The button's selected state doubles as the accepted-agreement flag; the submit
            // background switches between the half style and the normal style to match it.
            if (acceptBtn.isSelected()) {
                acceptBtn.setSelected(false);
                acceptBtn.setBackgroundResource(R.drawable.fwxieyiuncheck);
                submit.setBackgroundResource(R.drawable.shape_bg_btn_normal_half);
            } else {
                acceptBtn.setSelected(true);
                acceptBtn.setBackgroundResource(R.drawable.fwxieyicheck);
                submit.setBackgroundResource(R.drawable.shape_bg_btn_normal);
            }
        } else if (id == R.id.submit) {
            // Submit does nothing until the agreement has been accepted.
            if (!acceptBtn.isSelected()) {
                return;
            }
            chongzhi();
        } else if (id == R.id.topbanner) {
            startActivity(new Intent(this, AuthorizationActivity.class));
        }
    }

    private void chongzhi() {
        // the product list may not be loaded yet
        if (selectedIndex < 0 || selectedIndex >= productList.size()) {
            return;
        }
        // Both listeners capture this product, so the payment uses the selection that was current
        // when the dialog opened, even if the selection changes later.
        FWProductList pro = productList.get(selectedIndex);
        FWPayDialog dialog = new FWPayDialog(this);
        dialog.show(pro.getMoney());
        dialog.setAlipayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each channel passes its own payment name and fixed payType; the dialog closes
                // right after the request is started.
                startPay("ali", pro.getMoney(), pro.getNum(), 13);
                dialog.dismiss();
            }
        });

        dialog.setWxPayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay("weChat", pro.getMoney(), pro.getNum(), 24);
                dialog.dismiss();
            }
        });
    }

    private void startPay(String payment, String amount, int count, int payType) {
        String type = "";
        String bno = "";
        // Launches without a url take type and bno straight from the intent extras.
        if (url == null) {
            type = getIntent().getStringExtra("type");
            bno = getIntent().getStringExtra("bno");
        } else {
            // reads type and bno from the query part after "pay:"
            String[] tempArray = url.split("pay:");
            // Only the text after the first "pay:" is scanned. For example, "...pay:type=1&bno=42"
            // gives type "1" and bno "42"; a key without "=" gives an empty value, and a url
            // without "pay:" leaves both values empty.
            String[] tempArray1;
            if (tempArray.length > 1) {
                tempArray1 = tempArray[1].split("&");
                for (String s : tempArray1) {
                    String[] tempArray2 = s.split("=");
                    if (tempArray2[0].equals("type")) {
                        type = tempArray2.length > 1 ? tempArray2[1] : "";
                    } else if (tempArray2[0].equals("bno")) {
                        bno = tempArray2.length > 1 ? tempArray2[1] : "";
                    }
                }
            }
        }
        // Any payment name other than "ali" goes to the WeChat request.
        if (payment.equals("ali")) {
            requestAlipay(type, bno, amount, count, payType, payment);
        } else {
            requestWX(type, bno, amount, count, payType, payment);
        }


    }

    private void requestWX(String type, String bno, String amount, int count, int payType, String payment) {
        PayFWRequest request = new PayFWRequest();
        request.businessNo = bno;
        // A type of "1" selects the first business label, and every other value selects the
        // second.
        request.businessType = type.equals("1") ? "资源" : "求购";
        request.payAmount = amount;
        request.payCounts = count;
        request.payType = payType;
        request.payment = payment;
        request.notifyUrl = "https://www.market-site.example/api";
        request.deal = "解锁";
        // The WeChat request is the only one that carries an appId; the Alipay request sends the
        // same fields without it.
        request.appId = "YOUR_WECHAT_APP_ID";
        addDisposable(Api.get().userCreateOrderWX(new BaseRequest<>(request))
                .compose(new CustomTransformer<BaseResult<WeixinBean>>())
                .subscribe((BaseResult<WeixinBean> data) -> {
                    if (data.code == 200) {
                        if (data.data != null) {
                            WeixinBean wxBean = data.data;
                            PayUtil.payWeixin(FWPayListActivity.this, wxBean);
                            // The screen closes as soon as the reply is handed to
                            // PayUtil.payWeixin, so the payment outcome is not observed here.
                            finish();
                        }
                    }
                }));
    }

    /**
     * This builds the same order fields as requestWX but calls a different endpoint, which returns
     * prepay order info for Alipay.
     */
    private void requestAlipay(String type, String bno, String amount, int count, int payType, String payment) {
        PayFWRequest request = new PayFWRequest();
        request.businessNo = bno;
        request.businessType = type.equals("1") ? "资源" : "求购";
        request.payAmount = amount;
        request.payCounts = count;
        request.payType = payType;
        request.payment = payment;
        request.notifyUrl = "https://www.market-site.example/api";
        request.deal = "解锁";
        addDisposable(Api.get().userCreateOrder(new BaseRequest<>(request))
                .compose(new CustomTransformer<BaseResult<FWOrderModel>>())
                .subscribe((BaseResult<FWOrderModel> data) -> {
                    if (data.code == 200) {
                        if (data.data != null) {
                            FWOrderModel fwOrderModel = data.data;
                            // A successful payment closes the screen and shows a success toast. A
                            // failed payment only shows a toast, so the user stays on the screen
                            // and can try again.
                            PayUtil.payAli(FWPayListActivity.this, fwOrderModel.getPrePayOrderInfo(), new PayUtil.PayCallback() {
                                @Override
                                public void paySuccess() {
                                    finish();
                                    CommonToast.showShort("支付成功");
                                }

                                @Override
                                public void payFailed() {
                                    CommonToast.showShort("支付失败");
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * This launch path sets only "url"; startPay will parse type and bno out of it.
     */
    public static Intent getIntent(Context context, String url) {
        return new Intent(context, FWPayListActivity.class)
                .putExtra("url", url);
    }

    /**
     * This launch path passes type and bno directly, leaving url null.
     */
    public static Intent getIntent(Context context, String type, String bno) {
        return new Intent(context, FWPayListActivity.class)
                .putExtra("type", type)
                .putExtra("bno", bno);
    }
}
