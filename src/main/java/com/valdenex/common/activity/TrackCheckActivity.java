/*
 * Reads one OrderDeliveryStatusVO from its Intent and fills the address and time views from it at
 * once. It then looks up the recorded track in two chained AMap track calls: the terminal query
 * yields the terminal id that the track query needs, and only the first track returned is drawn.
 * The loading and unloading times, parsed by time, set both the shown duration and the query
 * window. The map view is created in initView and then follows the activity through onResume,
 * onPause and onDestroy. A failed or empty answer leaves the distance and the map as the layout
 * drew them.
 */
package com.valdenex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.DriveMode;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.valdenex.common.R;
import com.valdenex.common.bean.OrderDeliveryStatusVO;
import com.valdenex.common.utils.StatusBarUtil;
import com.valdenex.common.widgets.CommonToolbar;
import com.valdenex.core.basemvp.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows a finished delivery: loading and unloading places, the time from loading to unloading,
 * the arrival time, and the track the driver's NaviActivity recorded (its distance, and its line
 * on the map). The track is found the way NaviActivity made it: terminal "cm" + uuid, track
 * driverTrailId.
 */
public class TrackCheckActivity extends BaseTitleActivity {
    @BindView(R.id.custom_status)
    View customStatus;
    @BindView(R.id.my_tool_bar)
    CommonToolbar myToolBar;
    @BindView(R.id.activity_track_search_map)
    TextureMapView textureMapView;
    @BindView(R.id.zhuangAddress)
    TextView zhuangAddress;
    @BindView(R.id.xieAddress)
    TextView xieAddress;
    @BindView(R.id.timehour)
    TextView timehour;
    @BindView(R.id.timemin)
    TextView timemin;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.daodatime)
    TextView daodatime;
    private OrderDeliveryStatusVO statusVO;

    /**
     * The VO travels as a Serializable extra under "data" and is read back with
     * getSerializableExtra in initView, so this is the way to open the screen.
     */
    public static Intent getIntent(Context context, OrderDeliveryStatusVO statusVO) {
        return new Intent(context, TrackCheckActivity.class)
                .putExtra("data", statusVO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_track_check;
    }

    /**
     * Returns a color resource id rather than a color value; the dark-mode call is made here as a
     * side effect.
     */
    @Override
    protected int setStatusBarColor() {
        StatusBarUtil.setDarkMode(this);
        return R.color.colorPrimary;
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The base toolbar is hidden because this layout carries its own CommonToolbar, which is
        // styled white below.
        hideToolbar();
        // As in NaviActivity: the spacer takes the status bar's height above the toolbar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        customStatus.setLayoutParams(layoutParams);
        myToolBar.setTitle("查看轨迹")
                .leftClick(v -> finish());
        myToolBar.getTitle().setTextColor(Color.WHITE);
        myToolBar.getLeftImage().setBackgroundResource(R.drawable.icon_back_white);
        myToolBar.getBackTitle().setTextColor(Color.WHITE);
        // The map view gets its onCreate with the saved state before any use; the matching
        // onResume, onPause and onDestroy calls are forwarded further down.
        textureMapView.onCreate(savedInstanceState);

        // Every view below reads this object, so it must have been put there by getIntent(Context,
        // OrderDeliveryStatusVO).
        statusVO = (OrderDeliveryStatusVO) getIntent().getSerializableExtra("data");
        zhuangAddress.setText(statusVO.getTakeDeliveryPlace());
        xieAddress.setText(statusVO.getDeliveryPlace());
        // The arrival time is the unloading time string as the server sent it, not reformatted.
        daodatime.setText(statusVO.getUnloadingTime());
        // The trip runs from loading to unloading; while unloading is still to come, it runs up
        // to now, and no duration is shown.
        long start = time(statusVO.getLoadingTime(), 0);
        long end = time(statusVO.getUnloadingTime(), -1);
        if (start > 0 && end > 0) {
            // Whole minutes, because integer division drops the seconds: loading 08:00:00 and
            // unloading 10:35:40 differ by 9,340,000 ms, which gives 155 minutes, shown as 2 hours
            // and 35 minutes.
            long minutes = (end - start) / 60000;
            timehour.setText(String.valueOf(minutes / 60));
            timemin.setText(String.valueOf(minutes % 60));
        }
        // A missing unloading time makes the query window end now.
        queryTrack(start, end > 0 ? end : System.currentTimeMillis());
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") in ms, or the given value when there is none.
     */
    private static long time(String text, long none) {
        // Null or empty text falls back to the caller's value.
        if (TextUtils.isEmpty(text)) {
            return none;
        }
        try {
            // A new formatter on each call shares no state between calls. The string is read in
            // the device's default time zone, and any text after the pattern is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return none;
        }
    }

    private void queryTrack(long start, long end) {
        // The trail id is the one NaviActivity saved on the server; an order without one has no
        // track to show.
        if (TextUtils.isEmpty(statusVO.getDriverTrailId())) {
            return;
        }
        // The stored id is a decimal string, and the track query takes it as a long.
        long trackId = Long.valueOf(statusVO.getDriverTrailId());
        AMapTrackClient client = new AMapTrackClient(getApplicationContext());
        // There are two steps. The terminal is found by its name, and only the tid from this
        // answer lets the track be asked for. Both requests pass the same numeric first argument.
        client.queryTerminal(new QueryTerminalRequest(215418L, "cm" + statusVO.getUuid()), new TrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse response) {
                if (response.isSuccess() && response.isTerminalExist()) {
                    // The window runs in ms from the start to the end that initView worked out.
                    client.queryTerminalTrack(new QueryTrackRequest(215418L, response.getTid(), trackId, start, end,
                            0, 0, 0, DriveMode.DRIVING, 0, 5000, 1, 1, 100), new TrackListener() {
                        @Override
                        public void onQueryTrackCallback(QueryTrackResponse response) {
                            // Only the first track in the answer is shown; an error or an empty
                            // list leaves the screen unchanged.
                            if (response.isSuccess() && !response.getTracks().isEmpty()) {
                                showTrack(response.getTracks().get(0));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Distance in km with two decimals, and the points joined as one line on the map.
     */
    private void showTrack(Track track) {
        juli.setText(String.format(Locale.CHINA, "%.2f", track.getDistance() / 1000));
        PolylineOptions line = new PolylineOptions().color(Color.parseColor("#1CB151")).width(12);
        // Points are added in the order the answer lists them, so the line follows the recorded
        // route.
        for (Point point : track.getPoints()) {
            line.add(new LatLng(point.getLat(), point.getLng()));
        }
        // One polyline is added per track answer, and nothing earlier is removed from the map
        // first.
        textureMapView.getMap().addPolyline(line);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view pauses and resumes along with the activity.
        textureMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after super, so it is released together with the activity.
        textureMapView.onDestroy();
    }

    /**
     * Answers this screen doesn't use are left empty.
     */
    private static class TrackListener implements OnTrackListener {
        /**
         * The anonymous subclasses in queryTrack each override only the one callback they wait
         * for.
         */
        @Override
        public void onQueryTerminalCallback(QueryTerminalResponse response) {
        }

        @Override
        public void onCreateTerminalCallback(AddTerminalResponse response) {
        }

        @Override
        public void onDistanceCallback(DistanceResponse response) {
        }

        @Override
        public void onLatestPointCallback(LatestPointResponse response) {
        }

        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
        }

        @Override
        public void onQueryTrackCallback(QueryTrackResponse response) {
        }

        @Override
        public void onAddTrackCallback(AddTrackResponse response) {
        }

        @Override
        public void onParamErrorCallback(ParamErrorResponse response) {
        }
    }
}
