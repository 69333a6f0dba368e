/*
 * Shows an ad popup for a GalleryBean. show() displays the dialog, whose first showing runs
 * onCreate to inflate and bind the views, then stores the bean and parses its url string as JSON
 * with type, url and android keys into adModel. loadImage, which needs show() first, downloads the
 * bean's file path on the calling thread through getHttpBitmap, which records the picture's size
 * in imgSize, and then sizes the image view from that size. Tapping the image opens the ad's
 * target according to its type, records the banner id as read in the ADDATA preferences and
 * dismisses.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.bean.ADModel;
import com.valdenex.common.bean.GalleryBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ADShowDialog extends AppCompatDialog {

    @BindView(R2.id.adImage)
    ImageView adImage;
    @BindView(R2.id.close)
    AppCompatImageView close;

    private ADModel adModel;
    private GalleryBean galleryBean;
    /**
     * Width at index 0 and height at index 1 of the last picture getHttpBitmap decoded. Both stay
     * 0 until a decode succeeds, and loadImage reads them right after its own download.
     */
    private int[] imgSize = new int[2];
    private Context context;
    public ADShowDialog(Context context) {
        this(context,R.style.common_dialog);
    }

    private ADShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layout_ad);
        ButterKnife.bind(this);
        // The ad image is downloaded synchronously, so network access on this thread is allowed
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }

    public ADShowDialog show(GalleryBean gb) {
        // Runs before the bean is stored because the first show() triggers onCreate, which sets
        // the layout and binds adImage and close.
        super.show();
        galleryBean = gb;
        setAdModel();
        return this;
    }

    private void setAdModel(){
        if (galleryBean == null){
            return;
        }
        try {
            // If the JSONObject constructor fails, adModel keeps its earlier value, which is null
            // on first use. If a key is missing after construction, adModel is already a new
            // ADModel that holds only the fields read before that key.
            JSONObject jsonObject = new JSONObject(galleryBean.getUrl());
            adModel = new ADModel();
            adModel.setType(jsonObject.getString("type"));
            adModel.setUrl(jsonObject.getString("url"));
            adModel.setAndroid(jsonObject.getString("android"));
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public void loadImage(){
        // Only spaces are escaped, as %20. Every other character goes into the URL unchanged.
        final String packagePath = galleryBean.getFilePath().replaceAll(" ","%20");
        Bitmap bitmap = getHttpBitmap(packagePath);
        // Without a picture there is no size to fit it to, so the image keeps the layout's.
        if (bitmap == null) return;
        adImage.setImageBitmap(bitmap);

        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        float contentBL = (float) imgSize[0] / (float) imgSize[1];
        float orginBL =  (float)ScreenUtils.getScreenWidth() /  (float) ScreenUtils.getScreenHeight();
        int imageWidth;
        int imageHeight;
        // Fit the image to 88% of the screen width or 70% of the screen height, keeping its aspect ratio
        if (contentBL > orginBL){
            imageWidth = (int) (ScreenUtils.getScreenWidth() * 0.88);
            imageHeight = imageWidth * imgSize[1]/imgSize[0] ;
        }else {
            imageHeight = (int) (ScreenUtils.getScreenHeight() * 0.7);
            imageWidth = imageHeight * imgSize[0]/imgSize[1];
        }


        params.width = imageWidth;
        params.height = imageHeight;
        adImage.setLayoutParams(params);

    }


    public  Bitmap getHttpBitmap(String url) {
        URL myFileURL;
        Bitmap bitmap = null;
        try {
            myFileURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
            // Bounds the connect step at 6 seconds. A timeout or any other exception is printed,
            // and the method returns whatever bitmap holds at that point.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();

            // A stream that can't be decoded yields null, so getWidth throws. The catch swallows
            // it, imgSize keeps its old values and null is returned.
            bitmap = BitmapFactory.decodeStream(is);
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            imgSize[0] = srcWidth;
            imgSize[1] = srcHeight;
            is.close();
        } catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    private void saveReaded(){
        SharedPreferences sp = context.getSharedPreferences("ADDATA",Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        // Keys the entry by the banner id as a string, with the value 1, so a repeated tap on the
        // same banner rewrites the same entry.
        editor.putString(String.valueOf(galleryBean.getBannerId()), "1");
        editor.apply();
    }

    /**
     * No target, as after bad JSON, or an empty type returns without dismissing. Any other type
     * dismisses, even if no branch matched.
     */
    @OnClick({R2.id.close, R2.id.adImage})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.adImage) {
            if (adModel == null || TextUtils.isEmpty(adModel.getType())){
                return;
            }
            // The android field must name an activity class that Class.forName can load. If
            // loading or starting fails, the exception is dropped and nothing is saved, but the
            // dialog still dismisses below.
            if (adModel.getType().equals("app") && !TextUtils.isEmpty(adModel.getAndroid())) {
                try{
                    Class clz = Class.forName(adModel.getAndroid());
                    Intent intent = new Intent(context, clz);
                    context.startActivity(intent);
                    saveReaded();
                } catch (Exception e) {
                }

            }else if(adModel.getType().equals("web") && !TextUtils.isEmpty(adModel.getUrl())){
                Intent intent= new Intent();
                // The plain VIEW action hands the url to whichever app handles it, outside this
                // app.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(adModel.getUrl());
                intent.setData(content_url);
                context.startActivity(intent);
                saveReaded();
            }else if (adModel.getType().equals("webinapp") && !TextUtils.isEmpty(adModel.getUrl())){
                context.startActivity(WebViewWithTitleActivity.getIntent(context, adModel.getUrl()));
                saveReaded();
            }
            dismiss();

        }
    }
}
