/*
 * Lets the user choose the centre and radius of a guard area on an AMap map, then hands them back
 * to the calling screen. A centre can come from four paths: a one-shot location fix when the map
 * activates its location source, the point passed in when editing, a tap on the map, or a place
 * picked in PoiActivity. Each path ends in update, which draws the centre stored in lat and lon.
 * Fixes, taps and the editing path also start a reverse geocode. Its callback fills the two
 * address labels and saves the city code used for the next place search. The seek bar maps
 * progress to real_radius, and the back button returns the labels, coordinates and radius as the
 * result.
 */
package com.galtefen.watch.gaode.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galtefen.socket.DebugLog;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

public class GuardAddressActivityGaode extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mMapView;
    private ImageView back, loc_bt;
    private TextView address1;
    private TextView address2;
    private TextView radiusText;
    private SeekBar seekbar;
    private EditText inputEdit;
    private boolean isModify;//修改电子围栏

    private int real_radius = AppConfig.default_radius;
    /**
     * lat and lon stay at -1 until a centre is chosen; the seek bar redraws only once both differ
     * from -1, and the back button returns them as they are.
     */
    private double lon = -1;
    private double lat = -1;


    /**
     * Counter appended to each geofence id in update, so every registration gets a new id.
     */
    int i = 1;
    private String fenceId;
    private Circle mCircle;
    AMapLocationClient mlocationClient = null;
    private AMap mAMap;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocoderSearch;

    /**
     * Set by the reverse-geocode callback and passed to PoiActivity to limit its search area; it
     * is null until the first successful lookup.
     */
    private String cityCode;

    /**
     * Request code matched in onActivityResult to recognise the place chosen in PoiActivity.
     */
    private int RequestCode_POI = 2;

    @Override
    protected int bindView() {
        return R.layout.layout_guard_address1;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, true, false, getString(R.string.babyguard_address_title));
        radiusText = (TextView) findViewById(R.id.choice_address_mark2);
        loc_bt = (ImageView) findViewById(R.id.babyguard_sel_location);
        loc_bt.setOnClickListener(this);
        address1 = (TextView) findViewById(R.id.choice_address_addr1);
        address2 = (TextView) findViewById(R.id.choice_address_addr2);
        seekbar = (SeekBar) findViewById(R.id.choice_address_seekbar);
        back = (ImageView) findViewById(R.id.titlebar_back);
        back.setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.babyguard_sel_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must receive the saved state here, and the lifecycle overrides below forward
        // resume, pause, destroy and state saving to it, as the map view requires.
        initMap(savedInstanceState);
    }

    @Override
    protected void doBusiness() {
        Intent intent = getIntent();
        isModify = intent.getBooleanExtra("ismodify", false);
        // When editing, the intent carries the centre as "lat,lon" text plus a radius; without a
        // comma the -1 defaults and the default radius remain.
        if (isModify) {
            // 修改电子围栏
            String locz = intent.getStringExtra("LATLON");
            if (!TextUtils.isEmpty(locz) && locz.contains(",")) {
                String[] s = locz.split(",");
                lat = Double.valueOf(s[0]);
                lon = Double.valueOf(s[1]);
                real_radius = intent.getIntExtra("radius", AppConfig.default_radius);
            }

        }
        // Converts radius to seek bar progress: radius 200 gives (20000 - 20000) / 300 = 0, and
        // 500 gives (50000 - 20000) / 300 = 100. Progress is set before the listener below is
        // attached, so this call does not recompute real_radius.
        int progress = (real_radius * 100 - 20000) / 300;
        seekbar.setProgress(progress);
        radiusText.setText((real_radius) + "m");
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives 20000 / 100 = 200 m; the radius grows with progress by a factor
                // of max_radius - 200, in integer arithmetic.
                real_radius = ((AppConfig.max_radius - 200) * progress + 20000) / 100;
                radiusText.setText((real_radius) + "m");
                // The circle is redrawn only once a centre exists; before that, only the label
                // changes.
                if (lat != -1 && lon != -1) {
                    update(new LatLng(lat, lon), real_radius);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.removeAllViews();
        mMapView.onDestroy();
        // Stops and destroys the location client after the map view is destroyed.
        deactivate();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void initMap(Bundle savedInstanceState) {

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mMapView = (MapView) findViewById(R.id.babyguard_sel_mapview);
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }

    }


    /**
     * Redraws the guard area for a centre. The map is cleared, so only one circle and one marker
     * remain. A geofence alert is registered under a fresh id, and the camera jumps to the centre
     * at zoom 16. mlocationClient must already have been created by activate.
     */
    private void update(LatLng latLng, double radius) {

        if (mCircle != null) {
            mCircle.remove();
        }
        mAMap.clear();

        fenceId = "testFence" + i;
        i = i + 1;
        // The alert uses a fixed 1000 and an expiry of 30 * 60 * 1000 = 1,800,000 ms (30 minutes),
        // whatever the radius argument, with no PendingIntent.
        mlocationClient.addGeoFenceAlert(fenceId, latLng.latitude, latLng.longitude, 1000, 30 * 60 * 1000, null);

        CircleOptions shapeOptions = new CircleOptions();

        shapeOptions.center(latLng).radius(radius).fillColor(Color.argb(40, 47, 251, 251))
                .strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);

        mCircle = mAMap.addCircle(shapeOptions);
        // 移动到屏幕中心
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.select_marker));
        markerOption.position(latLng);
        markerOption.visible(true);

        markerOption.draggable(false);
        mAMap.addMarker(markerOption);

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAMap.setLocationSource(this);// 设置定位监听
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        // Enabling the location layer makes the map call activate on this LocationSource, which is
        // where the location client is created.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(1);
        //设置选中，点击事件
        mAMap.setOnMapClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.babyguard_sel_location://搜索按钮
                Intent intent = new Intent(this, PoiActivity.class);
                // An empty code is sent while no reverse geocode has succeeded yet.
                intent.putExtra("code", cityCode != null ? cityCode : "");
                String address = inputEdit.getText().toString();
                intent.putExtra("searchadd", address);
                // The chosen place comes back in onActivityResult under RequestCode_POI.
                startActivityForResult(intent, RequestCode_POI);
                break;
            case R.id.titlebar_back:
                // The result is always RESULT_OK, even when no centre was chosen; guard_lat and
                // guard_lon are then -1 and the labels keep whatever they showed.
                Intent data = new Intent();
                data.putExtra("guard_title", address1.getText().toString());
                data.putExtra("guard_address", address2.getText().toString());
                data.putExtra("guard_lat", lat);
                data.putExtra("guard_lon", lon);
                data.putExtra("guard_radius", real_radius);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is built once; a later activate while it exists does nothing. isModify, lat,
        // lon and real_radius must already hold the intent values here, since the branch below
        // reads them.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            // For a new fence, request a fix, which is handled in onLocationChanged. When editing,
            // draw the passed centre and look up its address without locating.
            if (!isModify) {
                mlocationClient.startLocation();

            } else {
                DebugLog.d(TAG, "activate:" + lat + "," + lon + "," + real_radius);
                update(new LatLng(lat, lon), real_radius);
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 500, GeocodeSearch.AMAP);// 设置异步逆地理编码请求
                geocoderSearch.getFromLocationAsyn(query);
            }

        }
    }

    @Override
    public void deactivate() {

        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Clearing the field lets a later activate build a new client.
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Failed or empty fixes are ignored and location is left running, so a later fix can still
        // arrive.
        if (amapLocation == null || amapLocation.getErrorCode() != 0) {
            return;
        }
        lat = amapLocation.getLatitude();
        lon = amapLocation.getLongitude();

        update(new LatLng(lat, lon), real_radius);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 500, GeocodeSearch.AMAP);// 设置异步逆地理编码请求
        geocoderSearch.getFromLocationAsyn(query);
        // Stopping after the first good fix makes this a one-shot locate, so later fixes cannot
        // move a centre the user has since changed.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RequestCode_POI == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The fallback coordinates apply only if the extras are missing.
                lat = data.getDoubleExtra("Latitude", 22);
                lon = data.getDoubleExtra("Longitude", 114);
                // The circle is drawn with the default radius, but real_radius keeps the slider
                // value, and that slider value is what the back button returns.
                update(new LatLng(lat, lon), AppConfig.default_radius);
                String title = data.getStringExtra("Title");
                String location = data.getStringExtra("Location");
                // The labels come from the picked place, so no reverse geocode runs and cityCode
                // is left unchanged.
                address1.setText("" + title);
                address2.setText("" + location);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        lat = latLng.latitude;
        lon = latLng.longitude;
        // As with a picked place, the circle uses the default radius while real_radius keeps the
        // slider value.
        update(latLng, AppConfig.default_radius);
        // The 500 is the search range in metres around the point, given in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 500, GeocodeSearch.AMAP);// 设置异步逆地理编码请求
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {


    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 0 updates the labels; any other code leaves them as they were.
        if (rCode == 0) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                PoiItem poiItem1 = regeocodeResult.getRegeocodeAddress().getPois().isEmpty()
                        ? null : regeocodeResult.getRegeocodeAddress().getPois().get(0);
                // The title prefers the first nearby POI's title and falls back to the formatted
                // address, which always fills the second label.
                String title = poiItem1 != null ? poiItem1.getTitle() : addressName;
                cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                address1.setText("" + title);
                address2.setText("" + addressName);
            }
        }
    }


}
