/*
 * Full-screen gallery screen. It hides the toolbar, stretches the ItemGallery to the screen
 * height, and loads its images from the server. getGallery asks for the gallery under a fixed key,
 * collects each item's file path in response order, and passes the list to the gallery together
 * with the fragment manager. A response without code 200 or without data leaves the gallery as it
 * was. The close button finishes the screen, and the activity registers with the default EventBus
 * on start.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.basebean.BaseResult;
import com.valdenex.common.bean.GalleryBean;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.ItemGallery;
import com.valdenex.core.basemvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CMChainActivity extends BaseTitleActivity {
    @BindView(R2.id.gallery)
    ItemGallery gallery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        hideToolbar();

        // The cast requires the gallery's parent to be a LinearLayout. Setting the height makes
        // the gallery fill the whole screen height, whatever the layout asked for.
        LinearLayout.LayoutParams params_gallery = (LinearLayout.LayoutParams) gallery.getLayoutParams();
        params_gallery.height = ScreenUtils.getScreenHeight();
        gallery.setLayoutParams(params_gallery);

        getGallery();
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setLightMode(this);
        // The transparent status bar colour lets the full-height gallery show beneath the status
        // bar.
        return R.color.transparent;
    }

    @OnClick(R2.id.close)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.close) {
            finish();
        }
    }

    public void getGallery() {
        // The request body is just the fixed key string that selects which gallery to return.
        Observable<BaseResult<List<GalleryBean>>> ob = Api.get().getGallery(new BaseRequest<>("CM-CHAIN-APP"));
        addDisposable(ob.compose(new CustomTransformer<>())
                .subscribe(data -> {
                    // A null data list would break the loop below, so both conditions are checked
                    // before use.
                    if (data.code == 200 && data.data != null) {
                        List<String> fileUrlList = new ArrayList<>();
                        for (int i = 0; i < data.data.size(); i++)
                            fileUrlList.add(data.data.get(i).getFilePath());
                        gallery.setData(getSupportFragmentManager(), fileUrlList);
                        gallery.setSmartVisibleChain(true);
                    }
                }));
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the gallery is fetched directly through Api.
        return null;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, CMChainActivity.class);
    }
}
