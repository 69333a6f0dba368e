/*
 * Deprecated screen that only inflates activity_location and attaches a LocationPresenter;
 * initView performs no setup.
 */
package com.calravo.home.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calravo.home.R;
import com.calravo.home.contract.LocationContract;
import com.calravo.home.presenter.LocationPresenter;
import com.valdenex.common.activity.BaseTitleActivity;

@Deprecated
public class LocationActivity extends BaseTitleActivity<LocationPresenter> implements LocationContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    protected LocationPresenter createPresenter() {
        return new LocationPresenter();
    }
}
