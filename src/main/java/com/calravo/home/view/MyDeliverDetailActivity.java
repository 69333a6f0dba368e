/*
 * Shows one delivery's details and lets the driver act on it according to its delivery status.
 * initView reads the OrderDeliveryStatusVO and an optional "from" flag from the launching intent,
 * then requestStatusDetail fetches a fresh copy for that uuid. On a 200 reply with data,
 * reInitStatusVO parses the goods and coordinate JSON strings into objects and setUI fills the
 * screen. The status code "T", "P" or "C" decides which layouts are visible, whose contact is
 * shown, the submit label, and what the call, track and submit clicks do. statusVO is the state
 * that every handler reads.
 */
package com.calravo.home.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.calravo.home.R;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.activity.NaviActivity;
import com.valdenex.common.activity.TrackCheckActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Coordinates;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.List;

import org.json.JSONObject;

/**
 * Its view fields are filled by ButterKnife.bind in initView through
 * MyDeliverDetailActivity_ViewBinding, and the same binding routes the six click targets to
 * onViewClicked.
 */
public class MyDeliverDetailActivity extends BaseTitleActivity {

    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.statusIcon)
    ImageView statusIcon;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.zhuangAddress)
    TextView zhuangAddress;
    @BindView(R.id.xieAddress)
    TextView xieAddress;
    @BindView(R.id.guigeArray)
    TextView guigeArray;
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.label3)
    TextView label3;
    @BindView(R.id.label4)
    TextView label4;
    @BindView(R.id.label5)
    TextView label5;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tenantname)
    TextView tenantname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.zhuanghuoTimeLayout)
    LinearLayout zhuanghuoTimeLayout;
    @BindView(R.id.xiehuoTimeLayout)
    LinearLayout xiehuoTimeLayout;
    @BindView(R.id.contrantLayout)
    LinearLayout contrantLayout;
    @BindView(R.id.checkTrackLayout)
    LinearLayout checkTrackLayout;
    @BindView(R.id.checkTrackBackLayout)
    LinearLayout checkTrackBackLayout;
    @BindView(R.id.zhuanghuolayout)
    LinearLayout zhuanghuolayout;
    @BindView(R.id.xiehuolayout)
    LinearLayout xiehuolayout;
    @BindView(R.id.xingbg)
    AppCompatImageView xingbg;
    @BindView(R.id.custom_status)
    View customStatus;
    @BindView(R.id.my_tool_bar)
    CommonToolbar myToolBar;
    /**
     * Launch flag read from the "from" extra. When it equals "done", both toolbar back and the
     * completed-state submit open the delivery list route instead of only finishing.
     */
    private String from;
    /**
     * The delivery being shown. It starts as the intent's "data" extra and is replaced by the
     * server copy only when every parse step in reInitStatusVO succeeds.
     */
    private OrderDeliveryStatusVO statusVO;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_deliver_detail;
    }

    /**
     * A static overload, separate from the instance getIntent() read in initView. It puts the
     * delivery under the Serializable "data" key that initView reads back and sets no "from"
     * extra, so a screen started this way uses plain finish on back.
     */
    public static Intent getIntent(Context context, OrderDeliveryStatusVO statusVO) {
        return new Intent(context, MyDeliverDetailActivity.class)
                .putExtra("data", statusVO);
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The base toolbar is hidden, and the spacer view is sized to the status bar height so
        // this screen's own toolbar starts below the status bar.
        hideToolbar();
        LinearLayout.LayoutParams customStatusParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        customStatusParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(customStatusParams);
        myToolBar.setTitle("")
                .leftClick(view -> finish());
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        statusVO = (OrderDeliveryStatusVO) getIntent().getSerializableExtra("data");
        from = getIntent().getStringExtra("from");
        // The isEmpty check keeps a null extra away from equals. Registering leftClick again
        // replaces the finish handler set above with backTap.
        if (!TextUtils.isEmpty(from) && from.equals("done")) {
            myToolBar.setTitle("")
                    .leftClick(view -> backTap());
        }
        // Nothing is filled in here. setUI runs only from the successful response, so the views
        // keep their layout defaults until then.
        requestStatusDetail();
    }

    private void backTap() {
        // Opens the "/home/deliver_list" route through ARouter. This activity is not finished
        // here.
        ARouter.getInstance().build("/home/deliver_list").navigation();
    }

    /**
     * Fills the screen from statusVO. A status other than T, P or C skips every per-status block,
     * but addresses, the five labels and the goods line are still set.
     */
    private void setUI() {
        if (statusVO == null) {
            return;
        }
        // Waiting to start: only the contact block shows, with the seller's name, mobile and
        // avatar letter. Time rows, track links and the two detail rows are hidden.
        if (statusVO.getDeliveryStatus().equals("T")) {
            statusIcon.setImageResource(R.drawable.daipeisongicon);
            status.setText("待配送");
            zhuanghuoTimeLayout.setVisibility(View.GONE);
            xiehuoTimeLayout.setVisibility(View.GONE);
            contrantLayout.setVisibility(View.VISIBLE);
            checkTrackBackLayout.setVisibility(View.GONE);
            checkTrackLayout.setVisibility(View.GONE);

            zhuanghuolayout.setVisibility(View.GONE);
            xiehuolayout.setVisibility(View.GONE);
            tenantname.setText(statusVO.getSellTenantName());
            phone.setText(statusVO.getSellContractMobile());
            // The avatar is the contact name's first character drawn on icon_phbg by
            // drawTextToBitmap. For example, a name beginning with "L" produces a badge showing
            // "L".
            xingbg.setImageBitmap(
                    drawTextToBitmap(this, R.drawable.icon_phbg, String.valueOf(statusVO.getSellContractName().toCharArray()[0])));
            submit.setText("开始配送");
        } else if (statusVO.getDeliveryStatus().equals("P")) {
            statusIcon.setImageResource(R.drawable.peisongzhongicon);
            status.setText("配送中");
            zhuanghuoTimeLayout.setVisibility(View.VISIBLE);
            xiehuoTimeLayout.setVisibility(View.GONE);
            contrantLayout.setVisibility(View.VISIBLE);
            checkTrackBackLayout.setVisibility(View.VISIBLE);
            checkTrackLayout.setVisibility(View.VISIBLE);

            zhuanghuolayout.setVisibility(View.VISIBLE);
            xiehuolayout.setVisibility(View.GONE);
            tenantname.setText(statusVO.getPurchaseTenantName());
            phone.setText(statusVO.getPurchaseContractMobile());
            xingbg.setImageBitmap(
                    drawTextToBitmap(this, R.drawable.icon_phbg, String.valueOf(statusVO.getPurchaseContractName().toCharArray()[0])));
            submit.setText("确认送达");
        } else if (statusVO.getDeliveryStatus().equals("C")) {
            statusIcon.setImageResource(R.drawable.peisongdoneicon);
            status.setText("配送完成");
            zhuanghuoTimeLayout.setVisibility(View.VISIBLE);
            xiehuoTimeLayout.setVisibility(View.VISIBLE);
            contrantLayout.setVisibility(View.GONE);
            checkTrackBackLayout.setVisibility(View.VISIBLE);
            checkTrackLayout.setVisibility(View.VISIBLE);

            zhuanghuolayout.setVisibility(View.VISIBLE);
            xiehuolayout.setVisibility(View.VISIBLE);
            submit.setText("返回");
        }
        zhuangAddress.setText(statusVO.getTakeDeliveryPlace());
        xieAddress.setText(statusVO.getDeliveryPlace());
        // label1 to label5 hold, in order, the delivery number, order number, creation time,
        // loading time and unloading time.
        label1.setText(statusVO.getDeliveryNo());
        label2.setText(statusVO.getOrderNo());
        label3.setText(statusVO.getCreatedTime());
        label4.setText(statusVO.getLoadingTime());
        label5.setText(statusVO.getUnloadingTime());

        // Each goods entry adds four pieces. The first is the name padded with two spaces on each
        // side, on light green. The second is a three-space white gap. The third is the quantity
        // followed directly by the price unit, padded the same way on green. The fourth is another
        // white gap. For example, name Rice, number 5 and unit kg give "  Rice  " green, "   "
        // white, "  5kg  " green and "   " white.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (GoodsDetail info : statusVO.getGoodsInfoList()) {
            String text1 = "  " + info.getGoodsName() + "  ";
            SpannableStringBuilder builder1 = new SpannableStringBuilder(text1);
            BackgroundColorSpan greenSpan = new BackgroundColorSpan(Color.parseColor("#E7F7EC"));
            // Each span is set on its own small builder before appending, so the appended text
            // keeps its colour range.
            builder1.setSpan(greenSpan, 0, text1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(builder1);

            SpannableStringBuilder builder2 = new SpannableStringBuilder("   ");
            BackgroundColorSpan WhiteSpan = new BackgroundColorSpan(Color.parseColor("#FFFFFF"));
            builder2.setSpan(WhiteSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(builder2);

            String text2 = "  " + info.getGoodsNum() + info.getBasicPriceUnit() + "  ";
            SpannableStringBuilder builder3 = new SpannableStringBuilder(text2);
            BackgroundColorSpan greenSpan2 = new BackgroundColorSpan(Color.parseColor("#E7F7EC"));
            builder3.setSpan(greenSpan2, 0, text2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(builder3);

            SpannableStringBuilder builder4 = new SpannableStringBuilder("   ");
            BackgroundColorSpan WhiteSpan2 = new BackgroundColorSpan(Color.parseColor("#FFFFFF"));
            builder4.setSpan(WhiteSpan2, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(builder4);
        }
        guigeArray.setText(builder);
    }


    /**
     * Returns a mutable copy of the drawable with gText drawn in green at a text size of 24 dp.
     * The text's baseline starts at (14 dp, 37 dp) from the bitmap's top-left corner. At density
     * 2.0, for example, the text size is 48 px and it is drawn at x 28 px, y 74 px. These offsets
     * are fixed and do not depend on the bitmap's size.
     */
    public static Bitmap drawTextToBitmap(Context gContext, int gResId, String gText) {
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        // The canvas draws into the mutable copy, so the decoded resource bitmap itself is never
        // drawn on.
        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - #1CB151
        paint.setColor(Color.parseColor("#1CB151"));
        // text size in pixels
        paint.setTextSize((int) (24 * scale));
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        int x = 14;
        int y = 37;
        canvas.drawText(gText, x * scale, y * scale, paint);
        return bitmap;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter. The detail request goes straight to Api, and its subscription is
        // registered with addDisposable.
        return null;
    }

    /**
     * A single handler for the six bound click targets. Each branch reads statusVO, and the call,
     * track and submit branches choose their action by deliveryStatus.
     */
    @OnClick({R.id.callphone, R.id.copyorderno, R.id.checkZhuangDetail, R.id.checkXieDetail, R.id.checkTrack, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callphone:
                // callphone stays empty for status C and any unknown status, so no dialer opens
                // there.
                String callphone = "";
                if (statusVO.getDeliveryStatus().equals("T")) {
                    callphone = statusVO.getSellContractMobile();
                } else if (statusVO.getDeliveryStatus().equals("P")) {
                    callphone = statusVO.getPurchaseContractMobile();
                }
                if (!TextUtils.isEmpty(callphone))
                    callPhone(this, callphone);
                break;
            case R.id.copyorderno:
                if (!TextUtils.isEmpty(statusVO.getOrderNo())) {
                    // Puts the order number on the clipboard as plain text and shows a short
                    // toast. Nothing happens when the order number is empty.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", statusVO.getOrderNo());
                    cm.setPrimaryClip(mClipData);
                    CommonToast.showShort("复制成功");
                }
                break;
            case R.id.checkZhuangDetail:
                // The flag string selects the mode of MyDeliverUploadPicAndVideoActivity. The same
                // screen serves both detail rows here and both submit steps below.
                startActivity(MyDeliverUploadPicAndVideoActivity.getIntent(this, statusVO)
                        .putExtra("flag", "checkzhuangdetail"));
                break;
            case R.id.checkXieDetail:
                startActivity(MyDeliverUploadPicAndVideoActivity.getIntent(this, statusVO)
                        .putExtra("flag", "checkxiedetail"));
                break;
            case R.id.checkTrack:
                // Completed deliveries open TrackCheckActivity, and every other status opens
                // NaviActivity with the same delivery.
                if (statusVO.getDeliveryStatus().equals("C")) {
                    startActivity(TrackCheckActivity.getIntent(this, statusVO));
                } else {
                    startActivity(NaviActivity.getIntent(this, statusVO));
                }
                break;
            case R.id.submit:
                // Submit moves through the flow: T opens the screen with "begindeliver" and P
                // opens it with "deliverdone". C only leaves this screen.
                if (statusVO.getDeliveryStatus().equals("T")) {
                    startActivity(MyDeliverUploadPicAndVideoActivity.getIntent(this, statusVO)
                            .putExtra("flag", "begindeliver"));
                } else if (statusVO.getDeliveryStatus().equals("P")) {
                    startActivity(MyDeliverUploadPicAndVideoActivity.getIntent(this, statusVO)
                            .putExtra("flag", "deliverdone"));
                } else if (statusVO.getDeliveryStatus().equals("C")) {
                    // Mirrors the toolbar back behaviour chosen in initView.
                    if (!TextUtils.isEmpty(from) && from.equals("done")) {
                        backTap();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param telephone
     */
    private void callPhone(Context context, String telephone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telephone);
        mIntent.setData(data);
        context.startActivity(mIntent);
    }

    /**
     * Requests current details for the delivery's uuid. Without a "data" extra nothing is
     * requested and the screen keeps its layout defaults. A reply with a code other than 200, or
     * with null data, changes nothing here.
     */
    private void requestStatusDetail() {
        if (statusVO == null) {
            return;
        }
        addDisposable(Api.get().deliveryInfo(new BaseRequest<>(statusVO.getUuid()))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200) {
                        if (data.data != null) {
                            reInitStatusVO(data.data);
                            setUI();
                        }
                    }
                }));
    }

    /**
     * Parses the server object's goodsInfo string as a JSON array of GoodsDetail. Each coordinate
     * string must be a JSON object with "lat" and "lng" keys, read as strings into Coordinates.
     * The parameter shadows the field, so this.statusVO is needed for the assignment. Because that
     * assignment is the last step, any exception (bad JSON, a missing key) is caught and leaves
     * the field unchanged. The caller then runs setUI with the previous object.
     */
    private void reInitStatusVO(OrderDeliveryStatusVO statusVO) {
        try {
            List<GoodsDetail> goodsDetailList = GsonUtils.fromJson(statusVO.getGoodsInfo(), GsonUtils.getListType(GoodsDetail.class));
            statusVO.setGoodsInfoList(goodsDetailList);
            JSONObject jsonObject = new JSONObject(statusVO.getDeliveryCoordinates());
            Coordinates tempDeliverCoor = new Coordinates();
            tempDeliverCoor.setLat(jsonObject.getString("lat"));
            tempDeliverCoor.setLng(jsonObject.getString("lng"));
            statusVO.setDeliveryCoordinatesObject(tempDeliverCoor);

            JSONObject jsonObject1 = new JSONObject(statusVO.getTakeDeliveryCoordinates());
            Coordinates tempTakeDeliverCoor = new Coordinates();
            tempTakeDeliverCoor.setLat(jsonObject1.getString("lat"));
            tempTakeDeliverCoor.setLng(jsonObject1.getString("lng"));
            statusVO.setTakeDeliveryCoordinatesObject(tempTakeDeliverCoor);
            this.statusVO = statusVO;
        } catch (Exception ignored) {

        }
    }
}
