/*
 * Fragment whose whole view is one inflated layout, with no state or behaviour of its own.
 */
package com.valdenex.common.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdenex.common.R;

/**
 * A blank page: ItemMenuSelector shows it while no menu is open.
 */
public class EmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.layout_empty_fragment, container, false);
    }
}
