/*
 * Shows the main screen for a bound watch: a Google map with the watch's last stored position,
 * battery and signal indicators, shortcut buttons, a side drawer and a pager of every bound watch.
 * Socket replies registered in registerEvent arrive in the public SocketResponse handlers, most of
 * which hand UI work to mHandler and either redraw from the local database (updateMap,
 * updateWatchStatus, getBindedWatch with initviewpager) or reveal a red dot. handleLocation draws
 * a single marker with an accuracy circle and records it in mHashMap, and getInfoWindow remembers
 * the shown marker in curMarker, which both the 60-second poll and the reverse-geocode callback
 * read. The map arrives asynchronously, so drawing is skipped until onMapReady stores mMap and
 * calls updateMap again. getBindedWatch must run before initviewpager because it sets currentSn
 * and moves the current watch to the front, which the pager's cover and page-0 click rule depend
 * on.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hugo.android.scanner.CaptureActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.ExtraInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.DebugLog;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.database.model.BindedWatch;
import com.galtefen.watch.database.model.LocationStatus;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.BindedWatchManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.WatchManager;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.baby.BabyInfoActivity;
import com.galtefen.watch.ui.baby.BabyPhoneActivity;
import com.galtefen.watch.ui.baby.BabyinfoEditActivity;
import com.galtefen.watch.ui.chat.ChatActivity;
import com.galtefen.watch.ui.contact.ContactActivity;
import com.galtefen.watch.ui.defend.BabyGuardActivity;
import com.galtefen.watch.ui.pedometer.HealthActivity;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.util.MapUtil;
import com.galtefen.watch.view.CircleImageView;
import com.galtefen.watch.view.CusViewPager;
import com.galtefen.watch.view.RoundProgressBar;
import com.allero.sdk.update.UpdateManager;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.allero.sdk.widget.waveview.WaveView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainActivityGoogle extends BaseActivity implements
		OnClickListener, OnMapReadyCallback,
		OnMarkerClickListener, OnInfoWindowClickListener,
		OnMarkerDragListener, InfoWindowAdapter, CusViewPager.OnPageChangeListener {

	/**
	 * Message codes read by mHandler.handleMessage; sosHelp sends WHAT_SHOW_REDDOT_SOS to reveal
	 * the SOS dot.
	 */
	private final int WHAT_SHOW_REDDOT = 1;
	private final int WHAT_SHOW_REDDOT_SOS = 2;

	private DrawerLayout drawer_layout;
	private Button bt_guard, bt_call, bt_wechat, bt_health;

	private LinearLayout feeLayout, touchLayout, contactLayout, messageLayout;
	private LinearLayout bt_setting;

	private ImageView signalImg, sosRedDot, guardRedDot, msgRedDot,
			home_more_reddot, slide_item4_reddot;

	private ImageView bt_more, bt_track, bt_loc, bt_sos, addBabyImg;
	private RoundProgressBar roundProgress;
	private ImageView chargeIv;
	private WaveView waveView;

	private RelativeLayout warnView;
	private View markerLayout;

	private ViewGroup group;
	private ImageView imageView;
	private ImageView[] imageViews;

	private ImageView warnCloseIv;

	/**
	 * Static, so the charging animation's progress is shared by every instance of this activity;
	 * handleStatus resets it to 0 each time the charging animation starts.
	 */
	private static int progress = 0;// 初始进度值
	private Timer timer = null;
	private Animation animation;
	private ImageView tbImageView;

	/**
	 * Time of the first back press of a pending exit, 0 when none is pending; exit compares the
	 * current time against it.
	 */
	private long exitTime = 0;
	private String currentSn;
	private boolean isRequestLoc;
	/**
	 * Kept in a field so onDestroy can remove the same listener that doBusiness registers under
	 * "LOGIN_TO_MAIN".
	 */
	private LoginToMainObserver loginToMainObserver;
	private GoogleMap mMap;
	private View mapWindow;
	private UiSettings mUiSettings;
	private Marker curMarker;
	/**
	 * Maps the marker on the map to the status it was drawn from; handleLocation clears it
	 * together with the map, so it holds at most one entry, and render and the poll look statuses
	 * up by marker.
	 */
	private HashMap<Marker, LocationStatus> mHashMap = new HashMap<Marker, LocationStatus>();
	private RequestQueue mRequestQueue;
	/**
	 * Last reverse-geocoded address, written by the Volley callbacks in initArea and returned by
	 * it; null after a failed lookup or a non-OK status.
	 */
	private String loca;
	private CusViewPager viewPager;
	private ArrayList<View> viewpager_view_list = new ArrayList<View>();
	/**
	 * Number of bound watches in the pager, set from mList.size() in initviewpager and used both
	 * as the adapter count and as the modulus for page positions.
	 */
	private int pageNum;
	/**
	 * Bound watches of the alive account, ordered by getBindedWatch so the current watch sits at
	 * index 0.
	 */
	private List<BindedWatch> mList = new ArrayList<BindedWatch>();

	/**
	 * Creates the timer lazily; stopTimer nulls it after cancelling, and a cancelled
	 * java.util.Timer rejects new tasks, so each charging animation gets a fresh Timer.
	 */
	private Timer getTimer() {
		if (timer == null) {
			timer = new Timer();
		}

		return timer;
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * The map fragment delivers the map asynchronously, so this first updateMap normally finds
	 * mMap null and draws nothing; it can still start a reverse-geocode lookup, and onMapReady
	 * repeats the call once the map exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMap(savedInstanceState);
		updateMap();
	}

	/**
	 * Layout resource for this screen; initView and initviewpager look their views up in it.
	 */
	protected int bindView() {
		return R.layout.layout_index;
	}

	@Override
	protected void initView() {
		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer_layout.setDrawerListener(drawerListener);

		bt_more = (ImageView) findViewById(R.id.home_more);
		bt_more.setOnClickListener(this);
		bt_track = (ImageView) findViewById(R.id.home_track);
		bt_track.setOnClickListener(this);
		bt_setting = (LinearLayout) findViewById(R.id.silde_appset);
		bt_setting.setOnClickListener(this);

		bt_guard = (Button) findViewById(R.id.home_guard);
		bt_call = (Button) findViewById(R.id.home_call);
		bt_wechat = (Button) findViewById(R.id.home_wechat);
		bt_health = (Button) findViewById(R.id.home_health);
		bt_loc = (ImageView) findViewById(R.id.home_loc);
		bt_sos = (ImageView) findViewById(R.id.home_sos);

		bt_guard.setOnClickListener(this);
		bt_call.setOnClickListener(this);
		bt_wechat.setOnClickListener(this);
		bt_health.setOnClickListener(this);
		bt_loc.setOnClickListener(this);
		bt_sos.setOnClickListener(this);

		addBabyImg = (ImageView) findViewById(R.id.layout_slide_add);
		addBabyImg.setOnClickListener(this);
		touchLayout = (LinearLayout) findViewById(R.id.drawerlayout_addfriend);
		touchLayout.setOnClickListener(this);
		contactLayout = (LinearLayout) findViewById(R.id.drawerlayout_contact);
		contactLayout.setOnClickListener(this);
		messageLayout = (LinearLayout) findViewById(R.id.drawerlayout_messagerecord);
		messageLayout.setOnClickListener(this);
		feeLayout = (LinearLayout) findViewById(R.id.drawerlayout_queryfee);
		feeLayout.setOnClickListener(this);
		feeLayout.setVisibility(View.GONE);// 手表费用查询界面GONE掉

		// Starts on the no-signal icon, the same one onChangeWiFi uses for level -1, until a
		// status arrives.
		signalImg = (ImageView) findViewById(R.id.home_signal);
		signalImg.setImageResource(R.drawable.watch_icon_signalxx);
		waveView = (WaveView) findViewById(R.id.home_waveview);
		guardRedDot = (ImageView) findViewById(R.id.home_guard_reddot);
		home_more_reddot = (ImageView) findViewById(R.id.home_more_reddot);
		slide_item4_reddot = (ImageView) findViewById(R.id.slide_item4_reddot);

		msgRedDot = (ImageView) findViewById(R.id.home_wechat_reddot);
		roundProgress = (RoundProgressBar) findViewById(R.id.home_roundprogress);
		chargeIv = (ImageView) findViewById(R.id.home_charge);
		// The charging ring and icon stay hidden until handleStatus sees a charging status.
		roundProgress.setVisibility(View.GONE);
		chargeIv.setVisibility(View.GONE);

		sosRedDot = (ImageView) findViewById(R.id.home_sos_red);

		warnView = (RelativeLayout) findViewById(R.id.home_warn);
		warnView.setVisibility(View.GONE);
		warnCloseIv = (ImageView) findViewById(R.id.home_close);
		warnCloseIv.setOnClickListener(this);

		tbImageView = (ImageView) findViewById(R.id.home_iv);

		// All five dots start hidden; loadData, the push handlers and mHandler reveal them later.
		initRedDot();

		// A placeholder text sits in the indicator group until initviewpager's removeAllViews
		// replaces it with one dot per bound watch; tapping it asks the server for the bound-watch
		// list again.
		group = (ViewGroup) findViewById(R.id.slideview_viewGroup);
		TextView tv = new TextView(this);
		tv.setText(getResources().getString(R.string.ClicktoGetWatch));
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setPadding(0, 0, 0, 60);
		tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		group.addView(tv);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 获取绑定过的手表列表
				sendRequest(CommandEnum.getBindWatchList);
			}
		});
	}

	@Override
	protected void doBusiness() {
		// Callbacks are registered before loadData sends its first request.
		registerEvent();
		loadData();
		loginToMainObserver = new LoginToMainObserver();
		ObserverUtil.addListener("LOGIN_TO_MAIN", loginToMainObserver);
		// 获取app更新
		sendBGRequest(CommandEnum.updateAppVersion,
				DataWrapper.getAppUpdateData());
		// 进入地图界面
		sendBGRequest(CommandEnum.enterMap);
	}

	/**
	 * Asks the server for the bound-watch list in the background, then fills the screen from what
	 * is already stored locally; getBindWatchList, registered for that command, rebuilds the pager
	 * from the refreshed data.
	 */
	private void loadData() {
		// 获取绑定过的手表列表
		sendBGRequest(CommandEnum.getBindWatchList);
		// 获取未读消息
		if (AppConfig.isUnread) {
			AppConfig.isUnread = false;
			msgRedDot.setVisibility(View.VISIBLE);
		}

		ManagerFactory manager = ManagerFactory.getManager();
		WatchInfo watchInfo = manager.getWatchInfo();
		if (watchInfo != null) {
			int auth = manager.queryUserAuthProfile();
			// A watch without a nickname prompts for baby details, but only for users whose
			// queryUserAuthProfile value is 1 or more; the cancel listener does nothing itself.
			if (TextUtils.isEmpty(watchInfo.getNickName())) {// 检测宝宝详细资料
				if (auth >= 1) {
					new AlertDialog(MainActivityGoogle.this).builder()
							.setMsg(getResources().getString(R.string.babyinfo_alert))
							.setPositiveButton(getResources().getString(R.string.babyinfo_ok), new OnClickListener() {
								@Override
								public void onClick(View v) {
									startActivity(new Intent(MainActivityGoogle.this, BabyinfoEditActivity.class));
								}
							}).setNegativeButton(getResources().getString(R.string.babyinfo_cancel), new OnClickListener() {
								@Override
								public void onClick(View v) {

								}
							}).show();
				}
			}
		}
		// 刷新主界面
		updateWatchStatus();
		// 刷新已绑定手表列表
		getBindedWatch();
		// mList was just refilled by getBindedWatch; the pager is built only when at least one
		// bound watch exists, otherwise the placeholder text stays.
		if (mList != null && mList.size() != 0) {
			initviewpager();
		}
	}

	/**
	 * Dispatches every click registered with this activity by view id; opening the guard, chat or
	 * SOS screen first hides the red dot that belongs to it.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_guard://安全防护
			if(guardRedDot.getVisibility()==View.VISIBLE) {
				guardRedDot.setVisibility(View.GONE);
			}
			ActivityHelper.startActivity(this, BabyGuardActivity.class);
			break;
		case R.id.home_call://一键电话
			popCall();
			break;
		case R.id.home_wechat://微聊
			if(msgRedDot.getVisibility()==View.VISIBLE) {
				msgRedDot.setVisibility(View.GONE);
			}
			ActivityHelper.startActivity(this, ChatActivity.class);
			break;
		case R.id.home_health://计步
			ActivityHelper.startActivity(this, HealthActivity.class);
			break;
		case R.id.home_track://历史点
			ActivityHelper.startActivity(this, TrackActivityGoogle.class);
			break;
		case R.id.home_more://主界面侧滑打开按钮
			drawer_layout.openDrawer(Gravity.LEFT);
			break;
		case R.id.home_loc://点位
			// isRequestLoc is set only when sendRequest reports the request was sent, so
			// requestLocation shows the waiting overlay only for requests made from this button.
			boolean flg = sendRequest(CommandEnum.requestLocation);
			if (flg) {
				isRequestLoc = true;
			}
			break;
		case R.id.home_sos://sos
			if(sosRedDot.getVisibility()==View.VISIBLE) {
				sosRedDot.setVisibility(View.GONE);
			}
			ActivityHelper.startActivity(this, SosActivityGoogle.class);
			break;
		case R.id.layout_slide_add://侧滑添加
			startActivity(new Intent(this, CaptureActivity.class));
			break;
		case R.id.drawerlayout_addfriend://侧滑碰碰亲友
			ActivityHelper.startActivity(this, TouchFriendActivity.class);
			break;
		case R.id.drawerlayout_contact://侧滑亲友号码
			ActivityHelper.startActivity(this, ContactActivity.class);
			break;
		case R.id.drawerlayout_queryfee://侧滑手表费用查询
			ActivityHelper.startActivity(this, FeeQueryActivity.class);
			break;
		case R.id.drawerlayout_messagerecord://侧滑消息记录
			// Started for a result so onActivityResult can clear the message dots when the user
			// comes back.
			Intent intent = new Intent();
			intent.setClass(this, MsgRecordActivity.class);
			startActivityForResult(intent, 0);// 可获取消息页点击返回
			break;
		case R.id.silde_appset://应用设置
			ActivityHelper.startActivity(this, AppSetActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Hides every red dot; used at startup and again when LoginToMainObserver reloads the screen.
	 */
	private void initRedDot() {
		guardRedDot.setVisibility(View.GONE);
		home_more_reddot.setVisibility(View.GONE);
		slide_item4_reddot.setVisibility(View.GONE);
		sosRedDot.setVisibility(View.GONE);
		msgRedDot.setVisibility(View.GONE);
	}

	/**
	 * 初始化地图
	 */
	private void initMap(Bundle savedInstanceState) {
		// The fragment with id home_mapview must be present in the layout; the map itself is
		// delivered later to onMapReady.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.home_mapview);
		mapFragment.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// mMap is stored first because handleLocation skips drawing while it is null; registering
		// this activity as InfoWindowAdapter makes getInfoWindow build every marker bubble, and
		// the final updateMap draws the stored position that onCreate could not.
		mMap = map;
		mUiSettings = mMap.getUiSettings();
		mUiSettings.setZoomControlsEnabled(false);
		mUiSettings.setCompassEnabled(true);
		mUiSettings.setMyLocationButtonEnabled(false);
		mMap.setMyLocationEnabled(false);
		mUiSettings.setScrollGesturesEnabled(true);
		mUiSettings.setZoomGesturesEnabled(true);
		mUiSettings.setTiltGesturesEnabled(false);
		mUiSettings.setRotateGesturesEnabled(true);

		mMap.setInfoWindowAdapter(this);

		mMap.setOnMarkerClickListener(this);
		mMap.setOnInfoWindowClickListener(this);
		mMap.setOnMarkerDragListener(this);

		updateMap();
	}

	/**
	 * Each string equals the name of a public handler below that takes a SocketResponse;
	 * newMsgNofity is the one command paired with a differently named method, getMsgList.
	 */
	private void registerEvent() {
		registerCallBack(CommandEnum.updateAppVersion, "updateAppVersion");// APP更新
		registerCallBack(CommandEnum.enterMap, "enterMap");
		registerCallBack(CommandEnum.getBindWatchList, "getBindWatchList");
		registerCallBack(CommandEnum.watchStatusNotify, "watchStatusNotify");
		registerCallBack(CommandEnum.updateLocationNotify,
				"updateLocationNotify");
		registerCallBack(CommandEnum.getUnreadChatList, "getUnreadChatList");
		registerCallBack(CommandEnum.defendWarnRecord, "defendWarnRecord");
		registerCallBack(CommandEnum.chatPush, "chatPush");
		registerCallBack(CommandEnum.monitorWatch, "monitorWatch");
		registerCallBack(CommandEnum.requestLocation, "requestLocation");
		registerCallBack(CommandEnum.sosHelp, "sosHelp");
		registerCallBack(CommandEnum.newMsgNofity, "getMsgList");
	}

	/**
	 * Parses the reply as a protobuf VersionUpdate and hands it to UpdateManager on the main
	 * thread through mHandler; a malformed payload is only printed, and no version check happens.
	 */
	public void updateAppVersion(SocketResponse response) {
		try {
			final ExtraInfo.VersionUpdate versionInfo = ExtraInfo.VersionUpdate
					.parseFrom(response.getByteData());
			if (versionInfo != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						UpdateManager updatemanager = new UpdateManager();
						updatemanager.checkVersion(MainActivityGoogle.this,
								versionInfo);
					}
				});
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The enterMap reply triggers a redraw from the database with the camera moved to the
	 * position.
	 */
	public void enterMap(SocketResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				updateMap();
			}
		});
	}

	public void getBindWatchList(SocketResponse response) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// getBindedWatch must run before initviewpager: it reloads mList, sets currentSn
				// and moves the current watch to the front.
				getBindedWatch();
				initviewpager();
			}
		});
	}

	public void watchStatusNotify(SocketResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				updateWatchStatus();
			}
		});
	}

	public void updateLocationNotify(SocketResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// A fresh position has arrived, so the location overlay is closed and the
				// 30-second fallback scheduled by requestLocation is cancelled before redrawing.
				hideLoading();
				mHandler.removeCallbacks(runnable30s);
				updateMap();
			}
		});
	}

	public void getUnreadChatList(SocketResponse response) {
		// getUnreadChatList and chatPush both reveal the chat dot unless AppConfig.isChatLock is
		// set.
		if (!AppConfig.isChatLock) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (msgRedDot.getVisibility() != View.VISIBLE) {
						msgRedDot.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	public void defendWarnRecord(SocketResponse response) {
		// 安全防护预警
		if (!AppConfig.isDefendLock) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (guardRedDot.getVisibility() != View.VISIBLE) {
						guardRedDot.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	public void chatPush(SocketResponse response) {
		if (!AppConfig.isChatLock) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (msgRedDot.getVisibility() != View.VISIBLE) {
						msgRedDot.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	public void monitorWatch(SocketResponse response) {
		tipToast(getString(R.string.monitor_success), true);
	}

	public void requestLocation(SocketResponse response) {//点位
		// Only reacts after the locate button set isRequestLoc and clears it at once, so a second
		// reply starts no second wait; runnable30s redraws from the database after 30000 ms unless
		// updateLocationNotify removes it first.
		if (isRequestLoc) {
			isRequestLoc = false;
			mHandler.postDelayed(runnable30s, 30000);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					loading(getString(R.string.main_location_hint));
				}
			});
		}
	}

	public void getMsgList(SocketResponse response) {
		// When AppConfig.isNewMsgNofity is false, both the drawer button dot and the message
		// record item dot are shown; onActivityResult hides them again.
		if (!AppConfig.isNewMsgNofity) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (home_more_reddot.getVisibility() != View.VISIBLE) {
						home_more_reddot.setVisibility(View.VISIBLE);
					}
					if (slide_item4_reddot.getVisibility() != View.VISIBLE) {
						slide_item4_reddot.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	public void sosHelp(SocketResponse response) {
		if (!AppConfig.isSosLock) {
			// Sends a message code instead of posting a Runnable; handleMessage shows the SOS dot
			// only while it is GONE.
			mHandler.sendEmptyMessage(WHAT_SHOW_REDDOT_SOS);
		}
	}

	/**
	 * Draws the last stored status with isRefresh false, so the camera jumps to it; nothing
	 * happens when no status is stored.
	 */
	public void updateMap() {

		ManagerFactory manager = ManagerFactory.getManager();
		LocationStatus locStatus = manager.queryLastStatus();
		if (locStatus != null) {//写入到数据库的
			handleLocation(locStatus, false);
		}
	}

	/**
	 * Fallback redraw that requestLocation schedules 30 s ahead in case no location notification
	 * arrives.
	 */
	private Runnable runnable30s = new Runnable() {
		public void run() {
			updateMap();
		}
	};

	/**
	 * Draws one status as the only marker plus an accuracy circle; lat and lon are strings parsed
	 * with Double.valueOf, and an empty one returns before anything else is done.
	 */
	private synchronized void handleLocation(LocationStatus locStatus,
			boolean isRefresh) {
		String lat = locStatus.getLat();
		String lon = locStatus.getLon();
		String location = locStatus.getLocation();
		long time = locStatus.getTime();
		int radius = locStatus.getRadius();

		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
			return;
		}
		// Without a stored address a reverse-geocode lookup starts; initArea returns loca as it
		// stands when the request is queued, and the reply later writes the address into
		// curMarker's snippet.
		if (TextUtils.isEmpty(location)) {
			String url = "http://maps.google.com/maps/api/geocode/json?latlng="
					+ lat + "," + lon + "&language=zh-CN&sensor=false";
			location = initArea(url);
		}
		if (mMap != null) {
			// Clearing the map and mHashMap together keeps exactly one marker and one entry; older
			// marker objects are no longer keys, so looking them up returns null.
			mMap.clear();
			mHashMap.clear();
			LatLng latLng = new LatLng(Double.valueOf(lat),
					Double.valueOf(lon));
			// time is treated as seconds and multiplied by 1000 for TimeFormatUtils, e.g.
			// 1500000000 becomes 1500000000000 ms.
			String time_text = TimeFormatUtils.friendlyFormat(this,
					1000 * time);

			String uncertainty = getResources().getString(R.string.main_location_accuracy);
			// For radius 150 the title ends in ":150m" after the friendly time and the accuracy
			// label; the snippet carries the address, which may still be null while the lookup
			// runs.
			String snippet_text = time_text + ",  " + uncertainty + ":"
					+ radius + "m";
			// The icon is the view from getView rendered to a bitmap by MapUtil, and the 0.5/0.5
			// anchor centres that bitmap on the point.
			MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
					.position(latLng).title(snippet_text).snippet(location)
					.icon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadBitmapFromView(this, getView())))
					.draggable(true);
			Marker marker = mMap.addMarker(markerOptions);
			mHashMap.put(marker, locStatus);
			// The circle radius is the status radius in metres, filled with a translucent version
			// (alpha 40 of 255) of the opaque outline colour.
			CircleOptions circleOptions = new CircleOptions();
			circleOptions
					.center(
							new LatLng(Double.valueOf(lat), Double.valueOf(lon)))
					.radius(radius).fillColor(Color.argb(40, 47, 251, 251))
					.strokeColor(Color.argb(255, 47, 251, 251))
					.strokeWidth(3.0F);
			mMap.addCircle(circleOptions);
			// showInfoWindow makes the map call getInfoWindow, which records this marker in
			// curMarker.
			marker.showInfoWindow();
			// Poll refreshes pass isRefresh true so the camera stays where the user left it; fresh
			// draws zoom by accuracy, e.g. radius 150 gives zoom 16 and radius 100 or 50 gives
			// zoom 18, a wider view for less precise fixes.
			if (!isRefresh) {// 这里判断是否为刷新操作
				if (radius > 100) {
					mMap.moveCamera(CameraUpdateFactory
							.newLatLngZoom(latLng, 16));
				} else {
					mMap.moveCamera(CameraUpdateFactory
							.newLatLngZoom(latLng, 18));
				}
				mMap.moveCamera(CameraUpdateFactory.scrollBy(0, -150));// 镜头向上偏移150像素
			}
		}
	}

	private String initArea(String url) {
		// One RequestQueue is created lazily and reused for every lookup; onDestroy stops it.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(MainActivityGoogle.this);
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,

		new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// Status "OK" takes formatted_address from the first result; any other status, or
				// an error, sets loca to null.
				String status = jsonObject.optString("status");
				if ("OK".equals(status)) {
					JSONObject jsonObject2 = jsonObject.optJSONArray(
							"results").optJSONObject(0);
					loca = jsonObject2.optString("formatted_address");
				} else {
					loca = null;
				}
				// The snippet is updated only while curMarker is still a key of mHashMap, that is,
				// still the marker on the map.
				if (curMarker != null && mHashMap.containsKey(curMarker)) {
					curMarker.setSnippet(loca);
					curMarker.showInfoWindow();
				}
			}
		},

		new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				loca = null;
			}
		});
		mRequestQueue.add(jsonObjectRequest);
		mRequestQueue.start();

		return loca;
	}

	public void exit() {
		// Two back presses within 2000 ms close the app through AppManager: presses at t and
		// t+1500 ms exit, while t and t+3000 ms only repeat the toast and restart the window;
		// exitTime starts at 0, so the first press always shows the toast.
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			exitTime = 0;
			AppManager.getAppManager().AppExit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches super.onKeyDown; it closes an open drawer first and otherwise
		// goes through exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
				drawer_layout.closeDrawer(Gravity.LEFT);
			} else {
				exit();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void handleStatus(int power, int signal, int bluetooth,
			int powerStatus) {
		// powerStatus 0 or 2 shows the battery wave, 1 the moving charge ring, 3 the wave plus the
		// charge icon, and any other value changes only the signal icon; leaving the charging
		// state cancels the ring's timer.
		if (powerStatus == 0 || powerStatus == 2) {
			if (isCharge) {
				stopTimer();
				isCharge = false;
			}

			roundProgress.setVisibility(View.GONE);
			chargeIv.setVisibility(View.GONE);
			if (waveView != null && waveView.getVisibility() != View.VISIBLE) {
				waveView.setVisibility(View.VISIBLE);
			}

			// power is treated as a percentage and scaled to 0..1 for the wave, e.g. 75 gives
			// 0.75.
			float currentPower = (float) power / 100;
			updateWave(currentPower, signal);
		} else if (powerStatus == 1) {
			isCharge = true;
			// The timer starts only when the ring was hidden, so repeated charging statuses
			// schedule no extra tasks. After a 500 ms delay progress grows by 3 every 500 ms
			// through 3, 6 up to 102, and the tick after 102 resets it to 0: one sweep every 35
			// ticks, 17.5 s.
			if (roundProgress.getVisibility() != View.VISIBLE) {
				roundProgress.setVisibility(View.VISIBLE);
				chargeIv.setVisibility(View.VISIBLE);
				waveView.setVisibility(View.GONE);

				progress = 0;
				getTimer().schedule(new TimerTask() {
					@Override
					public void run() {
						if (progress > 100) {
							progress = 0;
						} else {
							progress += 3;
						}
						roundProgress.setProgress(progress);
					}
				}, 500, 500);

			}
		} else if (powerStatus == 3) {
			if (isCharge) {
				stopTimer();
				isCharge = false;
			}

			roundProgress.setVisibility(View.GONE);
			chargeIv.setVisibility(View.VISIBLE);
			if (waveView != null && waveView.getVisibility() != View.VISIBLE) {
				waveView.setVisibility(View.VISIBLE);
			}

			float currentPower = (float) power / 100;
			updateWave(currentPower, signal);
		}

		// The signal icon is updated for every powerStatus, including unknown ones.
		onChangeWiFi(signal);
	}
	/**
	 * True while the charging ring's timer runs; handleStatus sets and clears it.
	 */
	private boolean isCharge;

	/**
	 * Opening the drawer disables the four bottom buttons and map scrolling, and closing it
	 * restores both; mUiSettings is null until onMapReady, hence the checks.
	 */
	private DrawerListener drawerListener = new DrawerListener() {
		@Override
		public void onDrawerStateChanged(int newState) {
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
		}

		@Override
		public void onDrawerOpened(View drawerView) {
			bt_guard.setEnabled(false);
			bt_call.setEnabled(false);
			bt_wechat.setEnabled(false);
			bt_health.setEnabled(false);
			if (mUiSettings != null) {
				mUiSettings.setScrollGesturesEnabled(false);
			}
		}

		@Override
		public void onDrawerClosed(View drawerView) {
			bt_guard.setEnabled(true);
			bt_call.setEnabled(true);
			bt_wechat.setEnabled(true);
			bt_health.setEnabled(true);
			if (mUiSettings != null) {
				mUiSettings.setScrollGesturesEnabled(true);
			}
		}
	};

	/**
	 * Builds one page per entry of mList, in order, from viewpager_item; the cover is hidden only
	 * on the page whose sn equals currentSn, so getBindedWatch must have set currentSn first.
	 */
	private void initviewpager() {
		pageNum = mList.size();
		// removeAll with the list itself empties the cached pages before rebuilding.
		viewpager_view_list.removeAll(viewpager_view_list);
		for (int i = 0; i < pageNum; i++) {
			View view = LayoutInflater.from(MainActivityGoogle.this).inflate(R.layout.viewpager_item, null);
			CircleImageView cover =  (CircleImageView) view.findViewById(R.id.viewpager_cover);
			CircleImageView civ =  (CircleImageView) view.findViewById(R.id.viewpager_watch_head);
			TextView watch_name =  (TextView) view.findViewById(R.id.viewpager_watch_name);
			TextView watch_tel =  (TextView) view.findViewById(R.id.viewpager_watch_tel);

			String url = mList.get(i).getIcon(); //图片路径
			if(!TextUtils.isEmpty(url)){
				Picasso.with(MainActivityGoogle.this).load(url).into(civ); //加载 ViewPager 图片
			}

			//如果当前是该设备则遮罩层隐藏
			if(currentSn.equals(mList.get(i).getSn())){
				cover.setVisibility(View.INVISIBLE);
			}else {
				cover.setVisibility(View.VISIBLE);
			}
			watch_name.setText(mList.get(i).getNickName());
			watch_tel.setText(mList.get(i).getPhone());

			viewpager_view_list.add(view);
		}

		// removeAllViews also drops the placeholder text added in initView.
		group.removeAllViews();// 移除上次导航小点，防止重复显示
		//创建小的标示
		imageViews = new ImageView[pageNum];
		group = (ViewGroup) findViewById(R.id.slideview_viewGroup);
		viewPager = (CusViewPager) findViewById(R.id.slideview_viewPager);
		for (int i = 0; i < pageNum; i++) {
			imageView = new ImageView(this);
			// Dots are 30 by 30 px, and the first is focused to match setCurrentItem(0) below.
			imageView.setLayoutParams(new LayoutParams(30, 30));
			imageViews[i] = imageView;
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			group.addView(imageView);
		}
		
		viewPager.setAdapter(new MyAdapter());
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
	}

	/**
	 * Pages are the prebuilt views in viewpager_view_list, so each page object is its own view and
	 * isViewFromObject compares identity; with getCount returning pageNum, positions run from 0 to
	 * pageNum - 1 and position % pageNum equals position.
	 */
	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageNum;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container,final int position) {
			// The click listener is attached on every instantiation. Page 0 holds the current
			// watch by getBindedWatch's ordering, so it opens baby info; any other page asks for
			// confirmation, then sends switchWatch with that watch's sn and shows a loading
			// overlay.
			final View view = viewpager_view_list.get(position);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(position==0){// 当前手表不切换，进入宝宝资料
						ActivityHelper.startActivity(MainActivityGoogle.this, BabyInfoActivity.class);
						return;
					}
					new AlertDialog(MainActivityGoogle.this).builder()
							.setMTitle(getResources().getString(R.string.SwitchWatch))
							.setMsg(getResources().getString(R.string.Switchto)+" " + mList.get(position).getNickName())
							.setPositiveButton(getResources().getString(R.string.pickerview_submit),
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											final BindedWatch bean = mList.get(position);
											sendRequest(CommandEnum.switchWatch,DataWrapper.getSwitchWatchData(bean.getSn()));
											loading(getString(R.string.bindstep3_switching), 30000);
										}
									})
							.setNegativeButton(getResources().getString(R.string.pickerview_cancel),
									new OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									})
							.show();
				}
			});

			((CusViewPager) container).addView(viewpager_view_list
					.get(position % pageNum), 0);

			return viewpager_view_list.get(position % pageNum);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((CusViewPager) container).removeView(viewpager_view_list.get(position % pageNum));
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Highlights the dot of the selected page, leaving all other dots unfocused.
		setImageBackground(arg0 % pageNum);
	}

	private void setImageBackground(int selectItems) {
		for (int i = 0; i < imageViews.length; i++) {
			if (i == selectItems) {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * With no phone number for the current watch, BabyPhoneActivity is opened to enter one;
	 * otherwise the dialog offers a direct ACTION_CALL to a tel: URI or a monitorWatch request,
	 * whose reply shows a success toast. Nothing happens when no watch info is stored.
	 */
	private void popCall() {
		final ManagerFactory account = ManagerFactory.getManager();
		final WatchInfo watch = account.getWatchInfo();
		if (watch != null) {
			if (TextUtils.isEmpty(watch.getPhone())) {
				ActivityHelper.startActivity(this, BabyPhoneActivity.class);
				return;
			}

			new AlertDialog(this).builder()
					.setMTitle(getResources().getString(R.string.dialog_call_title))
					.setMsg(getResources().getString(R.string.dialog_monitor_or_call))
					.setPositiveButton(getResources().getString(R.string.dialog_call), new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + watch.getPhone()));
							startActivity(intent);
						}
					})
					.setNegativeButton(getResources().getString(R.string.dialog_mointor), new OnClickListener() {
						@Override
						public void onClick(View v) {
							sendRequest(CommandEnum.monitorWatch);
						}
					}).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Switches on resultCode, not requestCode; 0 is Activity.RESULT_CANCELED, which a plain
		// back press returns, so coming back from the message record screen clears both message
		// dots.
		switch (resultCode) {
		case 0:// 侧滑消息记录
			if (home_more_reddot.getVisibility() == View.VISIBLE) {
				home_more_reddot.setVisibility(View.GONE);
			}
			if (slide_item4_reddot.getVisibility() == View.VISIBLE) {
				slide_item4_reddot.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Applies the battery, signal and charging fields of the last stored status to the indicators;
	 * with no stored status they keep their current state.
	 */
	private void updateWatchStatus() {
		ManagerFactory manager = ManagerFactory.getManager();
		LocationStatus lastStatus = manager.queryLastStatus();
		if (lastStatus != null) {
			handleStatus(lastStatus.getPower(), lastStatus.getSignal(),
					lastStatus.getBluetooth(), lastStatus.getPowerStatus());
			DebugLog.d(TAG, "p:" + lastStatus.getPower() + "s:"
					+ lastStatus.getPowerStatus());
		}
	}

	/**
	 * Because this returns a view, the map uses it for the whole bubble and does not call
	 * getInfoContents. A new layout is inflated each time, and the marker and view are kept in
	 * curMarker and mapWindow for the poll and initArea's callback.
	 */
	public View getInfoWindow(Marker marker) {
		ViewHolder viewHoler = new ViewHolder();
		mapWindow = getLayoutInflater().inflate(R.layout.layout_amap_infowindow, null);
		viewHoler.titleUi = ((TextView) mapWindow.findViewById(R.id.title));
		viewHoler.snippetUi = ((TextView) mapWindow.findViewById(R.id.snippet));
		viewHoler.icon = (ImageView) mapWindow.findViewById(R.id.icon);
		mapWindow.setTag(viewHoler);
		render(marker, viewHoler);
		this.curMarker = marker;
		return mapWindow;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
	}

	/**
	 * Views of one info window, filled in by render.
	 */
	private class ViewHolder {
		TextView titleUi;
		TextView snippetUi;
		ImageView icon;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	public void render(Marker marker, ViewHolder viewHoler) {
		// A null title or snippet shows as empty text; a marker missing from mHashMap, or a status
		// type outside 0 to 2, keeps the layout's default icon.
		String title = marker.getTitle();
		if (title != null) {
			viewHoler.titleUi.setText(title);
		} else {
			viewHoler.titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		if (snippet != null) {
			viewHoler.snippetUi.setText(snippet);
		} else {
			viewHoler.snippetUi.setText("");
		}
		LocationStatus locationStatus = mHashMap.get(marker);
		if (locationStatus != null) {
			// 0: wifi, 1: gps, 2: 基站
			switch (locationStatus.getType()) {
			case 0:
				viewHoler.icon.setImageResource(R.drawable.type_wifi);
				break;
			case 1:
				viewHoler.icon.setImageResource(R.drawable.type_gps);
				break;
			case 2:
				viewHoler.icon.setImageResource(R.drawable.type_basestation);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 更新电量波浪
	 * 
	 * @param num
	 */
	public void updateWave(float num, int signal) {
		// Takes a fill level from 0 to 1 from handleStatus; a signal of -1 switches the wave to
		// its offline colour after starting it. Exceptions from the view are printed and ignored.
		try {
			if (waveView != null) {
				waveView.setFillPercent(num);
				waveView.startWave();
				if (signal == -1) {
					waveView.setOfflineColor();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新信号icon
	 * 
	 * @param resId
	 */
	public void updateSignal(int resId) {
		if (signalImg != null) {
			signalImg.setImageResource(resId);
		}
	}

	/**
	 * 信号改变监听
	 * 
	 * @param level
	 */
	private void onChangeWiFi(int level) {
		// Levels 0 to 4 choose the matching bar icon; -1 and any other value show the no-signal
		// icon.
		switch (level) {
		case -1:
			updateSignal(R.drawable.watch_icon_signalxx);
			break;
		case 0:
			updateSignal(R.drawable.watch_icon_signal0);
			break;
		case 1:
			updateSignal(R.drawable.watch_icon_signal1);
			break;
		case 2:
			updateSignal(R.drawable.watch_icon_signal2);
			break;
		case 3:
			updateSignal(R.drawable.watch_icon_signal3);
			break;
		case 4:
			updateSignal(R.drawable.watch_icon_signal4);
			break;
		default:
			updateSignal(R.drawable.watch_icon_signalxx);
			break;
		}
	}

	/**
	 * Builds the marker view fresh on each call and loads the watch's icon into it with Picasso
	 * when a path is stored; it expects getWatchInfo to return a watch, and handleLocation renders
	 * the result to a bitmap.
	 */
	public View getView() {
		markerLayout = LayoutInflater.from(this).inflate(R.layout.layout_map_marker, null);
		ImageView markerview = (ImageView)markerLayout.findViewById(R.id.map_marker_iv);

		ManagerFactory manager = ManagerFactory.getManager();
		String path = manager.getWatchInfo().getIcon();

		if(!TextUtils.isEmpty(path)){
			Picasso.with(this).load(path).into(markerview);
		}
		return markerLayout;
	}

	/**
	 * Returning false keeps the map's default click behaviour of centring on the marker and
	 * opening its info window.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
	}

	@Override
	public void onMarkerDrag(Marker marker) {
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
	}

	@Override
	public void showConnectIv() {
		// The animation null check makes repeat calls do nothing while the icon spins;
		// hideConnectIv resets the field so the next call starts again.
		if (tbImageView != null && animation == null) {
			tbImageView.setVisibility(View.VISIBLE);
			animation = AnimationUtils.loadAnimation(MainActivityGoogle.this, R.anim.anim_loading);
			LinearInterpolator lir = new LinearInterpolator();
			animation.setInterpolator(lir);
			tbImageView.startAnimation(animation);
		}
	}

	@Override
	public void hideConnectIv() {
		if (tbImageView != null) {
			tbImageView.setVisibility(View.INVISIBLE);
			if (animation != null) {
				animation.cancel();
			}
			tbImageView.clearAnimation();
			animation = null;
		}
	}

	/**
	 * 获取已经绑定过的列表数据
	 */
	public void getBindedWatch() {
		// Reorders the account's bound watches so the primary watch, whose sn goes to currentSn,
		// comes first, e.g. [A, B, C] with primary B becomes [B, A, C]. An empty or null list
		// returns before reordering; if no entry matches currentSn, an empty BindedWatch is still
		// inserted at index 0.
		AccountManger accountManger = ManagerFactory.getAccountManger();
		int accountId = accountManger.getAliveAccount()
				.getId();
		WatchManager watchManager = ManagerFactory.getWatchManager();
		int watchId = accountManger.getAliveAccount().getPrimaryWatch();
		currentSn = watchManager.queryWatchInfo(watchId).getSn();
		BindedWatchManager bindedWatchManager = ManagerFactory
				.getBindedWatchManager();
		mList = bindedWatchManager.queryBindedWatch(accountId);
		BindedWatch bindedWatch = new BindedWatch();
		if (this.mList == null || this.mList.size() == 0) {
			return;
		}
		for (int i = 0; i < mList.size(); i++) {
			if (currentSn.equals(mList.get(i).getSn())) {
				bindedWatch = mList.get(i);
				mList.remove(i);
				break;
			}
		}
		mList.add(0, bindedWatch);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置当前的界面是地图界面
		isRunning = true;
		// Polling starts 1 s after resume. onPause stops it by clearing isRunning and removing the
		// pending task.
		mHandler.postDelayed(task, 1000);
		// 设置当前进入地图界面
		sendBGRequest(CommandEnum.enterMap);
	}

	/**
	 * 轮询
	 */
	private Runnable task = new Runnable() {
		@Override
		public void run() {
			// The task re-posts itself every 60 s only while isRunning is true. After onPause it
			// does not run again until the next resume.
			if (isRunning) {
				mHandler.postDelayed(this, 60000);// 设置延迟时间，此处是60秒
				// The re-post happens before the refresh. The refresh needs an info window to have
				// been shown and its marker to still be the one in mHashMap, and redraws that
				// status with isRefresh true so the camera stays put.
				if (curMarker != null) {
					LocationStatus status = mHashMap.get(curMarker);
					if (status != null && mapWindow != null) {
						handleLocation(status, true);
					}
				}
			}
		}
	};
	/**
	 * True between onResume and onPause; task checks it before re-posting itself.
	 */
	private boolean isRunning;

	@Override
	protected void onPause() {
		super.onPause();
		isRunning = false;
		mHandler.removeCallbacks(task);
		// 设置退出地图界面
		sendBGRequest(CommandEnum.exitMap);
	}

	@Override
	protected void onDestroy() {
		// Releases what this screen started: the charging timer, the Volley queue, the spinner
		// animation and the login observer.
		super.onDestroy();
		stopTimer();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		hideConnectIv();
		ObserverUtil.deleteListener(loginToMainObserver);
	}

	/**
	 * On a LOGIN_TO_MAIN notification the screen is reset on the main thread: dots hidden, drawer
	 * closed, data reloaded and any loading overlay closed.
	 */
	private class LoginToMainObserver implements ObserverUtil.ObserverListener {

		@Override
		public void notify(Object message) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					initRedDot();
					if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
						drawer_layout.closeDrawer(Gravity.LEFT);
					}
					loadData();
					hideLoading();
				}

			});
		}
	}

	/**
	 * Created with the activity on the main thread, so posted Runnables and messages run there;
	 * the socket handlers use it for their view changes.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dots are revealed only while GONE, so a dot set to INVISIBLE elsewhere stays hidden.
			switch (msg.what) {
			case WHAT_SHOW_REDDOT:
				if (msgRedDot != null) {
					if (msgRedDot.getVisibility() == View.GONE) {
						msgRedDot.setVisibility(View.VISIBLE);
					}
				}
				break;
			case WHAT_SHOW_REDDOT_SOS:
				if (sosRedDot != null) {
					if (sosRedDot.getVisibility() == View.GONE) {
						sosRedDot.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
			}
		}
	};
}
