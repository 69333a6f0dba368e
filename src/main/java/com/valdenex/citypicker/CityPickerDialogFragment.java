/*
 * Shows either the province list or the city list in one full-screen dialog, chosen by the
 * provinces flag. The pickers set the package-private fields and then call showInPlace;
 * onCreateView reads them once and builds the list from the area tree of ConfigUtils.getProvince.
 * The adapters report taps through InnerListener, which closes the dialog and forwards the pick to
 * the OnPickListener, and the picked flag lets onDismiss tell a pick from a cancel. In city mode
 * without a located city it asks the listener to locate, and locationChanged later pushes the
 * answer into the list.
 */
package com.valdenex.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenex.citypicker.adapter.CityListAdapter;
import com.valdenex.citypicker.adapter.InnerListener;
import com.valdenex.citypicker.adapter.OnPickListener;
import com.valdenex.citypicker.adapter.ProvinceListAdapter;
import com.valdenex.citypicker.model.City;
import com.valdenex.citypicker.model.HistoryCity;
import com.valdenex.citypicker.model.HotCity;
import com.valdenex.citypicker.model.LocateState;
import com.valdenex.citypicker.model.LocatedCity;
import com.valdenex.citypicker.model.Province;
import com.valdenex.common.bean.CityBean;
import com.valdenex.common.bean.ProvinceBean;
import com.valdenex.common.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen list of the city picker, or of the province picker. Its cities and provinces
 * are the app's area tree (ConfigUtils.getProvince). Picking a row closes it and reports the row;
 * cancel and back report onCancel.
 */
public class CityPickerDialogFragment extends DialogFragment implements InnerListener {

    /**
     * Set before showing and read in onCreateView; changing them afterwards does not rebuild the
     * list.
     */
    boolean provinces;
    boolean enableAnim;
    int animStyle = R.style.DefaultCityPickerAnimation;
    LocatedCity locatedCity;
    /**
     * Start empty so the list can be built even when a picker supplies none.
     */
    List<HotCity> hotCities = new ArrayList<>();
    List<HistoryCity> historyCities = new ArrayList<>();
    OnPickListener listener;
    /**
     * Created only in city mode; stays null for the province list.
     */
    private CityListAdapter cityAdapter;
    /**
     * Set before dismiss so that onDismiss does not also report a cancel.
     */
    private boolean picked;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CityPickerTheme);
        // Restored after the activity was recreated, it has lost its kind and its listener.
        if (savedInstanceState != null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cp_dialog_city_picker, container, false);
        ((TextView) view.findViewById(R.id.cp_title)).setText(provinces ? "选择省份" : "选择城市");
        // Closes without a pick, so onDismiss reports onCancel.
        view.findViewById(R.id.cp_cancel).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.cp_city_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        List<ProvinceBean> tree = ConfigUtils.getProvince(getContext());
        if (provinces) {
            List<Province> data = new ArrayList<>();
            // The adapter knows the location row by its leading space.
            data.add(new Province(" " + (locatedCity == null ? "" : locatedCity.getProvince())));
            for (ProvinceBean bean : tree) {
                data.add(new Province(bean.getAreaName()));
            }
            ProvinceListAdapter adapter = new ProvinceListAdapter(getContext(), data, hotCities, historyCities,
                    locatedCity == null ? LocateState.FAILURE : LocateState.SUCCESS);
            adapter.setLayoutManager(layoutManager);
            adapter.setInnerListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            // History cities come first, then hot cities, then each province's cities in tree
            // order; the adapter starts a new title row wherever the section value changes.
            List<City> cities = new ArrayList<>(historyCities);
            cities.addAll(hotCities);
            for (ProvinceBean bean : tree) {
                if (bean.getChildList() == null) continue;
                for (CityBean city : bean.getChildList()) {
                    // Each tree city gets its own name, its province's name twice and its area id
                    // as a string.
                    cities.add(new City(city.getAreaName(), bean.getAreaName(), bean.getAreaName(), "" + city.getAreaId()));
                }
            }
            // Without a located city the row shows locating, and locate() below asks the listener
            // right away.
            int state = locatedCity == null ? LocateState.LOCATING : LocateState.SUCCESS;
            cityAdapter = new CityListAdapter(getContext(), cities, locatedCity, state);
            cityAdapter.setInnerListener(this);
            recyclerView.setAdapter(cityAdapter);
            if (locatedCity == null) {
                locate();
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        // Stretches the dialog window over the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (enableAnim) {
            window.setWindowAnimations(animStyle);
        }
    }

    /**
     * The located city arrived, or locating failed.
     */
    public void locationChanged(LocatedCity location, int state) {
        // Stored even in province mode or before the list exists, so a list built later starts
        // from it.
        locatedCity = location;
        if (cityAdapter != null) {
            cityAdapter.updateLocateState(location, state);
        }
    }

    @Override
    public void dismiss(int position, City data) {
        picked = true;
        dismiss();
        if (listener != null) {
            listener.onPick(position, data);
        }
    }

    @Override
    public void dismissProvince(int position, Province data) {
        picked = true;
        dismiss();
        if (listener != null) {
            // Row 0 is the location row, whose leading space is trimmed: " X" is reported as "X".
            listener.onPickProvince(position, position == 0 ? new Province(data.getProvince().trim()) : data);
        }
    }

    @Override
    public void locate() {
        if (listener != null) {
            listener.onLocate();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers the cancel button and back; after a pick it stays silent.
        if (!picked && listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Shows this picker under the tag, in place of one still open there.
     */
    void showInPlace(FragmentManager manager, String tag) {
        // Removing the old picker and showing this one share one transaction, so the tag names a
        // single picker at a time.
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment previous = manager.findFragmentByTag(tag);
        if (previous != null) {
            transaction.remove(previous);
        }
        show(transaction, tag);
    }
}
