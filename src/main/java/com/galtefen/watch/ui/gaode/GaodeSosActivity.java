/*
 * Shows stored SOS alerts from the watch on an AMap map and lets the user step through them. When
 * the map has loaded, the latest SOS record is drawn as an accuracy circle and a marker that
 * carries the watch icon, and the camera moves to it. If there is no record, the camera moves to
 * the watch's last status position instead. The marker's title holds the record's item id, and
 * mHashMap maps that id back to the record. This lets getInfoWindow and render build an info
 * window that plays the record's voice clip. The previous and next buttons move currentPos and
 * redraw through querySos. The activity forwards its lifecycle calls to the MapView and
 * MediaManager, and it sets AppConstant.isSosLock for as long as it exists.
 */
package com.galtefen.watch.ui.gaode;

import android.app.Activity;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.galtefen.po.record.MediaManager;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.SosBean;
import com.galtefen.watch.database.model.WatchStatusBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.StringUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class GaodeSosActivity extends BaseActivity implements
        AMap.OnMapLoadedListener,AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter,View.OnClickListener {

    private ImageView backBt;
    private MapView mMapView;
    private AMap mAMap;
    /**
     * Replaced on every getView call; it holds the most recently inflated marker layout.
     */
    private View markerLayout;
    /**
     * The marker added by the latest draw; the Picasso callback resets its icon once the watch
     * image has loaded.
     */
    private Marker sosMarker;

    private TextView titleTv;
    private TextView locationTv;
    private Button lastBt;
    private Button nextBt;
    private LinearLayout bottomLayout;

    /**
     * Maps a record's item id, as a string, to the record so the info window can find it from the
     * marker title; draw adds entries and no code here removes them.
     */
    private HashMap<String, SosBean> mHashMap = new HashMap<String, SosBean>();

    @Override
    protected int bindView() {
        return R.layout.layout_soshelp1;
    }

    @Override
    protected void initView() {
        showTitleBar(true, false, false, false,
                getResources().getString(R.string.sos_title));
        backBt = (ImageView) findViewById(R.id.title_back);
        backBt.setOnClickListener(this);
        lastBt = (Button) findViewById(R.id.sos_last);
        nextBt = (Button) findViewById(R.id.sos_next);
        lastBt.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.sos_title);
        locationTv = (TextView) findViewById(R.id.sos_location);
        bottomLayout = (LinearLayout) findViewById(R.id.sos_bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        // Set true here and cleared in onDestroy, so it is true for as long as this screen exists.
        AppConstant.isSosLock = true;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's state with the activity's; initMap passes the same bundle to
        // mMapView.onCreate to restore it.
        mMapView.onSaveInstanceState(outState);
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.sos_map);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // Fetches the map and sets it up only once per activity instance.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onDestroy() {
        mMapView.removeAllViews();
        mMapView.onDestroy();
        // The lock is cleared and the media player released before super.onDestroy, after the map
        // view is torn down.
        AppConstant.isSosLock = false;
        MediaManager.release();
        super.onDestroy();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        mAMap.setOnMapLoadedListener(this);
        // Turns on the location layer in locate mode, with the built-in location and zoom buttons
        // hidden.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位LOCATION_TYPE_LOCATE、跟随LOCATION_TYPE_MAP_FOLLOW
        // 地图根据面向方向旋转
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnInfoWindowClickListener(this);
        mAMap.setInfoWindowAdapter(this);
    }

    @Override
    public void onMapLoaded() {
        ManagerFactory mManager = ManagerFactory.getManager();
        // The latest SOS record, if there is one, is drawn, and its position becomes currentPos so
        // the previous and next buttons step from there.
        SosBean sosBean = mManager.queryLastSos();
        if (sosBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            draw(sosBean);
            currentPos = sosBean.getPosition();
        } else {
            WatchStatusBean bean = mManager.queryLastStatus();
            if (bean != null) {
                String lat = bean.getLat();
                String lon = bean.getLon();
                // The camera moves only when both coordinate strings are non-empty; they are
                // parsed as doubles and shown at zoom level 17.
                if ((!TextUtils.isEmpty(lat)) && (!TextUtils.isEmpty(lon))) {
                    double latd = Double.valueOf(lat);
                    double lond = Double.valueOf(lon);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(latd, lond), 17));
                }
            }
        }
    }

    private void draw(SosBean bean) {
        // Clears the map first so that only one record's circle and marker are shown.
        mAMap.clear();
        String lonStr = bean.getLon();
        String latStr = bean.getLat();
        if ((!TextUtils.isEmpty(lonStr)) && (!TextUtils.isEmpty(latStr))) {
            double lat = Double.valueOf(latStr);
            double lon = Double.valueOf(lonStr);
            CircleOptions options = new CircleOptions();
            options.center(new LatLng(lat, lon));
            // The radius is in metres, the same value shown as accuracy in the title text.
            options.radius(bean.getRadius());
            options.fillColor(Color.argb(150, 47, 251, 251));
            options.strokeColor(Color.argb(255, 47, 251, 251));
            options.strokeWidth(3);
            mAMap.addCircle(options);
            MarkerOptions markerOptions = new MarkerOptions();
            // The marker icon is taken from a freshly inflated view; the Picasso load is
            // asynchronous, so the marker's icon is taken again once the watch icon arrives.
            markerOptions.icon(BitmapDescriptorFactory.fromView(getView()));
            markerOptions.position(new LatLng(lat, lon));
            markerOptions.visible(true);
            markerOptions.draggable(false);
            Marker marker = mAMap.addMarker(markerOptions);
            sosMarker = marker;
            // The item id stored as the marker title is the key render later uses to look up this
            // record in mHashMap.
            String key = String.valueOf(bean.getItemId());
            marker.setTitle(key);
            mHashMap.put(key, bean);
            // Opening the info window makes AMap call getInfoWindow, which builds the
            // voice-playback view for this marker.
            marker.showInfoWindow();
            mAMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 17));

            String timeStr = StringUtil.convert2String(bean.getTime());
            // Example: a radius of 50 gives the accuracy label followed by ":50m" after the time
            // string.
            String accuracy = getResources().getString(R.string.home_accuracy)
                    + ":" + bean.getRadius() + "m";
            titleTv.setText(timeStr + " " + accuracy);
            // The empty-string concatenation shows the text "null" when the record has no
            // location.
            locationTv.setText(""+bean.getLocation());
        }
    }

    public View getView() {
        // Each call inflates a new layout and, if the watch has an icon path, loads it
        // asynchronously into the image view.
        markerLayout = LayoutInflater.from(this).inflate(R.layout.marker_map, null);
        // A final copy, so the callback snapshots this exact layout even if a later call replaces
        // markerLayout.
        final View layout = markerLayout;
        ImageView markerview = (ImageView) markerLayout.findViewById(R.id.map_marker_iv);
        ManagerFactory mManager = ManagerFactory.getManager();
        String path = mManager.getWatchInfo().getIcon();
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(this).load(path).into(markerview, new Callback() {
                @Override
                public void onSuccess() {
                    if (sosMarker != null) {
                        sosMarker.setIcon(BitmapDescriptorFactory.fromView(layout));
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
        // Returning false lets the map's default marker-click handling run.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_amap_info,
                null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(final Marker marker, View view) {
        LinearLayout root = (LinearLayout)view.findViewById(R.id.amap_info_root);//获取根布局,点击事件使用

        final ImageView voiceIv = (ImageView) view.findViewById(R.id.amap_info_voice);
        TextView timeTv = (TextView) view.findViewById(R.id.amap_info_time);
        String key = marker.getTitle();
        // With no record for this title, the time text keeps its layout default and taps do
        // nothing.
        final SosBean bean = mHashMap.get(key);
        if(bean != null) {
            // Shows the clip length followed by a double-quote mark, e.g. 5 becomes 5".
            timeTv.setText(""+bean.getVoiceTime()+"\"");
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean != null) {
                    //点击布局播放声音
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

    /**
     * Position of the record on screen, passed to querySos when stepping.
     */
    private int currentPos = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sos_last:
                // Stepping back from 0 gives -1, which is reset to 0 with a toast and no query.
                currentPos--;
                if(currentPos < 0) {
                    currentPos = 0;
                    Toast.makeText(this, "没有上一条了", Toast.LENGTH_SHORT).show();
                    return;
                }
                ManagerFactory mManager = ManagerFactory.getManager();
                SosBean sosBean = mManager.querySos(currentPos);
                if(sosBean != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    draw(sosBean);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.sos_next:
                // If querySos finds nothing at the next position, the step is undone. Example:
                // from 3, querySos(4) returns null and currentPos goes back to 3.
                currentPos++;
                mManager = ManagerFactory.getManager();
                sosBean = mManager.querySos(currentPos);
                if(sosBean != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    draw(sosBean);
                } else {
                    currentPos--;
                    bottomLayout.setVisibility(View.GONE);
                    Toast.makeText(this, "没有下一条了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.title_back:
                // The back button returns RESULT_OK without any extras.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }
}
