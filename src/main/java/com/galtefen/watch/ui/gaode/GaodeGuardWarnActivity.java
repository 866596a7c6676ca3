/*
 * Opens one guard fence by the id in its intent. Once the map reports it has loaded, it draws
 * every stored warning point as a marker, together with the fence circle and a centre marker.
 * doBusiness loads the fence and leaves the screen when the id or the fence is missing, and
 * drawing waits for onMapLoaded. Warning markers use a layout whose image is filled later from the
 * watch icon, and each info window is built from a marker's title and snippet.
 */
package com.galtefen.watch.ui.gaode;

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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the warning positions recorded for one guard fence, around its circle. That fence's
 * warnings are deleted when the screen is closed.
 */
public class GaodeGuardWarnActivity extends BaseActivity implements
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
		View.OnClickListener, AMap.OnMapLoadedListener {

	private MapView mMapView;
	private AMap mAMap;
	/**
	 * Fence id read from the intent; -1 means none was given.
	 */
	private long defendId ;

	private View markerLayout;
	/**
	 * Every warning marker drawn so far, so the icon callback in getView can reset their icons
	 * together.
	 */
	private List<Marker> warnMarkers = new ArrayList<Marker>();
	private ImageView backBt ;
	/**
	 * Fence loaded in doBusiness; drawWarnInfo reads its "lat,lon" string and its radius.
	 */
	private GuardSetting currentDefend ;

	@Override
	protected int bindView() {
		return R.layout.activity_gaode_guard_warn;
	}

	@Override
	protected void initView() {
		showTitleBar(true,false,false,false,getResources().getString(R.string.defend_warn_title)) ;
		backBt = (ImageView)findViewById(R.id.title_back) ;
		backBt.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMap(savedInstanceState);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	private void initMap(Bundle savedInstanceState) {
		mMapView = (MapView) findViewById(R.id.guard_warn_map);
		mMapView.onCreate(savedInstanceState);
		if (mAMap == null) {
			mAMap = mMapView.getMap();
			setUpMap();
		}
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
		super.onDestroy();
		// A screen that is only recreated, as on rotation, keeps the warnings; closing it removes
		// them.
		if(defendId != -1 && !isChangingConfigurations()){
			ManagerFactory manager = ManagerFactory.getManager();
			manager.deleteWarnDefend(defendId) ;
		}
	}

	@Override
	protected void doBusiness() {
		// Without an id, or when no fence has that id, the screen finishes at once.
		defendId = getIntent().getLongExtra("INTENT_KEY_DEFEND_ID", -1) ;
		if(defendId == -1)
			finish();
		else {
			ManagerFactory manager = ManagerFactory.getManager();
			currentDefend = manager.getGuardInfoByItemId(defendId) ;
			if(currentDefend == null)
				finish();
		}
	}

	private void drawWarnInfo(){
		ManagerFactory manager = ManagerFactory.getManager();
		// A null list draws nothing at all, not even the circle or the centre marker.
		List<DefendBean> list = manager.queryWarnDefend(defendId) ;
		// The camera frames the fence centre and the first warning. An empty list leaves this
		// null, and the bounds then hold the centre alone.
		Marker prefMarker = null;
		if(list != null){
			for(int i=0;i<list.size();i++){
				DefendBean object = list.get(i) ;
				String lat = object.getLat() ;
				String lon = object.getLon() ;
				String address = object.getLocation() ;
				long time = object.getTime() ;
				// The title holds the formatted time and the distance in metres, and the snippet
				// holds the stored location text; render shows both.
				String title = "日期:"+StringUtil.convert2String(time) +" 偏移:"+object.getDistance()+"m";
				// Warning coordinates are stored as strings and parsed here.
				LatLng latLng = new LatLng(Double.valueOf(lat),Double.valueOf(lon)) ;
				MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(title)
						.snippet(address).icon(BitmapDescriptorFactory.fromView(getView()))
						.draggable(true).period(50);
				Marker marker = mAMap.addMarker(markerOption) ;
				warnMarkers.add(marker);
				// Only the first warning opens its info window.
				if(i==0){
					prefMarker = marker ;
					prefMarker.showInfoWindow();
				}
			}
			//圈圈点
			String coord = currentDefend.getLatLon() ;
			// The fence stores "lat,lon", so "22.5,114.0" becomes Lat 22.5 and Lon 114.0.
			String [] coords = coord.split(",") ;
			double Lat = Double.valueOf(coords[0]) ;
			double Lon = Double.valueOf(coords[1]) ;

			CircleOptions circleOptions = new CircleOptions();
			circleOptions.center(new LatLng(Lat, Lon))
			.radius(currentDefend.getRadius())
			.fillColor(Color.argb(40, 47, 251, 251))
			.strokeColor(Color.argb(255, 47, 251, 251))
			.strokeWidth(3);
			mAMap.addCircle(circleOptions) ;
			LatLngBounds latlngbounds = new LatLngBounds.Builder()
			.include(new LatLng(Lat, Lon))
			.include(prefMarker != null ? prefMarker.getPosition() : new LatLng(Lat, Lon)).build();

			// The padding of 50 keeps both framed points away from the map edge.
			mAMap.moveCamera(CameraUpdateFactory
					.newLatLngBounds(latlngbounds, 50));

			//添加标记
			MarkerOptions markerOption = new MarkerOptions();
			// The centre marker uses a fixed drawable, not the watch icon.
			markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.bt_guard_nor));
			markerOption.position(new LatLng(Lat, Lon));
			markerOption.visible(true);
			markerOption.draggable(false);
			mAMap.addMarker(markerOption);
		}
	}
	private void setUpMap() {
		UiSettings settings = mAMap.getUiSettings();
		settings.setMyLocationButtonEnabled(false); // 是否显示定位按钮
		settings.setZoomControlsEnabled(false);
		mAMap.setOnMapLoadedListener(this) ;
		mAMap.setMyLocationEnabled(true);
		mAMap.setMyLocationType(1) ;
		mAMap.setOnMarkerClickListener(this);
		mAMap.setOnInfoWindowClickListener(this);
		mAMap.setInfoWindowAdapter(this);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker click handling in place.
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Clicking an open info window closes it.
		marker.hideInfoWindow();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// getInfoWindow builds the whole window, so no contents view is given here.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Inflates a new window on each call and fills it through render.
		View infoWindow = getLayoutInflater().inflate(
				R.layout.infowindow_map, null);

		render(marker, infoWindow);
		return infoWindow;
	}

	/**
	 * 自定义infowinfow窗口
	 */
	public void render(Marker marker, View view) {

		// 设置窗口标题内容
		String bkTitle = marker.getTitle();
		// A null title or snippet shows as empty text, and the signal icon in the layout is always
		// hidden.
		TextView titleUi = ((TextView) view.findViewById(R.id.tv_map_title));
		if (bkTitle != null) {
			titleUi.setText(bkTitle);
		} else {
			titleUi.setText("");
		}

		// 设置窗口简介内容
		String bkSnippet = marker.getSnippet();
		TextView snippetUi = ((TextView) view.findViewById(R.id.tv_map_snippet));
		if (bkSnippet != null) {
			snippetUi.setText(bkSnippet);
		} else {
			snippetUi.setText("");
		}

		// 隐藏信号图标
		ImageView steps = ((ImageView) view.findViewById(R.id.iv_map_siginal));
		steps.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish() ;
			break;
		default:
			break;
		}
	}

	@Override
	public void onMapLoaded() {
		// drawWarnInfo runs from here rather than from doBusiness, so markers and the camera move
		// are applied to a loaded map.
		drawWarnInfo() ;
	}

	/**
	 * The Picasso load is asynchronous, so the warning markers take their icon again from this
	 * view once the watch icon arrives.
	 */
	public View getView() {
		// Each call inflates a fresh layout and overwrites markerLayout; the callback keeps its
		// own view in layout, so later calls cannot change which view it draws from.
		markerLayout = LayoutInflater.from(this).inflate(R.layout.marker_map,
				null);
		final View layout = markerLayout;
		ImageView markerview = (ImageView) markerLayout
				.findViewById(R.id.map_marker_iv);
		ManagerFactory manager = ManagerFactory.getManager();
		String path = manager.getWatchInfo().getIcon();
		// With no icon path, the layout's own image is used and no reload follows.
		if (!TextUtils.isEmpty(path))
			Picasso.with(this).load(path).into(markerview, new Callback() {
				@Override
				public void onSuccess() {
					// Each successful load resets the icon of every marker added so far, not only
					// the one that made this view.
					for (Marker marker : warnMarkers) {
						marker.setIcon(BitmapDescriptorFactory.fromView(layout));
					}
				}

				@Override
				public void onError() {
				}
			});
		return markerLayout;
	}
}
