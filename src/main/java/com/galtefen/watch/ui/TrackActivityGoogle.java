/*
 * Shows the child watch's movement for one day on a Google Map as a line with a start marker, an
 * end marker and red markers in between. doRequest asks the server for the day's points, sending
 * the stored protocol version. A successful reply is parsed by Pro74Presenter and returns through
 * callbackPro74; a send or server failure falls back to points stored in the local database. Both
 * paths thin the points with filter into mLatlonList and post WHAT_REFRESH. drawTrack then renders
 * the points, but only once onMapReady has supplied mMap. dateTag identifies the day being
 * requested, and replies for any other day are ignored.
 */
package com.galtefen.watch.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.DebugLog;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.database.model.ProtoVersion;
import com.galtefen.watch.database.model.Track;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.presenter.Pro74Presenter;
import com.galtefen.watch.util.DateUtil;
import com.galtefen.watch.util.MapUtil;
import com.allero.sdk.widget.datepicker.helper.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrackActivityGoogle extends BaseActivity implements GoogleMap.OnMarkerClickListener, View.OnClickListener, Pro74Presenter.Pro74Listener, OnMapReadyCallback {

    private Button upBt, downBt;
    private LinearLayout dateLayout;
    private ImageView pullImg;
    private TextView dateTv;
    private DateDialog mDateDialog;
    private TextView noDataView;
    private ImageView backBt;

    private GoogleMap mMap;
    private UiSettings mUiSettings;
    /**
     * The polyline from the most recent draw; the index-based getAngle reads its points.
     */
    private Polyline mVirtureRoad;

    private Pro74Presenter mPro74Presenter;

    private final int WHAT_HIDE = 0x01;
    private final int WHAT_REFRESH = 0x02;

    /**
     * Filtered points of the day on display, shared by the server path, the database path and
     * drawTrack; each load clears it before refilling it.
     */
    private List<LatLng> mLatlonList = new ArrayList<LatLng>();

    /**
     * Bound to the main thread when the activity is created, so drawTrack and its map calls always
     * run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case WHAT_REFRESH:

                    drawTrack();

                    break;

                default:

                    break;
            }
        }
    };

    private long ref_day;
    /**
     * The selected day is ref_day shifted by dayCount days; the arrow buttons change dayCount,
     * while locateWhen sets ref_day and resets dayCount to 0.
     */
    private int dayCount = 0;

    /**
     * Tag for the requested day from DateUtil.parseLongtimeToYear. It is used as the request
     * callback, the database query key and the filter in callbackPro74.
     */
    private String dateTag;

    @Override
    protected int bindView() {
        return R.layout.layout_history_track;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, false, getString(R.string.map_track_title));

        backBt = (ImageView) findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);

        upBt = (Button) findViewById(R.id.map_track_upbt);
        downBt = (Button) findViewById(R.id.map_track_downbt);
        upBt.setOnClickListener(this);
        downBt.setOnClickListener(this);

        dateLayout = (LinearLayout) findViewById(R.id.map_track_middlelayout);
        dateLayout.setOnClickListener(this);
        pullImg = (ImageView) findViewById(R.id.map_track_pullicon);
        dateTv = (TextView) findViewById(R.id.map_track_middlebt);

        noDataView = (TextView) findViewById(R.id.map_track_nodata);
        noDataView.setVisibility(View.GONE);
    }

    @Override
    protected void doBusiness() {

        mPro74Presenter = new Pro74Presenter(this);

        // Today is the reference day, and startTrack immediately requests it.
        locateWhen(System.currentTimeMillis());
        registerEvent();
        startTrack();
    }

    private void registerEvent() {

        registerCallBack(CommandEnum.getTrackInfo, "getTrackInfo");
    }

    private void startTrack() {

        doRequest((ref_day / 1000));
    }

    /**
     * Requests the track for the day containing the given epoch second. If the request cannot be
     * sent, the cached track for the same dateTag is shown instead.
     */
    private void doRequest(long second) {

        if (noDataView.getVisibility() == View.VISIBLE) {

            noDataView.setVisibility(View.GONE);
        }

        // dateTag is set before sending, so a reply for a day the user has already left fails the
        // check in callbackPro74.
        dateTag = DateUtil.parseLongtimeToYear(second * 1000);
        ManagerFactory manager = ManagerFactory.getManager();
        // The stored protocol version for this command and day is sent along with the request;
        // with no stored record, an empty version is sent.
        ProtoVersion protoVersion = manager.queryTrackVersion(CommandEnum.getTrackInfo.commandId, second);
        String version = "";
        if (protoVersion != null) {

            version = protoVersion.getVersion();
        }

        boolean code = sendRequest(CommandEnum.getTrackInfo, DataWrapper.getRequestTrackData(second, version), null, dateTag);
        // sendRequest returned false, meaning no request went out, so the database copy is used at
        // once.
        if (!code) {

            readFromDataBase();
        }

    }

    /**
     * A failure code is reported and the cached track is shown instead. On success the payload and
     * its callback tag go to the presenter, which answers through callbackPro74.
     */
    public SocketRequest getTrackInfo(SocketResponse response) {

        int rspCode = response.getRspCode();
        if (rspCode != 1) {

            AppConfig.self().handleResponseCode(rspCode);

            readFromDataBase();

        } else {

            mPro74Presenter.parse(response.getByteData(), response.getCallBack());

        }

        return null;
    }

    /**
     * Loads the cached points for dateTag, drops rows with an empty latitude or longitude, thins
     * the rest with filter and schedules a redraw. With no rows, the list ends up empty and the
     * "no data" view is shown.
     */
    private void readFromDataBase() {

        ManagerFactory manager = ManagerFactory.getManager();
        List<Track> tracks = manager.queryAllTrack(dateTag);

        mLatlonList.clear();

        if (tracks != null && tracks.size() > 0) {

            List<LatLng> tmpList = new ArrayList<LatLng>();
            for (int i = 0; i < tracks.size(); i++) {

                Track track = tracks.get(i);

                if (!TextUtils.isEmpty(track.getLat()) && !TextUtils.isEmpty(track.getLon())) {
                    // Latitude and longitude are stored as strings; Double.valueOf throws
                    // NumberFormatException on text that is not a number.
                    LatLng latlng = new LatLng(Double.valueOf(track.getLat()), Double.valueOf(track.getLon()));
                    tmpList.add(latlng);
                }
            }

            filter(tmpList);
        }

        // The map may not be ready yet, so retry the drawing a little later
        if (mMap == null) {
            mHandler.sendEmptyMessageDelayed(WHAT_REFRESH, 1000);
        } else {
            mHandler.sendEmptyMessage(WHAT_REFRESH);
        }

    }

    private void drawTrack() {
        // Does nothing while the map is null; onMapReady posts another refresh, so points loaded
        // early are drawn later.
        if (mMap != null) {
            // Old lines and markers are removed first, so switching days never leaves the previous
            // track on screen.
            mMap.clear();
            if (mLatlonList.size() == 0) {

                noDataView.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessage(WHAT_HIDE);

            } else {
                noDataView.setVisibility(View.GONE);
                // 1、划线
                PolylineOptions polylineOptions = new PolylineOptions().addAll(mLatlonList).color(Color.parseColor("#0074ff"));
                // The polyline is kept so getAngle can read its points later.
                mVirtureRoad = mMap.addPolyline(polylineOptions);

                // The camera centres on the first, earliest kept point at street-level zoom 17.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatlonList.get(0), 17.0f));

                // 2、轨迹点
                List<LatLng> list = polylineOptions.getPoints();
                // A single point gets only the start icon; with two or more points, the first gets
                // the start icon, the last the end icon and every other point a red icon.
                if (list.size() == 1) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    // Anchor (0.5, 1.0) places the bottom centre of the icon on the point, so the
                    // pin tip marks the location.
                    markerOptions.anchor(0.5f, 1.0f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_start));
                    markerOptions.position(polylineOptions.getPoints().get(0));
                    mMap.addMarker(markerOptions);
                } else {

                    for (int i = 0; i < list.size(); i++) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.anchor(0.5f, 1.0f);
                        if (i == 0) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_start));
                        } else if (i == list.size() - 1) {
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_end));
                        } else {

                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_loc_red));
                        }
                        markerOptions.position(polylineOptions.getPoints().get(i));
                        mMap.addMarker(markerOptions);
                    }
                }
                mHandler.sendEmptyMessage(WHAT_HIDE);
            }
        }
    }

    /**
     * Heading of the track segment that starts at startIndex; the segment needs a following point,
     * otherwise a RuntimeException is thrown.
     */
    private double getAngle(int startIndex) {
        if ((startIndex + 1) >= mVirtureRoad.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mVirtureRoad.getPoints().get(startIndex);
        LatLng endPoint = mVirtureRoad.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * Converts the slope into degrees, where due north is 0. For example, from (0,0) to (1,1) the
     * slope is 1, the latitude change times the slope is positive, and the angle is 45 + 0 − 90 =
     * −45. From (0,0) to (−1,−1) the product is negative, so 180 is added and the result is 135.
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        // The same longitude gives the MAX_VALUE sentinel, meaning a purely north or south move: 0
        // for north and 180 for south.
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * Returns the latitude change over the longitude change. Equal longitudes return
     * Double.MAX_VALUE instead of dividing by zero.
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_track_mapview);
        // The map is delivered to onMapReady later; until then mMap stays null and drawTrack draws
        // nothing.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Makes the given time the reference day and resets the offset, so the arrow buttons count
     * from the newly chosen date.
     */
    private void locateWhen(long time) {

        ref_day = time;
        dayCount = 0;
    }

    @Override
    public void onClick(View v) {
        long day = 0;

        Calendar calendar;
        SimpleDateFormat myFmt;
        String dat;

        switch (v.getId()) {

            case R.id.map_track_upbt:

                // The offset is decremented before use, so each press moves one more day back. For
                // example, two presses after choosing a date give an offset of −2.
                day = DateUtil.getTimeInMillis(ref_day, --dayCount);

                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(day);
                myFmt = new SimpleDateFormat("MM-dd");
                dat = myFmt.format(calendar.getTime());
                dateTv.setText(dat);

                doRequest(day / 1000);

                break;

            case R.id.map_track_downbt:

                // The offset is incremented first, stepping one day forward from the reference.
                day = DateUtil.getTimeInMillis(ref_day, ++dayCount);

                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(day);
                myFmt = new SimpleDateFormat("MM-dd");
                dat = myFmt.format(calendar.getTime());
                dateTv.setText(dat);
                doRequest(day / 1000);
                break;

            case R.id.titlebar_back:
                finish();
                break;
            case R.id.map_track_middlelayout:

                // The pull icon switches while the dialog is open; onDismiss switches it back.
                popDate();
                pullImg.setImageResource(R.drawable.icon_pull_nor);

                break;
            default:
                break;
        }
    }

    private void popDate() {

        if (mDateDialog == null) {

            mDateDialog = new DateDialog(this);
            mDateDialog.setOnDateSelectedListener(onDateSelectListener);
        }

        mDateDialog.show();
    }

    /**
     * A chosen date becomes the new reference day, and its track is requested right away.
     */
    private DateDialog.onDateSelectedListener onDateSelectListener = new DateDialog.onDateSelectedListener() {

        @Override
        public void onDateSelected(Calendar calendar) {

            SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd");
            String dat = myFmt.format(calendar.getTime());
            dateTv.setText(dat);
            locateWhen(calendar.getTimeInMillis());
            startTrack();
        }

        @Override
        public void onDismiss() {

            pullImg.setImageResource(R.drawable.icon_pull_sel);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Keeps the first point and every point at least 50 m away from the last kept one
    private void filter(List<LatLng> list) {

        // Two or fewer points are kept as they are. Otherwise, for points at 0, 30, 60 and 100 m
        // along a line, 0 is kept, 30 is skipped, 60 is kept and becomes the reference, and 100 is
        // only 40 m from it, so it is skipped.
        if (list.size() <= 2) {

            mLatlonList.addAll(list);

        } else {

            // The first point is always kept and becomes the distance reference.
            refLatLon = list.get(0);
            mLatlonList.add(refLatLon);

            for (int i = 1; i < list.size(); i++) {

                if (MapUtil.calculateLineDistance(refLatLon, list.get(i)) >= 50.0f) {

                    refLatLon = list.get(i);
                    mLatlonList.add(refLatLon);
                }
            }
        }
    }

    /**
     * Last kept point during filter; only filter reads or writes it.
     */
    private LatLng refLatLon;

    @Override
    public void callbackPro74(List<LatLng> locationList, String callback) {

        // The presenter returns the tag sent with the request, so points belonging to any day
        // other than the current dateTag are discarded.
        if (dateTag.equals(callback)) {

            // The points are replaced, not appended, because filter adds into mLatlonList.
            mLatlonList.clear();

            List<LatLng> tmpList = new ArrayList<LatLng>();

            for (int i = 0; i < locationList.size(); i++) {

                tmpList.add(locationList.get(i));
            }

            filter(tmpList);

            mHandler.sendEmptyMessage(WHAT_REFRESH);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        DebugLog.d(TAG,"Map is ready...");
        // From here on drawTrack can render; the refresh posted at the end draws any points that
        // were loaded while the map was still null.
        mMap = googleMap;

        mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(false);
        mMap.setMyLocationEnabled(false);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(true);

        mMap.setOnMarkerClickListener(this);
        // Draws whatever is already in mLatlonList, so a track that arrived before the map was
        // ready still appears.
        mHandler.sendEmptyMessage(WHAT_REFRESH);
    }
}
