// Stand-in for the AMap track service SDK (com.amap.api.track), not the library: that SDK is not
// served on Maven Central and its service can't be reached here. Only the members the app calls.
package com.amap.api.track;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The track service's client. Terminals, tracks and gathered points are kept in this process,
 * shared by every client as the service would hold them; points are the device's GPS fixes
 * (LocationManager), taken at the gather interval while gathering. Every answer comes back on the
 * main thread, after the call, as the service's would.
 */
public class AMapTrackClient {
    // Lifecycle status codes, as the SDK documents them.
    private static final int START_TRACK_SUCCESS = 2005;
    private static final int START_TRACK_ALREADY_STARTED = 2007;
    private static final int START_GATHER_ALREADY_STARTED = 2009;
    private static final int START_GATHER_SUCCESS = 2010;
    private static final int STOP_GATHER_SUCCESS = 2013;
    private static final int STOP_TRACK_SUCCESS = 2014;

    // Terminal ids by service and name, each track's terminal, and each track's points.
    private static final Map<String, Long> terminals = new HashMap<>();
    private static final Map<Long, Long> trackTerminals = new HashMap<>();
    private static final Map<Long, List<Point>> trackPoints = new HashMap<>();
    private static long lastId;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private TrackParam running;
    private long trackId;
    private LocationListener gatherer;

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Seconds between gathered points, and between uploads (the stand-in keeps points at once).
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
    }

    /**
     * Points kept while offline; the stand-in is never offline.
     */
    public void setCacheSize(int cacheSize) {
    }

    /**
     * The location mode for gathering; the stand-in always reads GPS fixes.
     */
    public void setLocationMode(int mode) {
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        Long tid = terminals.get(request.getSid() + "/" + request.getTerminal());
        main.post(() -> listener.onQueryTerminalCallback(new QueryTerminalResponse(tid == null ? 0 : tid)));
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        String key = request.getSid() + "/" + request.getTerminal();
        long tid = 0;
        if (!terminals.containsKey(key)) {
            tid = ++lastId;
            terminals.put(key, tid);
        }
        AddTerminalResponse response = new AddTerminalResponse(tid);
        main.post(() -> listener.onCreateTerminalCallback(response));
    }

    public void addTrack(AddTrackRequest request, OnTrackListener listener) {
        long trid = 0;
        if (terminals.containsValue(request.getTid())) {
            trid = ++lastId;
            trackTerminals.put(trid, request.getTid());
            trackPoints.put(trid, new ArrayList<>());
        }
        AddTrackResponse response = new AddTrackResponse(trid);
        main.post(() -> listener.onAddTrackCallback(response));
    }

    /**
     * The terminal's tracks (or the one asked for) with their distance in metres and, when asked,
     * their points, counting only points gathered between the request's start and end times.
     */
    public void queryTerminalTrack(QueryTrackRequest request, OnTrackListener listener) {
        List<Track> tracks = null;
        if (terminals.containsValue(request.getTid())) {
            tracks = new ArrayList<>();
            for (Map.Entry<Long, Long> track : trackTerminals.entrySet()) {
                long trid = track.getKey();
                if (track.getValue() != request.getTid() || (request.getTrid() != -1 && request.getTrid() != trid)) {
                    continue;
                }
                List<Point> points = new ArrayList<>();
                for (Point point : trackPoints.get(trid)) {
                    if (point.getTime() >= request.getStartTime() && point.getTime() <= request.getEndTime()) {
                        points.add(point);
                    }
                }
                double distance = 0;
                float[] metres = new float[1];
                for (int i = 1; i < points.size(); i++) {
                    Location.distanceBetween(points.get(i - 1).getLat(), points.get(i - 1).getLng(),
                            points.get(i).getLat(), points.get(i).getLng(), metres);
                    distance += metres[0];
                }
                tracks.add(new Track(distance, request.getIspoints() == 1 ? points : new ArrayList<>()));
            }
        }
        QueryTrackResponse response = new QueryTrackResponse(tracks);
        main.post(() -> listener.onQueryTrackCallback(response));
    }

    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        int status = running != null ? START_TRACK_ALREADY_STARTED : START_TRACK_SUCCESS;
        if (running == null) {
            running = param;
            trackId = param.getTrackId();
        }
        main.post(() -> listener.onStartTrackCallback(status, "start track"));
    }

    /**
     * A null listener (as a screen that never started the track may pass) is told nothing.
     */
    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        running = null;
        if (listener != null) main.post(() -> listener.onStopTrackCallback(STOP_TRACK_SUCCESS, "stop track"));
    }

    /**
     * The track that gathered points go to.
     */
    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    /**
     * Takes a GPS fix every gather interval; without the location permission no point arrives.
     */
    public void startGather(OnTrackLifecycleListener listener) {
        if (gatherer != null) {
            main.post(() -> listener.onStartGatherCallback(START_GATHER_ALREADY_STARTED, "gather already started"));
            return;
        }
        gatherer = location -> {
            List<Point> points = trackPoints.get(trackId);
            if (points != null) {
                points.add(new Point(location.getLatitude(), location.getLongitude(), location.getTime()));
            }
        };
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gatherInterval * 1000L, 0, gatherer, Looper.getMainLooper());
        }
        main.post(() -> listener.onStartGatherCallback(START_GATHER_SUCCESS, "start gather"));
    }

    public void stopGather(OnTrackLifecycleListener listener) {
        if (gatherer != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gatherer);
            gatherer = null;
        }
        if (listener != null) main.post(() -> listener.onStopGatherCallback(STOP_GATHER_SUCCESS, "stop gather"));
    }
}
