/*
 * Shows a watch's recorded locations for one day as a track on an AMap map, with buttons to step a
 * day back or forward and a date picker to jump to any day. Each date change updates time and date
 * and calls doRequest. doRequest asks the server for that day's track; if the request cannot be
 * sent, the locally stored points are loaded at once. Otherwise TrackObserver waits for the reply
 * and then calls loadData on the main thread. loadData reads the day's points from the database
 * and drops points lying within the combined error radii of recently kept ones, then drawTrack
 * redraws the polyline, markers and camera bounds.
 */
package com.galtefen.watch.ui.gaode;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.TrackBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.DateUtil;
import com.galtefen.watch.util.DebugLog;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.datepicker.helper.DateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 高德地图带轨迹回放的位置展示
 */
public class GaodeTrackActivity extends BaseActivity implements AMap.OnMarkerClickListener,
		AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, View.OnClickListener, LocationSource,
		AMapLocationListener {

	/**
	 * Obtained from mMapView in initMap; drawTrack returns early while it is still null.
	 */
	private AMap aMap;
	private MapView mMapView;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	// 浮动弹窗标记窗口
	private View mapWindow;

	// 返回、前一天、后一天按钮
	private ImageView iv_back;
	private Button bt_before, bt_after;
	// 日期按钮的图标和文字
	private ImageView iv_today;
	private TextView tv_today;
	private LinearLayout ll_today;

	// 轨迹回放里面，高德轨迹定位经纬度列表
	private List<LatLng> mLatlonList = new ArrayList<LatLng>();
	// 轨迹定位回放，轨迹线
	private Polyline mVirtureRoad;

	/**
	 * Created while the activity is constructed on the main thread, so its posts run on the main
	 * looper; TrackObserver uses it to move loadData onto that thread.
	 */
	private Handler mHandler = new Handler();

	// 高德轨迹回放，过滤后保留的定位点
	private List<TrackBean> list_selected = new ArrayList<TrackBean>();

	/** 轨迹观察者 */
	private TrackObserver trackObserver;

	/** 选择日期 */
	private DateDialog mDateDialog;
	/** 当前手表id */
	private int watchId;
	/** 时间 */
	private long time;

	/** 点击选择日历的日期显示方式 */
	private DateDialog.onDateSelectedListener onDateSelectListener = new DateDialog.onDateSelectedListener() {

		@Override
		public void onDateSelected(Calendar calendar) {
			// 格式化日期
			SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd");
			// Only month and day are shown; the day used for queries is kept in date, derived from
			// time just below.
			String dat = myFmt.format(calendar.getTime());
			tv_today.setText(dat);
			// time and date must change together: doRequest sends time, while loadData queries the
			// database by date.
			time = calendar.getTimeInMillis();
			date = DateUtil.parseLongtimeToYear(time);
			doRequest();
		}

		@Override
		public void onDismiss() {
			// Restores the arrow icon that onClick switched to icon_pull_nor when the picker
			// opened.
			iv_today.setImageResource(R.drawable.icon_pull_sel);
		}
	};
	/**
	 * Day string built from time by DateUtil.parseLongtimeToYear; loadData passes it to the track
	 * query, so it is recomputed whenever time changes.
	 */
	private String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initMap reads mMapView and, through doRequest, time and watchId, all assigned in
		// initView, so that must have run by this point.
		initMap(savedInstanceState);
	}

	@Override
	protected int bindView() {
		return R.layout.activity_gaode_track;
	}

	@Override
	protected void initView() {
		// 轨迹标题
		showTitleBar(true, false, false, false, getResources().getString(R.string.track_title));
		// 返回按钮
		iv_back = (ImageView) findViewById(R.id.title_back);
		iv_back.setOnClickListener(this);
		// 轨迹前一天按钮
		bt_before = (Button) findViewById(R.id.bt_gaode_track_before);
		bt_before.setOnClickListener(this);
		// 轨迹后一天按钮
		bt_after = (Button) findViewById(R.id.bt_gaode_track_after);
		bt_after.setOnClickListener(this);
		// 轨迹天数按钮
		ll_today = (LinearLayout) findViewById(R.id.ll_gaode_track_today);
		ll_today.setOnClickListener(this);
		// 轨迹日期按钮的图标和字样
		iv_today = (ImageView) findViewById(R.id.iv_gaode_track_today);
		tv_today = (TextView) findViewById(R.id.tv_gaode_track_today);

		mMapView = (MapView) findViewById(R.id.gaode_track_map);

		// 获取当前手表
		watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
		// The track starts on the current day; the day buttons shift this value by whole days.
		time = System.currentTimeMillis();

		date = DateUtil.parseLongtimeToYear(time);

		trackObserver = new TrackObserver();
		// Paired with deleteListener in onDestroy, so the observer stops reacting once the
		// activity is gone.
		ObserverUtil.addListener("PROTOCOL_RESPONSE", trackObserver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_gaode_track_before:// 前一天
			// Moves back exactly 24 hours, then refreshes the query date, the label and the
			// request in the same order the date picker uses.
			time = getTime(time, -1);
			date = DateUtil.parseLongtimeToYear(time);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			// 格式化日期
			SimpleDateFormat myFmt = new SimpleDateFormat("MM-dd");
			String dat = myFmt.format(calendar.getTime());
			tv_today.setText(dat);
			doRequest();
			break;
		case R.id.bt_gaode_track_after:// 后一天
			// Same steps as the previous-day case, moving 24 hours forward; no upper limit is
			// applied, so future days can be requested.
			time = getTime(time, 1);
			date = DateUtil.parseLongtimeToYear(time);
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			// 格式化日期
			myFmt = new SimpleDateFormat("MM-dd");
			dat = myFmt.format(calendar.getTime());
			tv_today.setText(dat);
			doRequest();
			break;
		case R.id.ll_gaode_track_today:// 日期选定
			// Opens the picker and flips the arrow icon; onDismiss in onDateSelectListener flips
			// it back.
			popDate();
			iv_today.setImageResource(R.drawable.icon_pull_nor);
			break;
		case R.id.title_back:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取指定时间偏移若干天后的时间
	 * 
	 * @param currentTime
	 *            当前时间指标
	 * @param dayCount
	 *            偏移天数，负数表示往前
	 * @return 偏移后的时间
	 */
	public long getTime(long currentTime, int dayCount) {
		// The 1000L makes the final product long: dayCount -1 gives -86,400,000 ms, one day before
		// currentTime. The step dayCount * 86400 is still int arithmetic.
		return dayCount * 24 * 60 * 60 * 1000L + currentTime;
	}

	/**
	 * 加载数据库中的数据，过滤掉距离过近的定位点后绘制轨迹
	 */
	private void loadData() {
		// Reads the stored points of watchId for date; this is the only source of the drawn track,
		// whether or not a server reply preceded it.
		List<TrackBean> tracks = ManagerFactory.getTrackManager().queryAll(watchId, date);
		DebugLog.e("GaodeTrackActivity", date + "优化前数据：" + tracks.size() + "条");
		// mLatlonList and list_selected are cleared together and grow in step, so index i in one
		// matches index i in the other, which drawTrack relies on for marker text.
		mLatlonList.clear();
		// 清楚选定的集合
		list_selected.clear();
		if (tracks != null && tracks.size() == 1) {
			LatLng latlng = new LatLng(Double.valueOf(tracks.get(0).getLat()).doubleValue(), Double.valueOf(
					tracks.get(0).getLon()).doubleValue());
			mLatlonList.add(latlng);
			list_selected.add(tracks.get(0));
		} else if (tracks != null && tracks.size() == 2) {
			LatLng latlng1 = new LatLng(Double.valueOf(tracks.get(0).getLat()).doubleValue(), Double.valueOf(
					tracks.get(0).getLon()).doubleValue());
			mLatlonList.add(latlng1);
			list_selected.add(tracks.get(0));
			LatLng latlng2 = new LatLng(Double.valueOf(tracks.get(1).getLat()).doubleValue(), Double.valueOf(
					tracks.get(1).getLon()).doubleValue());
			float distance = AMapUtils.calculateLineDistance(latlng1, latlng2);
			int realRadius = tracks.get(0).getRealRadius();
			// Example: radii 30 and 20 with a distance of 40 m keep only the first point, since 40
			// is not above 50; at 60 m both are kept.
			if (distance > realRadius + tracks.get(1).getRealRadius()) {
				// 两点之间的距离大于两点误差半径之和时才添加
				mLatlonList.add(latlng2);
				list_selected.add(tracks.get(1));
			}
		} else if (tracks != null && tracks.size() > 2) {
			// 定下来默认数据的第一个定位点
			mLatlonList.add(new LatLng(Double.valueOf(tracks.get(0).getLat()).doubleValue(), Double.valueOf(
					tracks.get(0).getLon()).doubleValue()));
			list_selected.add(tracks.get(0));

			// Each later point is compared with the last kept point and, once two are kept, also
			// with the one before it, so a point drifting back near either is dropped.
			for (int i = 1; i < tracks.size(); i++) {
				// 取最后选定点latlng1和当前点latlng3的距离
				LatLng latlng1 = new LatLng(Double.valueOf(list_selected.get(list_selected.size() - 1).getLat())
						.doubleValue(), Double.valueOf(list_selected.get(list_selected.size() - 1).getLon())
						.doubleValue());
				LatLng latlng3 = new LatLng(Double.valueOf(tracks.get(i).getLat()).doubleValue(), Double.valueOf(
						tracks.get(i).getLon()).doubleValue());
				float distance1 = AMapUtils.calculateLineDistance(latlng3, latlng1);
				if (list_selected.size() > 1) {
					// 取倒数第二个选定点latlng2和当前点的距离
					LatLng latlng2 = new LatLng(Double.valueOf(list_selected.get(list_selected.size() - 2).getLat())
							.doubleValue(), Double.valueOf(list_selected.get(list_selected.size() - 2).getLon())
							.doubleValue());
					float distance2 = AMapUtils.calculateLineDistance(latlng3, latlng2);

					// 与最近两个选定点的距离都须大于误差半径之和
					int realRadius = list_selected.get(list_selected.size() - 1).getRealRadius();
					// Example: last kept radius 30, candidate radius 20, distance1 55 passes (55 >
					// 50); if the second-last kept radius is 40 and distance2 is 50, the candidate
					// is still dropped because 50 is not above 60.
					if (distance1 > realRadius + tracks.get(i).getRealRadius()) {
						realRadius = list_selected.get(list_selected.size() - 2).getRealRadius();
						if (distance2 > realRadius + tracks.get(i).getRealRadius()) {
							mLatlonList.add(latlng3);
							list_selected.add(tracks.get(i));
						}
					}
				} else {
					// 与最后选定点的距离须大于误差半径之和
					int realRadius = list_selected.get(list_selected.size() - 1).getRealRadius();
					if (distance1 > realRadius + tracks.get(i).getRealRadius()) {
						mLatlonList.add(latlng3);
						list_selected.add(tracks.get(i));
					}
				}
			}
			DebugLog.e("GaodeTrackActivity", "优化后数据：" + mLatlonList.size() + "条");
		}
		// Called even when nothing was kept, so drawTrack clears the previous day's track and
		// shows the no-data toast.
		drawTrack();
	}

	/**
	 * 设置地图
	 */
	private void initMap(Bundle savedInstanceState) {

		// The MapView must receive onCreate before getMap; the later lifecycle calls are forwarded
		// in onResume, onPause and onDestroy.
		mMapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mMapView.getMap();
			// 设置缩放按钮位置
			aMap.getUiSettings().setZoomPosition(0);
			setUpMap();
		}

		// Requests the current day's track as soon as the map is set up.
		doRequest();
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		uiSettings.setZoomControlsEnabled(false);// 设置地图放大缩小按钮
		aMap.setLocationSource(this);// 设置定位监听
		// Turning the layer on lets the map call activate, which starts the location client.
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// 设置定位类型
		aMap.setMyLocationType(1);
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
		aMap.setMapTextZIndex(2);// 设置文字覆盖物的层级z-index
	}

	/**
	 * 发送请求给服务器 去拿轨迹数据
	 */
	private void doRequest() {
		// time is in milliseconds and the request takes seconds, hence the division by 1000; when
		// sending succeeds nothing is drawn here and TrackObserver handles the reply.
		boolean result = sendRequest(CommandEnum.getTrackInfo,
				DataWrapper.getRequestTrackData(time / 1000, ""));
		// 如果网络不可用，则直接加载本地数据显示出来
		if (!result) {
			loadData();
		}
	}

	/**
	 * 对经纬度进行处理
	 */
	@SuppressWarnings("deprecation")
	private void drawTrack() {
		if (aMap == null)
			return;
		// 清除地图，在关键点处标记图标
		aMap.clear();
		// aMap.clear above removes the previous polyline and markers, so a day with no kept points
		// leaves an empty map plus the toast.
		if (mLatlonList.size() == 0) {
			tipToast(getString(R.string.track_no_data), false);
		} else {
			// 轨迹 直线
			PolylineOptions polylineOptions = new PolylineOptions().addAll(mLatlonList).color(
					Color.parseColor("#0074ff"));
			mVirtureRoad = aMap.addPolyline(polylineOptions);
			// These points are the ones just added from mLatlonList, in the same order, so index i
			// still matches list_selected.
			List<LatLng> list = polylineOptions.getPoints();

			// 验证有多少个点 从而调用 addMaker 添加标注
			if (list.size() == 1) {
				// The snippet is the location followed by the type code; getInfoWindow relies on
				// that order and takes the last character as the type.
				String title = TimeFormatUtils.parseLongtimeToYear(list_selected.get(0).getTime());
				String snippet = list_selected.get(0).getLocation() + list_selected.get(0).getType();
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.setFlat(true);// 设置是否平贴地面
				markerOptions.title(title);// 设置标注的infowindow标题
				markerOptions.snippet(snippet);// 设置标注的infowindow的内容
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_start));// 设置自定义marker的图标
				markerOptions.position(polylineOptions.getPoints().get(0));// 设置标注的位置
				aMap.addMarker(markerOptions);// 增加标注的方法
			} else {

				// With two or more points, the first gets the start icon, the last the end icon
				// and the rest the middle icon; with exactly two there are no middle markers.
				for (int i = 0; i < list.size(); i++) {

					// 添加 定位点  title和snippet 数据来源
					String title = TimeFormatUtils.parseLongtimeToYear(list_selected.get(i).getTime());
					String snippet = list_selected.get(i).getLocation() + list_selected.get(i).getType();

					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.title(title);
					markerOptions.snippet(snippet);
					markerOptions.setFlat(true);// 设置是否平贴地面
					// 第一个点
					if (i == 0) {
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_start));
					} else if (i == list.size() - 1) {
						// 最后一个点
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_end));
					} else {
						// 中间点
						markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_mid));
					}

					markerOptions.position(polylineOptions.getPoints().get(i));
					aMap.addMarker(markerOptions);// 增加标注的方法

				}
			}

			// 根据路径点设置地图显示范围
			LatLngBounds bounds = getLatLngBounds();
			// The padding of 100 keeps edge markers off the view border; with a single point the
			// bounds shrink to that point.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

		}
	}

	/**
	 * 根据坐标点 设置可视范围
	 * 
	 * @return
	 */
	private LatLngBounds getLatLngBounds() {
		LatLngBounds.Builder b = LatLngBounds.builder();
		// Covers every kept point so the whole track fits in view; drawTrack calls this only when
		// the list is non-empty.
		for (int i = 0; i < mLatlonList.size(); i++) {
			b.include(mLatlonList.get(i));
		}
		return b.build();
	}

	/**
	 * it is to popup the date
	 */
	private void popDate() {
		// The dialog and its listener are created once and reused on later clicks.
		if (null == mDateDialog) {
			mDateDialog = new DateDialog(this);
			mDateDialog.setOnDateSelectedListener(onDateSelectListener);
		}
		mDateDialog.show();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	private class ViewHolder {
		TextView title;
		TextView snippet;
		ImageView icon;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		ViewHolder viewHoler = new ViewHolder();
		mapWindow = getLayoutInflater().inflate(R.layout.infowindow_map, null);
		viewHoler.title = (TextView) mapWindow.findViewById(R.id.tv_map_title);
		viewHoler.snippet = (TextView) mapWindow.findViewById(R.id.tv_map_snippet);
		viewHoler.icon = (ImageView) mapWindow.findViewById(R.id.iv_map_siginal);
		mapWindow.setTag(viewHoler);// 将viewholder设置到根布局的tag属性中，方便获得
		viewHoler.title.setText(marker.getTitle() + "");
		// 通过定位点的类型显示对应图标 , and 数据提示
		String str = marker.getSnippet();

		if (!TextUtils.isEmpty(str)) {
			// Example: a snippet ending in 1 shows the text before it with the GPS icon; a type
			// other than 0, 1 or 2 sets no icon. This works because drawTrack appends the type as
			// the last character.
			String type = str.substring(str.length() - 1, str.length());
			String snippet = str.substring(0, str.length() - 1);
			viewHoler.snippet.setText(snippet + "");
			if ("0".equals(type)) {
				viewHoler.icon.setImageResource(R.drawable.type_wifi);
			} else if ("1".equals(type)) {
				viewHoler.icon.setImageResource(R.drawable.type_gps);
			} else if ("2".equals(type)) {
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

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Only one client exists at a time; deactivate nulls the field, so this branch runs again
		// after a pause.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mlocationClient.setLocationListener(this);
			// 设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			// 开始定位，在合适的生命周期调用stopLocation()和onDestroy()
			mlocationClient.startLocation();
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
		// deactivate stops and releases the location client and nulls it, so a later activate
		// builds a fresh one.
		deactivate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.removeAllViews();
		mMapView.onDestroy();
		// The client may already be null here if onPause ran deactivate.
		if (mlocationClient != null) {
			mlocationClient.onDestroy();
		}
		if (trackObserver != null) {
			ObserverUtil.deleteListener(trackObserver);
			trackObserver = null;
		}
	}

	@Override
	public void deactivate() {
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {

	}

	@Override
	protected void doBusiness() {
		// not need to do business so far
	}

	/**
	 * 地图轨迹回放观察者，只关注获取轨迹的协议返回情况
	 */
	private class TrackObserver implements ObserverUtil.ObserverListener {

		@Override
		public void notify(Object message) {
			// message is expected to be an Integer response code.
			int msg = (Integer) message;
			// 74：获取轨迹的协议返回
			if (74 == msg) {
				// notify may run off the main thread, so loadData, which touches the map and a
				// toast, is posted to mHandler.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						DebugLog.e("GaodeTrackActivity", "获取轨迹协议返回，加载数据……");
						// 就是拿服务器给的轨迹数据
						loadData();
					}
				});
			}
		}
	}
}
