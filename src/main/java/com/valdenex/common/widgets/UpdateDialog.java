package com.valdenex.common.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.valdenex.common.R;
import com.valdenex.common.bean.VersionBean;
import com.valdenex.common.utils.CommonToast;

/**
 * Offers a newer app version. The update button opens the version's download address. An optional
 * update can be put off ("以后再说") or cancelled; a forced one, shown with both flags false, has no
 * put-off button and stays open after the update button.
 */
public class UpdateDialog extends AppCompatDialog {

    private TextView title;
    private TextView content;
    private TextView later;
    private TextView update;

    private VersionBean version;
    private boolean optional;

    public UpdateDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_update);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        later = findViewById(R.id.later);
        update = findViewById(R.id.update);
        later.setOnClickListener(v -> dismiss());
        update.setOnClickListener(v -> download());
    }

    /**
     * cancelable and canceledOnTouchOutside are false for a forced update; the put-off button is
     * shown only when the dialog can be cancelled.
     */
    public UpdateDialog show(boolean cancelable, boolean canceledOnTouchOutside, VersionBean version) {
        super.show();
        this.version = version;
        this.optional = cancelable;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        title.setText(TextUtils.isEmpty(version.getAppVersionName()) ? "发现新版本" : "发现新版本 V" + version.getAppVersionName());
        content.setText(TextUtils.isEmpty(version.getUpdateContent()) ? "新版本已发布，请更新后使用" : version.getUpdateContent());
        later.setVisibility(optional ? View.VISIBLE : View.GONE);
        return this;
    }

    private void download() {
        if (TextUtils.isEmpty(version.getDownloadUrl())) {
            CommonToast.showShort("下载地址无效");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonToast.showShort("没有可以打开下载地址的应用");
        }
        if (optional) {
            dismiss();
        }
    }
}
