/*
 * Loads a guard zone by the id in the intent, waits for the map to be ready and then fully loaded,
 * and only then draws the zone and its alert markers. doBusiness closes the screen when the id is
 * missing or no zone is stored for it, and onMapLoaded checks the zone again before drawing. Every
 * alert marker is kept in warnMarkers, so getView's image callback can swap in the watch icon
 * after the markers exist. Tapping a marker shows a custom window that render fills from the
 * marker's title and snippet.
 */
package com.galtefen.watch.ui.google;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.DefendBean;
import com.galtefen.watch.database.model.GuardSetting;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.MapUtil;
import com.galtefen.watch.util.StringUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the alerts recorded for one guard zone: a marker for each reported position, the zone
 * circle and the zone center, and deletes those alerts when the screen is closed.
 */
public class GoogleGuardWarnActivity extends BaseActivity implements
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter,
        View.OnClickListener, OnMapReadyCallback {
    private ImageView backBt;
    private GoogleMap mMap;
    /**
     * Id of the guard zone; -1 means the intent carried none, which both doBusiness and onDestroy
     * check.
     */
    private long defendId;
    private UiSettings mUiSettings;
    /**
     * Holds the most recently inflated marker layout; each getView call replaces it.
     */
    private View markerLayout;
    /**
     * Alert markers added in drawWarnInfo, kept so that a late icon load can re-skin every one of
     * them.
     */
    private List<Marker> warnMarkers = new ArrayList<Marker>();
    /**
     * Zone read from storage in doBusiness; null means the screen is closing and nothing is drawn.
     */
    private GuardSetting currentDefend;

    @Override
    protected int bindView() {
        return R.layout.layout_guard_warn;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false, false,
                getResources().getString(R.string.defend_warn_title));
        backBt = (ImageView) findViewById(R.id.title_back);
        backBt.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.sos_map);
        mapFragment.getMapAsync(this);
    }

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
        // Runs even when the screen was only opened and closed, so viewing the alerts once removes
        // them; a screen that is only recreated, as on rotation, keeps them.
        if (defendId != -1 && !isChangingConfigurations()) {
            ManagerFactory factory = ManagerFactory.getManager();
            factory.deleteWarnDefend(defendId);
        }
    }

    @Override
    protected void doBusiness() {
        defendId = getIntent().getLongExtra("INTENT_KEY_DEFEND_ID", -1);
        if (defendId == -1) {
            finish();
        } else {
            ManagerFactory factory = ManagerFactory.getManager();
            currentDefend = factory
                    .getGuardInfoByItemId(defendId);
            // Finishing here still lets the map callbacks run, which is why onMapLoaded tests
            // currentDefend again.
            if (currentDefend == null) {
                finish();
            }
        }
    }

    /**
     * Draws all stored alerts for the zone, then the zone circle, the camera framing and the
     * center marker. When the query returns null, none of these are drawn, not even the circle.
     */
    private void drawWarnInfo() {
        Marker prefMarker = null;
        ManagerFactory factory = ManagerFactory.getManager();
        List<DefendBean> list = factory.queryWarnDefend(defendId);
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                DefendBean defend = list.get(i);
                String lat = defend.getLat();
                String lon = defend.getLon();
                String location = defend.getLocation();
                long time = defend.getTime();
                // Builds the marker title from the date label, the formatted time, the offset
                // label and the distance; for example, a distance of 350 ends the title with
                // "350m".
                String timeStr = getString(R.string.defend_warn_date)
                        + StringUtil.convert2String(time) + " "
                        + getString(R.string.defend_warn_offset)
                        + defend.getDistance() + "m";
                LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
                MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                        .position(latLng).title(timeStr).snippet(location)
                        .icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadBitmapFromView(this, getView()))).draggable(true);
                Marker marker = mMap.addMarker(options);
                warnMarkers.add(marker);
                // Only the first alert in the list shows its info window at once, and it is the
                // one used to frame the camera.
                if (i == 0) {
                    prefMarker = marker;
                    prefMarker.showInfoWindow();
                }
            }
            // The zone center is stored as "lat,lon" text; a part that is not a number makes
            // Double.valueOf throw NumberFormatException.
            String latlon = currentDefend.getLatLon();
            String[] split = latlon.split(",");
            double lat = Double.valueOf(split[0]);
            double lon = Double.valueOf(split[1]);
            CircleOptions circleOptions = new CircleOptions();
            // in meters
            circleOptions.center(new LatLng(lat, lon))
                    .radius(currentDefend.getRadius().intValue())
                    .fillColor(Color.argb(40, 47, 251, 251))
                    .strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);
            mMap.addCircle(circleOptions);
            // The bounds always hold the zone center and add the first alert when there is one, so
            // the camera frames both with 50 pixels of padding.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder()
                    .include(new LatLng(lat, lon));
            if (prefMarker != null) {
                boundsBuilder.include(prefMarker.getPosition());
            }
            LatLngBounds bounds = boundsBuilder.build();
            // newLatLngBounds with padding needs the map to be laid out, which is why drawing
            // waits for the map to finish loading.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            // The center marker is added after the alert markers and is not kept in warnMarkers,
            // so the later icon swap leaves it unchanged.
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(R.drawable.bt_guard_nor));
            options.position(new LatLng(lat, lon));
            options.visible(true);
            options.draggable(false);
            mMap.addMarker(options);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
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

        // With this adapter set, the map asks getInfoWindow for every info window, and the
        // returned view replaces the whole default window.
        mMap.setInfoWindowAdapter(this);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnInfoWindowClickListener(this);

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                GoogleGuardWarnActivity.this.onMapLoaded();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning false keeps the map's default handling, which opens the marker's info window
        // and moves the camera to it.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an open info window closes it.
        marker.hideInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Never consulted while getInfoWindow returns a view, since the map only asks for contents
        // when the full window is null.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoview = getLayoutInflater().inflate(R.layout.infowindow_map,
                null);
        render(marker, infoview);
        return infoview;
    }

    /**
     * Copies the marker's title and snippet into the inflated window, using empty text for a null
     * value, and hides the signal image that the shared layout contains.
     */
    public void render(final Marker marker, View view) {

        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.tv_map_title));
        if (title != null) {
            titleUi.setText(title);

        } else {
            titleUi.setText("");
        }

        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.tv_map_snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }
        ImageView siginal = (ImageView) view.findViewById(R.id.iv_map_siginal);
        siginal.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back: {
                finish();
            }
            break;
        }
    }

    public void onMapLoaded() {
        // The zone may be null when doBusiness has finished the screen, and drawing without it
        // would dereference currentDefend.
        if (currentDefend == null) {
            return;
        }
        drawWarnInfo();
    }

    /**
     * Builds the marker graphic from a layout holding the watch's icon; it falls back to the
     * layout's default image when no icon path is stored. The Picasso load is asynchronous, so
     * the alert markers are redrawn from this view once the icon arrives.
     */
    public View getView() {
        markerLayout = LayoutInflater.from(this).inflate(R.layout.marker_map,
                null);
        final View layout = markerLayout;
        ImageView markerview = (ImageView) markerLayout
                .findViewById(R.id.map_marker_iv);
        ManagerFactory manager = ManagerFactory.getManager();
        String path = manager.getWatchInfo().getIcon();
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(this).load(path).into(markerview, new Callback() {
                @Override
                public void onSuccess() {
                    // The callback uses the layout captured by this call, not the field, and each
                    // successful load re-skins every marker in warnMarkers from it.
                    for (Marker marker : warnMarkers) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadBitmapFromView(GoogleGuardWarnActivity.this, layout)));
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
        return markerLayout;
    }
}
