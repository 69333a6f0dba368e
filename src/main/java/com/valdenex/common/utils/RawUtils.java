package com.valdenex.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies raw resources out to files, for code that needs a path rather than a resource id.
 */
public class RawUtils {

    /**
     * Writes the raw resource rawId to path/fileName, creating the folder and replacing any file
     * there. Returns false if it could not be written.
     */
    public static boolean copyFilesFromRaw(Context context, int rawId, String fileName, String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
