/*
 * Lists wood index rows for one type, taken from the "data" argument, and when hideTime is set
 * refetches them for whatever date WoodIndexFragment's picker posts. init reads hideTime,
 * registers with EventBus and calls update, which sets the adapter over the shared list and makes
 * the first request. Each successful reply replaces the list and posts a SetDataEvent with the
 * first row's date, which the parent fragment displays.
 */
package com.calravo.home.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.WoodIndexAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.WoodIndex;
import com.valdenex.common.event.SetDataEvent;
import com.valdenex.common.event.WoodIndexTimeEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.WoodIndexRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WoodIndexRecyclerFragment extends BaseFragment {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private WoodIndexAdapter adapter;
    private List<WoodIndex> data = new ArrayList<>();
    /**
     * True when rows should follow the picked date; also passed to the adapter before each fetch.
     */
    boolean hideTime;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        // Defaults to false when the argument is absent.
        hideTime = getArguments().getBoolean("hideTime", false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        try {
            update();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_recycler_view;
    }

    public void update() throws ParseException {
        adapter = new WoodIndexAdapter(data);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        getData();
    }

    private void getData() throws ParseException {
        if (getArguments() == null) {
            return;
        }
        String type = getArguments().getString("data");
        adapter.setHideTime(hideTime);
        WoodIndexRequest woodIndexRequest = new WoodIndexRequest();

        // Until a date has been picked, the request goes out with no start or end date.
        if (hideTime && !TextUtils.isEmpty(date)) {
            // Parsing and then formatting turns the picker's unpadded month and day, such as -3-5,
            // into -03-05. A malformed date throws ParseException out to the caller.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
            Date dateTemp = ft.parse(date);
            String time = ft.format(dateTemp);
            woodIndexRequest.startDate = time;
            woodIndexRequest.endDate = time;
        }
        woodIndexRequest.woodType = type;
        Api.get().getWoodIndex(new BaseRequest<>(woodIndexRequest)).compose(new CustomTransformer<>()).subscribe(listBaseResult -> {
            // Ignores the reply if the fragment is no longer added by the time it arrives.
            if (!isAdded()) {
                return;
            }
            if (listBaseResult.code == 200 && listBaseResult.data != null) {
                // Each reply replaces the whole list; this list has no paging.
                data.clear();
                data.addAll(listBaseResult.data);
                adapter.notifyDataSetChanged();
                try {
                    // An empty reply makes get(0) throw, which is caught so that no date is
                    // posted.
                    EventBus.getDefault().post(new SetDataEvent(listBaseResult.data.get(0).getWoodDate()));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Last date received from the picker; null until one arrives.
     */
    private String date;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChange(WoodIndexTimeEvent event) throws ParseException {
        // Pages without hideTime ignore picked dates.
        if (hideTime) {
            date = event.date;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
