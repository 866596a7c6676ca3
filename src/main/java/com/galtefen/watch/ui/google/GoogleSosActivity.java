/*
 * Shows stored SOS alarms from the local database one at a time on a Google map, with previous and
 * next buttons stepping through them by position. Once the map is ready, the newest alarm is
 * drawn; if there is none, the camera moves to the watch's last reported position instead. Drawing
 * an alarm clears the map and adds an accuracy circle and a marker whose icon is a snapshot of an
 * inflated layout. It also fills the title with time and accuracy, and fills the location from the
 * stored address or from a reverse geocoding request. The marker's title holds the alarm's item
 * id, which keys mHashMap so the info window and its tap can find the alarm and play its
 * recording.
 */
package com.galtefen.watch.ui.google;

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
import com.galtefen.po.record.MediaManager;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.SosBean;
import com.galtefen.watch.database.model.WatchStatusBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.MapUtil;
import com.galtefen.watch.util.StringUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as its own map ready callback, marker and info window listener, info window adapter and
 * button handler, so every map and button event lands in this one object.
 */
public class GoogleSosActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.InfoWindowAdapter, View.OnClickListener {

    /**
     * Set in onMapReady; draw and the camera moves in onMapLoaded dereference it.
     */
    private GoogleMap mMap;
    private ImageView backBt;

    private TextView titleTv, locationTv;

    private Button lastBt, nextBt;
    private LinearLayout bottomLayout;

    private UiSettings mUiSettings;

    /**
     * Replaced by each getView call; the Picasso callback keeps its own local copy, so a later
     * inflate does not change which view is snapshotted.
     */
    private View markerLayout;

    /**
     * Position passed to querySos for the alarm on screen; starts at 0 and is set from the newest
     * alarm's position in onMapLoaded.
     */
    private int currentPos = 0;

    /**
     * Maps the string form of an alarm's item id to the alarm; draw only adds entries, and drawing
     * the same id again overwrites its entry.
     */
    private HashMap<String, SosBean> mHashMap = new HashMap<String, SosBean>();

    private RequestQueue mRequestQueue;//create network request queue
    /**
     * Latest geocoded address or null, written by the Volley listeners.
     */
    private String loca;
    /**
     * URL of the newest geocoding request; replies for any other URL are ignored, and draw and
     * onDestroy reset it to null so older replies no longer match.
     */
    private String areaUrl;
    /**
     * Marker of the alarm now drawn; resetting it to null in draw and onDestroy stops a late
     * Picasso image from being applied to a removed marker.
     */
    private Marker sosMarker;

    @Override
    protected int bindView() {
        return R.layout.layout_soshelp;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false, false, getResources().getString(R.string.sos_title));
        backBt = (ImageView) findViewById(R.id.title_back);
        this.backBt.setOnClickListener(this);

        lastBt = (Button) findViewById(R.id.sos_last);
        nextBt = (Button) findViewById(R.id.sos_next);

        lastBt.setOnClickListener(this);
        nextBt.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.sos_title);
        locationTv = (TextView) findViewById(R.id.sos_location);

        bottomLayout = (LinearLayout) findViewById(R.id.sos_bottom_layout);

        // The bar stays hidden until an alarm is found, either in onMapLoaded or through the
        // buttons.
        bottomLayout.setVisibility(View.GONE);

        // Held for the lifetime of this screen and cleared in onDestroy.
        AppConstant.isSosLock = true;
    }

    @Override
    protected void doBusiness() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sos_map fragment must already be in the layout when this runs, or the lookup in
        // initMap returns null.
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.sos_map);
        // onMapReady is called back once the map can be used, and only then is the first alarm
        // loaded.
        mapFragment.getMapAsync(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the screen: resumed here, paused in onPause.
        MediaManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        AppConstant.isSosLock = false;
        MediaManager.release();
        // Clearing the marker and URL makes Picasso or geocoding replies that arrive during
        // teardown update nothing.
        sosMarker = null;
        areaUrl = null;
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }


        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;

        mUiSettings = mMap.getUiSettings();

        // Zoom buttons and the my-location button are off, while scroll, zoom and rotate gestures
        // stay on and tilt is off.
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(false);
        mMap.setMyLocationEnabled(false); // 禁止启用myLocation图层

        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);  //缩放手势
        mUiSettings.setTiltGesturesEnabled(false);  //俯视手势
        mUiSettings.setRotateGesturesEnabled(true); //旋转手势


        // This activity builds each info window itself and receives marker and info window taps.
        mMap.setInfoWindowAdapter(this);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnInfoWindowClickListener(this);


        // Data is loaded straight away, since the map is usable from this point.
        this.onMapLoaded();
    }

    /**
     * Draws the newest alarm and sets currentPos from it so the buttons step from there; with no
     * alarm the bar stays hidden and, if both coordinates of the last status are non-empty, the
     * camera centres on them at zoom 17.
     */
    public void onMapLoaded() {

        ManagerFactory manager = ManagerFactory.getManager();

        //--加载最后的告警
        SosBean sosBean = manager.queryLastSos();
        if (sosBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            this.draw(sosBean);
            // Set after draw so that currentPos matches the alarm shown on screen.
            this.currentPos = sosBean.getPosition();
        } else {
            WatchStatusBean status = manager.queryLastStatus();
            if (status != null) {
                final String lat = status.getLat();
                final String lon = status.getLon();
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon))
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lon)), 17));
            }
        }

    }

    /**
     * Replaces everything on the map with one alarm; if either coordinate is empty, the map is
     * left cleared and the title and location keep their previous text.
     */
    private void draw(SosBean sosBean) {
        // Resetting first means a pending icon or address for the previous alarm no longer reaches
        // the screen.
        mMap.clear();
        sosMarker = null;
        areaUrl = null;
        final String lonStr = sosBean.getLon();
        final String latStr = sosBean.getLat();

        if (!TextUtils.isEmpty(lonStr) && !TextUtils.isEmpty(latStr)) {
            final double lat = Double.valueOf(latStr).doubleValue();
            final double lon = Double.valueOf(lonStr).doubleValue();

            CircleOptions circleOptions = new CircleOptions();
            // The circle marks the alarm's accuracy radius in metres, with a translucent fill and
            // an opaque outline of the same colour.
            circleOptions.center(new LatLng(lat, lon)).radius(sosBean.getRadius().intValue()).fillColor(Color.argb(40, 47, 251, 251)).strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);
            mMap.addCircle(circleOptions);

            MarkerOptions markerOptions = new MarkerOptions();
            // The icon is a snapshot of a fresh marker layout; if the watch image loads later,
            // getView's callback replaces it.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadBitmapFromView(this, this.getView())));
            markerOptions.position(new LatLng(lat, lon));
            markerOptions.visible(true);
            // Centres the icon on the position instead of pinning its bottom edge there.
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.draggable(false);
            Marker marker = mMap.addMarker(markerOptions);
            sosMarker = marker;

            final String key = String.valueOf(sosBean.getItemId());
            marker.setTitle(key);
            mHashMap.put(key, sosBean);
            // Opening the window calls getInfoWindow, which reads mHashMap, so the put must come
            // first.
            marker.showInfoWindow();
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 17));


            final String time = StringUtil.convert2String(sosBean.getTime());
            // Gives the accuracy label, a colon, the radius and "m"; a radius of 20 ends in
            // ":20m".
            final String radius = getResources().getString(R.string.home_accuracy) + ":" + sosBean.getRadius() + "m";
            titleTv.setText(time + " " + radius);

            if(TextUtils.isEmpty(sosBean.getLocation())){
                String url = "https://maps.google.com/maps/api/geocode/json?latlng=" + latStr + "," + lonStr
                        + "&language=zh-CN&sensor=false";


                // The text is cleared now and filled in by the reply listener if this alarm is
                // still the one shown.
                locationTv.setText(initArea(url));
            } else {
                locationTv.setText("" + sosBean.getLocation());
            }


        }
    }

    /**
     * Inflates a new marker view each time it is called. The Picasso load is asynchronous, so the
     * current marker's icon is redrawn from this view once the image arrives.
     */
    public View getView() {
        markerLayout = LayoutInflater.from(this).inflate(R.layout.marker_map, null);
        final View layout = markerLayout;
        ImageView markerview = (ImageView) markerLayout.findViewById(R.id.map_marker_iv);

        ManagerFactory manager = ManagerFactory.getManager();
        // getWatchInfo must return a watch here; with an empty icon path no image is loaded and
        // the view is used as inflated.
        final String path = manager.getWatchInfo().getIcon();
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(this).load(path).into(markerview, new Callback() {
                @Override
                public void onSuccess() {
                    if (sosMarker != null) {
                        // The view is snapshotted again now that it holds the downloaded image.
                        sosMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadBitmapFromView(GoogleSosActivity.this, layout)));
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
        return markerLayout;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default handling, which centres on the marker and opens
        // its info window.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The map shows the info window as an image, so a tap on it arrives here and not at the
        // click listener that render() sets; it plays the entry's recording.
        SosBean bean = mHashMap.get(marker.getTitle());
        if (bean != null) {
            MediaManager.playSound(bean.getVoicePath(), null);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Not used, because getInfoWindow already returns a complete view.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each call, and the map draws it once as an image.
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_amap_info, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Fills the info window with the recording length of the alarm keyed by the marker title; if
     * no alarm matches, the time text keeps its layout value.
     */
    public void render(Marker marker, View view) {

        LinearLayout root = (LinearLayout) view.findViewById(R.id.amap_info_root);
        final ImageView voiceIv = (ImageView) view.findViewById(R.id.amap_info_voice);
        TextView timeTv = (TextView) view.findViewById(R.id.amap_info_time);

        final String key = marker.getTitle();
        final SosBean bean = mHashMap.get(key);

        if (bean != null) {
            // A voice time of 5 is shown as 5 followed by a double quote.
            timeTv.setText(bean.getVoiceTime() + "\"");
        }


        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean != null) {
                    // The background must be set to the animation drawable before it is cast and
                    // started; on completion it is swapped for the static icon.
                    voiceIv.setBackgroundResource(R.drawable.play_left);
                    final String path = bean.getVoicePath();
                    final AnimationDrawable drawable = (AnimationDrawable) voiceIv.getBackground();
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
                // Stepping below 0 is clamped back to 0 with a notice; otherwise the alarm at the
                // new position is drawn, or the bar is hidden if there is none.
                this.currentPos--;
                if (this.currentPos < 0) {
                    this.currentPos = 0;
                    Toast.makeText(GoogleSosActivity.this, R.string.sos_no_last, Toast.LENGTH_SHORT).show();
                } else {
                    ManagerFactory manager = ManagerFactory.getManager();
                    SosBean sosBean = manager.querySos(this.currentPos);
                    if (sosBean != null) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        this.draw(sosBean);
                    } else
                        bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.sos_next:
                // If no alarm exists at the new position the step is undone; at position 4,
                // querySos(5) returns null and currentPos goes back to 4.
                this.currentPos++;
                ManagerFactory manager = ManagerFactory.getManager();
                SosBean sosBean = manager.querySos(this.currentPos);
                if (sosBean != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    this.draw(sosBean);
                } else {
                    currentPos--;
                    bottomLayout.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.sos_no_next, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.title_back:
                // RESULT_OK is passed back to the caller before the screen closes.
                this.setResult(RESULT_OK);
                this.finish();
                break;
        }
    }

    /**
     * The Volley queue is created on the first call and stopped in onDestroy. The response
     * listeners write to the loca field on the main thread and show it if this request is still
     * the latest; this method returns null, as the reply has not arrived yet.
     */
    private String initArea(final String url) {
        // One queue per activity, reused by every later lookup.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);//this refers to a Activity
        }
        // Marking this URL as the latest makes replies to earlier requests ignored.
        areaUrl = url;
        loca = null;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Only a status of OK is used, and the address is taken from the first result's
                // formatted_address.
                if ("OK".equals(response.optString("status"))) {
                    JSONObject jsonObject = response.optJSONArray("results").
                            optJSONObject(0);
                    loca = jsonObject.optString("formatted_address");
                } else {
                    loca = null;
                }
                if (url.equals(areaUrl)) {
                    locationTv.setText(loca);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request clears the location text if this URL is still the latest.
                loca = null;
                if (url.equals(areaUrl)) {
                    locationTv.setText(loca);
                }
            }
        });
        mRequestQueue.add(jsonObjectRequest);
        mRequestQueue.start();

        return loca;
    }
}
