/*
 * Shows stored SOS alerts on a Google map one at a time, with last/next paging and playback of
 * each alert's voice recording. onCreate asks for the map asynchronously, and onMapReady sets
 * gestures and listeners, then calls onMapLoaded. onMapLoaded draws the newest alert, or centres
 * on the last known location when there is none. draw clears the map, adds an accuracy circle and
 * an avatar marker titled with the alert's item id, and caches the alert in mHashMap under that
 * id. The info window and click handlers look the alert up there. currentPos holds the position
 * passed to querySos when paging, and AppConfig.isSosLock stays true from initView until
 * onDestroy.
 */
package com.galtefen.watch.ui;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.LocationStatus;
import com.galtefen.watch.database.model.SosBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.MapUtil;
import com.galtefen.watch.util.StringUtil;
import com.allero.sdk.record.MediaManager;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Google SOS history
 */
public class SosActivityGoogle extends BaseActivity implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.InfoWindowAdapter, View.OnClickListener {

    private GoogleMap mMap;
    private UiSettings mUiSettings;
    private ImageView backBt;
    private TextView titleTv;
    private TextView locationTv;
    private Button lastBt;
    private Button nextBt;
    private LinearLayout bottomLayout;
    /**
     * Position of the alert on screen as passed to querySos. It is seeded from the newest alert
     * and never goes below 0.
     */
    private int currentPos = 0;
    /**
     * Replaced by a fresh inflation each time getView runs.
     */
    private View markerLayout;
    /**
     * Keys are marker titles, which are alert item ids as strings. mMap.clear does not touch this
     * map, so earlier alerts stay cached after the camera moves on.
     */
    private HashMap<String, SosBean> mHashMap = new HashMap<String, SosBean>();
    /**
     * Address from the last geocode response, or null when that lookup failed or returned no
     * usable status.
     */
    private String loca;
    /**
     * Created on the first initArea call and stopped in onDestroy.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected int bindView() {
        return R.layout.layout_soshelp;
    }

    @Override
    protected void initView() {
        showTitleBar(true,false,true,false, getResources().getString(R.string.sos_title));
        backBt = (ImageView) findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);
        lastBt = (Button) findViewById(R.id.sos_last);
        nextBt = (Button) findViewById(R.id.sos_next);
        lastBt.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.sos_title);
        locationTv = (TextView) findViewById(R.id.sos_location);
        bottomLayout = (LinearLayout) findViewById(R.id.sos_bottom_layout);
        // The paging bar stays hidden until an alert has been drawn.
        bottomLayout.setVisibility(View.GONE);

        AppConfig.isSosLock = true;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMapAsync answers later through onMapReady, so all map drawing waits for that
        // callback; doBusiness does nothing.
        initMap(savedInstanceState);
    }


    /**
     * Initializing the map
     */
    private void initMap(Bundle savedInstanceState) {
        // Creating a SupportMapFragment to connect the map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.sos_map);
        // onMapReady is called on the main thread once the map can be used.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        AppConfig.isSosLock=false;
        MediaManager.release();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        mMap = map;
        mUiSettings = mMap.getUiSettings();

        mUiSettings.setZoomControlsEnabled(false); // Open or close the map zoom control function
        mUiSettings.setCompassEnabled(true); // Show or hide the map compass
        mUiSettings.setMyLocationButtonEnabled(false); // Show or hide the map's location button
        mMap.setMyLocationEnabled(false); // Disable the my-location layer
        mUiSettings.setScrollGesturesEnabled(true); // Sets whether to show gesture-induced shifting
        mUiSettings.setZoomGesturesEnabled(true); // Sets the displayment zoom gesture
        mUiSettings.setTiltGesturesEnabled(false); // Set whether the gesture is displayed tilted or not
        mUiSettings.setRotateGesturesEnabled(true); // Set gestures for rotating the map

        // Custom info window for markers
        mMap.setInfoWindowAdapter(this);

        // Listen for marker clicks
        mMap.setOnMarkerClickListener(this);

        // Listen for clicks on the info window
        mMap.setOnInfoWindowClickListener(this);

        // Data is loaded only here, so mMap is set before draw or moveCamera uses it.
        onMapLoaded();
    }


    public void onMapLoaded() {
        ManagerFactory manager = ManagerFactory.getManager();
        // The newest alert's getPosition becomes the starting point for last/next paging.
        SosBean sosBean = manager.queryLastSos();
        if (sosBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            draw(sosBean);
            currentPos = sosBean.getPosition();
        }else{
            LocationStatus status = manager.queryLastStatus();
            if(status!=null){
                String lat = status.getLat();
                String lon = status.getLon();
                // With no alerts, the bar stays hidden and the camera centres on the last reported
                // point at zoom 17. Both strings must parse as doubles, or Double.valueOf throws.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lon)), 17));
            }
        }
    }


    /**
     * Rendering the map
     */
    private void draw(SosBean sosBean) {
        // Clearing first keeps only one alert on the map. It runs before the coordinate check, so
        // an alert without coordinates leaves an empty map and the previous title and address
        // text.
        mMap.clear();// Clear before drawing

        String lonStr = sosBean.getLon();
        String latStr = sosBean.getLat();
        if (TextUtils.isEmpty(lonStr) || TextUtils.isEmpty(latStr)) {
            return;
        }

        double lat = Double.valueOf(latStr);// Latitude of coordinate point
        double lon = Double.valueOf(lonStr);// Longitude of coordinate point

        // Drawing Meter Range
        CircleOptions circleOptions = new CircleOptions();
        // The circle's radius is the alert's accuracy in metres, truncated by intValue. Its fill
        // is a low-alpha version of the fully opaque outline colour.
        circleOptions.center(new LatLng(lat, lon)).radius(sosBean.getRadius().intValue()).fillColor(Color.argb(40, 47, 251, 251))
                .strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);
        mMap.addCircle(circleOptions);

        // Draw Mark
        MarkerOptions markerOptions = new MarkerOptions();
        // The icon is a bitmap snapshot of the avatar layout from getView, taken at this moment.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadBitmapFromView(this, getView())));
        markerOptions.position(new LatLng(lat, lon));
        markerOptions.visible(true);
        // An anchor of 0.5, 0.5 centres the icon on the point rather than placing its bottom edge
        // there.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.draggable(false);

        Marker marker = mMap.addMarker(markerOptions);
        String key = String.valueOf(sosBean.getItemId());
        // The title is the key that render and onInfoWindowClick use to find this alert in
        // mHashMap.
        marker.setTitle(key);
        mHashMap.put(key, sosBean);
        // Opening the info window makes the map call getInfoWindow on this activity for its view.
        marker.showInfoWindow();

        // Move the map
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 17));


        String time = StringUtil.convert2String(sosBean.getTime());
        // For example, an accuracy of 35 gives the localized accuracy label followed by ":35m",
        // shown after the formatted time.
        String radius = getResources().getString(R.string.main_location_accuracy) + ":" + sosBean.getRadius() + "m";
        titleTv.setText(time + " " + radius);

        // A stored address is shown directly. Otherwise the text is left empty and filled by a
        // reverse-geocode request built from the raw coordinate strings.
        if(TextUtils.isEmpty(sosBean.getLocation())){
            String uri = "http://maps.google.com/maps/api/geocode/json?latlng="+latStr+","+lonStr+"&language=zh-CN&sensor=false";
            // initArea returns before the asynchronous request answers; the address is set on the
            // text when the response arrives.
            locationTv.setText("");
            initArea(uri);
        }else{
            locationTv.setText(""+ sosBean.getLocation());
        }
    }


    /**
     * Builds the marker view showing the watch avatar
     */
    public View getView() {
        markerLayout = LayoutInflater.from(this).inflate(R.layout.layout_map_marker, null);
        ImageView markerview = (ImageView) markerLayout.findViewById(R.id.map_marker_iv);
        // Present avatar
        ManagerFactory manager = ManagerFactory.getManager();
        String path = manager.getWatchInfo().getIcon();
        // With an empty icon path, the marker keeps whatever image the layout defines. Otherwise
        // Picasso loads the path into the view.
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(this).load(path).into(markerview);
        }
        return markerLayout;
    }

    /**
     * Monitor marker clicks
     */
    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning false leaves the map's default handling in place: it moves the camera to the
        // marker and opens its info window.
        return false;
    }

    /**
     * Click events that listen for tag information
     */
    @Override
    public void onInfoWindowClick(Marker arg0) {
        // A marker whose title is not cached does nothing when its window is tapped.
        SosBean bean = mHashMap.get(arg0.getTitle());
        if (bean != null) {
            MediaManager.playSound(bean.getVoicePath(), new MediaManager.OnFinishListener() {
                @Override
                public void onCompletion() {
                }
            });
        }
    }


    @Override
    public View getInfoContents(Marker arg0) {
        // Never consulted while getInfoWindow returns a view, since the map asks for contents only
        // when that call returns null.
        return null;
    }

    /**
     * Custom inforwindow
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(
                R.layout.layout_amap_info, null);
        // The returned view is drawn as a static image, so its click listener is not run by a tap
        // on the map; taps reach onInfoWindowClick, which plays the recording.
        render(marker, infoWindow);
        return infoWindow;
    }


    /**
     * The View Elements Used for Custom InfoWindow
     */
    public void render(final Marker marker, View view) {
        LinearLayout root = (LinearLayout) view.findViewById(R.id.amap_info_root);
        final ImageView voiceIv = (ImageView) view.findViewById(R.id.amap_info_voice);
        TextView timeTv = (TextView) view.findViewById(R.id.amap_info_time);
        String key = marker.getTitle();
        final SosBean bean = mHashMap.get(key);
        if (bean != null) {
            // The voice length is followed by a double-quote mark, e.g. 12 shows as 12".
            timeTv.setText(bean.getVoiceTime() + "\"");
        }
        root.setOnClickListener(new View.OnClickListener() {// Responding to click events on voice

            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // Swaps in the play animation and starts it; the completion callback restores
                    // the still icon.
                    voiceIv.setBackgroundResource(R.drawable.play_left);
                    String path = bean.getVoicePath();
                    AnimationDrawable drawable = (AnimationDrawable) voiceIv.getBackground();
                    drawable.start();
                    MediaManager.playSound(path, new MediaManager.OnFinishListener() {
                        @Override
                        public void onCompletion() {
                            voiceIv.setBackgroundResource(R.drawable.icon_left_voice3);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sos_last:
                // Steps back first. At position 0 the value is clamped back to 0 and a toast says
                // there is no earlier alert.
                currentPos = currentPos - 1;
                if(currentPos<0){
                    currentPos = 0;
                    Toast.makeText(this, R.string.sos_no_last, Toast.LENGTH_SHORT).show();
                }else{
                    ManagerFactory manager = ManagerFactory.getManager();
                    // If no alert exists at a valid position, the bar is hidden but currentPos
                    // keeps the new value and the map still shows the last drawn alert.
                    SosBean sosBean = manager.querySos(currentPos);
                    if(sosBean!=null){
                        bottomLayout.setVisibility(View.VISIBLE);
                        draw(sosBean);
                    }else{
                        bottomLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.sos_next:
                // Steps forward first and undoes the step when nothing is found. For example, from
                // 3 with no record at 4, currentPos returns to 3 and a toast appears.
                currentPos = currentPos + 1;
                ManagerFactory manager = ManagerFactory.getManager();
                SosBean sosBean = manager.querySos(currentPos);
                if(sosBean!=null){
                    bottomLayout.setVisibility(View.VISIBLE);
                    draw(sosBean);
                }else{
                    currentPos = currentPos - 1;
                    bottomLayout.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.sos_no_next, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.titlebar_back:
                // Returns RESULT_OK with no data.
                this.setResult(RESULT_OK);
                this.finish();
                break;
        }
    }

    private String initArea(String url){
        // The request queue is created on the first call and reused afterwards.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Only status "OK" reads formatted_address from the first result. Any
                        // other status stores null, which setText shows as empty text.
                        if ("OK".equals(response.optString("status"))) {
                            JSONObject jsonObject = response.optJSONArray("results").optJSONObject(0);
                            loca = jsonObject.optString("formatted_address");
                        } else {
                            loca = null;
                        }
                        locationTv.setText(loca);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or parse error, the address text stays as draw left it.
                        loca = null;
                    }
                });
        // All requests tagged with this activity are cancelled before the new one is added. A
        // cancelled request's listeners are not called, so a slow reply for an earlier alert
        // cannot overwrite the address of the one now shown.
        mRequestQueue.cancelAll(this);
        jsonObjectRequest.setTag(this);
        mRequestQueue.add(jsonObjectRequest);
        mRequestQueue.start();    // Start the request queue
        // The value returned is whatever an earlier response left in loca, not the result of this
        // request.
        return loca;
    }
}
