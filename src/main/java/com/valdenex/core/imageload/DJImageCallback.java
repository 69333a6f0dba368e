package com.valdenex.core.imageload;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded by DJImage.loadBitmap.
 */
public interface DJImageCallback {

    /**
     * Called on the thread that produced the image, usually not the main thread. The bitmap is
     * only valid during this call.
     */
    void onBitmapLoaded(Bitmap bitmap);
}
