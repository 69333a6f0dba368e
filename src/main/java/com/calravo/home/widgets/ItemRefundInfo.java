/*
 * Shows one refund as three text lines: amount, account and time. Each constructor inflates the
 * layout and binds the TextViews. After that, callers fill the view through setters that return
 * the same instance, so the calls can be chained, e.g.
 * setRefundAmount(12.5).setRefundAccount(a).setRefundTime(t).
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;

public class ItemRefundInfo extends LinearLayout {

    private Context context;

    @BindView(R2.id.refund_amount)
    TextView refundAmount;

    @BindView(R2.id.refund_account)
    TextView refundAccount;

    @BindView(R2.id.refund_time)
    TextView refundTime;

    public ItemRefundInfo(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemRefundInfo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemRefundInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.layout_item_refund_info, this);
        ButterKnife.bind(this);
    }

    /**
     * The double is turned into text by plain string concatenation, with no rounding or
     * formatting. 12.5 shows as "¥12.5" and 10 shows as "¥10.0".
     */
    public ItemRefundInfo setRefundAmount(double refundAmount) {
        this.refundAmount.setText("¥" + refundAmount);
        return this;
    }

    public ItemRefundInfo setRefundAccount(String refundAccount) {
        this.refundAccount.setText(refundAccount);
        return this;
    }

    public ItemRefundInfo setRefundTime(String refundTime) {
        this.refundTime.setText(refundTime);
        return this;
    }
}
