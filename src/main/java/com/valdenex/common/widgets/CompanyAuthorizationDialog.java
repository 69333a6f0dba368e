/*
 * Shows a dialog with three tappable rows: one opens a web page in WebViewWithTitleActivity with
 * the signed-in user's mobile number in the query, one routes to the company authorization screen
 * through ARouter, and one opens the phone dialer with a fixed number. Views are bound by
 * ButterKnife in onCreate, which runs when the dialog is first shown.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.UserManager;
import com.valdenex.common.activity.WebViewWithTitleActivity;

public class CompanyAuthorizationDialog extends AppCompatDialog {
    /**
     * Set only by the public constructor, after the themed constructor has run. It is the context
     * used to start the web page activity.
     */
    private Context mContext;

    public CompanyAuthorizationDialog(Context context) {
        this(context, R.style.common_dialog);
        mContext = context;
    }

    private CompanyAuthorizationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_company_authorization);
        ButterKnife.bind(this);
    }

    /**
     * Calls super.show first, which creates the dialog and binds its views, and then applies the
     * two cancel flags. It returns this so the caller can keep the dialog in one expression.
     */
    public CompanyAuthorizationDialog show(boolean canceledOnTouchoutside, boolean cancelable) {
        super.show();
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        return this;
    }

    /**
     * The annotation takes R2 ids, while the body compares against R ids, which are the values the
     * views carry at runtime.
     */
    @OnClick({R2.id.layout1, R2.id.layout2,R2.id.layout3})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout1) {
            // Nothing happens on this row when no user is signed in, because the mobile number
            // comes from the current user.
            if (UserManager.getInstance().getUser() != null){
                mContext.startActivity(WebViewWithTitleActivity.getIntent(mContext, "https://www.shop.example/h5/pages/enterprise/index?from=app&phone="+UserManager.getInstance().getUser().getMobile()));
            }
        } else if (id == R.id.layout2) {
            ARouter.getInstance().build("/mine/company_authorization").navigation();
        }else if (id == R.id.layout3){
            PhoneUtils.dial("400-000-0000");
        }
    }
}
