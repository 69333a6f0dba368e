/*
 * Confirmation screen shown after an order is placed. It hides the base toolbar and styles its own
 * toolbar with a white back icon and white text. It sizes a spacer view to the status bar height.
 * The back arrow and the submit button both call backToTop, which finishes this screen and routes
 * to "/app/main" with position 0.
 */
package com.calravo.shoppingcart.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.shoppingcart.R;
import com.calravo.shoppingcart.R2;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

public class OrderCompleteSuccessActivity extends BaseTitleActivity {


    @BindView(R2.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R2.id.custom_status)
    View customStatus;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.result)
    TextView result;

    protected String status;
    protected String errormsg;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_complete_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        // The spacer takes the status bar's height so the custom toolbar sits below it. The cast
        // requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        this.customStatus.setLayoutParams(layoutParams);
        myToolBar
                .setTitle("订单提交成功")
                .leftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderCompleteSuccessActivity.this.backToTop();
                    }
                })
        ;
        myToolBar.getLeftImage().setBackgroundResource(com.calravo.mine.R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        myToolBar.getTitle().setTextColor(Color.WHITE);

    }

    /**
     * Switches the status bar to dark mode as a side effect, then returns the color resource to
     * use for it.
     */
    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return com.calravo.mine.R.color.colorPrimary;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Finishes this screen first, then navigates, so this screen does not stay behind the main
     * screen it opens.
     */
    private void backToTop() {
        finish();
        ARouter.getInstance().build("/app/main")
                .withInt("position", 0)
                .navigation();
    }


    /**
     * Submit does the same as the toolbar's back arrow.
     */
    @OnClick(R2.id.submit)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == com.calravo.mine.R.id.submit) {
            backToTop();
        }
    }

}
