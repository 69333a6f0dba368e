package com.valdenex.core.imageload;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Image view for viewing one picture whole: the image is fitted inside the view and centred.
 */
public class DJPhotoView extends DJImageView {

    public DJPhotoView(Context context) {
        super(context);
        init();
    }

    public DJPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DJPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }
}
