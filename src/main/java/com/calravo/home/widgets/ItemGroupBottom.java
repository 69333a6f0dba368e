/*
 * Bottom action bar for a group order. setVisible shows one of three button panels, chosen from
 * the group's margin status and join status. Each button forwards its tap to a ClickListener the
 * host supplies, and taps do nothing while no listener is set.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.bean.STATUS;
import com.valdenex.common.bean.MyGroup;

public class ItemGroupBottom extends LinearLayout {

    /**
     * Host callbacks, one per button; which of them can be reached depends on the panel setVisible
     * shows.
     */
    public interface ClickListener{
        void cancel();
        void delete();
        void groupAgain();
        void leaveGroup();
        void pay();
    }
    @BindView(R.id.ll_to_pay)
    LinearLayout llToPay;
    @BindView(R.id.ll_payed)
    LinearLayout llPayed;
    @BindView(R.id.ll_group_failed)
    LinearLayout llGroupFailed;
    private ClickListener clickListener;
    private Context context;

    public ItemGroupBottom(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemGroupBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemGroupBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View.inflate(context, R.layout.layout_item_group_bottom, this);
        ButterKnife.bind(this);
    }

    /**
     * Only makes the matching panel visible and hides none, so the others keep whatever visibility
     * they already have. Statuses outside the listed cases change nothing. The three refund states
     * share the failed-group panel.
     */
    public void setVisible(MyGroup myGroup){
        switch (STATUS.getStatus(myGroup.getGroupMarginStatus(),myGroup.getJoinStatus())){
            case toPay:
                llToPay.setVisibility(View.VISIBLE);
                break;
            case payed:
                llPayed.setVisibility(View.VISIBLE);
                break;
            case refunding:
            case refundFail:
            case refundSuccess:
                llGroupFailed.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each id maps to one callback; the null checks let the view be used before setClickListener
     * is called.
     */
    @OnClick({R.id.cancel, R.id.pay, R.id.leave_group, R.id.delete, R.id.group_again})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel) {
            if(clickListener != null){
                clickListener.cancel();
            }
        } else if (view.getId() == R.id.pay) {

            if(clickListener != null){
                clickListener.pay();
            }

        } else if(view.getId() == R.id.leave_group){
            if(clickListener != null){
                clickListener.leaveGroup();
            }
        } else if(view.getId() == R.id.delete){
            if(clickListener != null){
                clickListener.delete();
            }
        } else if(view.getId() == R.id.group_again){
            if(clickListener != null){
                clickListener.groupAgain();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the buttons from calling back.
     */
    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
}
