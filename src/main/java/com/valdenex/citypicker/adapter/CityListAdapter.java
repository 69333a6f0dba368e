/*
 * Flattens the given cities into one row list: a location row at position 0, then each city, with
 * a title row inserted wherever the pinyin differs from the previous city's. The location row is
 * drawn from locateState and mLocatedCity, which updateLocateState changes from outside and a tap
 * on a failed location changes from inside. Taps go to the InnerListener: a located city or a city
 * row closes the picker, a failed location asks for a new location.
 */
package com.valdenex.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenex.citypicker.R;
import com.valdenex.citypicker.model.City;
import com.valdenex.citypicker.model.LocateState;
import com.valdenex.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker's list: the location row first, then the cities under a title row for each
 * section (a city's pinyin), in the order given.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned by getItemViewType and used to choose each row's layout.
     */
    private static final int VIEW_TYPE_LOCATION = 0;
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_CITY = 2;

    private final Context mContext;
    /**
     * Null for the location row, a String for a section title, else a City.
     */
    private final List<Object> mRows = new ArrayList<>();
    private LocatedCity mLocatedCity;
    private int locateState;
    private InnerListener mInnerListener;

    /**
     * Sections are neither sorted nor merged: pinyin A, A, B, A gives rows [location, "A", c1, c2,
     * "B", c3, "A", c4].
     */
    public CityListAdapter(Context context, List<City> cities, LocatedCity locatedCity, int locateState) {
        mContext = context;
        mLocatedCity = locatedCity;
        this.locateState = locateState;
        mRows.add(null);
        String section = null;
        for (City city : cities) {
            if (!TextUtils.equals(section, city.getPinyin())) {
                section = city.getPinyin();
                mRows.add(section);
            }
            mRows.add(city);
        }
    }

    public void setInnerListener(InnerListener innerListener) {
        mInnerListener = innerListener;
    }

    /**
     * A location arrived (or failed): the location row shows it.
     */
    public void updateLocateState(LocatedCity location, int state) {
        mLocatedCity = location;
        locateState = state;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = mRows.get(position);
        // Position 0 is the location row even though its list entry is null.
        if (position == 0) return VIEW_TYPE_LOCATION;
        return row instanceof String ? VIEW_TYPE_SECTION : VIEW_TYPE_CITY;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_LOCATION ? R.layout.cp_list_item_location_layout
                : viewType == VIEW_TYPE_SECTION ? R.layout.cp_list_item_section_layout
                : R.layout.cp_list_item_default_layout;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        // Views are looked up again on each bind, so the holder carries nothing beyond its
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Object row = mRows.get(position);
        if (position == 0) {
            TextView current = view.findViewById(R.id.cp_list_item_location);
            // Any other state leaves the text as it was.
            switch (locateState) {
                case LocateState.LOCATING:
                    current.setText(R.string.cp_locating);
                    break;
                case LocateState.FAILURE:
                    current.setText(R.string.cp_locate_failed);
                    break;
                case LocateState.SUCCESS:
                    // The SUCCESS state needs a non-null located city.
                    current.setText(mLocatedCity.getName());
                    break;
            }
            view.findViewById(R.id.cp_list_item_location_layout).setOnClickListener(v -> {
                // A tap while locating does nothing.
                if (locateState == LocateState.SUCCESS) {
                    if (mInnerListener != null) {
                        // The located city is reported at position 0.
                        mInnerListener.dismiss(0, mLocatedCity);
                    }
                } else if (locateState == LocateState.FAILURE) {
                    // Tapping a failed location tries again.
                    locateState = LocateState.LOCATING;
                    notifyItemChanged(0);
                    if (mInnerListener != null) {
                        mInnerListener.locate();
                    }
                }
            });
        } else if (row instanceof String) {
            ((TextView) view.findViewById(R.id.cp_list_item_section)).setText((String) row);
        } else {
            City city = (City) row;
            TextView name = view.findViewById(R.id.cp_list_item_name);
            name.setText(city.getName());
            // The listener is set again on each bind, so a recycled view reports the city it now
            // shows.
            name.setOnClickListener(v -> {
                if (mInnerListener != null) {
                    // The position counts the location and title rows, so in the constructor's
                    // example c3 is reported as 5.
                    mInnerListener.dismiss(holder.getAdapterPosition(), city);
                }
            });
        }
    }
}
