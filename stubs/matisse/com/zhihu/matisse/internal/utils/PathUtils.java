/*
 * Stand-in for Matisse (com.zhihu.matisse), the image and video picker; not the library, which is
 * not served on Maven Central. Only the members the app calls; see Matisse.java. The app's copy of
 * the library took a third argument, telling the app's own camera Uris apart.
 */
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file path behind a picked or captured Uri, for uploading the file.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * A file Uri gives its own path. With ispaizhao, uri is the app's FileProvider Uri of a camera
     * shot, whose path is its root name followed by the file's path under external storage (the
     * provider's paths, res/xml/file_paths.xml). Any other content Uri gives the file its
     * provider names, or else a copy of its content in the app's cache; "" if it can't be read,
     * which is no file.
     */
    public static String getPath(Context context, Uri uri, boolean ispaizhao) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ispaizhao) {
            String path = uri.getPath();
            int rest = path.indexOf('/', 1);
            return new File(Environment.getExternalStorageDirectory(), path.substring(rest + 1)).getAbsolutePath();
        }
        String data = getDataColumn(context, uri);
        if (data != null && new File(data).isFile()) {
            return data;
        }
        return copyToCache(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // Providers without a data column refuse the query.
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File file = new File(context.getCacheDir(), "picked_" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
