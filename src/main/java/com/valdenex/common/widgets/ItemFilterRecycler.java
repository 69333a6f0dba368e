/*
 * Shows a titled grid of selectable text filters, four per row, with a button that reveals the
 * items past the first eight. setData stores the full string array, fills secondList with the
 * first page of Filter entries and attaches a new FilterAdapter over that list. onViewClicked
 * rebuilds the same list for the open or closed state and refreshes the adapter, so setData must
 * run before the button is tapped. getSelected and clear act only on the entries currently in
 * secondList, not on the whole array.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.adapter.FilterAdapter;
import com.valdenex.common.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class ItemFilterRecycler extends LinearLayout {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.open_all)
    TextView openAll;
    @BindView(R2.id.item_filter_recycler_view)
    RecyclerView itemFilterRecyclerView;

    private boolean isOpen = false;

    private Context context;

    private FilterAdapter filterAdapter;

    /**
     * Arrow icons for the expand button, sized in init and swapped in onViewClicked to match
     * isOpen.
     */
    private Drawable up;
    private Drawable down;

    /**
     * The list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * reading the same object.
     */
    private List<Filter> secondList = new ArrayList<>();

    private String[] data = new String[]{};

    /**
     * Static, so one value is shared by every instance; it reaches an adapter only through setData
     * or reloadFrg.
     */
    public static boolean isDulChoose;

    private final int showSize = 8;

    public ItemFilterRecycler(Context context) {
        super(context);
        init(context);
    }

    public ItemFilterRecycler(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemFilterRecycler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        this.context = context;
        inflate(context, R.layout.layout_item_filter_recycler,this);
        ButterKnife.bind(this);
        // setCompoundDrawables draws a drawable with its own bounds, so each arrow is given a 10
        // dp square here; without bounds it would not show.
        up = ContextCompat.getDrawable(context,R.drawable.icon_more_up);
        up.setBounds(0,0, SizeUtils.dp2px(10),SizeUtils.dp2px(10));
        down = ContextCompat.getDrawable(context,R.drawable.icon_more_down);
        down.setBounds(0,0,SizeUtils.dp2px(10),SizeUtils.dp2px(10));
    }

    @OnClick(R2.id.open_all)
    public void onViewClicked() {
        isOpen = !isOpen;
        // Rebuilding creates fresh Filter objects with selection false, so toggling drops any
        // current choice. With 12 items, opening lists indexes 0 to 11 and closing lists 0 to 7;
        // with 5 items both states list 0 to 4.
        secondList.clear();
        for(int i=0;i < (isOpen?data.length:Math.min(showSize,data.length));i++) {
            secondList.add(new Filter(i,false,data[i]));
        }
        // The up arrow marks the open state and the down arrow the closed one.
        openAll.setText(isOpen?"收起":"全部展开");
        openAll.setCompoundDrawables(null, null, isOpen?up:down, null);
        filterAdapter.notifyDataSetChanged();
    }

    public ItemFilterRecycler setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public void setData(String[] data) {
        // Eight or fewer items fit without expanding, so the button is hidden but keeps its space,
        // since INVISIBLE is used rather than GONE.
        if(data.length <= showSize) {
            openAll.setVisibility(INVISIBLE);
        }
        this.data = data;
        secondList.clear();
        for(int i=0;i < Math.min(showSize,data.length);i++) {
            secondList.add(new Filter(i,false,data[i]));
        }
        // A new adapter is made on every call and takes the current static choice mode.
        filterAdapter = new FilterAdapter(secondList);
        filterAdapter.isDulChoose = isDulChoose;
        GridLayoutManager layoutManager = new GridLayoutManager(context,4);
        itemFilterRecyclerView.setLayoutManager(layoutManager);
        itemFilterRecyclerView.setAdapter(filterAdapter);
    }

    /**
     * Pushes a changed static isDulChoose into the existing adapter; before setData there is no
     * adapter and nothing happens.
     */
    public void reloadFrg(){
        if(filterAdapter != null){
            filterAdapter.isDulChoose = isDulChoose;
        }
    }

    public void clear(){
        for(int i=0;i<secondList.size();i++) {
            secondList.get(i).isSelected = false;
        }
        if(filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the titles of selected entries with commas and cuts the trailing comma, so selected A
     * and C give "A,C"; with nothing selected the result is the empty string.
     */
    public String getSelected(){
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0;i<secondList.size();i++) {
            Filter filter = secondList.get(i);
            if(filter.isSelected) {
                stringBuffer.append(filter.title);
                stringBuffer.append(",");
            }
        }
        String result =  stringBuffer.toString();
        if(!TextUtils.isEmpty(result)) {
            return result.substring(0,result.length()-1);
        }else{
            return result;
        }
    }
}
