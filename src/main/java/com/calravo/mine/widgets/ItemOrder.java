/*
 * An order summary strip whose buttons open the order list route through ARouter. When no one is
 * signed in, every button opens the code login route instead.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.mine.R;
import com.valdenex.common.UserManager;

public class ItemOrder extends LinearLayout {

    private Context context;

    public ItemOrder(Context context) {
        super(context);
        initView(context);
    }

    public ItemOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemOrder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_order, this);
        ButterKnife.bind(this);

    }

    /**
     * The login check runs before the id is read, so no button reaches the order list while logged
     * out. More opens the list with no extras. The other four open the same route with an int
     * under key data: 3, 4, 6 or 7.
     */
    @OnClick({R.id.more, R.id.to_pay, R.id.to_send, R.id.to_receive, R.id.finish})
    public void onViewClicked(View view) {
        //跳转到登录页
        if(!UserManager.getInstance().isLogined()){
            ARouter.getInstance().build("/mine/login_with_code").navigation();
            return;
        }
        int id = view.getId();
        if (id == R.id.more) {
            ARouter.getInstance().build("/shoppingcart/order_list").navigation();
        } else if (id == R.id.to_pay) {
            ARouter.getInstance().build("/shoppingcart/order_list").withInt("data", 3).navigation();

        } else if (id == R.id.to_send) {
            ARouter.getInstance().build("/shoppingcart/order_list").withInt("data", 4).navigation();

        } else if (id == R.id.to_receive) {
            ARouter.getInstance().build("/shoppingcart/order_list").withInt("data", 6).navigation();

        } else if (id == R.id.finish) {
            ARouter.getInstance().build("/shoppingcart/order_list").withInt("data", 7).navigation();

        }
    }
}
