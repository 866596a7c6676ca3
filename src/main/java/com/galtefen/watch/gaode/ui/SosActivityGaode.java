/*
 * Shows stored SOS records on an AMap map one at a time: each has an accuracy circle, a marker
 * with the watch icon, and an info window that plays the record's voice clip when tapped. The
 * activity forwards its lifecycle to the MapView and MediaManager. onMapLoaded opens on the latest
 * SOS, or centres on the last location status if no SOS is stored. The last and next buttons then
 * move currentPos through ManagerFactory.querySos. draw stores each bean in mHashMap under its
 * item id and sets that id as the marker title, which is how getInfoWindow and render find the
 * record. AppConfig.isSosLock stays true from initView until onDestroy.
 */
package com.galtefen.watch.gaode.ui;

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
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.LocationStatus;
import com.galtefen.watch.database.model.SosBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.StringUtil;
import com.allero.sdk.record.MediaManager;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * The activity is its own map-loaded, marker, info-window and click listener; setUpMap and
 * initView register it.
 */
public class SosActivityGaode extends BaseActivity implements AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        View.OnClickListener {
    private MapView mMapView;
    private AMap mAMap;
    private View markerLayout;
    private ImageView backBt;
    private TextView titleTv;
    private TextView locationTv;
    private Button lastBt;
    private Button nextBt;
    /**
     * Index passed to querySos. It starts from the latest record's position, and the buttons keep
     * it from going below 0.
     */
    private int currentPos = 0;//当前要显示第几条sos
    private LinearLayout bottomLayout;
    /**
     * Keyed by the item id as text, which is also the marker title, so the info window can look up
     * the record behind its marker.
     */
    private HashMap<String,SosBean>mHashMap=new HashMap<>();

    @Override
    protected int bindView() {
        return R.layout.layout_soshelp1;
    }

    @Override
    protected void initView() {
        showTitleBar(true,false,true,false,getResources().getString(R.string.sos_title));
        backBt=(ImageView)findViewById(R.id.titlebar_back);
        backBt.setOnClickListener(this);
        lastBt=(Button)findViewById(R.id.sos_last);
        nextBt=(Button)findViewById(R.id.sos_next);
        lastBt.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        titleTv=(TextView)findViewById(R.id.sos_title);
        locationTv=(TextView)findViewById(R.id.sos_location);
        bottomLayout=(LinearLayout)findViewById(R.id.sos_bottom_layout);
        // The bottom panel stays hidden until a record has been drawn.
        bottomLayout.setVisibility(View.GONE);
        // Set for as long as this screen exists; onDestroy sets it back to false.
        AppConfig.isSosLock=true;
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate with the saved bundle before the other forwarded
        // lifecycle calls reach it.
        initMap(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    private void initMap(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.sos_map);
        mMapView.onCreate(savedInstanceState);
        // Ensures setUpMap registers the listeners only once per activity instance.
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
        // The map is torn down, the lock flag cleared and the player released before the base
        // class finishes destruction.
        mMapView.removeAllViews();
        mMapView.onDestroy();
        AppConfig.isSosLock=false;
        MediaManager.release();
        super.onDestroy();

    }

    private void setUpMap() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);//隐藏默认的定位按钮
        uiSettings.setZoomControlsEnabled(false);
        mAMap.setOnMapLoadedListener(this);
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        mAMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        mAMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        mAMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
    }

    @Override
    public void onMapLoaded() {
        ManagerFactory manager = ManagerFactory.getManager();
        // The newest SOS is shown first, and its position seeds currentPos so that next and last
        // step from it.
        SosBean sosBean = manager.queryLastSos();
        if (sosBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            draw(sosBean);
            currentPos=sosBean.getPosition();
        } else {
            // With no SOS stored, the camera centres on the last known status at zoom 17 and the
            // bottom panel stays hidden.
            LocationStatus status = manager.queryLastStatus();
            if (status != null) {
                String lat = status.getLat();
                String lon = status.getLon();
                // Double.valueOf throws on a null or malformed lat/lon string; a missing or empty
                // coordinate leaves the camera where it is.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(lat), Double.valueOf(lon)), 17));
                }
            }
        }

    }

    private void draw(SosBean sosBean) {

        // Clearing removes the previous circle and marker. It happens before the coordinate check,
        // so a record without coordinates leaves an empty map while the title text keeps the old
        // values.
        mAMap.clear();
        String lonStr = sosBean.getLon();
        String latStr = sosBean.getLat();
        if (TextUtils.isEmpty(lonStr) || TextUtils.isEmpty(latStr)) {
            return;
        }
        // Double.valueOf throws NumberFormatException on text that is not a number.
        double lat = Double.valueOf(latStr);
        double lon = Double.valueOf(lonStr);
        //画圆
        CircleOptions circleOptions = new CircleOptions();
        // The circle radius is the accuracy truncated to whole metres, so 35.8 draws 35 while the
        // title shows 35.8m. The fill is translucent (alpha 150) and the stroke is the same colour
        // fully opaque.
        circleOptions.center(new LatLng(lat, lon)).radius(sosBean.getRadius().intValue())//设置圆心位置
                .fillColor(Color.argb(150, 47, 251, 251)).strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);
        mAMap.addCircle(circleOptions);
        //标注
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromView(getView()));
        markerOptions.position(new LatLng(lat, lon));
        markerOptions.visible(true);
        markerOptions.draggable(false);
        Marker marker = mAMap.addMarker(markerOptions);
        // The item id becomes both the marker title and the map key; render reads it back through
        // marker.getTitle.
        String key=String.valueOf(sosBean.getItemId());
        marker.setTitle(key);
        mHashMap.put(key,sosBean);
        // This makes the map ask getInfoWindow for this marker's view.
        marker.showInfoWindow();
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 17));
        String time = StringUtil.convert2String(sosBean.getTime());
        String radius=getResources().getString(R.string.main_location_accuracy)+":"+sosBean.getRadius()+"m";
        titleTv.setText(time+" "+radius);
        locationTv.setText(sosBean.getLocation()+"");
    }

    public View getView() {
        // A new marker layout is inflated for each call, replacing the one held in markerLayout.
        markerLayout = LayoutInflater.from(this).inflate(R.layout.layout_map_marker, null);
        ImageView markerview = (ImageView) markerLayout.findViewById(R.id.map_marker_iv);
        ManagerFactory manager = ManagerFactory.getManager();
        // An empty icon path leaves the image that the marker layout defines.
        String path = manager.getWatchInfo().getIcon();
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(this).load(path).into(markerview);
        }
        return markerLayout;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the tap to the map's default handling instead of consuming it.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        // The map uses this only when getInfoWindow returns null, and getInfoWindow always returns
        // an inflated view.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated for each request and filled by render.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.layout_amap_info, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    public void render(Marker marker, View view) {
        LinearLayout root=(LinearLayout)view.findViewById(R.id.amap_info_root);
        final ImageView voiceIv=(ImageView)view.findViewById(R.id.amap_info_voice);
        TextView timeTv=(TextView)view.findViewById(R.id.amap_info_time);
        String key = marker.getTitle();
        // A title with no entry gives null, so the time text keeps its layout default and tapping
        // does nothing.
        final SosBean bean= mHashMap.get(key);
        if(bean!=null){
            // Shows the voice length followed by a double quote, for example 5 becomes 5".
            timeTv.setText(bean.getVoiceTime()+"\"");
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean!=null){
                    // The animation background must be set before getBackground, because the next
                    // line casts the result to AnimationDrawable.
                    voiceIv.setBackgroundResource(R.drawable.play_left);
                    String path = bean.getVoicePath();
                    AnimationDrawable drawable=(AnimationDrawable)voiceIv.getBackground();
                    drawable.start();
                    MediaManager.playSound(path,new MediaManager.OnFinishListener() {
                        @Override
                        public void onCompletion() {
                            // When playback ends, the running animation is replaced with the
                            // static voice icon.
                            voiceIv.setBackgroundResource(R.drawable.icon_left_voice3);
                        }
                    });
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.titlebar_back:
                // Tells the caller with RESULT_OK that the screen was closed by the back button.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.sos_next:
                // The index is raised first. If no record exists at the new index, it is moved
                // back so it stays on the last record found; for example, from 3 with no record 4
                // it returns to 3, hides the panel and shows the "no next one" toast.
                currentPos++;
                ManagerFactory manager=ManagerFactory.getManager();
                SosBean bean=manager.querySos(currentPos);
                if(bean!=null){
                    bottomLayout.setVisibility(View.VISIBLE);
                    draw(bean);
                }else{
                   currentPos--;
                   bottomLayout.setVisibility(View.GONE);
                   Toast.makeText(SosActivityGaode.this,"没有下一条了",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sos_last:
                currentPos--;
                // Going below 0 clamps the index to 0 and shows the "no previous one" toast. An
                // index with no record hides the panel but keeps the lowered index.
                if(currentPos<0){
                    currentPos=0;
                    Toast.makeText(SosActivityGaode.this,"没有上一条了",Toast.LENGTH_SHORT).show();
                }else{
                    ManagerFactory manager2=ManagerFactory.getManager();
                    SosBean sosBean = manager2.querySos(currentPos);
                    if(sosBean!=null){
                        bottomLayout.setVisibility(View.VISIBLE);
                        draw(sosBean);
                    }else{
                        bottomLayout.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }
}
