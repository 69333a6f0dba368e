package com.valdenex.citypicker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valdenex.citypicker.adapter.OnPickListener;
import com.valdenex.citypicker.model.LocatedCity;
import com.valdenex.common.bean.CityBean;
import com.valdenex.common.bean.ProvinceBean;
import com.valdenex.common.utils.ConfigUtils;

import java.util.List;

/**
 * Opens the province picker over an activity: the located city's province first, then the
 * provinces of the app's area tree. A pick is reported to onPickProvince.
 */
public class ProvincePicker {
    private static final String TAG = "ProvincePicker";

    private final FragmentManager mFragmentManager;
    private boolean enableAnim;
    private int mAnimStyle = R.style.DefaultCityPickerAnimation;
    private LocatedCity mLocation;
    private OnPickListener mOnPickListener;

    private ProvincePicker(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public static ProvincePicker from(FragmentActivity activity) {
        return new ProvincePicker(activity.getSupportFragmentManager());
    }

    /**
     * The city of that name in the area tree, with its province; null for an empty name or one
     * not found.
     */
    public static LocatedCity getLocateCityByCityName(String cityName, Context context) {
        if (TextUtils.isEmpty(cityName)) return null;
        List<ProvinceBean> provinces = ConfigUtils.getProvince(context);
        for (ProvinceBean province : provinces) {
            if (province.getChildList() == null) continue;
            for (CityBean city : province.getChildList()) {
                if (cityName.equals(city.getAreaName())) {
                    return new LocatedCity(city.getAreaName(), province.getAreaName(), "" + city.getAreaId());
                }
            }
        }
        return null;
    }

    public ProvincePicker enableAnimation(boolean enable) {
        enableAnim = enable;
        return this;
    }

    public ProvincePicker setAnimationStyle(@StyleRes int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    /**
     * Its province heads the list; null shows a failed location there.
     */
    public ProvincePicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    public ProvincePicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    /**
     * Replaces a picker still open.
     */
    public void show() {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.provinces = true;
        fragment.enableAnim = enableAnim;
        fragment.animStyle = mAnimStyle;
        fragment.locatedCity = mLocation;
        fragment.listener = mOnPickListener;
        fragment.showInPlace(mFragmentManager, TAG);
    }
}
