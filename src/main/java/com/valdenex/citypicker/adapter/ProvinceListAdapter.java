/*
 * Feeds a RecyclerView with Province rows, where the first row can be a location entry that shows
 * locate progress. getItemViewType picks a row kind from the first character of the province name
 * at positions 0, 1 and 2. onCreateViewHolder builds a location holder for the location type and a
 * default name holder for every other type. Clicks leave through InnerListener: a province row or
 * a successful location calls dismissProvince, and a failed location starts locating again.
 * locateState, stateChanged and mLayoutManager are shared by updateLocateState,
 * refreshLocationItem and scrollToSection, so setLayoutManager must run before those are called.
 */
package com.valdenex.citypicker.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenex.citypicker.R;
import com.valdenex.citypicker.model.HistoryCity;
import com.valdenex.citypicker.model.HotCity;
import com.valdenex.citypicker.model.LocateState;
import com.valdenex.citypicker.model.LocatedCity;
import com.valdenex.citypicker.model.Province;

import java.util.List;

public class ProvinceListAdapter extends RecyclerView.Adapter<ProvinceListAdapter.BaseViewHolder> {
    /**
     * View type ids. They differ from the 0 that super.getItemViewType returns, so plain rows
     * never collide with them.
     */
    private static final int VIEW_TYPE_LOCATION = 10;
    private static final int VIEW_TYPE_HOT = 11;
    private static final int VIEW_TYPE_HISTORY = 12;

    private Context mContext;
    private List<Province> mData;
    private List<HistoryCity> mHistoryData;
    private List<HotCity> mHotData;
    /**
     * Holds one of the LocateState codes. Bind reads it to choose the location row's text and what
     * a click on that row does.
     */
    private int locateState;
    private LinearLayoutManager mLayoutManager;
    private InnerListener mInnerListener;
    /**
     * Set by updateLocateState only when the state really differs. It is cleared only when
     * refreshLocationItem redraws row 0, so a pending change waits until the location row is on
     * screen.
     */
    private boolean stateChanged;
    /**
     * One-shot request. The first bind of the location row in LOCATING state, with a listener set,
     * calls locate() and then clears this flag.
     */
    private boolean autoLocate;

    /**
     * @param context 上下文
     * @param data 城市数据
     * @param hotCities 热门城市数据
     * @param historyCities 历史访问城市数据
     */
    public ProvinceListAdapter(Context context, List<Province> data, List<HotCity> hotCities, List<HistoryCity> historyCities,int locateState) {
        mData = data;
        mContext = context;
        mHotData = hotCities;
        mHistoryData = historyCities;
        this.locateState = locateState;
    }



    /**
     * Must be set before the location row is first bound, because the bind step is what consumes
     * the flag.
     */
    public void autoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    /**
     * 加入recyclerView补充的方式，以防自动定位时adapter还存在布局管理器为空，出现空指针。
     * @param mLayoutManager 布局管理器
     */
    public void setLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    /**
     * 如果初始化是没有数据，后面可以更新一次数据源
     * @param data data
     */
    public void updateData(List<Province> data){
        // Replaces the whole list and redraws every row. A null list makes getItemCount return 0.
        mData=data;
        notifyDataSetChanged();
    }

    /**
     * 更新定位状态
     */
    public void updateLocateState(LocatedCity location, int state) {
        // Replaces row 0 with a new Province built from the located province name. mData must
        // already hold at least one row, because remove(0) on an empty list throws.
        mData.remove(0);
        Province tempProvince = new Province(location.getProvince());
        mData.add(0, tempProvince);
        // The old state is compared before it is overwritten. For example, LOCATING to SUCCESS
        // sets the flag, while SUCCESS to SUCCESS leaves it false and row 0 is not redrawn.
        stateChanged=locateState!=state;
        locateState = state;
        refreshLocationItem();
    }

    /**
     * 防止在更新时，定位信息不在第一栏，此时去更新第一栏会出现bug
     */
    public void refreshLocationItem(){
        // Redraws row 0 only while it is the first visible item. Otherwise the flag stays set for
        // the delayed check in scrollToSection. mLayoutManager must not be null here.
        if(stateChanged&&mLayoutManager.findFirstVisibleItemPosition()==0){
            stateChanged=false;
            // Because the flag is cleared first, later calls do nothing until another state
            // change.
            notifyItemChanged(0);
        }
    }

    /**
     * Scrolls so that the first row whose province shares the first character of currentCity sits
     * at the top. Each province name that gets checked must be non-empty, because substring(0, 1)
     * is taken from it.
     */
    public void scrollToSection(String currentCity) {
        if (mData == null || mData.isEmpty()) return;
        if (TextUtils.isEmpty(currentCity)) return;
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            // The linear search stops at the first match. For example, a currentCity starting with
            // X jumps to the first row whose province starts with X.
            if (TextUtils.equals(currentCity.substring(0, 1), mData.get(i).getProvince().substring(0, 1))) {
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(i,0);
                }else {
                    // Without a layout manager nothing scrolls and the delayed refresh is also
                    // skipped.
                    return;
                }
                //若滚动到定位，一秒之后根据标志位去更新适配器
                if(TextUtils.equals(currentCity.substring(0, 1), "定")){
                    // Waits one second after the scroll so that row 0 is laid out before it is
                    // redrawn. new Handler() binds to the calling thread's Looper, so this must
                    // run on a thread that has one. stateChanged is not cleared here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(stateChanged) notifyItemChanged(0);
                        }
                    },1000);
                }
                return;
            }
        }
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the location type gets its own layout. History, hot and plain rows all share the
        // default layout and holder.
        if (viewType == VIEW_TYPE_LOCATION) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_location_layout, parent, false);
            return new ProvinceListAdapter.LocationViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout, parent, false);
            return new ProvinceListAdapter.DefaultViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder){
            // This position is captured at bind time and reused by the click listener, so a click
            // reports the position from the last bind.
            final int pos = holder.getAdapterPosition();
            final Province data=mData.get(pos);
            if(data==null) return;
            ((DefaultViewHolder) holder).name.setText(data.getProvince());
            ((DefaultViewHolder) holder).name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mInnerListener != null) {
                        mInnerListener.dismissProvince(pos, data);
                    }
                }
            });
        }

        if (holder instanceof LocationViewHolder) {
            final int pos = holder.getAdapterPosition();
            final Province data=mData.get(pos);
            if(data==null) return;

            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.cpGridItemSpace, typedValue, true);
            mContext.getResources().getDimensionPixelSize(R.dimen.cp_grid_item_space);
            mContext.getResources().getDimensionPixelSize(R.dimen.cp_default_padding);
            mContext.getResources().getDimensionPixelSize(R.dimen.cp_index_bar_width);

            // A value outside the three LocateState codes leaves the recycled text unchanged.
            switch (locateState) {
                case LocateState.LOCATING:
                    ((LocationViewHolder) holder).current.setText(R.string.cp_locating);
                    break;
                case LocateState.FAILURE:
                    ((LocationViewHolder) holder).current.setText(R.string.cp_locate_failed);
                    break;
                case LocateState.SUCCESS:
                    ((LocationViewHolder) holder).current.setText(data.getProvince());
                    break;
            }
            ((LocationViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click while LOCATING matches neither branch and does nothing, which
                    // prevents a second locate from starting.
                    if (locateState == LocateState.SUCCESS) {
                        //success
                        if (mInnerListener != null) {
                            mInnerListener.dismissProvince(pos,data);
                        }
                    } else if (locateState == LocateState.FAILURE) {
                        //failure，发起定位
                        locateState = LocateState.LOCATING;
                        // Redraws row 0 so the locating text is shown before the listener starts
                        // locating.
                        notifyItemChanged(0);
                        if (mInnerListener != null) {
                            mInnerListener.locate();
                        }
                    }
                }
            });
            // autoLocate is cleared only after locate() is actually called. If no listener is set
            // yet, the request waits for a later bind.
            if (autoLocate && locateState == LocateState.LOCATING && mInnerListener != null) {
                mInnerListener.locate();
                autoLocate = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row kind comes from the first character of the name: a space at position 0 marks the
        // location row, 历 at position 1 the history row, and 热 at position 2 the hot row. Each
        // name checked this way must be non-empty.
        if (position == 0 && TextUtils.equals(" ", mData.get(position).getProvince().substring(0, 1))) {
            return VIEW_TYPE_LOCATION;
        } else if(position ==1 && TextUtils.equals("历", mData.get(position).getProvince().substring(0, 1))){
            return VIEW_TYPE_HISTORY;
        } else if(position==2 && TextUtils.equals("热", mData.get(position).getProvince().substring(0, 1))){
            return VIEW_TYPE_HOT;
        }else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Without a listener, row clicks and auto-locate do nothing.
     */
    public void setInnerListener(InnerListener mInnerListener) {
        this.mInnerListener = mInnerListener;
    }
    /**
     * Holds the clickable container and the text that shows locating, failure or the province
     * name.
     */
    public static class LocationViewHolder extends BaseViewHolder {
        LinearLayout container;
        TextView current;

        LocationViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.cp_list_item_location_layout);
            current = (TextView) view.findViewById(R.id.cp_list_item_location);
        }
    }
    public static class DefaultViewHolder extends BaseViewHolder {
        TextView name;

        DefaultViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.cp_list_item_name);
        }
    }

    /**
     * Common base class, so one adapter type parameter covers both holder kinds.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder{

        BaseViewHolder(View view) {
            super(view);
        }
    }
}
