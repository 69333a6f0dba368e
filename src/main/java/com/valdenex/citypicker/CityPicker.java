package com.valdenex.citypicker;

import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valdenex.citypicker.adapter.OnPickListener;
import com.valdenex.citypicker.model.HistoryCity;
import com.valdenex.citypicker.model.HotCity;
import com.valdenex.citypicker.model.LocatedCity;

import java.util.List;

/**
 * Opens the city picker over an activity: the located city, the history and hot cities, then
 * every city of the app's area tree by province. Without a located city it asks the listener to
 * locate, and shows the answer given to locateComplete.
 */
public class CityPicker {
    private static final String TAG = "CityPicker";

    private final FragmentManager mFragmentManager;
    private boolean enableAnim;
    private int mAnimStyle = R.style.DefaultCityPickerAnimation;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities;
    private List<HistoryCity> mHistoryCities;
    private OnPickListener mOnPickListener;

    private CityPicker(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity.getSupportFragmentManager());
    }

    /**
     * The picker of the fragment's activity, the one from(activity) opens.
     */
    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.requireActivity().getSupportFragmentManager());
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(@StyleRes int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    /**
     * Null to have the picker ask for a location.
     */
    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        mHotCities = hotCities;
        return this;
    }

    public CityPicker setHistoryCities(List<HistoryCity> historyCities) {
        mHistoryCities = historyCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    /**
     * Replaces a picker still open.
     */
    public void show() {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.enableAnim = enableAnim;
        fragment.animStyle = mAnimStyle;
        fragment.locatedCity = mLocation;
        if (mHotCities != null) fragment.hotCities = mHotCities;
        if (mHistoryCities != null) fragment.historyCities = mHistoryCities;
        fragment.listener = mOnPickListener;
        fragment.showInPlace(mFragmentManager, TAG);
    }

    /**
     * Tells the open picker where locating ended (a LocateState); nothing when none is open.
     */
    public void locateComplete(LocatedCity location, int state) {
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) fragment).locationChanged(location, state);
        }
    }
}
