package com.valdenex.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;

import java.io.File;

public class FileProviderUtils {
    public static Uri getOutputMediaFileUri(Context context) {
        File mediaFile = null;
        try {
            // Returns null when the storage root can neither be found nor created, so callers must
            // handle a null URI.
            if (!FileUtils.createOrExistsDir(SDCardUtils.getSDCardPathByEnvironment())) {
                return null;
            }
            mediaFile = new File(SDCardUtils.getSDCardPathByEnvironment() + File.separator + "Pictures/temp_" + System.currentTimeMillis() + ".jpg");
            mediaFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // declared and its configured paths cover the file.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".provider", mediaFile);
            return uri;
        } else {
            return Uri.fromFile(mediaFile);
        }
    }


    /**
     * Same steps as the photo method except for the .mp4 extension.
     */
    public static Uri getOutputVideoFileUri(Context context) {
        File mediaFile = null;
        try {
            if (!FileUtils.createOrExistsDir(SDCardUtils.getSDCardPathByEnvironment())) {
                return null;
            }
            mediaFile = new File(SDCardUtils.getSDCardPathByEnvironment() + File.separator + "Pictures/temp_" + System.currentTimeMillis() + ".mp4");
            mediaFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".provider", mediaFile);
            return uri;
        } else {
            return Uri.fromFile(mediaFile);
        }
    }



}
