package com.valdenex.common.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;
import com.valdenex.core.imageload.DJImageView;

/**
 * One page of a gallery: the image whose URL is the "data" argument, with 4 dp rounded corners
 * when "needRound" is set.
 */
public class ImageViewFragment extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_view;
    }

    @Override
    protected void init(View view) {
        DJImageView imageView = view.findViewById(R.id.image_view);
        Bundle arguments = getArguments();
        String url = arguments == null ? null : arguments.getString("data");
        if (arguments != null && arguments.getBoolean("needRound")) {
            imageView.asRoundRect(SizeUtils.dp2px(4));
        }
        // A null or empty URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            imageView.load(url);
        }
    }
}
