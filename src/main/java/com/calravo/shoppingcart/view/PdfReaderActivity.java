/*
 * Shows a PDF fetched from a URL passed in the launching intent. initView wires the share button
 * and starts the download through the shared Api Retrofit client. A successful body is copied to a
 * timestamped file on a worker thread, and only if that write succeeds does showPdf, back on the
 * UI thread, add a PDFViewPager for it. The pdfFile field links these steps: the writer sets it,
 * showPdf and the share button read it, and onDestroy closes the pager built from it.
 */
package com.calravo.shoppingcart.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.ShareDialog;
import com.valdenex.core.basemvp.BasePresenter;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfReaderActivity extends BaseTitleActivity
        implements DownloadFile.Listener {

    /**
     * Target of the current download; it stays null until writeFileToSDCard runs.
     */
    private File pdfFile;
    @BindView(R2.id.pdf_page_container)
    LinearLayout pdfPageContainer;
    PDFViewPager pdfViewPager;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_reader;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("采购合同");
        // Sharing is offered only once the downloaded file exists on disk; taps before that are
        // ignored.
        getToolbar().rightImage1Click(view -> {
            if (pdfFile != null && pdfFile.exists()) {
                new ShareDialog(this)
                        .shareFile(pdfFile)
                        .show(true, true);
            }
        }).setRightImage1(R.drawable.icon_share);
        // The URL is read from the extra that getIntent(Context, String) stores under the key
        // "data".
        String url = getIntent().getStringExtra("data");
        downloadFile(url);
    }

    public static Intent getIntent(Context context, String url) {
        return new Intent(context, PdfReaderActivity.class)
                .putExtra("data", url);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
    }

    /**
     * Reached from the Retrofit failure callback: it shows a short toast and closes the screen,
     * since there is nothing to display.
     */
    @Override
    public void onFailure(Exception e) {
        CommonToast.showShort("文件下载失败");
        finish();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pager exists only if a download was written and shown, so the adapter is closed only
        // in that case.
        if (pdfViewPager != null) {
            PDFPagerAdapter adapter = (PDFPagerAdapter) pdfViewPager.getAdapter();
            adapter.close();
        }
    }

    private void showPdf() {
        if (pdfFile != null && pdfFile.exists()) {
            pdfViewPager = new PDFViewPager(this, pdfFile.getAbsolutePath());
            pdfPageContainer.addView(pdfViewPager);
        }
    }


    private void downloadFile(String url) {
        // Retrofit on Android delivers onResponse on the main thread, which is why the body copy
        // runs on a new thread. A response that is not successful shows no PDF and does not call
        // onFailure.
        Call<ResponseBody> call = Api.get().downloadFileWithDynamicUrlAsync(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    new Thread(() -> {
                        boolean writtenToDisk = writeFileToSDCard(response.body());
                        // 下载完成后显示pdf
                        if (writtenToDisk) {
                            runOnUiThread(()-> showPdf());
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                runOnUiThread(() -> PdfReaderActivity.this.onFailure(new Exception(t)));
            }
        });
    }

    /**
     * Copies the body to caimu/pdf_ plus a yyyyMMddHHmmss timestamp plus .pdf under the SD card
     * path, in 4096-byte chunks until read returns -1. Two downloads in the same second get the
     * same name, and the later one overwrites the earlier.
     */
    private boolean writeFileToSDCard(ResponseBody responseBody) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String date = simpleDateFormat.format(new Date());
            String fileName = "pdf_";
            fileName = fileName + date;
            pdfFile = new File(SDCardUtils.getSDCardPathByEnvironment() + "/caimu", fileName
                    +".pdf");
            // Creates the folder and empty file if needed; an IOException here is caught by the
            // outer handler and yields false.
            FileUtils.createOrExistsFile(pdfFile);
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = responseBody.contentLength();
                long fileSizeDownloaded = 0;
                is = responseBody.byteStream();
                os =new FileOutputStream(pdfFile);
                while (true) {
                    int read = is.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    os.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                }
                os.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
