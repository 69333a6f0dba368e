/*
 * Builds a fixed list page: the layout's root is a ListView, which is filled with twenty numbered
 * rows through a stock single-line ArrayAdapter.
 */
package com.brivara.cmmall.app.test.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivara.cmmall.app.R;

/**
 * A page of TestSmartTabActivity: a plain list of numbered rows.
 */
public class TestListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cast straight to ListView, so the layout's top element must be a
        // ListView; false leaves attaching to the fragment manager.
        ListView list = (ListView) inflater.inflate(R.layout.fragment_test_list, container, false);
        String[] rows = new String[20];
        // Labels start at one: index 0 gives "Item 1" and index 19 gives "Item 20".
        for (int i = 0; i < rows.length; i++) rows[i] = "Item " + (i + 1);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
