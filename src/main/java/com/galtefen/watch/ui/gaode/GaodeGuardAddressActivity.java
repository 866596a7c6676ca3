/*
 * Lets the user choose a guard fence centre and radius on an AMap map and returns them to the
 * caller. For a new fence the centre comes from a one-shot location fix. When an existing fence is
 * modified it comes from the "LATLON" extra; after that, a map tap or the POI search screen can
 * replace it, and each path stores lat and lon and redraws through update. Reverse geocoding of
 * the chosen point fills the two address labels and cityCode, and cityCode is then handed to the
 * POI search. The back button packs title, address, lat, lon and radius into the result.
 */
package com.galtefen.watch.ui.gaode;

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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.DebugLog;

public class GaodeGuardAddressActivity extends BaseActivity implements
		View.OnClickListener, AMap.OnMapClickListener, LocationSource,
		AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener
{
	private ImageView back ;
	private TextView radiusText ;
	private TextView address1 ;
	private TextView address2 ;
	private SeekBar seekbar ;
	private GeocodeSearch geocoderSearch;
	private MapView mMapView ;
	private AMap mAMap ;

	private EditText inputEdit ;
	private ImageView loc_bt ;

	/**
	 * Radius in metres, shown in radiusText and returned on back; only the seek bar and a modified
	 * fence's "radius" extra change it.
	 */
	private int real_radius = AppConstant.default_radius ;
	/**
	 * A value of -1 in lat or lon means no centre has been chosen yet; the seek bar listener skips
	 * redrawing while either holds it.
	 */
	private double lon = -1 ;
	private double lat = -1 ;

	AMapLocationClient mlocationClient = null ;
	private AMapLocationClientOption mLocationOption;
	private Circle mCircle ;

	/**
	 * True when the caller opened an existing fence; activate then draws the saved fence instead
	 * of starting a location fix.
	 */
	private boolean isModify ;
	/**
	 * City code from the last successful reverse geocode, passed to the POI search; an empty
	 * string is sent while it is null.
	 */
	private String cityCode ;

	private String fenceId ;
	/**
	 * Suffix for the geofence ids made in update; it grows by one per call, so each call in this
	 * screen registers an id not used before.
	 */
	int fenceIndex = 1;

	private int RequestCode_POI = 2;

	@Override
	protected int bindView() {
		return R.layout.layout_guard_address1 ;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(R.string.babyguard_address_title)) ;
		radiusText = (TextView)findViewById(R.id.choice_address_mark2) ;
		loc_bt = (ImageView)findViewById(R.id.babyguard_sel_location) ;
		loc_bt.setOnClickListener(this);
		address1 = (TextView)findViewById(R.id.choice_address_addr1) ;
		address2 = (TextView)findViewById(R.id.choice_address_addr2) ;
		seekbar = (SeekBar)findViewById(R.id.choice_address_seekbar) ;
		back = (ImageView)findViewById(R.id.title_back) ;
		back.setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.babyguard_sel_edit);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		initMap(savedInstanceState);
	}
	@Override
	protected void doBusiness() {
		//获取是否是修改围栏 ：
		Intent data = getIntent();
		isModify = data.getBooleanExtra("ismodify", false);
		if(isModify){
			String latLon = data.getStringExtra("LATLON") ;
			// The extra holds "lat,lon", so "22.5,114.0" gives lat 22.5 and lon 114.0; without a
			// comma, lat, lon and the radius keep their defaults.
			if(!TextUtils.isEmpty(latLon) && latLon.contains(",")){
				String latStr [] = latLon.split(",");
				lat = Double.valueOf(latStr[0]) ;
				lon = Double.valueOf(latStr[1]) ;
				real_radius = data.getIntExtra("radius", AppConstant.default_radius);
			}
		}

		// Inverse of the listener's mapping with integer division, e.g. 200 m gives
		// (20000-20000)/300 = 0. The listener is attached only after this setProgress, so this
		// call does not run it.
		int progress = (real_radius*100-20000)/300 ;
		seekbar.setProgress(progress);
		radiusText.setText(real_radius+"m");
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress 0 maps to 20000/100 = 200 m whatever max_radius is; each further step
				// adds (max_radius-200)/100 m.
				real_radius = ((AppConstant.max_radius-200)*progress+20000)/100 ;
				radiusText.setText(real_radius+"m");
				// The circle is redrawn only once a centre exists.
				if(lat == -1 || lon == -1);
				else{
					update(new LatLng(lat, lon), real_radius);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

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
		// The map is torn down first, then deactivate stops and destroys the location client.
		mMapView.removeAllViews() ;
		mMapView.onDestroy();
		deactivate() ;
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState) ;
	}

	/**
	 * The geocoder listener is set here, before setUpMap lets activate, onLocationChanged or
	 * onMapClick send any query.
	 */
	private void initMap(Bundle savedInstanceState){
		geocoderSearch = new GeocodeSearch(this);
		//设置查询结果监听
		geocoderSearch.setOnGeocodeSearchListener(this);
		mMapView = (MapView)findViewById(R.id.babyguard_sel_mapview) ;
		// MapView must receive onCreate with the saved state before getMap is used; the lifecycle
		// methods above forward to it in the same way.
		mMapView.onCreate(savedInstanceState);
		if(mAMap == null){
			mAMap = mMapView.getMap();
			setUpMap();
		}
	}
	/**
	 * Replaces everything on the map with one fence. clear removes the old marker and overlays,
	 * and a geofence alert is registered on mlocationClient under a fresh id. Then the circle
	 * (radius in metres), a camera move to zoom 16 on the point and a fixed marker are added. It
	 * uses mlocationClient, which activate creates.
	 */
	private void update(LatLng point,double radius){
		if(mCircle != null)
			mCircle.remove();
		mAMap.clear() ;
		fenceId = "testFence" + fenceIndex;
		fenceIndex++;
		mlocationClient.addGeoFenceAlert(fenceId, point.latitude, point.longitude, 1000, 1800000,  null) ;
		CircleOptions circleOptions = new CircleOptions();
		circleOptions.center(point)
		.radius(radius)
		.fillColor(Color.argb(40, 47, 251, 251))
		.strokeColor(Color.argb(255, 47, 251, 251))
		.strokeWidth(3);
		mCircle = mAMap.addCircle(circleOptions);
		mAMap.moveCamera(CameraUpdateFactory
				.newLatLngZoom(point, 16));
		//添加标记
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.select_marker));
		markerOption.position(point);
		markerOption.visible(true);
		markerOption.draggable(false);
		mAMap.addMarker(markerOption) ;
	}
	/**
	 * setLocationSource makes the map call activate and deactivate on this class, and
	 * setMyLocationEnabled(true) is what sets that in motion.
	 */
	private void setUpMap(){
		mAMap.setLocationSource(this);//设置定位资源
		UiSettings settings = mAMap.getUiSettings();
		settings.setMyLocationButtonEnabled(false); // 是否显示定位按钮
		settings.setZoomControlsEnabled(false);
		mAMap.setMyLocationEnabled(true);//可触发定位并显示定位层
		mAMap.setMyLocationType(1) ;
		mAMap.setOnMapClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent ;
		switch (v.getId()) {
		// Opens the POI search with the current city code and the typed text; its answer comes
		// back in onActivityResult under RequestCode_POI.
		case R.id.babyguard_sel_location:
			intent = new Intent(this,GaodePoiActivity.class);
			intent.putExtra("code", cityCode != null ? cityCode : "");
			intent.putExtra("searchadd", inputEdit.getText().toString()) ;
			startActivityForResult(intent, RequestCode_POI);
			break;
		// Returns the label texts, lat, lon and real_radius with RESULT_OK even when no point was
		// chosen, in which case lat and lon are -1.
		case R.id.title_back:
			intent = new Intent() ;
			intent.putExtra("guard_title", address1.getText().toString()) ;
			intent.putExtra("guard_address", address2.getText().toString()) ;
			intent.putExtra("guard_lat", lat) ;
			intent.putExtra("guard_lon", lon) ;
			intent.putExtra("guard_radius", real_radius) ;
			setResult(RESULT_OK, intent) ;
			finish() ;
			break;
		}
	}
	@Override
	public void activate(OnLocationChangedListener listener) {
		if(mlocationClient == null){
			mlocationClient = new AMapLocationClient(this) ;
			mLocationOption = new AMapLocationClientOption() ;
			mlocationClient.setLocationListener(this) ;
			//设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) ;
			//设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			if(isModify == false){
				mlocationClient.startLocation();//启动定位
			}
			else {
				DebugLog.d(TAG, "activate:"+lat+","+lon+","+real_radius);
				update(new LatLng(lat,lon), real_radius) ;
				RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat,lon), 500,GeocodeSearch.AMAP);
				geocoderSearch.getFromLocationAsyn(query) ;
			}
		}
	}

	@Override
	public void deactivate() {
		if(mlocationClient != null){
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		// Nulling the client lets a later activate build a new one.
		mlocationClient = null ;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Fixes that are null or carry a non-zero error code are ignored, and location keeps
		// running until a good one arrives.
		if(aMapLocation == null || aMapLocation.getErrorCode() != 0)
			return ;
		lat = aMapLocation.getLatitude() ;
		lon = aMapLocation.getLongitude() ;
		update(new LatLng(lat, lon), real_radius) ;
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat,lon), 500,GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query) ;
		// Location stops after one good fix, so later movement does not shift the chosen centre.
		if(mlocationClient != null)
			mlocationClient.stopLocation() ;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(RequestCode_POI==requestCode && resultCode==RESULT_OK){
			// If the POI screen omits a coordinate, 22.0 and 114.0 are used.
			lat = data.getDoubleExtra("Latitude", 22.0) ;
			lon = data.getDoubleExtra("Longitude", 114.0) ;
			// The pick is drawn with the default radius, and the labels take the POI's own title
			// and address, so no reverse geocode is sent here.
			update(new LatLng(lat, lon),AppConstant.default_radius) ;
			String Title = data.getStringExtra("Title");
			String address = data.getStringExtra("Location");
			address1.setText(Title+"");
			address2.setText(address+"");
		}
	}
	@Override
	public void onMapClick(LatLng latlng) {
		// A tap moves the centre there, draws it with the default radius and looks up its address
		// within 500 m.
		lat = latlng.latitude;
		lon = latlng.longitude ;
		update(latlng,AppConstant.default_radius);
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latlng.latitude,latlng.longitude), 500,GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query) ;
	}
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Code 0 is success; any other code, or a result without a formatted address, leaves the
		// labels and cityCode as they were.
		if(rCode == 0){
			if(result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null){
				String addressName = result.getRegeocodeAddress().getFormatAddress();
				// Takes the first POI title, or an empty title when there are no POIs.
				String Title = result.getRegeocodeAddress().getPois() != null && !result.getRegeocodeAddress().getPois().isEmpty()
						? result.getRegeocodeAddress().getPois().get(0).getTitle() : "";
				cityCode = result.getRegeocodeAddress().getCityCode() ;
				address1.setText(Title+"");
				address2.setText(addressName+"");
			}
		}
	}
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}
}
