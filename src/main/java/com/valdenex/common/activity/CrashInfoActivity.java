package com.valdenex.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.valdenex.common.R;
import com.valdenex.core.basemvp.BasePresenter;

/**
 * Shows the text of a crash, from the "data" extra that getIntent writes. Debug builds open it
 * from the crash handler.
 */
public class CrashInfoActivity extends BaseTitleActivity {

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCommonTitle("崩溃信息");
        TextView crashInfo = findViewById(R.id.tv_crash_info);
        crashInfo.setText(getIntent().getStringExtra("data"));
    }

    /**
     * Built on the application context, since the crash handler has no activity: hence the new
     * task flag.
     */
    public static Intent getIntent(String crashInfo) {
        return new Intent(Utils.getApp(), CrashInfoActivity.class)
                .putExtra("data", crashInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
