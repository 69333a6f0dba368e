/*
 * Shows group-buy participants two per row in a vertically flipping list, next to a running
 * countdown. setData pairs the buyers into GroupBuyerPair rows and hands them to FlipperAdapter on
 * the ViewsFlipper. It then starts flipping and starts an eleven-day CountDownTimer, whose ticks
 * format the remaining time with millis2FitTimeSpan into the time and millsSecond views. The timer
 * is cancelled when the view leaves the window and started again on reattach, which restarts the
 * countdown from its full length rather than resuming it.
 */
package com.calravo.home.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.bean.GroupBuyer;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.ViewsFlipper;
import com.valdenex.common.widgets.picker.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemGroupUsersInfo extends LinearLayout {

    private Context context;

    @BindView(R2.id.time)
    TextView time;

    @BindView(R2.id.number)
    TextView number;

    @BindView(R2.id.mills_second)
    TextView millsSecond;

    /**
     * Last list given to setData, which may be null; the flipper rows are built from a paired
     * copy, not from this list.
     */
    private List<GroupBuyer> data = new ArrayList<>();
    private FlipperAdapter adapter;
    /**
     * At most one live timer: startCountDownTimer cancels the old one before replacing it, and the
     * attach and detach callbacks reuse whichever one is stored here.
     */
    private CountDownTimer timer;

    @BindView(R2.id.viewFlipper)
    ViewsFlipper viewFlipper;

    public ItemGroupUsersInfo(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemGroupUsersInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemGroupUsersInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Binding has to follow inflation, because ButterKnife looks the bound views up among the
     * children that inflate just added; attrs is not used.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.layout_item_group_users_info, this);
        ButterKnife.bind(this);
    }

    /**
     * Once setData has started the timer, the next tick (within 100 ms) overwrites this text.
     */
    public ItemGroupUsersInfo setTime(String timeSec){
        time.setText(timeSec);
        return this;
    }

    public ItemGroupUsersInfo setNumber(int number){
        // String.valueOf is required because TextView.setText(int) would treat the number as a
        // string resource id.
        this.number.setText(String.valueOf(number));
        return this;
    }

    /**
     * A null list is stored but returns before the flipper or timer are touched, so any earlier
     * rows and countdown keep running. Buyers are paired by consecutive index: 5 buyers give rows
     * (0,1), (2,3), (4,null), so 3 rows. An empty list gives zero rows but still starts flipping
     * and the timer.
     */
    public void setData(List<GroupBuyer> data) {
        this.data = data;
        if (data == null)return;
        List<GroupBuyerPair> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i+=2) {
            GroupBuyerPair buyerPair = new GroupBuyerPair();
            buyerPair.buyer1 = data.get(i);
            // Only an odd-sized list reaches this with no partner, leaving buyer2 null for the
            // last row.
            if (data.size() > i+1){
                buyerPair.buyer2 = data.get(i+1);
            }
            list.add(buyerPair);
        }
        // Every call builds a new adapter and restarts the countdown from eleven days.
        this.adapter = new FlipperAdapter(list);
        viewFlipper.setAdapter(adapter);
        viewFlipper.setOrientation(VERTICAL);
        viewFlipper.startFlipping();
        startCountDownTimer();
    }

    /**
     * 毫秒值转固定的时间格式
     *
     * @param millis    毫秒值
     * @param precision 精度
     *                  <ul>
     *                  <li>precision = 0，返回null</li>
     *                  <li>precision = 1，返回天</li>
     *                  <li>precision = 2，返回天和小时</li>
     *                  <li>precision = 3，返回天、小时和分钟</li>
     *                  <li>precision = 4，返回天、小时、分钟和秒</li>
     *                  </ul>
     * @return 格式化后的时间，参数不大于 0 时返回 null
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        // Each unit's whole count is taken off millis before the next, smaller unit is tried, and
        // a unit is skipped with its separator when millis is below it. For example, 90061001 ms
        // (1 day + 1 h + 1 min + 1 s + 1 ms) at precision 4 gives quotients 1, 1, 1, 1 and leaves
        // 1 ms unused.
        if (millis <= 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"天 ", ":", ":", ""};
        int[] unitLen = {86400000, 3600000, 60000, 1000, 1};
        // Capping at 4 keeps i inside units, which has four entries.
        precision = Math.min(precision, 4);
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                int mode = Integer.valueOf(DateUtils.fillZero((int) millis / unitLen[i]));
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    private void startCountDownTimer(){
        if (timer != null) timer.cancel();
        // 11*24*60*60 = 950400 as an int, then times 1000L as a long gives 950,400,000 ms, ticking
        // every 100 ms.
        timer = new CountDownTimer(11*24*60*60*1000L,100) {
            @Override
            public void onTick(long l) {
                time.setText("距离结束" + ItemGroupUsersInfo.millis2FitTimeSpan(l,4));
                // Tenths-of-a-second digit: with l = 1234, 1234 % 1000 = 234 and 234 / 100 = 2,
                // giving ".2".
                millsSecond.setText("."+(int)(l%1000)/100);
            }

            @Override
            public void onFinish() {
                // Runs only if the full eleven days elapse without a cancel from setData or a
                // detach.
                CommonToast.showShort("结束");
            }
        };
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is restarted before setData has created a timer; cancel-then-start resets the
        // end time to now plus eleven days.
        if (timer != null) {
            timer.cancel();
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks from writing to a detached view; the timer object is kept so a reattach can
        // start it again.
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * One flipper row: setData always sets buyer1, and buyer2 is null only for the tail of an
     * odd-sized list.
     */
    class GroupBuyerPair{
        public GroupBuyer buyer1,buyer2;
    }

    /**
     * One item per pair; it keeps the list passed in, which setData builds fresh on each call.
     */
    class FlipperAdapter extends RecyclerView.Adapter<VH> {

        private List<GroupBuyerPair> list;

        FlipperAdapter(List<GroupBuyerPair> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flipper_child, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.bind(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class VH extends RecyclerView.ViewHolder {

        private View layout2;

        private TextView name1, number1, price1, time1;
        private TextView name2, number2, price2, time2;

        VH(@NonNull View itemView) {
            super(itemView);
            name1 = itemView.findViewById(R.id.name1);
            number1 = itemView.findViewById(R.id.number1);
            price1 = itemView.findViewById(R.id.price1);
            time1 = itemView.findViewById(R.id.time1);

            name2 = itemView.findViewById(R.id.name2);
            number2 = itemView.findViewById(R.id.number2);
            price2 = itemView.findViewById(R.id.price2);
            time2 = itemView.findViewById(R.id.time2);

            layout2 = itemView.findViewById(R.id.layout2);

        }

        /**
         * Holders are recycled, so the else branch must hide layout2 or a previous row's second
         * buyer would stay visible; INVISIBLE keeps its space so every row has the same height.
         */
        void bind(GroupBuyerPair groupBuyerPair) {
            if (groupBuyerPair.buyer1 != null) {
                name1.setText(groupBuyerPair.buyer1.name);
                number1.setText(groupBuyerPair.buyer1.number+"m³");
                price1.setText("¥"+groupBuyerPair.buyer1.price);
                time1.setText("下单时间"+groupBuyerPair.buyer1.orderTime);
            }
            if (groupBuyerPair.buyer2 != null) {
                layout2.setVisibility(VISIBLE);
                name2.setText(groupBuyerPair.buyer2.name);
                number2.setText(groupBuyerPair.buyer2.number+"m³");
                price2.setText("¥"+groupBuyerPair.buyer2.price);
                time2.setText("下单时间"+groupBuyerPair.buyer2.orderTime);
            }else {
                layout2.setVisibility(INVISIBLE);
            }
        }
    }

}
