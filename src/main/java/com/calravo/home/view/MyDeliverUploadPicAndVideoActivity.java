/*
 * Screen on which a driver attaches up to six photos and one video of at most 15 seconds to a
 * delivery step, uploads each file as soon as it is chosen, and submits the collected server URLs.
 * The caller's "flag" extra picks the mode: "begindeliver" and "deliverdone" are editable and
 * submit to the server, while "checkzhuangdetail" and "checkxiedetail" only show stored media. On
 * creation the delivery record is fetched again by uuid, its JSON string fields are parsed, and
 * only then does setUI apply the mode's titles and texts. Picking runs through a permission
 * request, then the camera or the Matisse gallery, then onActivityResult, which redraws the
 * preview and starts the upload. Upload responses append to picsUrl or set webVideoUrl, and those
 * two fields are what submit sends.
 */
package com.calravo.home.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.track.AMapTrackClient;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.GDManager;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.activity.NaviActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Coordinates;
import com.valdenex.common.bean.GoodsDetail;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.DeliverRequest;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.FileProviderUtils;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonPickDialog;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.GifSizeFilter;
import com.valdenex.common.widgets.ShiLiDialog;
import com.valdenex.core.basemvp.BasePresenter;
import com.valdenex.core.imageload.DJImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.FrescoEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shared mutable state lives in fields: imageUriList holds the local previews, and picsUrl and
 * webVideoUrl hold the server URLs. Upload callbacks and delete clicks all change these fields on
 * the main thread.
 */
public class MyDeliverUploadPicAndVideoActivity extends BaseTitleActivity {
    @BindView(R2.id.myToolBar)
    CommonToolbar myToolBar;
    @BindView(R2.id.submit)
    TextView submit;
    @BindView(R2.id.tips)
    TextView tips;
    @BindView(R2.id.tips2)
    TextView tips2;
    @BindView(R2.id.uploadpic)
    ImageView uploadpic;
    @BindView(R2.id.uploadpic_layout)
    RelativeLayout uploadpicLayout;
    @BindView(R2.id.uploadvideo)
    ImageView uploadvideo;
    @BindView(R2.id.uploadvideo_layout)
    LinearLayout uploadvideoLayout;

    @BindView(R2.id.checkDemo)
    TextView checkDemo;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_deliver_upload_pic_video;
    }
    /**
     * Spacer view whose height is set to the status bar height in initView, so the content starts
     * below the transparent status bar.
     */
    @BindView(R2.id.custom_status)
    View customStatus;
    /**
     * Only "data" is put here; callers must add the "flag" extra themselves. Without it, flag
     * stays null and both setUI and submit return at once.
     */
    public static Intent getIntent(Context context, OrderDeliveryStatusVO data){
        return new Intent(context,MyDeliverUploadPicAndVideoActivity.class).putExtra("data",data);
    }
    /**
     * Starts as the object from the intent, and is replaced by the parsed server copy once
     * reInitStatusVO finishes without an exception.
     */
    private OrderDeliveryStatusVO  statusVO;
    /**
     * One of four mode strings, compared with equals in setUI, onViewClicked and submit. Any other
     * value leaves the layout's default texts and makes submit do nothing.
     */
    private String flag;
    /**
     * 沉浸式，设置状态栏颜色
     * @return
     */
    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }
    /**
     * Local Uris of the pictures shown in the grid, in the order they were added. A delete icon's
     * tag minus 888 is an index into this list.
     */
    private List<Uri> imageUriList ;
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        //添加一个状态栏高度的vie实现状态栏沉浸
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        // Makes the spacer exactly as tall as the system status bar.
        params.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(params);

        // Cast to the serializable type that getIntent(Context, OrderDeliveryStatusVO) put under
        // "data".
        statusVO = (OrderDeliveryStatusVO) getIntent().getSerializableExtra("data");
        flag = getIntent().getStringExtra("flag");
        imageUriList = new ArrayList<Uri>();

        myToolBar
                .setTitle("配送")
                .leftClick(view -> finish());
        // 改变字体样式
        myToolBar.getTitle().setTextColor(Color.WHITE);
        // 改变返回图片资源
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        //加个request，统一状态
        requestStatusDetail();

    }

    /**
     * Runs only from the status request callback, so until the server answers the toolbar keeps
     * the generic title set in initView.
     */
    private void setUI(){
        // Both the record and the mode are needed, because the viewing modes read media URLs from
        // statusVO.
        if(statusVO == null || flag == null){
            return;
        }
        if(flag.equals("begindeliver")){
            myToolBar
                    .setTitle("开始配送")
                    .leftClick(view -> finish());
            submit.setText("出发");
            tips.setText("(请上传装货图、回单等，最多6张)");
            tips2.setText("(请上传装货视频，不超过15秒)");
        }
        else if(flag.equals("checkzhuangdetail")){
            myToolBar
                    .setTitle("装货详情")
                    .leftClick(view -> finish());

            // In the viewing modes the submit button only closes the screen; see submit.
            submit.setText("返回");
            tips.setText("(请上传装货图、回单等，最多6张)");
            tips2.setText("(请上传装货视频，不超过15秒)");
            //load url pic
            loadWebPicUrls(statusVO.getLoadingPhotosUrl());
            //显示装货视频 加载URL视图视频
            loadWebVideo(statusVO.getLoadingVideoUrl());
        }else if(flag.equals("deliverdone")){
            myToolBar
                    .setTitle("确认送达")
                    .leftClick(view -> finish());
            submit.setText("确认送达");
            tips.setText("(请上传卸货图、回单等，最多6张)");
            tips2.setText("(请上传卸货视频，不超过15秒)");
        }else if(flag.equals("checkxiedetail")){
            myToolBar
                    .setTitle("卸货详情")
                    .leftClick(view -> finish());
            submit.setText("返回");
            tips.setText("(请上传卸货图、回单等，最多6张)");
            tips2.setText("(请上传卸货视频，不超过15秒)");
            //load url pic
            loadWebPicUrls(statusVO.getUnloadingPhotosUrl());
            //显示卸货视频 加载URL视图视频
            loadWebVideo(statusVO.getUnloadingVideoUrl());
        }

    }


    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Request codes that onActivityResult switches on, one for each way of getting a photo or a
     * video.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int TAKE_VIDEO = 2;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 3;

    /**
     * Output Uri for the camera photo. It is kept in a field because onActivityResult reads it
     * back, since the result intent need not carry the image when EXTRA_OUTPUT is set.
     */
    private Uri myImageUri;

    /**
     * One handler for the sample image, the two add buttons and submit; it dispatches on the view
     * id.
     */
    @OnClick({
            R2.id.uploadpic,
            R2.id.uploadvideo, R2.id.submit, R2.id.checkDemo
    })
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.checkDemo) {
            ShiLiDialog  showLocal = new ShiLiDialog(this)
            .showLocal(getResources(),
                    R.drawable.logshili);
            showLocal.loadLocalImage();
        } else if (id == R.id.uploadpic) {
            // The viewing modes show server media only, so the add buttons must not open a picker
            // there.
            if(flag.equals("checkzhuangdetail") || flag.equals("checkxiedetail")){
                return;
            }
            showPickDialog();
        } else if (id == R.id.uploadvideo) {
            if(flag.equals("checkzhuangdetail") || flag.equals("checkxiedetail")){
                return;
            }
            showVideoPickDialog();
        } else if (id == R.id.submit) {
            submit();
        }
    }

    /**
     * Server URLs of the uploaded pictures joined with "######", for example "a.jpg######b.jpg".
     * They are in the order the uploads finished, which can differ from the order of imageUriList.
     */
    private String picsUrl = "";
    /**
     * Server URL of the single uploaded video, or "" when none is uploaded or it was removed. An
     * empty value is still sent on submit.
     */
    private String webVideoUrl = "";

    /**
     * What submit does depends on the mode: it posts the load media, posts the unload media, or
     * just closes in the viewing modes.
     */
    private void submit() {
        if(statusVO == null || flag == null){
            return;
        }
        if(flag.equals("begindeliver")){
            // At least one finished picture upload is required; the video is optional because
            // webVideoUrl may be "".
            if(TextUtils.isEmpty(picsUrl)){
                CommonToast.showShort("请上传图片！");
                return;
            }
            DeliverRequest deliverRequest = new DeliverRequest();
            deliverRequest.uuid = statusVO.getUuid();
            deliverRequest.loadingPhotosUrl = picsUrl;
            deliverRequest.loadingVideoUrl = webVideoUrl;
            addDisposable(Api.get().deliveryGoods(new BaseRequest<>(deliverRequest))
                    .compose(new CustomTransformer<>())
                    .subscribe(data->{
                        if(data.code == 200){
                            // Moves on to navigation with flag "chufa" only on code 200. This
                            // screen stays in the back stack.
                            startActivity(NaviActivity.getIntent(this,statusVO).putExtra("flag", "chufa"));
                        }
                    }));



        }else if(flag.equals("checkzhuangdetail") || flag.equals("checkxiedetail")){
            // Viewing modes have nothing to send, so the button acts as back.
            finish();
        }else if (flag.equals("deliverdone")){
            // Same rule as the start branch: at least one uploaded picture URL must exist.
            if(TextUtils.isEmpty(picsUrl)){
                CommonToast.showShort("请上传图片！");
                return;
            }
            DeliverRequest deliverRequest = new DeliverRequest();
            deliverRequest.uuid = statusVO.getUuid();
            deliverRequest.unloadingPhotosUrl = picsUrl;
            deliverRequest.unloadingVideoUrl = webVideoUrl;
            // Unload media go in the unloading fields of the request; the loading fields stay
            // unset.
            addDisposable(Api.get().completeDelivery(new BaseRequest<>(deliverRequest))
                    .compose(new CustomTransformer<>())
                    .subscribe(data->{
                        if(data.code == 200){

                            //停止并销毁定位客户端
                            if(GDManager.getInstance().getmLocationClient() != null){
                                // The client is read into a local before the singleton's reference
                                // is cleared, so stop and destroy still reach the same instance.
                                AMapLocationClient clientXX = GDManager.getInstance().getmLocationClient();
                                clientXX.stopLocation();
                                clientXX.onDestroy();
                                GDManager.getInstance().setmLocationClient(null);
                            }

                            //停止轨迹服务与采集
                            if(GDManager.getInstance().getaMapTrackClient() != null){
                                // stopTrack and stopGather both need the stored trackParam and
                                // listener, so these calls must come before the fields below are
                                // set to null.
                                AMapTrackClient clientX = GDManager.getInstance().getaMapTrackClient();
                                clientX.stopTrack(GDManager.getInstance().getTrackParam(), GDManager.getInstance().getOnTrackListener());
                                clientX.stopGather(GDManager.getInstance().getOnTrackListener());

                                // Clearing the singleton state means a later delivery starts with
                                // fresh location and tracking clients.
                                GDManager.getInstance().setaMapTrackClient(null);
                                GDManager.getInstance().setTrackParam(null);
                                GDManager.getInstance().setOnTrackListener(null);
                            }
                            // After a confirmed delivery the detail screen opens with from=done;
                            // this screen is not finished here.
                            startActivity(MyDeliverDetailActivity.getIntent(this,statusVO).putExtra("from","done"));
                        }
                    }));
        }
    }

    /**
     * Refreshes the record so the screen shows the server's current media URLs rather than the
     * copy passed in the intent.
     */
    private void requestStatusDetail() {
        if(statusVO == null){
            return;
        }
        // The request body is the uuid string alone, wrapped in BaseRequest.
        addDisposable(Api.get().deliveryInfo(new BaseRequest<String>(statusVO.getUuid()))
                .compose(new CustomTransformer<>())
                .subscribe(data->{
                    if(data.code == 200){
                        if(data.data != null){
                            // setUI runs even when parsing failed, in which case it uses the
                            // intent's statusVO.
                            reInitStatusVO(data.data);
                            setUI();
                        }
                    }
                }));
    }

    /**
     * The parameter shadows the field. The field is replaced only on the last line of the try
     * block, so if goodsInfo or either coordinate string fails to parse, the exception is
     * swallowed and the old object is kept.
     */
    private void reInitStatusVO(OrderDeliveryStatusVO statusVO) {
        try {
            // goodsInfo arrives as a JSON array string and is turned into a typed list stored next
            // to it.
            List<GoodsDetail> goodLists = GsonUtils.fromJson(statusVO.getGoodsInfo(), GsonUtils.getListType(GoodsDetail.class));
            statusVO.setGoodsInfoList(goodLists);

            // Coordinates arrive as a JSON object string with "lat" and "lng". getString throws if
            // a key is missing, which aborts the whole refresh.
            JSONObject deliJsonO = new JSONObject(statusVO.getDeliveryCoordinates());
            Coordinates deliCoo = new Coordinates();
            deliCoo.setLat(deliJsonO.getString("lat"));
            deliCoo.setLng(deliJsonO.getString("lng"));
            statusVO.setDeliveryCoordinatesObject(deliCoo);

            JSONObject takeDeJsonO = new JSONObject(statusVO.getTakeDeliveryCoordinates());
            Coordinates takeDeli = new Coordinates();

            takeDeli.setLat(takeDeJsonO.getString("lat"));
            takeDeli.setLng(takeDeJsonO.getString("lng"));
            statusVO.setTakeDeliveryCoordinatesObject(takeDeli);
            // Reached only when every parse above succeeded.
            this.statusVO = statusVO;

        } catch (Exception e) {

        }
    }


    /**
     * The first choice takes a photo and needs the camera plus storage permissions; the second
     * picks from the gallery and needs storage only.
     */
    private void showPickDialog() {
        new CommonPickDialog(this).show(true)
                .addClickListener(new CommonPickDialog.ClickListener() {
                    @Override
                    public void clickText1() {
                        // RxPermissions emits a single true only when every listed permission is
                        // granted; otherwise a toast is shown and nothing opens.
                        RxPermissions rxPermission = new RxPermissions(MyDeliverUploadPicAndVideoActivity.this);
                        addDisposable(rxPermission.request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                takePicture();
                                            } else {
                                                CommonToast.showShort("权限请求失败");
                                            }
                                        }
                                        ,
                                        Throwable::printStackTrace));


                    }

                    @Override
                    public void clickText2() {

                        RxPermissions rxPermission = new RxPermissions(MyDeliverUploadPicAndVideoActivity.this);
                        addDisposable(rxPermission.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                pickImage();
                                            } else {
                                                CommonToast.showShort("权限请求失败");
                                            }
                                        }
                                        ,
                                        Throwable::printStackTrace));


                    }
                })
                .setText1("拍照")
                .setText2("从手机相册选择");
    }


    /**
     * Starts the system camera with an explicit output Uri, so the full image is written to a file
     * this app can read and upload.
     */
    private void takePicture() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍照结果保存至photo_file的Uri中，不保留在相册中
        myImageUri = FileProviderUtils.getOutputMediaFileUri(this);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                myImageUri);
        // The grant flags let the camera app write to, and read, the content Uri that
        // FileProviderUtils returns.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Opens the Matisse gallery. The selection limit is 6 minus the pictures already held, so for
     * example 4 held pictures allow 2 more, and the grid never goes above six.
     */
    private void pickImage() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(6-imageUriList.size())
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return null;
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        return null;
                    }
                })
                .addFilter(new GifSizeFilter(1, 1, 5 * Filter.K * Filter.K))
                .gridExpectedSize(SizeUtils.dp2px(120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new FrescoEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    /**
     * Every branch needs RESULT_OK; a cancelled camera or picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                // The photo is in myImageUri, not in data.
                case TAKE_PICTURE:
                    //每次拍照前先防止缓存干扰了展示
                    Fresco.getImagePipeline().
                            evictFromMemoryCache(myImageUri);
                    // The list is changed before the redraw so the new thumbnail shows at once,
                    // and the upload then runs in the background.
                    imageUriList.add(myImageUri);
                    setPictruesInView();
                    // Only the newest entry, the photo just taken, is uploaded; earlier pictures
                    // have their own uploads.
                    List<Uri> uriList11 = new ArrayList<Uri>();
                    uriList11.add(imageUriList.get(imageUriList.size()-1));

                    uploadFile(1,true, uriList11);
                    break;

                case REQUEST_CODE_CHOOSE:
                    // An empty result leaves the list and the grid untouched.
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    if (mSelected == null || mSelected.isEmpty()) {
                        return;
                    }
                    imageUriList.addAll(mSelected);
                    for(Uri tempUri : mSelected){
                        Fresco.getImagePipeline().
                                evictFromMemoryCache(tempUri);
                    }
                    setPictruesInView();
                    // Gallery Uris are uploaded with the camera flag set to false.
                    uploadFile(1,false, mSelected);
                    break;

                // The recorded video is in videoUri, set by takeVideo before the camera started.
                case TAKE_VIDEO:
                    Fresco.getImagePipeline().
                            evictFromMemoryCache(videoUri);
                    uploadVideo(1,true, videoUri);

                    break;
                case REQUEST_CODE_CHOOSE_VIDEO:
                    // maxSelectable(1) in pickVideo means only the first item matters.
                    List<Uri> mSelectedVideo= Matisse.obtainResult(data);
                    videoUri = mSelectedVideo.get(0);
                    uploadVideo(1,false, videoUri);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Read-only grid for the viewing modes. It uses the same slot geometry as setPictruesInView,
     * but loads server images and has no delete icons.
     */
    private void loadWebPicUrls(String picsUrl) {
        if(TextUtils.isEmpty(picsUrl)){
            return;
        }
        // Non-null here, because the empty case returned above.
        String[] picsURL = getWebURLListFromStr(picsUrl);
        uploadpicLayout.removeAllViews();
        // Only a full set of six frees slot 0, which holds the add button; index 5 is placed in
        // that slot.
        if(picsURL.length < 6){
            uploadpicLayout.addView(uploadpic);
        }
        // The placeholder drawable only supplies the thumbnail size, so every slot matches the add
        // button's size.
        Bitmap bmSrc = BitmapFactory.decodeResource(getResources(), R.drawable.logisticstakephoto);
        int imgWidth = bmSrc.getWidth();
        int imgHeight = bmSrc.getHeight();
        try {
            for (int i=0;i<picsURL.length;i++) {
                String tempUrl = picsURL[i];
                DJImageView picImageView = new DJImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                // Odd indexes sit in the left column at 16dp and even indexes are shifted to the
                // right column. Rows go 0 for i=0 or 5, 1 for i=1 or 2, and 2 for i=3 or 4.
                // Example: a 1080px screen, 16dp=44px and width 300 give a right column at
                // 44+(1080-88-600+300)=736.
                params.setMargins(dip2px(MyDeliverUploadPicAndVideoActivity.this, 16) + 
                                ((i%2 == 0)?1:0)*
                                        (ScreenUtils.getScreenWidth()-dip2px(MyDeliverUploadPicAndVideoActivity.this, 32)-imgWidth*2+imgWidth),
                        dip2px(MyDeliverUploadPicAndVideoActivity.this, 16)
                                + ((i==0||i==5)?0:((i==1||i==2)?1:2)*(imgHeight+dip2px(MyDeliverUploadPicAndVideoActivity.this, 16))),
                        0,
                        0);
                picImageView.setLayoutParams(params);
                String url = "https://oss.example/"+tempUrl;
                picImageView.load(url);
                picImageView.setMaxWidth(imgWidth);
                picImageView.setMaxHeight(imgHeight);
                picImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Gray text placed in the same slot as the image; it stays visible until the image
                // loads over it.
                TextView loadingTextViewSS = new TextView(this);
                LinearLayout.LayoutParams paramsInner = new LinearLayout.LayoutParams(imgWidth, dip2px(MyDeliverUploadPicAndVideoActivity.this, 30));
                int leftMarginT = dip2px(MyDeliverUploadPicAndVideoActivity.this, 16) +
                        ((i%2 == 0)?1:0)
                                * (imgWidth +
                                (ScreenUtils.getScreenWidth()-dip2px(MyDeliverUploadPicAndVideoActivity.this, 32)-imgWidth*2));
                // Vertically centered in the slot: the slot top plus (imgHeight - 30dp)/2.
                int topMarginT = ((i==0||i==5)?0:((i==1||i==2)?1:2)*(imgHeight+dip2px(MyDeliverUploadPicAndVideoActivity.this, 16))) +
                        dip2px(MyDeliverUploadPicAndVideoActivity.this, 16) + ((imgHeight - dip2px(MyDeliverUploadPicAndVideoActivity.this, 30))/2);
                paramsInner.setMargins(leftMarginT, topMarginT, 0, 0);
                loadingTextViewSS.setLayoutParams(paramsInner);
                loadingTextViewSS.setText("加载中...");
                loadingTextViewSS.setTextColor(Color.GRAY);
                loadingTextViewSS.setGravity(Gravity.CENTER);
                // The text is added before the image, so the image is drawn on top of it once
                // loaded.
                uploadpicLayout.addView(loadingTextViewSS);

                uploadpicLayout.addView(picImageView);
            }
        } catch (Exception e) {

        }


    }


    /**
     * Rebuilds the whole editable grid from imageUriList. It is called after each add or remove so
     * that positions and delete tags always match the current indexes.
     */
    private void setPictruesInView(){
        uploadpicLayout.removeAllViews();
        // The add button keeps slot 0 while there are fewer than six pictures, and is left out at
        // six.
        if(imageUriList.size() < 6){
            uploadpicLayout.addView(uploadpic);
        }
        Bitmap bmSrc = BitmapFactory.decodeResource(getResources(), R.drawable.logisticstakephoto);
        int imgWidth = bmSrc.getWidth();
        int imgHeight = bmSrc.getHeight();
        for (int i=0;i<imageUriList.size();i++) {
            Uri tempUri = imageUriList.get(i);
            ImageView picImageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            // Same column and row rules as loadWebPicUrls: odd i goes left, even i goes right, and
            // i=5 takes the top-left slot that the add button frees.
            params.setMargins(dip2px(MyDeliverUploadPicAndVideoActivity.this, 16) +
                            ((i%2 == 0)?1:0)*
                                    (ScreenUtils.getScreenWidth()-dip2px(MyDeliverUploadPicAndVideoActivity.this, 32)-imgWidth*2+imgWidth),
                    dip2px(MyDeliverUploadPicAndVideoActivity.this, 16)
                            + ((i==0||i==5)?0:((i==1||i==2)?1:2)*(imgHeight+dip2px(MyDeliverUploadPicAndVideoActivity.this, 16))),0,0);
            picImageView.setLayoutParams(params);
            picImageView.setImageURI(tempUri);
            picImageView.setMaxWidth(imgWidth);
            picImageView.setMaxHeight(imgHeight);
            picImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageView chaImageView = new ImageView(this);
            LinearLayout.LayoutParams paramsC = new LinearLayout.LayoutParams(dip2px(MyDeliverUploadPicAndVideoActivity.this, 20), dip2px(MyDeliverUploadPicAndVideoActivity.this, 20));
            // Puts the 20dp delete icon in the thumbnail's top-right corner: the column's left
            // edge plus imgWidth minus 20dp.
            int leftMarginCha = dip2px(MyDeliverUploadPicAndVideoActivity.this, 16) +
                    ((i%2 == 0)?1:0)*
                            (imgWidth +
                                    (ScreenUtils.getScreenWidth()-dip2px(MyDeliverUploadPicAndVideoActivity.this, 32)-imgWidth*2))
                    + imgWidth - dip2px(MyDeliverUploadPicAndVideoActivity.this, 20) ;
            // The icon top matches the thumbnail top in the same row.
            int topMarginCha = ((i==0||i==5)?0:((i==1||i==2)?1:2)*(imgHeight+dip2px(MyDeliverUploadPicAndVideoActivity.this, 16)))
                    + dip2px(MyDeliverUploadPicAndVideoActivity.this, 16);
            paramsC.setMargins(leftMarginCha, topMarginCha, 0,0);
            chaImageView.setLayoutParams(paramsC);
            chaImageView.setImageResource(R.drawable.logcha);
            // Tag offset 888 stores the list index; removePic subtracts it again, so tag 890 means
            // index 2.
            chaImageView.setTag(i+888);
            chaImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePic(v);
                }
            });
            // The delete icon is added after its image so it is drawn above it.
            uploadpicLayout.addView(picImageView);
            uploadpicLayout.addView(chaImageView);
        }
    }

    /**
     * Reads the index from the tag set in setPictruesInView. The bounds check guards against a tag
     * older than the current list.
     */
    private void  removePic(View v){
        int index = (int) v.getTag()-888;
        if(imageUriList.size()> index){
            // Must run before the removal, because it reads the Uri at this index to find which
            // uploaded URL to drop.
            deleteURLFromPicsUrl(index);
            imageUriList.remove(index);
            setPictruesInView();
        }
    }

    /**
     * Removes from picsUrl every URL that contains the picture's local file name. It matches by
     * name because picsUrl follows upload completion order, not list order.
     */
    private void deleteURLFromPicsUrl(int index) {
        if(imageUriList.size() > index){
            Uri tempUri = imageUriList.get(index);
            boolean ispaizhao;
            // The same package-name test as in isStillPicked decides the flag passed to
            // PathUtils.getPath.
            if(String.valueOf(tempUri).indexOf(AppUtils.getAppPackageName()) != -1){
                ispaizhao = true;
            }else {
                ispaizhao = false;
            }
            File imageFileNew = new File(PathUtils.getPath(this, tempUri,
                    ispaizhao));
            // When nothing has finished uploading yet there is no URL to remove.
            String[] picsURL = getWebURLListFromStr(picsUrl);
            if(picsURL == null || picsURL.length<=0 ){
                return;
            }
            // The string is rebuilt from the URLs that do not match, joined again with "######".
            picsUrl = "";
            for (int i=0;i<picsURL.length;i++) {
                String tempURL = picsURL[i];
                // A matching URL is skipped; in this check a name like "a.jpg" also matches
                // "xa.jpg".
                if(tempURL.indexOf(imageFileNew.getName()) != -1){

                }else {
                    if(TextUtils.isEmpty(picsUrl)){
                        picsUrl = tempURL;
                    }else {
                        picsUrl = picsUrl+"######"+tempURL;
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty string, so callers must check for empty or null before using the
     * array.
     */
    private String[] getWebURLListFromStr(String picsUrl){
        if(TextUtils.isEmpty(picsUrl)){
            return null;
        }
        // "a######b" gives ["a","b"]; a string without the separator gives one element.
        return picsUrl.split("######");
    }

    /**
     * 根据手机分辨率从dp转成px
     * @param context
     * @param dpValue
     * @return
     */
    private int dip2px(Context context, float dpValue)
    {
        // Density is pixels per dp, for example 2.75 on a high-density screen.
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 16dp × 2.75 = 44.0 gives 44, and 15dp
        // × 2.75 = 41.25 gives 41.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Each existing file gets its own request and its own "uploading" dialog show. Missing paths
     * are skipped. An image that throws is dropped from the preview with a message, and the loop
     * goes on with the rest.
     */
    private void uploadFile(int id, boolean ispaizhao, List<Uri> uriList) {
        // Each Uri is handled alone, so one bad Uri does not stop the others from uploading.
        for (Uri imageUri : uriList
        ) {
            try{
                File imageFileNew = new File(PathUtils.getPath(this, imageUri,
                        ispaizhao));
                // Every started upload shows the dialog once, and each response path dismisses it.
                if(imageFileNew.exists() && imageFileNew.isFile()){
                    dialog.setMessage("图片上传中...").show();
                    uploadFileNew(imageFileNew,id);
                }
            } catch (Exception e){
                // Removing the Uri here keeps the grid from showing a picture that will never have
                // a server URL.
                imageUriList.remove(imageUri);
                setPictruesInView();
                CommonToast.showShort("图片读取失败");
            }
        }
    }


    /**
     * Source Uri of the current video, set by takeVideo or by the gallery result.
     */
    private Uri videoUri;
    /**
     * Local file behind the preview; null means no video is attached and the add button is shown.
     */
    private File videoFile;
    /**
     * Checks the length first, then shows the preview, then uploads. A video over 15 seconds is
     * rejected before it is shown or sent.
     */
    private void uploadVideo(int id, boolean ispaizhao, Uri videoUri) {
        try{
            String filepath =  PathUtils.getPath(this, videoUri,
                    ispaizhao);
            // Whole seconds rounded down, so a 15.9-second clip counts as 15 and passes.
            // Unreadable metadata gives 0, which also passes.
            int duration = getLocalVideoDuration(filepath);
            if(duration>15){
                CommonToast.showShort("视频时长不能超过15秒！");
                return;
            }
            File imageFileNew = new File(filepath);
            // Set before the upload, so the preview appears while the upload is still running.
            videoFile = imageFileNew;
            setVideoInView();
            // If the path does not point to an existing file, the preview has already fallen back
            // to the add button and nothing is uploaded.
            if(imageFileNew.exists() && imageFileNew.isFile()){

                dialog.setMessage("视频上传中...").show();
                uploadFileVideo(imageFileNew,id);
            }
        } catch (Exception e){
            CommonToast.showShort("error："+e.getMessage());
        }
    }

    /**
     * Read-only playback of the stored video for the viewing modes. It has no delete icon and no
     * add button.
     */
    private void loadWebVideo(String videourl) {
        if(TextUtils.isEmpty(videourl)){
            return;
        }
        uploadvideoLayout.removeAllViews();
        Bitmap bmSrc = BitmapFactory.decodeResource(getResources(), R.drawable.logisticstakevedio);
        int imgWidth = bmSrc.getWidth();
        int imgHeight = bmSrc.getHeight();
        VideoView vv = new VideoView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        params.setMargins(0, 0, 0, 0);
        vv.setLayoutParams(params);
        String url = "https://oss.example/"+videourl;
        // The stored value is a path relative to the media host, and the prefix turns it into a
        // full URL.
        vv.setVideoPath(url);
        vv.requestFocus();
        vv.start();

        uploadvideoLayout.addView(vv);

    }

    /**
     * Redraws the video area: the add button when there is no usable file, otherwise a
     * looping-free preview plus a delete icon.
     */
    private void setVideoInView(){
        uploadvideoLayout.removeAllViews();

        // Also covers a file deleted after it was picked.
        if(videoFile == null || !videoFile.exists()){
            uploadvideoLayout.addView(uploadvideo);
            return;
        }

        Bitmap bmSrc = BitmapFactory.decodeResource(getResources(), R.drawable.logisticstakevedio);
        int imgWidth = bmSrc.getWidth();
        int imgHeight = bmSrc.getHeight();
        final VideoView vv = new VideoView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        params.setMargins(0, 0, 0, 0);
        vv.setLayoutParams(params);
        // Playback starts only after the player reports prepared, since starting earlier would
        // have nothing loaded.
        vv.setVideoPath(videoFile.getAbsolutePath());

        // Starting in the prepared callback means the preview begins playing on its own once it is
        // ready.
        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                vv.start();
            }
        });

        ImageView chaImageView = new ImageView(this);
        LinearLayout.LayoutParams paramsC = new LinearLayout.LayoutParams(dip2px(MyDeliverUploadPicAndVideoActivity.this, 20), dip2px(MyDeliverUploadPicAndVideoActivity.this, 20));
        // A negative left margin of one icon width pulls the delete icon back over the preceding
        // video view.
        int leftMarginCha = -dip2px(MyDeliverUploadPicAndVideoActivity.this, 20);
        int topMarginCha = 0;
        paramsC.setMargins(leftMarginCha, topMarginCha, 0,0);
        chaImageView.setLayoutParams(paramsC);
        chaImageView.setImageResource(R.drawable.logcha);
        chaImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeVideo();
            }
        });

        uploadvideoLayout.addView(vv);
        uploadvideoLayout.addView(chaImageView);
    }

    /**
     * Clearing both fields makes submit send an empty video URL and makes the redraw show the add
     * button.
     */
    private void removeVideo() {
        webVideoUrl = "";
        videoFile = null;
        setVideoInView();
    }

    /**
     * 获取本地视频时长
     * @param videoPath
     * @return 视频时长
     */
    private int getLocalVideoDuration(String videoPath) {
        // MediaMetadataRetriever reads the duration from the file without playing it.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try{
            mmr.setDataSource(videoPath);
            // The duration key is a string of milliseconds; integer division gives whole seconds,
            // so 15999 becomes 15.
            int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            return duration;
        } catch (Exception e){
            // Any failure, such as a missing file or a null duration string, returns 0.
            return 0;
        } finally {
            try {
                // Released in finally so the native retriever is freed on both paths; errors from
                // release itself are ignored.
                mmr.release();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the video as a multipart form part named "file", keeping its local file name.
     */
    private void uploadFileVideo(File imageFileNew, int id){
        // The body's media type is the multipart form type taken from MultipartBody.FORM.
        RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), imageFileNew);
        MultipartBody.Part mPart = MultipartBody.Part.createFormData("file", imageFileNew.getName(), fileBody);
        addDisposable(Api.get().orderUpload(mPart)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // On code 200 the returned URL replaces webVideoUrl; any other code shows the
                    // server message and closes the dialog.
                    if (data.code == 200) {
                        //success upload
                        uploadVideoSuccessNew(data.data.getUrl(),id);
                    } else {
                        CommonToast.showShort("上传失败：" + data.msg);
                        dialog.dismiss();
                    }

                }));
    }

    /**
     * Picture upload, built the same way as the video part. On success the URL is kept only if the
     * picture is still in the grid.
     */
    private void uploadFileNew(File imageFileNew, int id){
        RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), imageFileNew);
        MultipartBody.Part mPart = MultipartBody.Part.createFormData("file", imageFileNew.getName(), fileBody);
        String desc = imageFileNew.getName();
        addDisposable(Api.get().orderUpload(mPart)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // If the user deleted the picture while it was uploading, the returned URL is
                    // dropped so picsUrl gets no entry with no matching thumbnail.
                    if (data.code == 200) {
                        //success upload
                        if (isStillPicked(imageFileNew)) {
                            uploadSuccessNew(data.data.getUrl(),id);
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        CommonToast.showShort("上传失败：" + data.msg);
                        dialog.dismiss();
                    }

                }));
    }

    /**
     * Compares file names, not Uris, because the upload only knows the File. Uris whose path
     * lookup throws are skipped.
     */
    private boolean isStillPicked(File file) {
        for (Uri tempUri : imageUriList) {
            try {
                // The same package-name test that deleteURLFromPicsUrl uses for the PathUtils
                // flag.
                boolean ispaizhao = String.valueOf(tempUri).indexOf(AppUtils.getAppPackageName()) != -1;
                if (file.getName().equals(new File(PathUtils.getPath(this, tempUri, ispaizhao)).getName())) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }


    /**
     * Appends to the "######"-joined list. The first URL is stored bare, so a single upload has no
     * separator.
     */
    private void uploadSuccessNew(String url, int id) {
        CommonToast.showShort("上传成功");
        dialog.dismiss();
        // An empty check instead of plain concatenation keeps a leading "######" out of the
        // string.
        if(TextUtils.isEmpty(picsUrl)){
            picsUrl = url;
        }else {
            picsUrl = picsUrl+"######"+url;
        }
    }

    /**
     * A later upload overwrites the earlier one, so at most one video URL is kept.
     */
    private void uploadVideoSuccessNew(String url, int id) {
        CommonToast.showShort("视频上传成功");
        dialog.dismiss();
        webVideoUrl = url;
    }

    /**
     * Same two-choice dialog as showPickDialog: record needs camera and storage, the gallery needs
     * storage only.
     */
    private void showVideoPickDialog() {
        new CommonPickDialog(this).show(true)
                .addClickListener(new CommonPickDialog.ClickListener() {
                    @Override
                    public void clickText1() {
                        RxPermissions rxPermission = new RxPermissions(MyDeliverUploadPicAndVideoActivity.this);
                        addDisposable(rxPermission.request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                takeVideo();
                                            } else {
                                                CommonToast.showShort("权限请求失败");
                                            }
                                        }
                                        ,
                                        Throwable::printStackTrace));


                    }

                    @Override
                    public void clickText2() {

                        RxPermissions rxPermission = new RxPermissions(MyDeliverUploadPicAndVideoActivity.this);
                        addDisposable(rxPermission.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                pickVideo();
                                            } else {
                                                CommonToast.showShort("权限请求失败");
                                            }
                                        }
                                        ,
                                        Throwable::printStackTrace));


                    }
                })
                .setText1("录制")
                .setText2("从手机相册选择");
    }

    /**
     * Records with the system camera into a Uri from FileProviderUtils, which onActivityResult
     * reads from videoUri.
     */
    private void takeVideo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // 将录制结果保存至videoUri中
        videoUri = FileProviderUtils.getOutputVideoFileUri(this);
        // EXTRA_OUTPUT makes the camera write the video to this Uri rather than only return it in
        // the result.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                videoUri);
        //设置视频录制的质量。
        openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        //设置视频录制的最长时长
        openCameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,15);

        // Without these grants the camera app could not write to the provider Uri.
        openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(openCameraIntent, TAKE_VIDEO);
    }


    private void pickVideo(){
        // Video-only gallery limited to one item; its length is checked later in uploadVideo,
        // since the gallery has no duration filter here.
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(true)
                .maxSelectable(1)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return null;
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .imageEngine(new FrescoEngine())
                .forResult(REQUEST_CODE_CHOOSE_VIDEO);
    }


}
