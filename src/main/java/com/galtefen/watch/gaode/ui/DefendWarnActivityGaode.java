/*
 * Shows on an AMap map the warning positions stored for one guard zone, together with the zone
 * itself. doBusiness reads the zone's id from the intent and loads the matching GuardSetting,
 * closing the screen when either is missing. Once the map reports it has loaded, drawWarnInfo
 * places a marker for each stored warning, draws the zone circle and a centre marker, and frames
 * the centre and the first warning. The MapView follows the activity lifecycle, and onDestroy
 * deletes the warnings stored for the zone.
 */
package com.galtefen.watch.gaode.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.DefendBean;
import com.galtefen.watch.database.model.GuardSetting;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DefendWarnActivityGaode extends BaseActivity implements AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        View.OnClickListener, AMap.OnMapLoadedListener {
    private MapView mMapView;
    private AMap mAMap;
    private ImageView backBt;

    /**
     * Guard zone id from the intent; -1 means none was passed, and then onDestroy deletes nothing.
     */
    private long defendId;
    /**
     * Zone loaded in doBusiness; drawWarnInfo takes the circle centre from its "lat,lon" string
     * and the circle radius from it.
     */
    private GuardSetting currentDefend;
    /**
     * Holds the layout built by the latest getView call; each call replaces it.
     */
    private View markerLayout;

    @Override
    protected int bindView() {
        return R.layout.layout_guard_warn1;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, false, getResources().getString(R.string.defend_warn_title));
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMap needs the saved-instance Bundle for MapView.onCreate, and here only onCreate
        // receives it.
        initMap(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes state on so the MapView can restore itself in its own onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.defend_warn_map);
        mMapView.onCreate(savedInstanceState);
        // Keeps the map from being configured twice if initMap runs again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView has to be told of the activity's resume and pause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before super.onDestroy; after it, the stored warnings for this
        // zone are removed.
        mMapView.removeAllViews();
        mMapView.onDestroy();
        super.onDestroy();

        if (defendId != -1) {
            ManagerFactory manager = ManagerFactory.getManager();
            manager.deleteWarnDefend(defendId);
        }
    }

    @Override
    protected void doBusiness() {
        // A missing extra yields -1 and the screen closes at once; an id with no matching
        // GuardSetting closes it as well.
        defendId = getIntent().getLongExtra("INTENT_KEY_DEFEND_ID", -1);
        if (defendId == -1) {
            finish();
        } else {
            ManagerFactory manager = ManagerFactory.getManager();
            currentDefend = manager.getGuardInfoByItemId(defendId);
            if (currentDefend == null) {
                finish();
            }
        }
    }

    /**
     * Draws everything for defendId. Each warning's lat and lon strings are parsed with
     * Double.valueOf, so a non-numeric value throws. A marker's title holds the warning date and
     * its offset in metres, and its snippet holds the location text; only the first marker opens
     * its info window and is kept for framing. The circle and centre marker are drawn only when
     * the warning list is not null.
     */
    private void drawWarnInfo() {
        ManagerFactory manager = ManagerFactory.getManager();
        List<DefendBean> warnDefendList = manager
                .queryWarnDefend(defendId);
        Marker prefMarker = null;
        if (warnDefendList != null) {
            for (int i = 0; i < warnDefendList.size(); i++) {
                DefendBean defendItem = warnDefendList.get(i);
                String lat = defendItem.getLat();
                String lon = defendItem.getLon();
                String location = defendItem.getLocation();
                long time = defendItem.getTime();
                String title = "日期:" + StringUtil.convert2String(time) + " 偏移:"
                        + defendItem.getDistance() + "m";
                LatLng latLng = new LatLng(Double.valueOf(lat),
                        Double.valueOf(lon));
                // Anchored at its centre, with an icon snapshotted from a fresh layout that shows
                // the watch's picture.
                MarkerOptions markerOptions = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(latLng)
                        .title(title)
                        .snippet(location)
                        .icon(BitmapDescriptorFactory
                                .fromView(getView())).draggable(true).period(50);

                Marker marker = mAMap.addMarker(markerOptions);

                if (i == 0) {
                    prefMarker = marker;
                    marker.showInfoWindow();
                }
            }
            // The zone centre is stored as "lat,lon", for example "30.5,114.3" splits into 30.5
            // and 114.3.
            String latlon = currentDefend.getLatLon();
            String[] split = latlon.split(",");
            double lat = Double.valueOf(split[0]);
            double lon = Double.valueOf(split[1]);

            CircleOptions circleOptions = new CircleOptions();
            // The fill uses the stroke colour at alpha 40 of 255, so the map shows through the
            // zone.
            circleOptions.center(new LatLng(lat, lon))
                    .radius(currentDefend.getRadius())
                    .fillColor(Color.argb(40, 47, 251, 251))
                    .strokeColor(Color.argb(255, 47, 251, 251))
                    .strokeWidth(3);
            mAMap.addCircle(circleOptions);

            // Frames the zone centre and the first warning with 50 pixels of padding; with no
            // warnings the camera stays where it is.
            if (prefMarker != null) {
                LatLngBounds bounds = new LatLngBounds.Builder()
                        .include(new LatLng(lat, lon))
                        .include(prefMarker.getPosition()).build();
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            }

            // Fixed marker at the zone centre that the user cannot drag.
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.bt_guard_nor));
            markerOptions.position(new LatLng(lat, lon));
            markerOptions.visible(true);
            markerOptions.draggable(false);

            mAMap.addMarker(markerOptions);
        }
    }

    private void setUpMap() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        mAMap.setOnMapLoadedListener(this);
        // Shows the user's own position with a single locate, without the built-in locate button.
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnInfoWindowClickListener(this);
        mAMap.setInfoWindowAdapter(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning false leaves the map's default click handling in place.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an info window closes it.
        marker.hideInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Not used, because getInfoWindow supplies the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new custom window is inflated each time a marker's window is shown, then filled by
        // render.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.layout_amap_infowindow, null);

        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Copies the marker's title and snippet into the window, using empty text for null, and hides
     * the icon view.
     */
    public void render(Marker marker, View view) {

        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            titleUi.setText(title);

        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }
        ((ImageView) view.findViewById(R.id.icon)).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
        }

    }

    @Override
    public void onMapLoaded() {
        // Drawing waits for the map to load, because newLatLngBounds needs a laid-out map view.
        drawWarnInfo();
    }

    /**
     * Builds a marker view from layout_map_marker and, when the current watch has an icon path,
     * loads that image into it with Picasso.
     */
    public View getView() {
        markerLayout = LayoutInflater.from(this).inflate(R.layout.layout_map_marker, null);
        ImageView markerview = (ImageView) markerLayout.findViewById(R.id.map_marker_iv);
        ManagerFactory manager = ManagerFactory.getManager();
        String path = manager.getWatchInfo().getIcon();
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(this).load(path).into(markerview);
        }

        return (markerLayout);
    }

}
