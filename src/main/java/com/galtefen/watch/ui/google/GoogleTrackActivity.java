/*
 * Shows one watch's stored locations for a single day on a Google map, as a line with markers.
 * initView wires the controls, asks for the map asynchronously, starts at the current time and
 * registers an observer for protocol responses. Changing the day with the previous/next buttons or
 * the date dialog updates time and date and calls doRequest. If the request cannot be sent, the
 * local database is read at once; otherwise the observer reloads when the response arrives.
 * loadData thins the stored points into two parallel lists, and drawTrack renders them once the
 * map exists, with getInfoWindow decoding each marker's snippet.
 */
package com.galtefen.watch.ui.google;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.TrackBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.DateUtil;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.MapUtil;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.datepicker.helper.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GoogleTrackActivity extends BaseActivity implements GoogleMap.OnMarkerClickListener
		,View.OnClickListener,OnMapReadyCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener{

	private ImageView iv_back;
	private GoogleMap mMap;
	private Polyline mVirtureRoad;
	/**
	 * Points to draw, kept in lockstep with list_selected: index i in both lists refers to the
	 * same stored track record, which drawTrack relies on when it pairs polyline points with
	 * marker texts.
	 */
	private List<LatLng> mLatlonList = new ArrayList<>();
	/**
	 * Created on the main thread when the activity is built, so runnables posted from the observer
	 * run there.
	 */
	private Handler mHandler = new Handler();
	/**
	 * The selected day as epoch milliseconds; date is derived from it and used as the database
	 * query key, so the two must be updated together.
	 */
	private long time;
	private Button bt_before,bt_after;
	private TextView tv_today;
	private int watchId;
	private String date;
	private List<TrackBean> list_selected = new ArrayList<>();
    private TrackObserver trackObserver;
	private UiSettings mUiSettings;
	private LinearLayout ll_today;
	private ImageView iv_today;
	private DateDialog mDateDialog;
	private View mapWindow;
	@Override
	protected int bindView() {
		return R.layout.activity_google_track;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false,false, false, getResources().getString(R.string.track_title));
		iv_back = (ImageView) findViewById(R.id.title_back);
		iv_back.setOnClickListener(this);
		bt_before = (Button) findViewById(R.id.bt_google_track_before);
		bt_before.setOnClickListener(this);
		bt_after = (Button) findViewById(R.id.bt_google_track_after);
		bt_after.setOnClickListener(this);
		ll_today = (LinearLayout) findViewById(R.id.ll_google_track_today);
		ll_today.setOnClickListener(this);
		iv_today = (ImageView) findViewById(R.id.iv_google_track_today);
		tv_today = (TextView) findViewById(R.id.tv_google_track_today);
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.google_track_map);
		mapFragment.getMapAsync(this);
		// The track shown always belongs to the account's primary watch as read when the screen
		// opens.
		watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
		time = System.currentTimeMillis();
		date = DateUtil.parseLongtimeToYear(time);
		trackObserver = new TrackObserver();
		// Balanced by deleteListener in onDestroy, so notifications stop once the activity is
		// gone.
		ObserverUtil.addListener("PROTOCOL_RESPONSE",trackObserver);
	}

	/**
	 * 监听时间
	 */
	private DateDialog.onDateSelectedListener onDateSelectListener = new DateDialog.onDateSelectedListener() {
		@Override
		public void onDateSelected(Calendar dateAndTime) {
			// 格式化时间为月-日
			SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd");
			String dat = myFmt.format(dateAndTime.getTime());
			tv_today.setText(dat);
			// Both the raw time and the derived date key are refreshed before the request, since
			// doRequest sends time and loadData queries by date.
			time = dateAndTime.getTimeInMillis();
			date = DateUtil.parseLongtimeToYear(time);
			doRequest();
		}

		@Override
		public void onDismiss() {
			// Restores the arrow icon that onClick swapped when the dialog opened.
			iv_today.setImageResource(R.drawable.icon_pull_sel);
		}

	};

	@Override
	protected void doBusiness() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_google_track_before:
			// Steps back exactly 24 hours from the current time of day, e.g. 10:00 on the 5th
			// becomes 10:00 on the 4th; the label shows only month and day.
			time = getTime(time, -1);
			date = DateUtil.parseLongtimeToYear(time);
			//同时改变 TextView显示的时间
			Calendar dateAndTime=Calendar.getInstance();
			dateAndTime.setTimeInMillis(time);
			SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd");
			String dat = myFmt.format(dateAndTime.getTime());
			tv_today.setText(dat);

			doRequest();
			break;
		case R.id.bt_google_track_after:
			time = getTime(time, 1);
			date = DateUtil.parseLongtimeToYear(time);
			//同时改变 TextView显示的时间
			Calendar dateAndTime1=Calendar.getInstance();
			dateAndTime1.setTimeInMillis(time);
			SimpleDateFormat myFmt1 = new SimpleDateFormat("MM-dd");
			String dat1 = myFmt1.format(dateAndTime1.getTime());
			tv_today.setText(dat1);

			doRequest();
			break;
		case R.id.ll_google_track_today:
			// The arrow icon switches here and switches back in the dialog listener's onDismiss.
			popDate();
			iv_today.setImageResource(R.drawable.icon_pull_nor);
			break;
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Shifts a millisecond timestamp by whole days; number -1 subtracts 86,400,000. number *
	 * 86,400 is computed in int before the long multiply, which stays exact for day counts up to
	 * about 24,800 either way.
	 */
	public long getTime(long time, int number) {
		return time + (number * 24 * 60 * 60 * 1000L);
	}

	private void loadData() {
		// Reads the stored points for the watch and day; a null or empty result leaves both lists
		// empty, so drawTrack shows the no-data toast.
		List<TrackBean> tracks = ManagerFactory.getTrackManager().queryAll(watchId, date);
		// Empties the list; together with the next line it resets both parallel lists before
		// refilling.
		mLatlonList.removeAll(mLatlonList);
		list_selected.clear();
		if(tracks != null && tracks.size() == 1) {
			LatLng latlng = new LatLng(Double.valueOf(tracks.get(0).getLat()), Double.valueOf(tracks.get(0).getLon()));
			mLatlonList.add(latlng);
			list_selected.add(tracks.get(0));
		} else if(tracks != null && tracks.size() == 2) {
			LatLng latlng1 = new LatLng(Double.valueOf(tracks.get(0).getLat()), Double.valueOf(tracks.get(0).getLon()));
			mLatlonList.add(latlng1);
			list_selected.add(tracks.get(0));

			LatLng latlng2 = new LatLng(Double.valueOf(tracks.get(1).getLat()), Double.valueOf(tracks.get(1).getLon()));
			// The second point is kept only if the two accuracy circles do not overlap: with radii
			// 50 and 30, a distance of 100 keeps it and 70 drops it.
			float distance = MapUtil.calculateLineDistance(latlng1, latlng2);
			int previousRadius = tracks.get(0).getRealRadius();
			if(distance > previousRadius + tracks.get(1).getRealRadius()) {
				mLatlonList.add(latlng2);
				list_selected.add(tracks.get(1));
			}
		} else if(tracks != null && tracks.size() > 2) {
			// The first point is always kept; each later point is compared against the most
			// recently kept points, not its raw predecessor, so a run of nearby fixes collapses
			// into one.
			mLatlonList.add(new LatLng(Double.valueOf(tracks.get(0).getLat()), Double.valueOf(tracks.get(0).getLon())));
			list_selected.add(tracks.get(0));
			for(int i = 1; i < tracks.size(); i++) {
				LatLng latlng1 = new LatLng(Double.valueOf(list_selected.get(list_selected.size() - 1).getLat()), Double.valueOf(list_selected.get(list_selected.size() - 1).getLon()));
				LatLng latlng = new LatLng(Double.valueOf(tracks.get(i).getLat()), Double.valueOf(tracks.get(i).getLon()));
				float distance1 = MapUtil.calculateLineDistance(latlng, latlng1);
                //筛选轨迹点
				if(list_selected.size() > 1) {
		            LatLng latlng2 = new LatLng(Double.valueOf(list_selected.get(list_selected.size() - 2).getLat()), Double.valueOf(list_selected.get(list_selected.size() - 2).getLon()));
		            float distance2 = MapUtil.calculateLineDistance(latlng, latlng2);
		            int previousRadius1 = list_selected.get(list_selected.size() - 1).getRealRadius();
		            if(distance1 > previousRadius1 + tracks.get(i).getRealRadius()) {
		                int previousRadius2 = list_selected.get(list_selected.size() - 2).getRealRadius();
		                if(distance2 > previousRadius2 + tracks.get(i).getRealRadius()) {
		                    mLatlonList.add(latlng);
		                    list_selected.add(tracks.get(i));
		                }
		            }
				} else {
					int previousRadius1 = list_selected.get(list_selected.size() - 1).getRealRadius();
					if(distance1 > previousRadius1 + tracks.get(i).getRealRadius()) {
		                mLatlonList.add(latlng);
		                list_selected.add(tracks.get(i));
		            }
				}
			}
		}
		// Called even when no point was kept, so the previous day's line is cleared from the map.
		drawTrack();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		// 获取到地图的操作面板
		mUiSettings = mMap.getUiSettings();

		// 缩放按钮
		mUiSettings.setZoomControlsEnabled(false);
		// 指南针的图层是否隐藏
		mUiSettings.setCompassEnabled(true);
		// 定位所在点的位置图标隐藏
		mUiSettings.setMyLocationButtonEnabled(false);
		// 主要控制地图上的位置图标，一个蓝点
		mMap.setMyLocationEnabled(false);
		// 是否可以进行手势移动
		mUiSettings.setScrollGesturesEnabled(true);
		// 是否可以进行手势缩放
		mUiSettings.setZoomGesturesEnabled(true);
		// 是否可以进行手势倾斜
		mUiSettings.setTiltGesturesEnabled(false);
		// 是否可以进行手势转动
		mUiSettings.setRotateGesturesEnabled(true);
		// The activity supplies the info windows itself and handles clicks on markers and windows.
		mMap.setInfoWindowAdapter(this);
		mMap.setOnMarkerClickListener(this);
		mMap.setOnInfoWindowClickListener(this);
		// A track that arrived before the map was ready is drawn now.
		if (mLatlonList.size() > 0) {
			drawTrack();
		}
	}

	private void doRequest() {
		// Sends the day as epoch seconds. When sendRequest reports failure the stored data is
		// shown directly; on success loading waits for the observer.
		boolean result = sendRequest(CommandEnum.getTrackInfo, DataWrapper.getRequestTrackData(time / 1000, ""));
		if(!result) {
			loadData();
		}
	}

	private void drawTrack() {
			// When the map is not ready yet, nothing is drawn. The selected points stay in the
			// lists, and onMapReady draws them.
			if (mMap != null) {
				// Removes the previous polyline and markers before redrawing.
				mMap.clear();
				if(mLatlonList.size() == 0) {
					tipToast(getString(R.string.track_no_data),false);
				} else {
					PolylineOptions polylineOptions = new PolylineOptions().addAll(mLatlonList)
							.color(Color.parseColor("#0074ff"));
					mVirtureRoad = mMap.addPolyline(polylineOptions);
					// This zoom-17 move is replaced by the bounds move at the end of this branch.
					mMap.moveCamera(CameraUpdateFactory
							.newLatLngZoom(mLatlonList.get(0), 17));
					List<LatLng> list = polylineOptions.getPoints();
					if (list.size() == 1) {
						String title = TimeFormatUtils.parseLongtimeToYear(list_selected.get(0).getTime());
						// The type is appended straight after the location; getInfoWindow treats
						// the snippet's last character as the type, so this pairing works only
						// when the type renders as one character.
						String snippet = list_selected.get(0).getLocation() + list_selected.get(0).getType();
						MarkerOptions markerOptions = new MarkerOptions();
						markerOptions.title(title);
						markerOptions.snippet(snippet);
						markerOptions.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_track_start));
						markerOptions.position(polylineOptions.getPoints().get(0));
						mMap.addMarker(markerOptions);
					} else {
						// Marker i takes its text from list_selected.get(i), relying on the
						// parallel-list rule; the first gets the start icon, the last the end
						// icon, the rest the mid icon.
						for (int i = 0; i < list.size(); i++) {
							String title = TimeFormatUtils.parseLongtimeToYear(list_selected.get(i).getTime());
							String snippet = list_selected.get(i).getLocation() + list_selected.get(i).getType();
							MarkerOptions markerOptions = new MarkerOptions();
							markerOptions.title(title);
							markerOptions.snippet(snippet);
							if (i == 0) {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.icon_track_start));
							} else if (( i == list.size() - 1)) {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.icon_track_end));
							} else {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.icon_track_mid));
							}
							markerOptions.position(polylineOptions.getPoints().get(i));
							mMap.addMarker(markerOptions);
						}
					}

					LatLngBounds bounds = getLatLngBounds();
					// Fits every kept point on screen with 100 pixels of padding.
					mMap.moveCamera(CameraUpdateFactory
							.newLatLngBounds(bounds, 100));
				}
			}
	}

	/**
	 * Builds the smallest box containing all points in mLatlonList; build() fails without at least
	 * one point, and drawTrack calls this only when the list is non-empty.
	 */
	private LatLngBounds getLatLngBounds() {
		LatLngBounds.Builder b = LatLngBounds.builder();
		for (int i = 0; i < mLatlonList.size(); i++) {
			b.include(mLatlonList.get(i));
		}
		return b.build();
	}

	/**
	 * 点击日期的下拉框弹出日期
	 */
	private void popDate() {
		// The dialog is created once and reused, keeping the same listener.
		if (null == mDateDialog) {
			// 创建日期选择对话框
			mDateDialog = new DateDialog(this);
			mDateDialog.setOnDateSelectedListener(onDateSelectListener);
		}
		mDateDialog.show();
	}

	@Override
	public View getInfoWindow(Marker marker) {
		ViewHolder viewHoler = new ViewHolder();
		// Inflated fresh for every marker; returning a non-null view here makes the map use it as
		// the whole window, so getInfoContents is not consulted.
		mapWindow = getLayoutInflater().inflate(R.layout.infowindow_map,
				null);
		viewHoler.title = (TextView) mapWindow
				.findViewById(R.id.tv_map_title);
		viewHoler.snippet = (TextView) mapWindow
				.findViewById(R.id.tv_map_snippet);
		viewHoler.icon = (ImageView) mapWindow
				.findViewById(R.id.iv_map_siginal);
		mapWindow.setTag(viewHoler);

		viewHoler.title.setText("" + marker.getTitle());
		String str = marker.getSnippet();
		if (!TextUtils.isEmpty(str)) {
			// Splits the snippet built in drawTrack: for "abc1" the type is "1" and the shown text
			// is "abc". Types "0", "1" and "2" pick an icon; any other value leaves the layout's
			// default icon.
			String type = str.substring(str.length() - 1, str.length());
			String snippet = str.substring(0, str.length() - 1);
			viewHoler.snippet.setText(""+snippet);
			if("0".equals(type)){
				viewHoler.icon.setImageResource(R.drawable.type_wifi);
			}else if("1".equals(type)){
				viewHoler.icon.setImageResource(R.drawable.type_gps);
			}else if("2".equals(type)){
				viewHoler.icon.setImageResource(R.drawable.type_basestation);
			}
		}
		return mapWindow;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Clicking the window only closes it.
		marker.hideInfoWindow();
	}

	private class ViewHolder {
		TextView title;
		TextView snippet;
		ImageView icon;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default marker handling, which centers on the marker and
		// opens its info window.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(trackObserver != null) {
			// Nulling the field makes a repeated call skip the removal.
			ObserverUtil.deleteListener(trackObserver);
			trackObserver = null;
		}
	}

	private class TrackObserver implements ObserverUtil.ObserverListener {

		@Override
		public void notify(Object arg) {
			// arg is expected to be an Integer command id; any other type throws
			// ClassCastException here.
			int commandID = (Integer) arg;
			// 轨迹信息协议返回
			if(74 == commandID) {
				// Only command id 74 triggers a reload; the work is posted to mHandler so loadData
				// and the map calls run on the main thread rather than the notifying thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						DebugLog.e("GoogleTrackActivity","获取轨迹协议返回，加载数据……");
						loadData();
					}
				});
			}
		}
	}
}
