/*
 * Shows a static message-center screen that only inflates its layout and sets the toolbar title.
 * It has no presenter and can be opened either by route path or through getIntent.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.mine.R;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.core.basemvp.BasePresenter;

@Route(path = "/mine/message_list")
public class MessageListActivity extends BaseTitleActivity {

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and nothing in this class calls one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getToolbar().setTitle("消息中心");
    }


    public static Intent getIntent(Context context) {
        return new Intent(context, MessageListActivity.class);
    }
}
