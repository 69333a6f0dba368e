/*
 * Downloads a URL to a local file on a background thread, sends the shared cookie string as a
 * Cookie header, and reports progress, success or failure to a Listener by posting onto the given
 * Handler. Each download call starts its own thread, which streams the response into the file
 * through a 1024-byte buffer and calls the three notify methods. Those methods do nothing when the
 * Handler is null. Otherwise the callbacks run on the Handler's thread, never on the download
 * thread.
 */
package com.calravo.shoppingcart.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.valdenex.common.utils.ShareCookieUtils;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CookieDownloadFileUrlConnectionImpl implements DownloadFile {

    private static final int KILOBYTE = 1024;
    private static final int BUFFER_LEN = KILOBYTE;
    /**
     * This is 150 KiB, or 153,600 bytes, and progress fires only once counter exceeds it. With
     * full 1024-byte reads the first update comes after 151 reads (154,624 bytes), because 150
     * reads reach exactly 153,600, which is not greater.
     */
    private static final int NOTIFY_PERIOD = KILOBYTE * 150;

    Context context;
    /**
     * The constructor replaces this no-op default with whatever listener it is given.
     */
    Listener listener = new NullListener();
    Handler uiThread;

    public CookieDownloadFileUrlConnectionImpl(Context context, Handler uiThread, Listener listener) {
        this.context = context;
        this.uiThread = uiThread;
        this.listener = listener;
    }
    /**
     * 下载文件
     * @param url 下载地址
     * @param destinationPath 下载目标文件
     */
    @Override
    public void download(String url, String destinationPath) {
        //实现下载
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream outputStream = null;
                HttpURLConnection urlConnection = null;
                InputStream input = null;
                try {
                    File fileOutput = new File(destinationPath);
                    // The file is created or truncated before the URL is parsed, so it exists even
                    // if the request then fails.
                    outputStream = new FileOutputStream(fileOutput);
                    URL urlObj = new URL(url);
                    urlConnection = (HttpURLConnection) urlObj.openConnection();
                    //将本地保存cookie，写入下载请求的header中
                    if(!TextUtils.isEmpty(ShareCookieUtils.cookie)){
                        urlConnection.setRequestProperty("Cookie",ShareCookieUtils.cookie);
                    }
                    // This is -1 when the server sends no length, and that value is passed
                    // unchanged as total to onProgressUpdate.
                    int contentLength = urlConnection.getContentLength();
                    int current = 0;
                    // bytes read since the last progress notification
                    int counter = 0;
                    byte[] data = new byte[BUFFER_LEN];
                    input = new BufferedInputStream(urlConnection.getInputStream());
                    int read;
                    // A final stretch shorter than NOTIFY_PERIOD brings no progress call, so
                    // completion is signalled only through onSuccess.
                    while((read = input.read(data)) > 0){
                        outputStream.write(data,0,read);
                        current+=read;
                        counter+=read;
                        if (listener != null && counter > NOTIFY_PERIOD) {
                            notifyProgressOnUiThread(current, contentLength);
                            counter = 0;
                        }
                    }
                    urlConnection.disconnect();
                    outputStream.close();
                    notifySuccessOnUiThread(url,destinationPath);
                } catch (MalformedURLException e) {
                    notifyFailureOnUiThread(e);
                }catch (IOException ioe){
                    notifyFailureOnUiThread(ioe);
                } finally {
                    // This runs after success and failure alike, closing both streams without
                    // throwing and releasing the connection.
                    CloseUtils.closeIOQuietly(input, outputStream);
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

            }
        }).start();
    }

    protected void notifySuccessOnUiThread(final String url, final String destinationPath) {
        if(uiThread == null) return;
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(url, destinationPath);
            }
        });
    }

    protected void notifyFailureOnUiThread(final Exception e) {
        if(uiThread == null) return;
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    private void notifyProgressOnUiThread(final int current, final int total) {
        if(uiThread == null) return;
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressUpdate(current,total);
            }
        });
    }


    protected class NullListener implements Listener {
        @Override
        public void onSuccess(String url, String destinationPath) {
        }

        @Override
        public void onFailure(Exception e) {
        }

        @Override
        public void onProgressUpdate(int current, int total) {
        }
    }
}
