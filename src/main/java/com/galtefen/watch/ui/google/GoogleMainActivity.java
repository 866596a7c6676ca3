/*
 * Runs the home screen for the primary bound watch: a map with its last stored location, battery
 * and signal indicators, a swipeable pager of all bound watches for switching, a navigation drawer
 * of shortcuts, unread red dots and a draggable floating overlay. initView binds every view,
 * registers the socket callbacks and calls loadData, which sets accountId, watchId and currentSn
 * from the local database; every later lookup is keyed by those fields. Socket callbacks post
 * their UI work to mHandler and then re-read the stored status to redraw. onMapReady sets mMap,
 * and the map-drawing methods do nothing until it is set. onResume and onPause bracket a 180 s map
 * refresh and the enterMap/exitMap pair of requests.
 */
package com.galtefen.watch.ui.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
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
import com.galtefen.po.util.DensityUtil;
import com.galtefen.po.view.CircleImageView;
import com.galtefen.po.view.CusViewPager;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppContext;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.BindedWatchBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.model.WatchStatusBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.AboutActivity;
import com.galtefen.watch.ui.BabyFriendActivity;
import com.galtefen.watch.ui.BabyGuardActivity;
import com.galtefen.watch.ui.ChatActivity;
import com.galtefen.watch.ui.ContactActivity;
import com.galtefen.watch.ui.CustomizeActivity;
import com.galtefen.watch.ui.FeeQueryActivity;
import com.galtefen.watch.ui.HealthActivity;
import com.galtefen.watch.ui.ModifyPasswordActivity;
import com.galtefen.watch.ui.MsgRecordActivity;
import com.galtefen.watch.ui.babyinfo.BabyInfoActivity;
import com.galtefen.watch.ui.babyinfo.BabyinfoEditActivity;
import com.galtefen.watch.ui.watchinfo.WatchInfoActivity;
import com.galtefen.watch.ui.watchinfo.WatchNumActivity;
import com.galtefen.watch.ui.watchset.WatchSetActivity;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.util.CommonUtils;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.FileUtil;
import com.galtefen.watch.util.MapUtil;
import com.galtefen.watch.view.RoundProgressBar;
import com.allero.sdk.update.UpdateManager;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.dialog.ActionSheetDialog;
import com.allero.sdk.widget.dialog.ActionSheetDialog.OnSheetItemClickListener;
import com.allero.sdk.widget.dialog.ActionSheetDialog.SheetItemColor;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.allero.sdk.widget.waveview.WaveView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click handler for every button and drawer row, the map-ready callback,
 * the marker and info-window click listener, the custom info-window adapter and the pager's page
 * listener, so the overrides below are all wired to this one instance.
 */
public class GoogleMainActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter, CusViewPager.OnPageChangeListener {

    /**
     * Created with the activity, so its queue is the main thread's; socket callbacks, the 40 s
     * location timeout and the 180 s refresh task all run their view work through it.
     */
    private Handler mHandler = new Handler();
    /**
     * Time of the last back press in milliseconds, or 0 after a second press has exited the app;
     * exit() compares against it.
     */
    private long exitTime = 0;
    /**
     * Value of the charging ring, advanced on the Timer thread and cycling through 0 to 101.
     */
    private int progress;
    /**
     * Last status drawn on the map; render reads its type for the info-window icon and the refresh
     * task redraws from it.
     */
    private WatchStatusBean watchStatus;

    /**
     * Set to true only by runnable40s when no location reply arrived in time; the next updateMap
     * shows a tip toast or stamps the stored location with the current time, then clears it.
     */
    private boolean locationRequest;

    private RoundProgressBar roundProgress;
    private WaveView waveView;
    private ImageView iv_signal;
    private ImageView iv_charge;
    private ImageView iv_loc;
    private ImageView iv_sos;
    private ImageView iv_track;
    private ImageView iv_more;
    private ImageView iv_connect;

    //底部信息窗口
    private View mapWindow;
    private TextView infowindow_title;
    private TextView infowindow_snippet;
    /**
     * Views inside the most recently built info window; getInfoWindow reassigns all three before
     * render fills them.
     */
    private ImageView infowindow_icon;

    private Button bt_guard;
    private Button bt_wechat;
    private Button bt_call;
    private Button bt_health;

    //消息提醒小红点
    private ImageView reddot_home_more;
    private ImageView reddot_guard;
    private ImageView reddot_msg;
    private ImageView reddot_wechat;
    private ImageView reddot_sos;

    //Topbar
    private ViewGroup group;
    /**
     * Non-null exactly while the connection spinner runs; showConnectIv uses it as a guard so
     * repeated calls do not restart the animation.
     */
    private android.view.animation.Animation animation;
    private ImageView imageView;
    /**
     * One indicator dot per bound watch, rebuilt by initviewpager and restyled by
     * setImageBackground.
     */
    private ImageView[] imageViews;
    private CusViewPager viewPager;

    //Navigation
    private DrawerLayout drawer_layout;
    private TextView watch_setting;
    private TextView watch_info;
    private TextView baby_info;
    private TextView contactor;
    private TextView shutdown;
    private RelativeLayout message_log;
    private RelativeLayout watch_bill;
    private RelativeLayout baby_friends;
    private RelativeLayout add_watch;
    private RelativeLayout mod_passwd;
    private RelativeLayout clear_cache;
    private RelativeLayout about;
    private RelativeLayout exit;
    private View navigation_watch_bill_v;
    private RelativeLayout customize;
    private ImageView navigation_customize_dot;
    private ImageView navigation_customize_arrow;

    private AppContext app;

    //保存页面数量
    private int pageNum;
    /**
     * Layout parameters of the floating overlay; the drag handler rewrites x and y in place and
     * passes the same object back to the window manager.
     */
    private WindowManager.LayoutParams mLayout;
    private View floatView;
    private WindowManager mWindowManager;
    /**
     * Touch position inside the overlay at ACTION_DOWN, subtracted during a drag so the overlay
     * keeps the same point under the finger instead of jumping its corner to it.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    /**
     * Current raw touch position with y reduced by the visible-frame top, so it matches the
     * overlay's top-left-based coordinates.
     */
    private float x;
    private float y;
    /**
     * Last position seen in a touch sequence; ACTION_UP compares it with the down position to tell
     * a tap from a drag.
     */
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    /**
     * Top of the window's visible frame, recorded in onWindowFocusChanged; it stays 0 until the
     * window first gets a focus change.
     */
    private int top;
    private ImageView floatView_dot;

    private RequestQueue mRequestQueue;
    private GoogleMap mMap;
    private UiSettings mUiSettings;
    /**
     * Address text shared between initArea and its Volley callbacks; a reply or error overwrites
     * it.
     */
    private String loca;
    private Marker locMarker;// 等待地址解析结果的标记
    private Marker watchMarker;// the position marker, redrawn once the watch icon loads
    //账号Id，当前绑定手表
    private int accountId;
    /**
     * Primary watch of the active account, set by loadData; updateMap, popCall, getView and
     * ClearTask all query the database with it.
     */
    private int watchId;
    /**
     * Serial of the current watch, or null when no watch info row exists; getBindedWatch and
     * initviewpager use it to put that watch first and uncover its page.
     */
    private String currentSn;

    /**
     * While the drawer is open the four bottom buttons and map panning are disabled so touches
     * meant for the drawer do not reach them; the null checks cover a drawer opened before
     * onMapReady has set mUiSettings.
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            bt_guard.setEnabled(false);
            bt_call.setEnabled(false);
            bt_wechat.setEnabled(false);
            bt_health.setEnabled(false);
            // 禁止地图滑动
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
            // 开启地图滑动
            if (mUiSettings != null) {
                mUiSettings.setScrollGesturesEnabled(true);
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    @Override
    protected int bindView() {
        return R.layout.activity_google_main;
    }

    @Override
    protected void initView() {
        // Views are bound before loadData runs at the end of this method, because loadData touches
        // the red dots, the overlay dot and the indicator group.
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer_layout.setDrawerListener(drawerListener);

        iv_more = (ImageView) findViewById(R.id.home_more);
        iv_more.setOnClickListener(this);
        iv_track = (ImageView) findViewById(R.id.home_track);
        iv_track.setOnClickListener(this);
        bt_guard = (Button) findViewById(R.id.home_guard);
        bt_guard.setOnClickListener(this);
        bt_wechat = (Button) findViewById(R.id.home_wechat);
        bt_wechat.setOnClickListener(this);
        bt_call = (Button) findViewById(R.id.home_call);
        bt_call.setOnClickListener(this);
        bt_health = (Button) findViewById(R.id.home_health);
        bt_health.setOnClickListener(this);
        iv_loc = (ImageView) findViewById(R.id.home_loc);
        iv_loc.setOnClickListener(this);
        iv_sos = (ImageView) findViewById(R.id.home_sos);
        iv_sos.setOnClickListener(this);
        iv_connect = (ImageView) findViewById(R.id.home_iv_connect);

        //viewpager
        viewPager = (CusViewPager) findViewById(R.id.navigation_vp);
        //mapview
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.home_mapview);
        // The map arrives asynchronously in onMapReady; until then mMap stays null and updateMap
        // and handleLocation skip all map drawing.
        mapFragment.getMapAsync(this);

        //定位信号
        iv_signal = (ImageView) findViewById(R.id.home_signal);
        //电量百分比
        waveView = (WaveView) findViewById(R.id.home_waveview);
        iv_charge = (ImageView) findViewById(R.id.home_charge);
        roundProgress = (RoundProgressBar) findViewById(R.id.home_roundprogress);

        //消息提醒小红点
        reddot_guard = (ImageView) findViewById(R.id.home_guard_reddot);
        reddot_home_more = (ImageView) findViewById(R.id.home_more_reddot);
        reddot_msg = (ImageView) findViewById(R.id.msg_reddot);
        reddot_wechat = (ImageView) findViewById(R.id.home_wechat_reddot);
        reddot_sos = (ImageView) findViewById(R.id.home_sos_reddot);

        //viewpager指示器
        group = (ViewGroup) findViewById(R.id.navigation_vg);

        //如果没有手表，添加首页文字提示
        TextView tv = new TextView(this);
        tv.setText(getResources().getString(R.string.click_to_get_watch));
        tv.setTextColor(getResources().getColor(R.color.main_blue));
        tv.setPadding(0, 0, 0, 60);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        group.addView(tv);
        //点击获取绑定的手表列表
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(CommandEnum.getBindWatchList);
            }
        });

        //显示在navigation上的“手表设置”
        watch_setting = (TextView) findViewById(R.id.navigation_watch_setting);
        watch_setting.setOnClickListener(this);
        //显示在navigation上的“手表信息”
        watch_info = (TextView) findViewById(R.id.navigation_watch_info);
        watch_info.setOnClickListener(this);
        //显示在navigation上的“宝贝信息”
        baby_info = (TextView) findViewById(R.id.navigation_baby_info);
        baby_info.setOnClickListener(this);
        //显示在navigation上的“通讯录”
        contactor = (TextView) findViewById(R.id.navigation_contactor);
        contactor.setOnClickListener(this);
        //显示在navigation上的“关机”
        shutdown = (TextView) findViewById(R.id.navigation_shutdown);
        shutdown.setOnClickListener(this);
        //显示在navigation上的“消息记录”
        message_log = (RelativeLayout) findViewById(R.id.navigation_message);
        message_log.setOnClickListener(this);
        //显示在navigation上的“手表账单”
        watch_bill = (RelativeLayout) findViewById(R.id.navigation_watch_bill);
        watch_bill.setOnClickListener(this);
        //显示在navigation上的“娃娃朋友圈”
        baby_friends = (RelativeLayout) findViewById(R.id.navigation_baby_friends);
        baby_friends.setOnClickListener(this);
        //显示在navigation上的“添加手表”
        add_watch = (RelativeLayout) findViewById(R.id.navigation_add_watch);
        add_watch.setOnClickListener(this);
        //显示在navigation上的“修改密码”
        mod_passwd = (RelativeLayout) findViewById(R.id.navigation_mod_passwd);
        mod_passwd.setOnClickListener(this);
        //显示在navigation上的“清除缓存”
        clear_cache = (RelativeLayout) findViewById(R.id.navigation_clear_cache);
        clear_cache.setOnClickListener(this);
        //显示在navigation上的“关于”
        about = (RelativeLayout) findViewById(R.id.navigation_about);
        about.setOnClickListener(this);
        //显示在navigation上的“退出”
        exit = (RelativeLayout) findViewById(R.id.navigation_exit);
        exit.setOnClickListener(this);
        //navigation“手表账单”线
        navigation_watch_bill_v = findViewById(R.id.navigation_watch_bill_v);
        //navigation“定制”
        customize = (RelativeLayout) findViewById(R.id.navigation_customize);
        customize.setOnClickListener(this);
        navigation_customize_dot = (ImageView) findViewById(R.id.navigation_customize_dot);
        navigation_customize_arrow = (ImageView) findViewById(R.id.navigation_customize_arrow);

        app = (AppContext) getApplicationContext();

        //引导页
        if (AppSP.get("IS_SHOW_GUIDE")) {
            final RelativeLayout guide = (RelativeLayout) findViewById(R.id.guide);
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            if (TextUtils.isEmpty(language) || !"zh".equals(language)) {
                ImageView guide01 = (ImageView) findViewById(R.id.guide01);
                ImageView guide02 = (ImageView) findViewById(R.id.guide02);
                ImageView guide03 = (ImageView) findViewById(R.id.guide03);
                ImageView guide04 = (ImageView) findViewById(R.id.guide04);
                ImageView guide05 = (ImageView) findViewById(R.id.guide05);
                guide01.setImageResource(R.drawable.guide01_en);
                guide02.setImageResource(R.drawable.guide02_en);
                guide03.setImageResource(R.drawable.guide03_en);
                guide04.setImageResource(R.drawable.guide04_en);
                guide05.setImageResource(R.drawable.guide05_en);
            }
            guide.setVisibility(View.VISIBLE);
            guide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide.setVisibility(View.GONE);
                    AppSP.set("IS_SHOW_GUIDE", false);
                }
            });
        }

        // 判断是否显示话费查询
        if ("1".equals(AppSP.getString("APP_FUNCTION_WATCH_CHARGES"))) {
            watch_bill.setVisibility(View.VISIBLE);
            navigation_watch_bill_v.setVisibility(View.VISIBLE);
        } else {
            watch_bill.setVisibility(View.GONE);
            navigation_watch_bill_v.setVisibility(View.GONE);
        }

        // Both overlay setup calls must run before onResume or the receiver can add floatView with
        // mLayout; the receiver registered here is unregistered in onDestroy.
        initWindowManager();
        createDesktopLayout();
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstant.BROADCAST_IS_SHOW_FLOAT);
        this.registerReceiver(receiveBroadCast, filter);
        // Listens for the LOGIN_TO_MAIN event to reload the screen; onDestroy removes it again.
        loginToMainObserver = new LoginToMainObserver();
        ObserverUtil.addListener("LOGIN_TO_MAIN", loginToMainObserver);

        loadData();

        // Each command is paired with the name of a public SocketResponse method below;
        // newMsgNofity is paired with getMsgList rather than a method of its own name.
        registerCallBack(CommandEnum.checkVersion, "checkVersion");
        registerCallBack(CommandEnum.enterMap, "enterMap");
        registerCallBack(CommandEnum.getBindWatchList, "getBindWatchList");
        registerCallBack(CommandEnum.watchStatusNotify, "watchStatusNotify");
        registerCallBack(CommandEnum.updateLocationNotify, "updateLocationNotify");
        registerCallBack(CommandEnum.getUnreadChatList, "getUnreadChatList");
        registerCallBack(CommandEnum.defendWarnRecord, "defendWarnRecord");
        registerCallBack(CommandEnum.chatPush, "chatPush");
        registerCallBack(CommandEnum.monitorWatch, "monitorWatch");
        registerCallBack(CommandEnum.requestLocation, "requestLocation");
        registerCallBack(CommandEnum.sosHelp, "sosHelp");
        registerCallBack(CommandEnum.newMsgNofity, "getMsgList");
        registerCallBack(CommandEnum.getCustomizeChat, "getCustomizeChat");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_more:
                drawer_layout.openDrawer(Gravity.LEFT);
                break;
            case R.id.home_track:
                Intent track_intent = new Intent(this, GoogleTrackActivity.class);
                startActivity(track_intent);
                break;
            case R.id.home_loc:
                // The server's reply arrives in requestLocation, which starts the 40 s wait for a
                // fresh position.
                sendRequest(CommandEnum.requestLocation);
                break;
            case R.id.home_guard:
                if (reddot_guard.getVisibility() == View.VISIBLE) {
                    reddot_guard.setVisibility(View.GONE);
                }
                Intent guard_intent = new Intent(this, BabyGuardActivity.class);
                startActivity(guard_intent);
                break;
            case R.id.home_call:
                popCall();
                break;
            case R.id.home_wechat:
                if (reddot_wechat.getVisibility() == View.VISIBLE) {
                    reddot_wechat.setVisibility(View.GONE);
                }
                Intent chat_intent = new Intent(this, ChatActivity.class);
                startActivity(chat_intent);
                break;
            case R.id.home_sos:
                if (reddot_sos.getVisibility() == View.VISIBLE) {
                    reddot_sos.setVisibility(View.GONE);
                }
                Intent sos_intent = new Intent(this, GoogleSosActivity.class);
                startActivity(sos_intent);
                break;
            case R.id.home_health:
                Intent http_intent = new Intent(this, HealthActivity.class);
                startActivity(http_intent);
                break;
            case R.id.navigation_watch_setting:
                Intent set_intent = new Intent(this, WatchSetActivity.class);
                startActivity(set_intent);
                break;
            case R.id.navigation_watch_info:
                Intent watch_info_intent = new Intent(this, WatchInfoActivity.class);
                startActivity(watch_info_intent);
                break;
            case R.id.navigation_baby_info:
                Intent baby_info_intent = new Intent(this, BabyInfoActivity.class);
                startActivity(baby_info_intent);
                break;
            case R.id.navigation_contactor:
                Intent contact_intent = new Intent(this, ContactActivity.class);
                startActivity(contact_intent);
                break;
            case R.id.navigation_shutdown:
                popShutdownDialog();
                break;
            case R.id.navigation_message:
                if (reddot_home_more.getVisibility() == View.VISIBLE) {
                    reddot_home_more.setVisibility(View.GONE);
                }
                if (reddot_msg.getVisibility() == View.VISIBLE) {
                    reddot_msg.setVisibility(View.GONE);
                }
                Intent message_intent = new Intent(this, MsgRecordActivity.class);
                startActivity(message_intent);
                break;
            case R.id.navigation_watch_bill:
                Intent bill_intent = new Intent(this, FeeQueryActivity.class);
                startActivity(bill_intent);
                break;
            case R.id.navigation_baby_friends:
                Intent baby_intent = new Intent(this, BabyFriendActivity.class);
                startActivity(baby_intent);
                break;
            case R.id.navigation_add_watch:
                Intent add_intent = new Intent(this, CaptureActivity.class);
                startActivity(add_intent);
                break;
            case R.id.navigation_mod_passwd:
                Intent pass_hint_intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(pass_hint_intent);
                break;
            case R.id.navigation_clear_cache:
                showClearDialog();
                break;
            case R.id.navigation_about:
                Intent sys_intent = new Intent(this, AboutActivity.class);
                startActivity(sys_intent);
                break;
            case R.id.navigation_exit:
                // The account is logged out locally before the logout command is sent.
                AccountManger accountManger = ManagerFactory.getAccountManger();
                accountManger.appLogout();
                sendRequest(CommandEnum.logout);
                break;
            case R.id.navigation_customize:
                // Clears the unread mark in both places it can show, the drawer row and the
                // floating overlay when it is on screen.
                if (navigation_customize_dot.getVisibility() == View.VISIBLE) {
                    navigation_customize_dot.setVisibility(View.GONE);
                    navigation_customize_arrow.setVisibility(View.VISIBLE);
                }
                if (app.getIsFloatViewShowing() && floatView_dot.getVisibility() == View.VISIBLE) {
                    floatView_dot.setVisibility(View.GONE);
                }
                Intent cutomize_intent = new Intent(this, CustomizeActivity.class);
                startActivity(cutomize_intent);
                break;
        }
    }

    /**
     * Hides every unread dot; LoginToMainObserver calls it before reloading so dots from the
     * previous session do not remain.
     */
    private void resetRedDot() {
        reddot_guard.setVisibility(View.GONE);
        reddot_home_more.setVisibility(View.GONE);
        reddot_msg.setVisibility(View.GONE);
        reddot_sos.setVisibility(View.GONE);
        reddot_wechat.setVisibility(View.GONE);
    }

    /**
     * Uses the application context's window manager so the overlay is independent of this
     * activity's window; TYPE_SYSTEM_ALERT draws it above other windows and FLAG_NOT_FOCUSABLE
     * leaves key input to the window below. Top-left gravity makes x and y offsets from the screen
     * corner, which the drag math relies on. On a 1080 by 1920 screen it starts at x 930, y 960,
     * as a 50 dp square.
     */
    private void initWindowManager() {
        // 获取应用的Context
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        mLayout = new WindowManager.LayoutParams();
        mLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayout.format = PixelFormat.RGBA_8888;
        mLayout.gravity = Gravity.LEFT | Gravity.TOP;// 调整悬浮窗口至左上角，便于调整坐标

        int[] screen = DensityUtil.getScreenWidthAndHeight(this);
        mLayout.x = screen[0] - 150;
        mLayout.y = screen[1] / 2;
        mLayout.width = DensityUtil.dip2px(this, 50);// 设置悬浮窗口长宽数据
        mLayout.height = DensityUtil.dip2px(this, 50);
    }

    /**
     * Inflates the overlay but does not show it; onResume or the float broadcast adds it to the
     * window manager.
     */
    private void createDesktopLayout() {
        floatView = LayoutInflater.from(this).inflate(R.layout.layout_floatview, null);
        floatView_dot = (ImageView) floatView.findViewById(R.id.floatview_dot);
        floatView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //float监听
        floatView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                x = event.getRawX();
                y = event.getRawY() - top;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - top;
                        xDownInScreen = event.getRawX();
                        yDownInScreen = event.getRawY() - top;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - top;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                            if (navigation_customize_dot.getVisibility() == View.VISIBLE) {
                                navigation_customize_dot.setVisibility(View.GONE);
                                navigation_customize_arrow.setVisibility(View.VISIBLE);
                            }
                            if (app.getIsFloatViewShowing() && floatView_dot.getVisibility() == View.VISIBLE) {
                                floatView_dot.setVisibility(View.GONE);
                            }
                            // CustomizeActivity is not started again when it is already the top
                            // activity, compared by its full class name.
                            String className = AppManager.getAppManager().currentActivity().getClass().getName();
                            if (!"com.galtefen.watch.ui.CustomizeActivity".equals(className)) {
                                startActivity(new Intent(GoogleMainActivity.this, CustomizeActivity.class));
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Removes the overlay only when the shared flag says it is showing; an
     * IllegalArgumentException from the window manager is logged and the flag is then left
     * unchanged.
     */
    public void closeFloatView() {
        if (floatView != null && app.getIsFloatViewShowing()) {
            try {
                mWindowManager.removeView(floatView);
                app.setIsFloatViewShowing(false);
            } catch (IllegalArgumentException e) {
                DebugLog.e(TAG, "关闭悬浮窗出错：" + e);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Rect rect = new Rect();
        // 取得窗口可见区域，记录其顶部偏移
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        top = rect.top;
    }

    // 更新地图
    public void updateMap() {
        // 设置中心
        WatchStatusBean lastLoc = ManagerFactory.getWatchStatusManager().query(watchId);
        if (lastLoc == null || (lastLoc != null
                && (TextUtils.isEmpty(lastLoc.getLat()) || TextUtils.isEmpty(lastLoc.getLon())))) {
            Location loc = CommonUtils.getLatLonByPhone(this);
            if (loc != null && mMap != null) {
                LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                mMap.moveCamera(CameraUpdateFactory.scrollBy(0, -150));
            }
            if (locationRequest) {
                tipToast(getResources().getString(R.string.home_tips1), false);
                locationRequest = false;
            }
        }
        if (lastLoc != null && !TextUtils.isEmpty(lastLoc.getLat()) && !TextUtils.isEmpty(lastLoc.getLon())) {
            // Cleared before drawing so one timeout produces one tip or stamp.
            if (locationRequest) {
                locationRequest = false;
                // 不定位
                if (lastLoc.getSignal().intValue() == -1) {
                    tipToast(getResources().getString(R.string.home_tips1), false);
                } else {
                    // Stamping with now makes the marker title's friendly time read as the moment
                    // the timeout fired.
                    lastLoc.setTime(System.currentTimeMillis());
                    handleLocation(lastLoc, false);
                }
            } else {
                handleLocation(lastLoc, false);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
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
        updateMap();
    }

    /**
     * Called from initView and again by LoginToMainObserver after a login, so it has to rebuild
     * all state derived from the active account. It consumes the pending unread flags, sets the
     * account and watch ids, prompts for a nickname when needed, redraws status and pager from the
     * database, and finally asks the server for a fresh bound list.
     */
    private void loadData() {
        //初始化聊天消息提醒
        if (AppConstant.isUnreadChat) {
            AppConstant.isUnreadChat = false;
            reddot_wechat.setVisibility(View.VISIBLE);
        }

        //初始化定制消息提醒
        if (AppConstant.isUnreadCustomize) {
            AppConstant.isUnreadCustomize = false;
            if (app.getIsFloatViewShowing()) {
                floatView_dot.setVisibility(View.VISIBLE);
            }
            navigation_customize_arrow.setVisibility(View.GONE);
            navigation_customize_dot.setVisibility(View.VISIBLE);
        }

        // Every later database lookup on this screen depends on these two ids.
        accountId = ManagerFactory.getAccountManger().getAliveAccount().getId();
        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        WatchInfoBean watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
        if (watchInfoBean != null) {
            currentSn = watchInfoBean.getSn();
            int auth = ManagerFactory.getProfileManager().queryAuth(accountId, currentSn);
            // The nickname prompt appears only when the watch has no nickname and the account's
            // auth level for that serial is at least 1.
            if (TextUtils.isEmpty(watchInfoBean.getNickName()) && auth >= 1) {
                new AlertDialog(this).builder().setMsg(
                        getResources().getString(R.string.babyinfo_alert))
                        .setPositiveButton(getResources().getString(R.string.app_edit), new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GoogleMainActivity.this, BabyinfoEditActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton(getResources().getString(R.string.app_cancel), new OnClickListener() {
                    public void onClick(View v) {
                    }
                }).show();
            }
        }

        updateWatchStatus();
        getBindedWatch();
        // With no bound watches the pager is left as is and the placeholder text stays in the
        // indicator group.
        if (mList != null && mList.size() != 0) {
            initviewpager();
        }

        sendBGRequest(CommandEnum.getBindWatchList);
    }

    /**
     * Reads the most recent stored status through queryLastStatus, which is not given watchId, and
     * feeds power, signal and charge state to handleStatus.
     */
    private void updateWatchStatus() {
        ManagerFactory manager = ManagerFactory.getManager();
        WatchStatusBean lastStatus = manager.queryLastStatus();
        if (lastStatus != null) {
            handleStatus(lastStatus.getPower(), lastStatus.getSignal(), lastStatus.getPowerStatus());
            DebugLog.d(TAG, "p:" + lastStatus.getPower() + "s:" + lastStatus.getPowerStatus());
        }
    }

    /**
     * powerStatus 1 shows the spinning ring and charge icon; 3 shows the charge icon over the
     * wave; any other value shows the wave alone. For 3 and others the wave fill is power divided
     * by 100, so power 65 fills 0.65. The signal icon is updated in every case.
     */
    private void handleStatus(int power, int signal, int powerStatus) {
        if (powerStatus == 1) {
            // 充电
            roundProgress.setVisibility(View.VISIBLE);
            iv_charge.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.GONE);
            progress = 0;
            // getTimer creates a Timer if none exists, so cancel always has a target; timer is
            // then nulled so the next getTimer returns a fresh one, because a cancelled
            // java.util.Timer cannot schedule. This also stops any earlier ring task before a new
            // one starts.
            getTimer().cancel();
            getTimer().purge();
            timer = null;
            // Ticks every 50 ms after a 50 ms delay; progress climbs 0 to 101, then the check
            // resets it, so one lap is 102 ticks, about 5.1 s.
            getTimer().schedule(new TimerTask() {

                @Override
                public void run() {
                    if (progress > 100) {
                        progress = 0;
                    } else {
                        progress += 1;
                    }
                    roundProgress.setProgress(progress);
                }
            }, 50, 50);
        } else if (powerStatus == 3) {
            // 充满
            stopTimer();
            roundProgress.setVisibility(View.GONE);
            iv_charge.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.VISIBLE);
            float currentPower = (float) power / 100;
            updateWave(currentPower, signal);
        } else {
            // 运行
            stopTimer();
            roundProgress.setVisibility(View.GONE);
            iv_charge.setVisibility(View.GONE);
            waveView.setVisibility(View.VISIBLE);
            float currentPower = (float) power / 100;
            updateWave(currentPower, signal);
        }
        changeSignal(signal);
    }

    /**
     * Single Timer driving the charging ring; null whenever no ring animation is running.
     */
    private Timer timer;

    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * Cancels and drops the ring timer; safe to call when none exists because of the null check.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * power is a fraction from 0 to 1; a signal of -1 switches the wave to its offline colour
     * after it starts. Any exception from the wave view is printed and ignored.
     */
    public void updateWave(float power, int signal) {
        try {
            if (waveView != null) {
                waveView.setFillPercent(power);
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
     * -1 and any value outside 0 to 4 show the same crossed-out signal drawable.
     */
    private void changeSignal(int level) {
        switch (level) {
            case -1:
                // 不定位
                iv_signal.setImageResource(R.drawable.watch_icon_signalxx);
                break;
            case 0:
                iv_signal.setImageResource(R.drawable.watch_icon_signal0);
                break;
            case 1:
                iv_signal.setImageResource(R.drawable.watch_icon_signal1);
                break;
            case 2:
                // 弱定位
                iv_signal.setImageResource(R.drawable.watch_icon_signal2);
                break;
            case 3:
                // 中定位
                iv_signal.setImageResource(R.drawable.watch_icon_signal3);
                break;
            case 4:
                // 强定位
                iv_signal.setImageResource(R.drawable.watch_icon_signal4);
                break;
            default:
                iv_signal.setImageResource(R.drawable.watch_icon_signalxx);
                break;
        }
    }

    /**
     * Synchronized because both socket-driven redraws and the refresh task call it. It needs
     * non-empty lat and lon and a ready map; otherwise it does nothing. isRefresh true keeps the
     * camera where the user left it, false recentres at zoom 16.
     */
    private synchronized void handleLocation(WatchStatusBean locStatus, boolean isRefresh) {
        String lat = locStatus.getLat();
        String lon = locStatus.getLon();
        String location = locStatus.getLocation();

        long time = locStatus.getTime();
        int radius = locStatus.getRadius();

        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && mMap != null) {
            // A stored address is used as is; an empty one triggers a lookup in the Google
            // geocoding web service, whose answer reaches the marker later through locMarker.
            if (TextUtils.isEmpty(location)) {
                String uri = "http://maps.google.com/maps/api/geocode/json?latlng=" + lat + "," + lon + "&language=zh-CN&sensor=false";
                location = initArea(uri);
            }
            // Clearing removes the previous marker and circle, so the map always shows one
            // position; watchMarker and locMarker are reassigned just below to the new marker.
            mMap.clear();
            // lat and lon are parsed with Double.valueOf, so they must be decimal strings; a
            // non-numeric value throws NumberFormatException.
            LatLng latlng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            // 位置时间和精度
            String title = TimeFormatUtils.friendlyFormat(this, time) + "  " + getResources()
                    .getString(R.string.home_accuracy) + ":" + radius + "m";
            // Anchoring at the icon's centre puts the avatar over the point rather than above it.
            MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(latlng)
                    .title(title).snippet(location).icon(BitmapDescriptorFactory
                    .fromBitmap(MapUtil.loadBitmapFromView(this, getView())));
            Marker marker = mMap.addMarker(markerOption);
            watchMarker = marker;
            // Only a marker drawn without an address gets the one the lookup answers later.
            locMarker = TextUtils.isEmpty(locStatus.getLocation()) ? marker : null;
            watchStatus = locStatus;
            // 绘制精度范围圆形
            CircleOptions circleOptions = new CircleOptions();
            // Radius is in metres; the fill uses alpha 40 of 255, about 16 percent opacity, and
            // the outline the same colour fully opaque.
            circleOptions.center(new LatLng(Double.valueOf(lat), Double.valueOf(lon))).radius(radius)
                    .fillColor(Color.argb(40, 47, 251, 251)).strokeColor(Color.argb(255, 47, 251, 251)).strokeWidth(3);
            mMap.addCircle(circleOptions);
            // Showing the window right away makes the map call getInfoWindow, which rebuilds
            // mapWindow and renders this marker.
            marker.showInfoWindow();
            if (!isRefresh) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f));
            }
        }
    }

    private String initArea(String url) {
        // One Volley queue is created on the first call and reused. onDestroy stops it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // On status "OK" the address is the formatted_address of the first result.
                        String status = response.optString("status");
                        if ("OK".equals(status)) {
                            JSONArray jsonArray = response.optJSONArray("results");
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            loca = jsonObject.optString("formatted_address");
                        } else {
                            loca = null;
                        }
                        // locMarker is non-null only while the latest drawn marker lacked an
                        // address, so a late reply never overwrites an address that came with the
                        // status.
                        if (locMarker != null) {
                            locMarker.setSnippet(loca);
                            locMarker.showInfoWindow();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loca = null;
                if (locMarker != null) {
                    locMarker.setSnippet(loca);
                    locMarker.showInfoWindow();
                }
            }
        });
        mRequestQueue.add(jsonObjectRequest);
        mRequestQueue.start();
        // The request is asynchronous. This returns whatever loca held before this call, and this
        // request's reply or error updates loca and the snippet of a marker drawn without an
        // address later. On a non-"OK" status or an error, loca becomes null.
        return loca;
    }

    //定义接收列表变量
    private List<BindedWatchBean> mList = new ArrayList<BindedWatchBean>();

    /**
     * Rebuilds mList from the database and moves the watch whose serial matches currentSn to the
     * front; bound watches A, B, C with C current become C, A, B. The list order decides the pager
     * page order.
     */
    public void getBindedWatch() {
        mList.clear();
        List<BindedWatchBean> tempList = ManagerFactory.getBindedWatchManager().queryBindedWatch(accountId);
        BindedWatchBean bindedWatch = new BindedWatchBean();
        if (tempList != null && tempList.size() != 0) {
            for (int i = 0; i < tempList.size(); i++) {
                if (currentSn != null && currentSn.equals(tempList.get(i).getSn())) {
                    bindedWatch = tempList.get(i);
                    tempList.remove(i);
                    break;
                }
            }
            tempList.add(0, bindedWatch);
        }
        mList.addAll(tempList);
    }

    //保存视图
    private ArrayList<View> viewpager_view_list = new ArrayList<View>();

    //初始化导航
    private void initviewpager() {
        // Builds one page per bound watch, then one indicator dot per page, and shows page 0,
        // which holds the current watch after getBindedWatch.
        pageNum = mList.size();
        // Empties the cached page views so pages from an earlier list do not remain.
        viewpager_view_list.removeAll(viewpager_view_list);
        int i;
        for (i = 0; i < pageNum; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.viewpager_item, null);
            CircleImageView cover = (CircleImageView) view.findViewById(R.id.viewpager_cover);
            CircleImageView civ = (CircleImageView) view.findViewById(R.id.viewpager_watch_head);
            TextView watch_name = (TextView) view.findViewById(R.id.viewpager_watch_name);
            TextView watch_tel = (TextView) view.findViewById(R.id.viewpager_watch_tel);
            TextView watch_sn = (TextView) view.findViewById(R.id.viewpager_watch_sn);
            String url = mList.get(i).getIcon();
            final int finalI = i;
            civ.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 is the current watch, so tapping its avatar does nothing; any
                    // other avatar asks to switch and, on confirm, sends its serial and shows
                    // loading for up to 30 s.
                    if (finalI == 0) {
                    } else {
                        new AlertDialog(GoogleMainActivity.this)
                                .builder()
                                .setMTitle(GoogleMainActivity.this.getResources().getString(R.string.switch_watch))
                                .setMsg(GoogleMainActivity.this.getResources().getString(R.string.switch_to) + " " + mList.get(finalI).getNickName())
                                .setPositiveButton(GoogleMainActivity.this.getResources().getString(R.string.app_sure),
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                BindedWatchBean bean = mList.get(finalI);
                                                sendRequest(CommandEnum.switchWatch, DataWrapper.getSwitchWatchData(bean.getSn()));
                                                loading(getString(R.string.switch_switching), 30 * 1000);
                                            }
                                        })
                                .setNegativeButton(GoogleMainActivity.this.getResources().getString(R.string.app_cancel),
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).show();
                    }
                }
            });
            // The avatar loads asynchronously and only when an icon URL exists; otherwise the
            // layout's default image stays.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(this).load(url).into(civ);
            }

            // The cover is hidden only on the current watch's page, marking the other watches as
            // not selected.
            if (currentSn != null && currentSn.equals(mList.get(i).getSn())) {
                cover.setVisibility(View.INVISIBLE);
            } else {
                cover.setVisibility(View.VISIBLE);
            }
            watch_name.setText(mList.get(i).getNickName());
            watch_tel.setText(mList.get(i).getPhone());
            watch_sn.setText(getString(R.string.vp_sn) + mList.get(i).getSn());
            viewpager_view_list.add(view);
        }

        // Removes the placeholder text and any old dots before adding the new ones.
        group.removeAllViews();
        imageViews = new ImageView[pageNum];
        for (i = 0; i < pageNum; i++) {
            imageView = new ImageView(this);
            // Dot size is 30 by 30 pixels, not density-scaled.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
            imageViews[i] = imageView;
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            group.addView(imageView);
        }
        viewPager.setAdapter(new vpAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setImageBackground(arg0 % pageNum);
    }

    /**
     * Highlights the dot at selectItems and resets every other dot.
     */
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
     * Serves the cached views from viewpager_view_list instead of creating new ones; destroyItem
     * does nothing, so views stay attached until a wrapped position asks for the same view again.
     */
    public class vpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With three or more watches, the pager reports an effectively endless page count so
            // it can be swiped round and round. Every position is folded back onto the real list
            // with "% size". For example, position 7 with 3 watches shows page 1.
            return viewpager_view_list.size() < 3 ? viewpager_view_list.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // Several positions can map to one cached view, and a View can have only one parent,
            // so it is detached from any previous parent before being added.
            int i = arg1 % viewpager_view_list.size();
            View view = viewpager_view_list.get(i);
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            arg0.addView(viewpager_view_list.get(i));
            return viewpager_view_list.get(i);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable p, ClassLoader c) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
                drawer_layout.closeDrawer(Gravity.LEFT);
            } else {
                exit();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    // 两次返回键退出应用
    public void exit() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_exit), Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            exitTime = 0;
            AppManager.getAppManager().AppExit();
        }
    }

    //打电话对话框
    private void popCall() {
        final WatchInfoBean watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
        if (watchInfoBean != null) {
            if (TextUtils.isEmpty(watchInfoBean.getPhone())) {
                ActivityHelper.startActivity(this, WatchNumActivity.class);
            } else if (watchInfoBean != null && !TextUtils.isEmpty(watchInfoBean.getPhone())) {
                new AlertDialog(this).builder()
                        .setMTitle(getResources().getString(R.string.dialog_call_title))
                        .setMsg(getResources().getString(R.string.dialog_monitor_or_call))
                        .setPositiveButton(getResources().getString(R.string.dialog_call), new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + watchInfoBean.getPhone()));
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
    }

    // 关机对话框
    private void popShutdownDialog() {
        new AlertDialog(this)
                .builder()
                .setMsg(
                        getResources().getString(
                                R.string.home_shutdown_title))
                .setPositiveButton(Resources.getSystem().getString(
                        android.R.string.ok), new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sendRequest(CommandEnum.shutdown);
                    }
                })
                .setNegativeButton(Resources.getSystem().getString(android.R.string.cancel),
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
    }

    // 清理缓存对话框
    private void showClearDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setTitle(
                        getResources()
                                .getString(R.string.clear_cache_title))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(
                        getResources().getString(R.string.clear_cache_clear),
                        SheetItemColor.Blue,
                        new OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                new ClearTask()
                                        .execute();
                            }
                        }).show();
    }

    /**
     * Reply to the location request: starts the 40 s timeout and a 40 s loading indicator. If
     * updateLocationNotify arrives first it hides the loading and removes the timeout; otherwise
     * runnable40s redraws from stored data with the no-location tip.
     */
    public void requestLocation(SocketResponse response) {
        mHandler.postDelayed(runnable40s, 40 * 1000);
        mHandler.post(new Runnable() {
            public void run() {
                loading(getString(R.string.main_location_hint), 40 * 1000);
            }
        });
    }

    /**
     * Rebuilds the list and pager on the main thread; an empty list leaves the current pager in
     * place.
     */
    public void getBindWatchList(SocketResponse response) {
        mHandler.post(new Runnable() {
            public void run() {
                getBindedWatch();
                if (mList != null && mList.size() != 0) {
                    initviewpager();
                }
            }
        });
    }

    /**
     * Parses the reply bytes as a VersionUpdate; any update value other than 0 hands it to
     * UpdateManager on the main thread, and a parse failure is printed and ignored.
     */
    public void checkVersion(SocketResponse response) {
        try {
            final ExtraInfo.VersionUpdate versionInfo = ExtraInfo.VersionUpdate.parseFrom(response.getByteData());
            if (versionInfo != null) {
                int mode = versionInfo.getUpdate();
                if (mode != 0) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            new UpdateManager().checkVersion(GoogleMainActivity.this, versionInfo);
                        }
                    });
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to the enterMap request sent in onResume; redraws the map from stored data.
     */
    public void enterMap(SocketResponse response) {
        mHandler.post(new Runnable() {
            public void run() {
                updateMap();
            }
        });
    }

    /**
     * Redraws battery and signal from the newest stored status.
     */
    public void watchStatusNotify(SocketResponse response) {
        mHandler.post(new Runnable() {
            public void run() {
                updateWatchStatus();
            }
        });
    }

    /**
     * A fresh location ends the wait started by requestLocation before redrawing.
     */
    public void updateLocationNotify(SocketResponse response) {
        mHandler.post(new Runnable() {
            public void run() {
                hideLoading();
                mHandler.removeCallbacks(runnable40s);
                updateMap();
            }
        });
    }

    public void monitorWatch(SocketResponse response) {
        mHandler.post(new Runnable() {
            public void run() {
                tipToast(getString(R.string.monitor_success), true);
            }
        });
    }

    // 微聊
    public void getUnreadChatList(SocketResponse response) {
        if (!AppConstant.isChatLock) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (reddot_wechat.getVisibility() != View.VISIBLE) {
                        reddot_wechat.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    // 微聊
    public void chatPush(SocketResponse response) {
        if (!AppConstant.isChatLock) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (reddot_wechat.getVisibility() != View.VISIBLE) {
                        reddot_wechat.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    // 呵护卫士
    public void defendWarnRecord(SocketResponse response) {
        if (!AppConstant.isDefendLock) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (reddot_guard.getVisibility() != View.VISIBLE) {
                        reddot_guard.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    // 更多
    public void getMsgList(SocketResponse response) {
        if (!AppConstant.isNewMsgNofity) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (reddot_home_more.getVisibility() != View.VISIBLE) {
                        reddot_home_more.setVisibility(View.VISIBLE);
                    }
                    if (reddot_msg.getVisibility() != View.VISIBLE) {
                        reddot_msg.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    //SOS
    public void sosHelp(SocketResponse response) {
        if (!AppConstant.isSosLock) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (reddot_sos.getVisibility() != View.VISIBLE) {
                        reddot_sos.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    // 定制
    public void getCustomizeChat(SocketResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AppConstant.isCustomizeLock) {
                    if (app.getIsFloatViewShowing()) {
                        floatView_dot.setVisibility(View.VISIBLE);
                    }
                    navigation_customize_arrow.setVisibility(View.GONE);
                    navigation_customize_dot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 定时刷新地图上的定位信息
    private boolean isRunning;
    /**
     * First run comes 1 s after onResume, later runs every 180 s.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                // The task re-posts itself every 180 s while isRunning is true. onPause clears the
                // flag and removes the pending run, so the chain ends. mapWindow is only non-null
                // once an info window has been built, so nothing is redrawn before the first marker
                // exists.
                mHandler.postDelayed(this, 180 * 1000);
                if (watchStatus != null && mapWindow != null) {
                    handleLocation(watchStatus, true);
                }
            }
        }
    };

    /**
     * Shows loading on the main thread, deletes the current watch's chat, SMS, push and track
     * records plus the voice and recording directories on a background thread, then hides loading.
     * It uses watchId as it stands when the background step runs.
     */
    private class ClearTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading(getString(R.string.clear_cache_clearing));
        }

        @Override
        protected Void doInBackground(Void... params) {
            ManagerFactory.getChatManager().delete(watchId);
            ManagerFactory.getSmsManager().delete(watchId);
            ManagerFactory.getPushMessageManager().delete(watchId);
            ManagerFactory.getTrackManager().deleteAll(watchId);

            String voicePath = CommonUtils.getVoicePath();
            new FileUtil().deleteFile(new File(voicePath));
            String recordPath = CommonUtils.getRecordPath();
            new FileUtil().deleteFile(new File(recordPath));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            hideLoading();
        }
    }

    /**
     * InfoWindow内容
     */
    @Override
    public View getInfoWindow(Marker marker) {
        mapWindow = getLayoutInflater().inflate(R.layout.infowindow_map, null);
        infowindow_title = (TextView) mapWindow.findViewById(R.id.tv_map_title);
        infowindow_snippet = (TextView) mapWindow.findViewById(R.id.tv_map_snippet);
        infowindow_icon = (ImageView) mapWindow.findViewById(R.id.iv_map_siginal);
        render(marker);
        return mapWindow;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping the window closes it; tapping the marker reopens it.
        marker.hideInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Title and snippet come from the marker, but the icon comes from watchStatus, the last status
     * drawn. Types 0, 1 and 2 select the type_wifi, type_gps and type_basestation drawables; other
     * types keep the layout's own image.
     */
    public void render(Marker marker) {
        String title = marker.getTitle();
        infowindow_title.setText("" + title);
        String snippet = marker.getSnippet();
        infowindow_snippet.setText("" + snippet);
        if (watchStatus != null) {
            switch (watchStatus.getType()) {
                case 0:
                    infowindow_icon.setImageResource(R.drawable.type_wifi);
                    break;
                case 1:
                    infowindow_icon.setImageResource(R.drawable.type_gps);
                    break;
                case 2:
                    infowindow_icon.setImageResource(R.drawable.type_basestation);
                    break;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's default handling is skipped and only the
        // info window opens.
        marker.showInfoWindow();
        return true;
    }

    /**
     * Last inflated marker layout; getView replaces it on each call.
     */
    private View markerLayout;

    /**
     * The Picasso load is asynchronous, so the watch marker is redrawn from this view once the
     * icon arrives.
     */
    public View getView() {
        markerLayout = LayoutInflater.from(this).inflate(R.layout.marker_map, null);
        // The callback keeps this inflation in a final local, so a later getView call that
        // replaces markerLayout does not change which view is rendered into the icon.
        final View layout = markerLayout;
        ImageView markerview = (ImageView) markerLayout.findViewById(R.id.map_marker_iv);
        WatchInfoBean watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
        if (watchInfoBean != null) {
            String path = watchInfoBean.getIcon();
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(this).load(path).into(markerview, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (watchMarker != null) {
                            watchMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapUtil.loadBitmapFromView(GoogleMainActivity.this, layout)));
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
        return markerLayout;
    }

    @Override
    public void showConnectIv() {
        if (iv_connect != null) {
            if (animation == null) {
                iv_connect.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
                LinearInterpolator lir = new LinearInterpolator();
                animation.setInterpolator(lir);
                iv_connect.startAnimation(animation);
            }
        }
    }

    @Override
    public void hideConnectIv() {
        if (iv_connect != null) {
            iv_connect.setVisibility(View.INVISIBLE);
            if (animation != null) {
                animation.cancel();
            }
            iv_connect.clearAnimation();
            animation = null;
        }
    }

    @Override
    protected void doBusiness() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        mHandler.postDelayed(task, 1000);
        sendBGRequest(CommandEnum.enterMap);
        if (isSend) {
            sendBGRequest(CommandEnum.checkVersion, DataWrapper.getAppUpdateData());
            isSend = false;
        }
        if (AppSP.get("IS_SHOW_FLOATVIEW")) {
            if (!app.getIsFloatViewShowing()) {
                mWindowManager.addView(floatView, mLayout);
                app.setIsFloatViewShowing(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        mHandler.removeCallbacks(task);
        sendBGRequest(CommandEnum.exitMap);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!BaseActivity.isActive) {
            closeFloatView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeFloatView();
        stopTimer();
        hideConnectIv();
        ObserverUtil.deleteListener(loginToMainObserver);
        this.unregisterReceiver(receiveBroadCast);
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    /**
     * The boolean extra "data" defaults to true when absent; true adds the overlay if hidden,
     * false removes it if shown.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean data = intent.getBooleanExtra("data", true);
            if (data) {
                if (!app.getIsFloatViewShowing()) {
                    mWindowManager.addView(floatView, mLayout);
                    app.setIsFloatViewShowing(true);
                }
            } else {
                if (app.getIsFloatViewShowing()) {
                    closeFloatView();
                    app.setIsFloatViewShowing(false);
                }
            }
        }
    }

    private ReceiveBroadCast receiveBroadCast;

    /**
     * After a login event, on the main thread, clears old dots, closes the drawer, reloads all
     * account-derived data and hides the loading indicator.
     */
    private class LoginToMainObserver implements ObserverUtil.ObserverListener {
        @Override
        public void notify(Object message) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    resetRedDot();
                    if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
                        drawer_layout.closeDrawer(Gravity.LEFT);
                    }
                    loadData();
                    hideLoading();
                }
            });
        }
    }

    private LoginToMainObserver loginToMainObserver;

    /**
     * Fires when no fresh location arrived within 40 s of the request reply; flagging
     * locationRequest makes updateMap tell the user or stamp the stored position.
     */
    private Runnable runnable40s = new Runnable() {
        public void run() {
            locationRequest = true;
            updateMap();
        }
    };
}
