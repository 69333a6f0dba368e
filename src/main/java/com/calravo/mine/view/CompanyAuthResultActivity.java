/*
 * Shows a result message whose toolbar title and body text come from the "title" and "content"
 * extras, with no presenter. If either extra is null or empty, the screen keeps its layout
 * defaults. The submit button closes this screen and uses ARouter to open the "/app/main" route
 * with position 0.
 */
package com.calravo.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.calravo.mine.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;

public class CompanyAuthResultActivity extends BaseTitleActivity {

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_auth_result;
    }

    @Override
    protected void initView(Bundle state) {
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }

        getToolbar().setTitle(title);

        TextView contentView = findViewById(R.id.content);
        contentView.setText(content);
    }

    @OnClick(R2.id.submit)
    public void onViewClicked() {
        // finish only schedules the close, so the navigation below still runs.
        finish();
        ARouter.getInstance().build("/app/main").withInt("position",0).navigation();
    }
}
