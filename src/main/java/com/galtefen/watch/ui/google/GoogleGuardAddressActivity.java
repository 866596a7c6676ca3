/*
 * Lets the user view a guard zone on a map and change its radius with a seek bar, then returns the
 * chosen radius to the caller. The zone's center comes from the intent extra "latlon" in the form
 * "lat,lon". It is parsed when the screen's data is loaded and again when the map becomes ready,
 * since either may happen first. Seek bar changes recompute real_radius and redraw through update,
 * which does nothing until onMapReady has stored mMap. Pressing the title back button returns
 * real_radius under "guard_radius" with RESULT_OK.
 */
package com.galtefen.watch.ui.google;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

public class GoogleGuardAddressActivity extends BaseActivity implements
        View.OnClickListener, OnMapReadyCallback {
    private ImageView back;
    private TextView address1;
    private TextView address2;
    private TextView radiusText;

    private SeekBar seekbar;
    private UiSettings mUiSettings;
    /**
     * Current radius in meters; it starts at the default, is replaced by the intent's "radius"
     * extra, and then changes with every seek bar move.
     */
    private int real_radius = AppConstant.default_radius;
    private Circle mCircle;
    /**
     * -1 marks lon and lat as not yet parsed; the seek bar only redraws the map once both hold a
     * parsed value.
     */
    private double lon = -1;
    private double lat = -1;
    private GoogleMap mMap;

    @Override
    protected int bindView() {
        return R.layout.layout_guard_address;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false, false, getResources().getString(R.string.babyguard_address_title));
        radiusText = (TextView) findViewById(R.id.choice_address_mark2);
        address1 = (TextView) findViewById(R.id.choice_address_addr1);
        address2 = (TextView) findViewById(R.id.choice_address_addr2);
        seekbar = (SeekBar) findViewById(R.id.choice_address_seekbar);
        back = (ImageView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
    }

    @Override
    protected void doBusiness() {
        Intent intent = getIntent();
        String latlon = intent.getStringExtra("latlon");
        String name = intent.getStringExtra("name");
        String address = intent.getStringExtra("address");
        if (!TextUtils.isEmpty(name)) {
            address1.setText("" + name);
        }
        if (!TextUtils.isEmpty(address)) {
            address2.setText("" + address);
        }
        real_radius = intent.getIntExtra("radius", AppConstant.default_radius);
        // Only a string containing a comma is split; the first part is latitude and the second
        // longitude, and a part that is not a number makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(latlon) && latlon.contains(",")) {
            String[] split = latlon.split(",");
            lat = Double.valueOf(split[0]);
            lon = Double.valueOf(split[1]);
        }
        // Maps the radius onto the seek bar with integer division: 200 m gives progress 0, and 500
        // m gives (50000 - 20000) / 300 = 100.
        int progress = (real_radius * 100 - 20000) / 300;
        // The listener is attached only after this call, so setting the starting position does not
        // run onProgressChanged.
        seekbar.setProgress(progress);
        radiusText.setText("" + real_radius + "m");
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // 半径公式：real_radius = minradius+ (maxradius-minradius)*progress;
                real_radius = ((AppConstant.max_radius - 200)
                        * progress + 20000) / 100;
                radiusText.setText("" + real_radius + "m");
                if (lat != -1 && lon != -1) {
                    update(new LatLng(lat, lon), real_radius);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.radius_sel_mapview);
        mapFragment.getMapAsync(this);
    }


    /**
     * Redraws the whole overlay for one center and a radius in meters. Clearing the map removes
     * the previous circle and marker; then a circle, a zoom-16 camera move and a fixed marker are
     * added. Returns early while the map is not ready.
     */
    private void update(LatLng latlng, double latRadius) {
        if (mMap == null) {
            return;
        }
        if (mCircle != null) {
            mCircle.remove();
        }
        mMap.clear();
        CircleOptions circle = new CircleOptions();
        // in meters
        circle.center(latlng).radius(latRadius).
                fillColor(Color.argb(40, 47, 251, 251)).
                strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);
        mCircle = mMap.addCircle(circle);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16.0f));
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.select_marker));
        options.position(latlng);
        options.visible(true);
        options.draggable(false);
        mMap.addMarker(options);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back: {
                // The result carries the radius last set by the seek bar, or the intent's value if
                // the bar was never moved.
                Intent intent = new Intent();
                intent.putExtra("guard_radius", real_radius);
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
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
        // Draws with the intent's radius rather than real_radius, so the first circle matches the
        // radius the screen was opened with.
        Intent intent = getIntent();
        String latlon = intent.getStringExtra("latlon");
        int radius = intent.getIntExtra("radius", AppConstant.default_radius);
        if (!TextUtils.isEmpty(latlon) && latlon.contains(",")) {
            String[] split = latlon.split(",");
            lat = Double.valueOf(split[0]);
            lon = Double.valueOf(split[1]);
            update(new LatLng(lat, lon), radius);
        }
    }
}
