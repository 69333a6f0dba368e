/*
 * Bottom-sheet date-range picker. onCreate docks the window at the bottom at full width and sets
 * up the calendar in range mode, from a fixed start date up to now, with the last week
 * preselected. It also wires the cancel and confirm buttons. Confirming requires a range of two to
 * seven days, formats its first and last days as yyyy-MM-dd, passes them to the listener set by
 * show() and then dismisses. getDateSpace counts the days between two dates after moving both to
 * midnight.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.TimeUtils;
import com.valdenex.common.R;
import com.valdenex.common.utils.CommonToast;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarPickerDialog extends AppCompatDialog {

    private CalendarPickerView pickerView;

    private SelectedListener listener;

    public CalendarPickerDialog(Context context) {
        this(context, R.style.CommonBottomDialogTheme);
    }

    private CalendarPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_calendar_picker);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        pickerView = (CalendarPickerView) findViewById(R.id.calendar_view);
        Calendar cale = Calendar.getInstance();
        cale.set(2019, 0, 1);
        List<Date> dates = new ArrayList<>();
        // Preselects seven days ago to yesterday (86,400,000 ms per day), the earlier date first,
        // since in range mode an earlier date starts a new range. The long cast keeps the products
        // in long arithmetic.
        dates.add(new Date(System.currentTimeMillis() - (long) 3600 * 24 * 1000 * 7));
        dates.add(new Date(System.currentTimeMillis() - (long) 3600 * 24 * 1000));
        pickerView.init(cale.getTime(), new Date(System.currentTimeMillis()))
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(dates);

        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.sure).setOnClickListener(view -> {

            // In range mode the selected list holds each day of the range, so its size counts
            // days. The preselected seven-day range passes, a single day gets the prompt toast,
            // and eight or more days get the one-week-limit toast.
            if (pickerView.getSelectedDates().size() > 1){
                Date date1 = pickerView.getSelectedDates().get(0);
                Date date2 = pickerView.getSelectedDates().get(pickerView.getSelectedDates().size() - 1);

                if (pickerView.getSelectedDates().size() > 7){
                    CommonToast.showShort("最多选择一个礼拜的时间范围");
                }else {
                    String start = TimeUtils.date2String(date1,"yyyy-MM-dd");
                    String end = TimeUtils.date2String(date2,"yyyy-MM-dd");
                    // Without a listener, confirming still dismisses but reports nothing.
                    if (listener != null){
                        listener.dateSelected(start, end);
                    }
                    dismiss();
                }
            }else {
                CommonToast.showShort("请选择时间段");
            }


        });
    }

    public int getDateSpace(Date date1, Date date2) {
        Calendar calst = Calendar.getInstance();
        Calendar caled = Calendar.getInstance();
        calst.setTime(date1);
        caled.setTime(date2);
        //设置时间为0时
        calst.set(Calendar.HOUR_OF_DAY, 0);
        calst. set(Calendar.MINUTE, 0);
        calst.set(Calendar.SECOND, 0);
        caled.set(Calendar.HOUR_OF_DAY, 0);
        caled.set(Calendar.MINUTE, 0);
        caled.set(Calendar.SECOND, 0);
        //得到两个日期相差的天数
        int days = ((int) (caled.getTime().getTime() / 1000) - (int) (calst.getTime().getTime() / 1000)) / 3600 / 24;
        return days;
    }

    /**
     * The two flags set outside-tap and back-key cancelling separately. The listener may be null.
     */
    public CalendarPickerDialog show(SelectedListener listener, boolean canceledOnTouchoutside, boolean cancelable){
        super.show();
        setCanceledOnTouchOutside(canceledOnTouchoutside);
        setCancelable(cancelable);
        this.listener = listener;
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public interface SelectedListener{
        void dateSelected(String start,String end);
    }
}
