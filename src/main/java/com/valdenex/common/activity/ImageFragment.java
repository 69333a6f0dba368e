/*
 * Shows one image in a zoomable photo view. After binding its views, init reads the url stored
 * under the "data" argument and loads it, leaving the view blank when the url is null or empty.
 */
package com.valdenex.common.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;
import com.valdenex.core.imageload.DJPhotoView;

public class ImageFragment extends BaseFragment {
    @BindView(R2.id.photo_view)
    DJPhotoView photoView;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        // Arguments must be set, as ImageViewActivity does for each page.
        String url=getArguments().getString("data");
        if (!TextUtils.isEmpty(url)){
            photoView.load(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }
}
