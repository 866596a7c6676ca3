/*
 * Runs the main screen for the account's primary watch: an AMap map with the watch's last reported
 * position and accuracy circle, its battery, charging and signal state, dots flagging new chats,
 * alerts, SOS and messages, a drawer of extra screens, and a swipeable pager of all bound watches.
 * Socket replies registered in registerEvent arrive in same-named public methods, which post their
 * UI work to mHandler. Most of these ignore the payload and reread the local database through
 * ManagerFactory, then redraw. onResume starts a 60-second info-window refresh and sends enterMap.
 * onPause stops that refresh and sends exitMap, and every lifecycle call is forwarded to the
 * MapView.
 */
package com.galtefen.watch.gaode.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hugo.android.scanner.CaptureActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.ExtraInfo;
import com.galtefen.socket.CommandEnum;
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
import com.galtefen.watch.ui.AppSetActivity;
import com.galtefen.watch.ui.FeeQueryActivity;
import com.galtefen.watch.ui.MsgRecordActivity;
import com.galtefen.watch.ui.TouchFriendActivity;
import com.galtefen.watch.ui.baby.BabyInfoActivity;
import com.galtefen.watch.ui.baby.BabyPhoneActivity;
import com.galtefen.watch.ui.baby.BabyinfoEditActivity;
import com.galtefen.watch.ui.chat.ChatActivity;
import com.galtefen.watch.ui.contact.ContactActivity;
import com.galtefen.watch.ui.defend.BabyGuardActivity;
import com.galtefen.watch.ui.pedometer.HealthActivity;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.view.CircleImageView;
import com.galtefen.watch.view.CusViewPager;
import com.galtefen.watch.view.RoundProgressBar;
import com.allero.sdk.update.UpdateManager;
import com.allero.sdk.util.DensityUtil;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.allero.sdk.widget.waveview.WaveView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click, info-window, marker, map-loaded and page-change listener, so one
 * instance receives all of these callbacks; getInfoWindow and render build the bubble shown above
 * the location marker.
 */
public class MainActivityGaode extends BaseActivity implements View.OnClickListener,
		AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,AMap.OnMapLoadedListener,CusViewPager.OnPageChangeListener {

	private ViewGroup group;
	private ImageView imageView;
	/**
	 * One indicator dot per bound watch; initviewpager rebuilds the array, and setImageBackground
	 * indexes it by page.
	 */
	private ImageView[] imageViews;

	private AMap mAMap;
	private MapView mMapView;

	private ImageView bt_track;
	private Button bt_guard;
	private Button bt_call;
	private Button bt_wechat;
	private Button bt_health;
	private LinearLayout bt_setting;

	private ImageView bt_more;
	private ImageView bt_loc;
	private ImageView bt_sos;
	private ImageView addBabyImg;

	private LinearLayout touchLayout;
	private LinearLayout contactLayout;
	private LinearLayout messageLayout;
	private LinearLayout feeLayout;

	private ImageView signalImg;
	private ImageView msgRedDot, sosRedDot;
	private ImageView guardRedDot;
	private ImageView home_more_reddot, slide_item4_reddot;

	private WaveView waveView;
	private RoundProgressBar roundProgress;
	private ImageView tbImageView;
	private ImageView chargeIv;

	/**
	 * Assigned in the instance initializer at the end of the class, so it exists before any
	 * callback can post to it; socket callbacks use it to get UI changes onto the thread that
	 * created the activity.
	 */
	private Handler mHandler;
	/**
	 * Message code sent by sosHelp and handled in MyHandler.
	 */
	private final int WHAT_SHOW_REDDOT_SOS = 0x02;
	private DrawerLayout drawer_layout;
	/**
	 * Time of the first back press in milliseconds; zero means no press is pending.
	 */
	private long exitTime = 0;
	private CusViewPager viewPager;

	/**
	 * Number of bound watches; it is both the adapter's page count and the modulus used when
	 * mapping a position to a page view.
	 */
	private int pageNum;
	/**
	 * Non-null only while the connecting spinner runs, so showConnectIv will not start a second
	 * animation.
	 */
	private Animation animation;
	/**
	 * True between onResume and onPause; the 60-second task checks it to decide whether to
	 * reschedule itself.
	 */
	private boolean isRunning = false;
	private View markerLayout;
	/**
	 * Serial of the primary watch, set by getBindedWatch; it orders the pager list and decides
	 * which page hides its cover.
	 */
	private String currentSn;
	/**
	 * True while the charging ring timer runs, so handleStatus knows to cancel the timer when a
	 * non-charging status arrives.
	 */
	private boolean isCharge = false;

	/**
	 * The most recently built info-window view; the periodic task only redraws once this and
	 * curMarker are set.
	 */
	private View mapWindow;
	private Marker curMarker;
	/**
	 * Links each marker to the status it was drawn from so render can choose the location-type
	 * icon; handleLocation clears it together with the map, so it holds at most the one current
	 * marker.
	 */
	private HashMap<Marker, LocationStatus> mHashMap = new HashMap<Marker, LocationStatus>();
	/**
	 * Created lazily; a cancelled java.util.Timer cannot schedule new tasks, which is why
	 * stopTimer drops the reference.
	 */
	private Timer timer = null;
	private ArrayList<View> viewpager_view_list = new ArrayList<View>();
	private List<BindedWatch> mList = new ArrayList<BindedWatch>();
	private LoginToMainObserver loginToMainObserver;
	/**
	 * Set when the user taps locate, so requestLocation shows the wait dialog and starts the
	 * fallback only for requests started from this screen.
	 */
	private boolean isRequestLoc;

	/**
	 * Returns the shared timer, creating a fresh one after stopTimer has discarded the old one.
	 */
	private Timer getTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		return timer;
	}

	/**
	 * Cancels all pending charging-animation ticks and nulls the field so the next getTimer builds
	 * a usable timer.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initMap looks up the map view by id, so it relies on the content view already being set
		// when super.onCreate returns.
		initMap(savedInstanceState);
	}

	@Override
	protected int bindView() {
		return R.layout.layout_index1;
	}

	@Override
	protected void initView() {

		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer listener locks the main buttons and map scrolling while the drawer is open.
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

		signalImg = (ImageView) findViewById(R.id.home_signal);
		// Shows the no-signal icon until the first status arrives through handleStatus.
		signalImg.setImageResource(R.drawable.watch_icon_signalxx);
		waveView = (WaveView) findViewById(R.id.home_waveview);
		guardRedDot = (ImageView) findViewById(R.id.home_guard_reddot);
		home_more_reddot = (ImageView) findViewById(R.id.home_more_reddot);
		slide_item4_reddot = (ImageView) findViewById(R.id.slide_item4_reddot);
		msgRedDot = (ImageView) findViewById(R.id.home_wechat_reddot);
		roundProgress = (RoundProgressBar) findViewById(R.id.home_roundprogress);
		chargeIv = (ImageView) findViewById(R.id.home_charge);
		// The charging ring and charge icon stay hidden until handleStatus sees a charging status.
		roundProgress.setVisibility(View.GONE);
		chargeIv.setVisibility(View.GONE);
		sosRedDot = (ImageView) findViewById(R.id.home_sos_red);
		tbImageView = (ImageView) findViewById(R.id.home1_iv);
		// Starts every notification dot hidden; callbacks and loadData turn them on later.
		initRedDot();

		// Holds a tappable placeholder text until initviewpager replaces its children with page
		// dots.
		group = (ViewGroup) findViewById(R.id.slideview_viewGroup);

		// The placeholder asks the server for the bound-watch list again; the reply reaches
		// getBindWatchList, which builds the pager and clears this view.
		TextView tv = new TextView(this);
		tv.setText(getResources().getString(R.string.ClicktoGetWatch));
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setPadding(0, 0, 0, DensityUtil.dip2px(this, 20));
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		group.addView(tv);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendRequest(CommandEnum.getBindWatchList);
			}
		});
	}

	@Override
	protected void doBusiness() {
		// Handlers are registered before any request is sent so the replies to the requests below
		// have somewhere to go.
		registerEvent();
		loginToMainObserver = new LoginToMainObserver();
		// Listener for the "LOGIN_TO_MAIN" event, which reloads the screen; onDestroy removes it.
		ObserverUtil.addListener("LOGIN_TO_MAIN", loginToMainObserver);
		loadData();
		sendBGRequest(CommandEnum.updateAppVersion,
				DataWrapper.getAppUpdateData());
		sendBGRequest(CommandEnum.enterMap);
	}

	/**
	 * Asks the server for a fresh watch list, and meanwhile fills the screen from the local
	 * database; the getBindWatchList reply later rebuilds the pager with whatever the database
	 * then holds.
	 */
	private void loadData() {
		sendBGRequest(CommandEnum.getBindWatchList);
		// The global unread flag is consumed once: it is cleared as soon as the chat dot is shown.
		if(AppConfig.isUnread){
			AppConfig.isUnread = false;
			msgRedDot.setVisibility(View.VISIBLE);
		}
		ManagerFactory manager = ManagerFactory.getManager();
		WatchInfo watchInfo = manager.getWatchInfo();
		if (watchInfo != null) {
			// The prompt to fill in baby info appears only when the nickname is empty and the
			// user's auth level is at least 1; with auth 0 it is never shown.
			int auth = manager.queryUserAuthProfile();
			if (TextUtils.isEmpty(watchInfo.getNickName())&&auth>=1) {
				new AlertDialog(this)
						.builder()
						.setMsg(
								getResources().getString(
										R.string.babyinfo_alert))
						.setPositiveButton(
								getResources().getString(R.string.babyinfo_ok),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										startActivity(new Intent(
												MainActivityGaode.this,
												BabyinfoEditActivity.class));
									}
								})
						.setNegativeButton(
								getResources().getString(
										R.string.babyinfo_cancel),
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {

									}
								}).show();
			}
		}
		// Draws battery and signal from the last stored status, then orders the watch list before
		// the pager is built from it.
		updateWatchStatus();
		getBindedWatch();
		// With no bound watches the pager is not built and the placeholder text stays in place.
		if (mList != null && mList.size() != 0) {
			initviewpager();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_call:// 监听拨打
			popCall();
			break;
		case R.id.home_guard:// 监听安全围栏
			// Opening a screen clears its matching dot; the same applies to SOS and chat below.
			if (this.guardRedDot.getVisibility() == View.VISIBLE) {
				guardRedDot.setVisibility(View.GONE);
			}
			ActivityHelper.startActivity(this, BabyGuardActivity.class);
			break;
		case R.id.home_health:
			ActivityHelper.startActivity(this, HealthActivity.class);
			break;
		case R.id.home_loc:// 监听定位
			// Only sends the request; the flag tells the later requestLocation reply that this
			// screen asked, so it shows the wait dialog.
			sendRequest(CommandEnum.requestLocation);
			isRequestLoc = true;
			break;
		case R.id.home_more:// 打开侧边栏
			drawer_layout.openDrawer(Gravity.LEFT);
			break;
		case R.id.home_sos:// 监听sos
			if (this.sosRedDot.getVisibility() == View.VISIBLE) {
				this.sosRedDot.setVisibility(View.GONE);
			}
			ActivityHelper.startActivity(this, SosActivityGaode.class);
			break;
		case R.id.home_track:// 监听轨迹
			ActivityHelper.startActivity(this, TrackActivityGaode.class);
			break;
		case R.id.home_wechat:// 监听微信
			if (this.msgRedDot.getVisibility() == View.VISIBLE) {
				msgRedDot.setVisibility(View.GONE);
			}
			ActivityHelper.startActivity(this, ChatActivity.class);
			break;
		case R.id.layout_slide_add:// 二维码扫描添加
			startActivity(new Intent(this, CaptureActivity.class));
			break;
		case R.id.drawerlayout_addfriend:
			ActivityHelper.startActivity(this, TouchFriendActivity.class);
			break;
		case R.id.drawerlayout_contact:// 通讯录
			ActivityHelper.startActivity(this, ContactActivity.class);
			break;
		case R.id.drawerlayout_queryfee:// 话费查询
			ActivityHelper.startActivity(this, FeeQueryActivity.class);
			break;
		case R.id.drawerlayout_messagerecord:// 消息记录
			Intent intent = new Intent();
			intent.setClass(MainActivityGaode.this, MsgRecordActivity.class);
			// Request code 0; onActivityResult clears the message dots when the result code is 0,
			// which is RESULT_CANCELED and also what Android reports when no result was set.
			startActivityForResult(intent, 0);
			break;
		case R.id.silde_appset:
			ActivityHelper.startActivity(this, AppSetActivity.class);
			break;
		}
	}

	/**
	 * Hides all five notification dots; used at start and again after a new login.
	 */
	private void initRedDot() {
		guardRedDot.setVisibility(View.GONE);
		home_more_reddot.setVisibility(View.GONE);
		slide_item4_reddot.setVisibility(View.GONE);
		sosRedDot.setVisibility(View.GONE);
		msgRedDot.setVisibility(View.GONE);
	}

	/**
	 * The MapView must receive onCreate with the saved state before getMap; the null check keeps
	 * setUpMap to a single run.
	 */
	private void initMap(Bundle savedInstanceState) {
		mMapView = (MapView) findViewById(R.id.home_mapview);
		mMapView.onCreate(savedInstanceState);
		if (mAMap == null) {
			mAMap = mMapView.getMap();
			setUpMap();
		}
	}

	private void setUpMap() {
		UiSettings uiSettings = mAMap.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setZoomControlsEnabled(false);
		// Only the scale bar is kept; the locate and zoom buttons are replaced by the screen's own
		// controls.
		uiSettings.setScaleControlsEnabled(true);

		mAMap.setMyLocationEnabled(true);
		mAMap.setMyLocationType(1);
		mAMap.setOnMarkerClickListener(this);
		mAMap.setOnInfoWindowClickListener(this);
		mAMap.setInfoWindowAdapter(this);
		// When the map finishes loading, updateMap draws the stored position.
		mAMap.setOnMapLoadedListener(this);
	}

	/**
	 * Each name string matches a public method of this class that takes a SocketResponse.
	 */
	private void registerEvent() {
		registerCallBack(CommandEnum.updateAppVersion, "updateAppVersion");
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
		registerCallBack(CommandEnum.getMsgList,"getMsgList");
	}

	/**
	 * Parses the payload as a VersionUpdate protobuf and shows the update check on the handler
	 * thread; a parse failure is only logged, so no update prompt appears.
	 */
	public void updateAppVersion(SocketResponse response) {
		ExtraInfo.VersionUpdate versionInfo = null;
		try {
			versionInfo = ExtraInfo.VersionUpdate.parseFrom(response
					.getByteData());
			if (versionInfo != null) {
				final ExtraInfo.VersionUpdate versionInfo2 = versionInfo;
				mHandler.post(new Runnable() {
					public void run() {
						new UpdateManager().checkVersion(MainActivityGaode.this, versionInfo2);
					}
				});
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The payload is not read; the map is redrawn from the last stored status.
	 */
	public void enterMap(SocketResponse response) {
		mHandler.post(new Runnable() {
			public void run() {
				updateMap();
			}
		});
	}

	/**
	 * getBindedWatch must run first: it reloads the list and moves the current watch to index 0
	 * before initviewpager builds pages from it.
	 */
	public void getBindWatchList(SocketResponse response) {
		mHandler.post(new Runnable() {
			public void run() {
				getBindedWatch();
				initviewpager();
			}
		});
	}

	/**
	 * Redraws battery, charging and signal from the stored status rather than from the payload.
	 */
	public void watchStatusNotify(SocketResponse response) {
		mHandler.post(new Runnable() {
			public void run() {
				updateWatchStatus();
			}
		});
	}

	/**
	 * A fresh location ends the wait: the dialog closes and the 30-second fallback is cancelled
	 * before the map redraws.
	 */
	public void updateLocationNotify(SocketResponse response) {
		mHandler.post(new Runnable() {
			public void run() {
				hideLoading();
				mHandler.removeCallbacks(runnable30s);
				updateMap();
			}
		});
	}

	/**
	 * The chat lock flag suppresses the dot.
	 */
	public void getUnreadChatList(SocketResponse response) {
		if(!AppConfig.isChatLock){
			mHandler.post(new Runnable() {
				public void run() {
					if (msgRedDot.getVisibility() != View.VISIBLE) {
						msgRedDot.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Shows the guard dot for a fence alert unless the defend lock flag is set.
	 */
	public void defendWarnRecord(SocketResponse response) {
		if(!AppConfig.isDefendLock){
			mHandler.post(new Runnable() {
				public void run() {
					if (guardRedDot.getVisibility() != View.VISIBLE) {
						guardRedDot.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	public void chatPush(SocketResponse response) {
		if(!AppConfig.isChatLock){
			mHandler.post(new Runnable() {
				public void run() {
					if (msgRedDot.getVisibility() != View.VISIBLE) {
						msgRedDot.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * Confirms a monitor request made from the popCall dialog.
	 */
	public void monitorWatch(SocketResponse response) {
		tipToast(getString(R.string.monitor_success), true);
	}

	/**
	 * The flag is reset at once, so repeated replies to one tap start only one dialog and
	 * fallback. If no location update arrives, runnable30s redraws from the database after 30000
	 * ms. If updateLocationNotify arrives first, for example after 5 s, it removes that fallback.
	 */
	public void requestLocation(SocketResponse response) {
		if (isRequestLoc) {
			isRequestLoc = false;
			mHandler.postDelayed(runnable30s, 30000);
			mHandler.post(new Runnable() {
				public void run() {
					loading(getString(R.string.main_location_hint));
				}
			});
		}
	}
	
	/**
	 * Lights both the toolbar and drawer message dots; onActivityResult clears them after the
	 * message screen returns.
	 */
	public void getMsgList(SocketResponse response){
		if(!AppConfig.isNewMsgNofity){
			mHandler.post(new Runnable() {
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

	/**
	 * Uses a message code instead of a Runnable, so MyHandler performs the update.
	 */
	public void sosHelp(SocketResponse response) {
		if(!AppConfig.isSosLock){
			mHandler.sendEmptyMessage(WHAT_SHOW_REDDOT_SOS);
		}
	}

	/**
	 * Fallback for requestLocation: redraws whatever status is stored once the 30-second wait
	 * ends.
	 */
	private Runnable runnable30s = new Runnable() {
		@Override
		public void run() {
			updateMap();
		}
	};

	/**
	 * With no stored status the map is left as it is; isRefresh is false, so the camera moves to
	 * the position.
	 */
	public void updateMap() {
		ManagerFactory manager = ManagerFactory.getManager();
		LocationStatus locStatus = manager.queryLastStatus();
		if (null != locStatus) {
			handleLocation(locStatus, false);
		}
	}

	/**
	 * Synchronized because it is entered both from handler posts and from the periodic task. If
	 * lat or lon is empty it returns before clearing, so the previous marker stays on the map.
	 * Otherwise it replaces every overlay with one marker and one accuracy circle.
	 */
	private synchronized void handleLocation(LocationStatus locStatus,
			boolean isRefresh) {
		String lat = locStatus.getLat();
		String lon = locStatus.getLon();
		String lcoation = locStatus.getLocation();
		long time = locStatus.getTime();
		int radius = locStatus.getRadius();

		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
			return;
		}

		// The map and marker table are cleared together, so mHashMap never refers to a removed
		// marker.
		mAMap.clear();
		mHashMap.clear();

		// Coordinates are stored as strings; a non-numeric value makes Double.valueOf throw
		// NumberFormatException.
		LatLng position = new LatLng(Double.valueOf(lat), Double.valueOf(lon));

		// The stored time is in seconds and the formatter takes milliseconds; for example 90
		// becomes 90000.
		String time_1 = TimeFormatUtils.friendlyFormat(this, time * 1000);
		// The title is the formatted time, two spaces, the accuracy label, a colon and the radius;
		// a radius of 35 ends the title with ":35m".
		String title = time_1
				+ "  "
				+ getResources().getString(R.string.main_location_accuracy)
				+ ":" + radius + "m";
		// An anchor of (0.5, 1) puts the bottom centre of the icon on the position; the icon is
		// rendered from the view built by getView.
		MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 1)
				.position(position).title(title).snippet(lcoation)
				.icon(BitmapDescriptorFactory.fromView(getView()))
				.draggable(true).period(50);
		Marker marker = mAMap.addMarker(markerOption);
		// Recorded so render and the periodic task can find the status behind this marker.
		mHashMap.put(marker, locStatus);

		// Circle radius in metres equals the reported accuracy; the fill uses the same colour as
		// the stroke at alpha 40 instead of 255.
		CircleOptions circleOptions = new CircleOptions();
		circleOptions.center(
				new LatLng(Double.valueOf(lat), Double.valueOf(lon)))
				.radius(radius).fillColor(Color.argb(40, 47, 251, 251))
				.strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);
		mAMap.addCircle(circleOptions);

		// Showing the window calls getInfoWindow, which sets mapWindow and curMarker for the
		// periodic task.
		marker.showInfoWindow();

		// Refreshes keep the camera where the user left it. Otherwise the zoom depends on
		// accuracy: a radius of 150 gives zoom 16, while 100 or less gives 18.
		if (!isRefresh) {
			if (radius > 100)
				mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position,
						16f));
			else
				mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position,
						18f));

			// After centring, the view is scrolled by 150 pixels on the y axis, so the marker no
			// longer sits at the exact centre of the map.
			mAMap.moveCamera(CameraUpdateFactory.scrollBy(0, -150));
		}

	}

	/**
	 * Needs two presses within 2000 ms. The first press shows a toast and records its time; a
	 * second press 1500 ms later exits the app, while one 2500 ms later only shows the toast
	 * again.
	 */
	public void exit() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.app_exit),
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// Reset so a later single press starts a new two-press window.
			exitTime = 0;
			AppManager.getAppManager().AppExit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches super.onKeyDown: it either closes an open drawer or goes to exit's
		// two-press check.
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

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView keeps its own state in the same bundle that initMap later passes back to it.
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * DrawLayout的监听
	 */
	private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

		@Override
		public void onDrawerStateChanged(int newState) {
		}

		@Override
		public void onDrawerSlide(View view, float slideOffset) {
		}

		@Override
		public void onDrawerOpened(View view) {
			// While the drawer is open, the main buttons and map scrolling are disabled so touches
			// meant for the drawer do not reach them; onDrawerClosed restores both.
			bt_guard.setEnabled(false);
			bt_call.setEnabled(false);
			bt_wechat.setEnabled(false);
			bt_health.setEnabled(false);

			if (null != mAMap) {
				mAMap.getUiSettings().setScrollGesturesEnabled(false);
			}
		}

		@Override
		public void onDrawerClosed(View view) {
			bt_guard.setEnabled(true);
			bt_call.setEnabled(true);
			bt_wechat.setEnabled(true);
			bt_health.setEnabled(true);

			if (null != mAMap) {
				mAMap.getUiSettings().setScrollGesturesEnabled(true);
			}
		}
	};

	/**
	 * 处理电量，充电状态，信号变化
	 */
	private void handleStatus(final int power, int signal, final int bluetooth,
			int powerStatus) {
		// Statuses 0 and 2 are handled alike: any charging animation stops, and the wave fills to
		// power/100, so a power of 65 gives 0.65.
		if (powerStatus == 0 || powerStatus == 2) {
			if (isCharge) {
				stopTimer();
				isCharge = false;
			}
			roundProgress.setVisibility(View.GONE);
			chargeIv.setVisibility(View.GONE);
			if (null != waveView && waveView.getVisibility() != View.VISIBLE) {
				waveView.setVisibility(View.VISIBLE);
			}
			final float currentPower = power / 100.0f;
			updateWave(currentPower, signal);
		} else if (powerStatus == 1) {// 充电中，显示充电动画
			isCharge = true;
			// The ring's visibility marks whether the animation is already running, so repeated
			// charging notifications do not schedule extra timer tasks.
			if (roundProgress.getVisibility() != View.VISIBLE) {
				roundProgress.setVisibility(View.VISIBLE);
				chargeIv.setVisibility(View.VISIBLE);
				waveView.setVisibility(View.GONE);

				progress = 0;
				// After 500 ms, and then every 500 ms, progress rises by 3: 0, 3, … 99, 102. On
				// the next tick it is above 100, so it drops back to 0.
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
		} else if (powerStatus == 3) {// 当前电量
			if (isCharge) {
				stopTimer();
				isCharge = false;
			}
			roundProgress.setVisibility(View.GONE);
			chargeIv.setVisibility(View.VISIBLE);
			if (null != waveView && waveView.getVisibility() != View.VISIBLE) {
				waveView.setVisibility(View.VISIBLE);
			}
			final float currentPower = power / 100.0f;
			updateWave(currentPower, signal);
		}
		// The signal icon is updated for every status, including power statuses none of the
		// branches above handle.
		onChangeWiFi(signal);
	}

	/**
	 * Builds one page per bound watch; page 0 is the current watch because getBindedWatch has
	 * already reordered mList.
	 */
	private void initviewpager() {
		pageNum = mList.size();
		// Empties the reused page list before it is refilled.
		viewpager_view_list.removeAll(viewpager_view_list);

		View view;
		CircleImageView cover;
		CircleImageView civ;
		TextView watch_name;
		TextView watch_tel;

		for (int i = 0; i < pageNum; i++) {
			view = LayoutInflater.from(this).inflate(R.layout.viewpager_item,
					null);
			cover = (CircleImageView) view.findViewById(R.id.viewpager_cover);
			civ = (CircleImageView) view.findViewById(R.id.viewpager_watch_head);
			watch_name = (TextView) view.findViewById(R.id.viewpager_watch_name);
			watch_tel = (TextView) view.findViewById(R.id.viewpager_watch_tel);
			String url = mList.get(i).getIcon();
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(this)
						.load(url)
						.into(civ);
			}
			// currentSn comes from getBindedWatch, which must run first; only the current watch's
			// page hides its cover.
			if (currentSn.equals(mList.get(i).getSn())) {
				cover.setVisibility(View.INVISIBLE);
			} else {
				cover.setVisibility(View.VISIBLE);
			}
			watch_name.setText(mList.get(i).getNickName());
			watch_tel.setText(mList.get(i).getPhone());
			viewpager_view_list.add(view);
		}
		// Removes the placeholder text or the old dots before adding one dot per page, each 30 by
		// 30 pixels, with the first dot focused.
		group.removeAllViews();
		imageViews = new ImageView[pageNum];
		viewPager = (CusViewPager) findViewById(R.id.slideview_viewPager);
		for (int i = 0; i < pageNum; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
			imageViews[i] = imageView;

			if (i == 0) {
				imageView
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageView
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			group.addView(imageView);
		}
		// A new adapter is set on each rebuild, so the pager always reads the current page list
		// and count.
		viewPager.setAdapter(new MyAdapter());
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Highlights the dot of the selected page.
		setImageBackground(position % pageNum);
	}

	/**
	 * Exactly one dot gets the focused background; all others get the unfocused one.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < imageViews.length; i++) {
			if (i == selectItems) {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * Serves the views that initviewpager built ahead of time instead of inflating new ones.
	 * Tapping page 0, the current watch, opens its info; tapping any other page asks for
	 * confirmation and then requests a switch to that watch.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageNum;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = viewpager_view_list.get(position);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (position == 0) {
						ActivityHelper.startActivity(MainActivityGaode.this,
								BabyInfoActivity.class);
					} else {
						new AlertDialog(MainActivityGaode.this)
								.builder()
								.setMTitle(
										getResources().getString(
												R.string.SwitchWatch))
								.setMsg(getResources().getString(
										R.string.Switchto)
										+ " "
										+ mList.get(position).getNickName())
								.setPositiveButton(
										getResources().getString(
												R.string.pickerview_submit),
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												BindedWatch bean = mList.get(position);
												sendRequest(
																CommandEnum.switchWatch,
																DataWrapper
																		.getSwitchWatchData(bean.getSn()));
												// Shows the switching dialog with a 30 * 1000 =
												// 30000 ms limit while the switch request is
												// outstanding.
												loading(getString(R.string.bindstep3_switching), 30 * 1000);
											}
										})
								.setNegativeButton(
										getResources().getString(
												R.string.pickerview_cancel),
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {

											}
										}).show();
					}
				}
			});

			((CusViewPager) container).addView(
					viewpager_view_list.get(position % pageNum), 0);
			// The same view that was added is returned as the key, which is what isViewFromObject
			// compares by identity.
			return viewpager_view_list.get(position % pageNum);
		}

		/**
		 * Removes the view for this position from the pager; the view stays in viewpager_view_list
		 * for reuse.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((CusViewPager) container).removeView(viewpager_view_list.get(position
					% pageNum));
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	/**
	 * With no watch info nothing happens. With an empty phone number the phone setup screen opens.
	 * Otherwise a dialog offers a direct call or a monitor request.
	 */
	private void popCall() {
		ManagerFactory account = ManagerFactory.getManager();
		final WatchInfo watch = account.getWatchInfo();

		if (watch != null) {
			if (TextUtils.isEmpty(watch.getPhone())) {
				ActivityHelper.startActivity(this, BabyPhoneActivity.class);
			} else {
				if (null != watch && !TextUtils.isEmpty(watch.getPhone())) {
					new AlertDialog(this)
							.builder()
							.setMTitle(
									getResources().getString(
											R.string.dialog_call_title))
							.setMsg(
									getResources().getString(
											R.string.dialog_monitor_or_call))
							.setPositiveButton(
									getResources().getString(
											R.string.dialog_call),
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// ACTION_CALL dials immediately without a dialer
											// screen, which Android allows only with the
											// call-phone permission.
											Intent intent = new Intent(
													Intent.ACTION_CALL,
													Uri.parse("tel:"
															+ watch.getPhone()));
											startActivity(intent);
										}

									})
							.setNegativeButton(
									getResources().getString(
											R.string.dialog_mointor),
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// The server's reply arrives in monitorWatch, which
											// shows the success toast.
											sendRequest(CommandEnum.monitorWatch);
										}
									}).show();
				}

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so any activity started for a result that
		// returns code 0 clears both message dots.
		switch (resultCode) {
		case 0:
			if (home_more_reddot.getVisibility() == View.VISIBLE) {
				home_more_reddot.setVisibility(View.GONE);
			}

			if (slide_item4_reddot.getVisibility() == View.VISIBLE) {
				slide_item4_reddot.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * No stored status leaves the battery and signal display unchanged.
	 */
	private void updateWatchStatus() {
		ManagerFactory manager = ManagerFactory.getManager();
		LocationStatus lastStatus = manager.queryLastStatus();
		if (lastStatus != null) {
			handleStatus(lastStatus.getPower(), lastStatus.getSignal(),
					lastStatus.getBluetooth(), lastStatus.getPowerStatus());
		}
	}

	/**
	 * Builds a fresh bubble on each call. It also records the view and marker so the 60-second
	 * task knows a window is showing. Since a view is returned, getInfoContents is not used.
	 */
	@Override
	public View getInfoWindow(final Marker marker) {
		ViewHolder viewHoler = new ViewHolder();
		mapWindow = getLayoutInflater().inflate(
				R.layout.layout_amap_infowindow, null);
		viewHoler.titleUi = ((TextView) mapWindow.findViewById(R.id.title));
		viewHoler.snippetUi = ((TextView) mapWindow.findViewById(R.id.snippet));
		viewHoler.icon = (ImageView) mapWindow.findViewById(R.id.icon);
		mapWindow.setTag(viewHoler);
		render(marker, viewHoler);
		curMarker = marker;
		return mapWindow;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Tapping the bubble only hides it.
		marker.hideInfoWindow();
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	private class ViewHolder {
		ImageView icon;
		TextView titleUi;
		TextView snippetUi;
	}

	/**
	 * A null title or snippet is shown as empty text. Type 0 shows the Wi-Fi icon, 1 GPS and 2
	 * base station; any other type, or a marker with no recorded status, keeps the layout's
	 * default image.
	 */
	public void render(Marker marker, ViewHolder viewHoler) {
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

		LocationStatus status = mHashMap.get(marker);
		if (status != null) {
			switch (status.getType()) {
			case 0:// wifi
				viewHoler.icon.setImageResource(R.drawable.type_wifi);
				break;
			case 1:// gps
				viewHoler.icon.setImageResource(R.drawable.type_gps);
				break;
			case 2:// 基站
				viewHoler.icon.setImageResource(R.drawable.type_basestation);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView needs onResume forwarded; the first refresh tick runs after 1000 ms, and
		// enterMap asks for current data.
		mMapView.onResume();
		isRunning = true;
		mHandler.postDelayed(task, 1000);
		sendBGRequest(CommandEnum.enterMap);
	}

	/**
	 * While isRunning is true, the task reschedules itself every 60000 ms. It redraws the current
	 * marker from its stored status with isRefresh true, so the time text in the title is
	 * regenerated without moving the camera. Once onPause clears the flag, the next tick neither
	 * redraws nor reschedules.
	 */
	private final Runnable task = new Runnable() {
		public void run() {
			if (isRunning) {
				mHandler.postDelayed(this, 60000);
				if (curMarker != null) {
					LocationStatus locStatus = mHashMap.get(curMarker);
					if (locStatus != null && mapWindow != null) {
						handleLocation(locStatus, true);
					}
				}
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		isRunning = false;
		// Stops the refresh loop and tells the server the map screen has been left.
		sendBGRequest(CommandEnum.exitMap);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default marker-click handling.
		return false;
	}

	@Override
	public void onMapLoaded() {
		// The first draw happens once the map has loaded.
		updateMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the map, cancels the charging timer, stops the connecting spinner and removes
		// the login observer registered in doBusiness.
		mMapView.removeAllViews();
		mMapView.onDestroy();
		stopTimer();
		hideConnectIv();
		ObserverUtil.deleteListener(loginToMainObserver);
	}

	/**
	 * Fills the wave to the given fraction, 0.0 to 1.0, and restarts it; a signal level of -1
	 * switches it to the offline colour. Any exception from the wave view is only logged.
	 */
	public void updateWave(float pecent, int level) {
		try {
			if (waveView != null) {
				waveView.setFillPercent(pecent);
				waveView.startWave();
				if (level == -1) {
					waveView.setOfflineColor();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSignal(final int resID) {
		if (signalImg != null) {
			signalImg.setImageResource(resID);
		}
	}

	/**
	 * Static, so every instance of this activity shares one charging-ring progress value.
	 */
	private static int progress = 0;

	/**
	 * Levels 0 to 4 each have their own icon; -1 and any other value show the no-signal icon.
	 */
	private void onChangeWiFi(int intSingnal) {
		switch (intSingnal) {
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
	 * Inflates a new marker layout on each call and starts loading the watch's icon into it with
	 * Picasso when an icon path is stored; handleLocation turns the view into the marker bitmap.
	 */
	public View getView() {
		markerLayout = LayoutInflater.from(this).inflate(
				R.layout.layout_map_marker, null);
		ImageView markerview = (ImageView) markerLayout
				.findViewById(R.id.map_marker_iv);
		ManagerFactory manager = ManagerFactory.getManager();
		WatchInfo watchInfo = manager.getWatchInfo();
		if (watchInfo != null) {
			String path = watchInfo.getIcon();
			if (!TextUtils.isEmpty(path)) {
				Picasso.with(MainActivityGaode.this)
						.load(path).into(markerview);
			}
		}
		return markerLayout;
	}

	@Override
	public void showConnectIv() {
		if (tbImageView != null) {
			// The animation field doubles as a running flag, so repeated calls while the spinner
			// is already visible do nothing.
			if (animation == null) {
				tbImageView.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.anim_loading);
				LinearInterpolator lir = new LinearInterpolator();
				animation.setInterpolator(lir);
				tbImageView.startAnimation(animation);
			}
		}
	}

	@Override
	public void hideConnectIv() {
		// Nulls the animation so the next showConnectIv starts the spinner again.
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
	 * The notification may come from any thread, so the work is posted to mHandler. It resets the
	 * dots, closes the drawer, reloads all data and dismisses any loading dialog.
	 */
	private class LoginToMainObserver implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object message) {
			mHandler.post(new Runnable() {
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
	 * Reads the logged-in account, finds its primary watch's serial, and loads that account's
	 * bound watches. The entry whose serial matches is moved to index 0, so [A, B, C] with B
	 * current becomes [B, A, C]. If no entry matches, a new empty BindedWatch is inserted at the
	 * front instead.
	 */
	public void getBindedWatch() {
		AccountManger accountManger = ManagerFactory.getAccountManger();
		int accountId = accountManger.getAliveAccount().getId();
		WatchManager watchManager = ManagerFactory.getWatchManager();
		int watchId = accountManger.getAliveAccount().getPrimaryWatch();
		currentSn = watchManager.queryWatchInfo(watchId).getSn();
		BindedWatchManager bindedWatchManager = ManagerFactory
				.getBindedWatchManager();
		mList = bindedWatchManager.queryBindedWatch(accountId);

		BindedWatch bindedWatch = new BindedWatch();

		// 当前手表排在第一位
		if (mList != null && mList.size() != 0) {
			for (int i = 0; i < mList.size(); i++) {
				if (currentSn.equals(mList.get(i).getSn())) {
					bindedWatch = mList.get(i);
					mList.remove(i);
					break;
				}
			}
			mList.add(0, bindedWatch);

		}

	}

	/**
	 * Handles only WHAT_SHOW_REDDOT_SOS, showing the SOS dot if it is currently gone.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_SHOW_REDDOT_SOS:
				if(MainActivityGaode.this.sosRedDot!=null && MainActivityGaode.this.sosRedDot.getVisibility() == View.GONE){
					MainActivityGaode.this.sosRedDot.setVisibility(View.VISIBLE);
				}
				break;
			}

		}
	}
	
	{
		// Instance initializers run before the constructor body, so the handler exists before any
		// lifecycle method or socket callback uses it.
		mHandler = new MyHandler();
	}

}
