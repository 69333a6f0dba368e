package com.valdenex.core.imageload;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Image view on Fresco. The shape, placeholder and resize calls return this view, so they can be
 * chained before load; they apply to every later load.
 */
public class DJImageView extends SimpleDraweeView {

    private ResizeOptions mResizeOptions;

    public DJImageView(Context context) {
        super(context);
    }

    public DJImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DJImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rounds the image into a circle.
     */
    public DJImageView asCircle() {
        RoundingParams params = getRoundingParams();
        params.setRoundAsCircle(true);
        getHierarchy().setRoundingParams(params);
        return this;
    }

    /**
     * Rounds the image corners with the given radius in pixels.
     */
    public DJImageView asRoundRect(float radius) {
        RoundingParams params = getRoundingParams();
        params.setRoundAsCircle(false);
        params.setCornersRadius(radius);
        getHierarchy().setRoundingParams(params);
        return this;
    }

    /**
     * Draws a border of the given width in pixels along the rounded shape.
     */
    public DJImageView border(int color, float width) {
        RoundingParams params = getRoundingParams();
        params.setBorder(color, width);
        getHierarchy().setRoundingParams(params);
        return this;
    }

    /**
     * Shown until the image has loaded.
     */
    public DJImageView placeholder(int resId) {
        getHierarchy().setPlaceholderImage(resId);
        return this;
    }

    /**
     * Decodes images at about this size in pixels instead of their full size.
     */
    public DJImageView suggestResize(int width, int height) {
        mResizeOptions = ResizeOptions.forDimensions(width, height);
        return this;
    }

    /**
     * Loads a network, file or content URL. A null URL shows the placeholder only.
     */
    public void load(String url) {
        if (url == null) {
            setImageRequest(null);
            return;
        }
        setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(mResizeOptions)
                .build());
    }

    /**
     * Loads a drawable resource through the same pipeline, so the shape applies to it too.
     */
    public void loadRes(int resId) {
        setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(resId)
                .setResizeOptions(mResizeOptions)
                .build());
    }

    private RoundingParams getRoundingParams() {
        RoundingParams params = getHierarchy().getRoundingParams();
        return params != null ? params : new RoundingParams();
    }
}
