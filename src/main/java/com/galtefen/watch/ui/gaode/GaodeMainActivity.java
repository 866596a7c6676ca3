/*
 * Runs the home screen of a watch-tracking app. It shows the current watch's last reported
 * position on an AMap map with an accuracy circle, battery and signal indicators, a side drawer
 * with a swipeable pager of bound watches and menu entries, and an optional floating shortcut
 * window. Socket replies arrive through callbacks registered in initView by command and method
 * name; most are posted to the main thread through mHandler. There they refresh the map, status
 * widgets, red dots or watch pager from the local database managers. Shared state includes watchId
 * and currentSn set by loadData, watchStatus and watchMarker set by handleLocation, and
 * locationRequest, which ties the 40-second location timeout to updateMap. onResume and onPause
 * start and stop the periodic map refresh and the map view, and onDestroy releases the float
 * window, timer, observer and receiver.
 */
package com.galtefen.watch.ui.gaode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.galtefen.watch.view.RoundProgressBar;
import com.allero.sdk.update.UpdateManager;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.dialog.ActionSheetDialog;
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

/**
 * Gaode首页
 * <ul>
 * <li>没有手表位置信息时默认取当前本地地址经纬度</li>
 * <li>有上一次位置信息取上一次位置信息</li>
 * <li>本地位置的默认缩放等级为16</li>
 * </ul>
 */

public class GaodeMainActivity extends BaseActivity implements View.OnClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, CusViewPager.OnPageChangeListener {

    /**
     * Created during construction on the main thread, so every post and postDelayed through it
     * runs on the UI thread; socket callbacks rely on this before touching any view.
     */
    private Handler mHandler = new Handler();
    /**
     * Time of the last back press that showed the exit toast. exit() compares against it, and 0
     * means no press is pending.
     */
    private long exitTime = 0;
    /**
     * Created lazily by getTimer for the charging animation. stopTimer cancels it and sets it to
     * null so the next getTimer call builds a new one, because a cancelled java.util.Timer cannot
     * schedule further tasks.
     */
    private Timer timer = null;
    /**
     * One inflated page per bound watch, in the same order as mList; the pager adapter reuses
     * these exact View objects for every wrapped position.
     */
    private ArrayList<View> viewpager_view_list = new ArrayList<>();
    /**
     * Bound watches with the current watch at index 0, refilled by getBindedWatch; index i here
     * matches page i of the pager and indicator dot i.
     */
    private List<BindedWatchBean> mList = new ArrayList<>();

    /**
     * Top of the visible window frame, read in onWindowFocusChanged and subtracted from raw touch
     * Y so the float window tracks the finger below the status bar; it stays 0 until the window
     * first gains focus.
     */
    private int top;
    /**
     * Set only by the 40-second timeout runnable. It makes the next updateMap treat stored data as
     * the answer to a location request and show the no-location tip when needed, and updateMap
     * clears it again.
     */
    private boolean locationRequest;
    /**
     * True from onResume to onPause; the periodic refresh task checks it before re-posting itself.
     */
    private boolean isRunning;
    /**
     * Charging ring value advanced by the timer task; it runs 1 through 101 and then drops back to
     * 0.
     */
    private int progress;
    /**
     * Last status drawn by handleLocation. render reads its type for the info window icon, and the
     * periodic task redraws from it.
     */
    private WatchStatusBean watchStatus;
    /**
     * Non-null while the connecting spinner runs, so showConnectIv can skip restarting an
     * animation already in progress.
     */
    private Animation animation;
    // 地图显示
    private View markerLayout;
    /**
     * These three widgets are rebound to a freshly inflated window on every getInfoWindow call
     * before render fills them.
     */
    private TextView infowindow_title;
    private TextView infowindow_snippet;
    private ImageView infowindow_icon;
    private AMap mAMap;
    private MapView mMapView;
    /**
     * Stays null until the map first asks for an info window; the periodic refresh task waits for
     * it to be set.
     */
    private View mapWindow;
    // 电量与连接状态
    private RoundProgressBar roundProgress;
    private WaveView waveView;
    private ImageView iv_charge;
    private ImageView iv_connect;
    // 控件定义
    private DrawerLayout drawer_layout;
    private TextView watch_info;
    private ImageView iv_more, iv_track, iv_loc, iv_sos, iv_signal;
    private Button bt_guard, bt_wechat, bt_call, bt_health;
    private ImageView reddot_guard, reddot_msg, reddot_wechat, reddot_home_more, reddot_sos;
    private TextView watch_setting, baby_info, contactor, shutdown;
    private RelativeLayout message_log, watch_bill, baby_friends,
            add_watch, mod_passwd, clear_cache, about, exit, customize;
    private View navigation_watch_bill_v;
    /**
     * accountId and watchId come from the alive account in loadData; currentSn is the serial of
     * that watch and stays null when no watch info is stored for it.
     */
    private int accountId;
    private int watchId;
    private String currentSn;
    // ViewPage显示
    private int pageNum;
    private ImageView imageView;
    /**
     * Indicator dots, one per page, created in initviewpager and restyled by setImageBackground.
     */
    private ImageView[] imageViews;
    private ImageView navigation_customize_dot, navigation_customize_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initMap runs after super.onCreate, and the saved bundle is passed on so the map view can
        // restore its own state.
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected int bindView() {
        return R.layout.activity_gaode_main;
    }

    @Override
    protected void initView() {
        // 侧边栏
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // 设置监听器,你可以监听菜单的打开和关闭事件,页面滑动事件还有菜单状态的变化.
        drawer_layout.setDrawerListener(drawerListener);
        //Main view
        iv_more = (ImageView) findViewById(R.id.home_more);
        // Each home button and drawer entry uses this activity as its click listener, and the
        // onClick switch dispatches by view id.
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
        // drawer
        viewPager = (CusViewPager) findViewById(R.id.navigation_vp);
        //首页状态栏信号
        iv_signal = (ImageView) findViewById(R.id.home_signal);
        waveView = (WaveView) findViewById(R.id.home_waveview);
        iv_charge = (ImageView) findViewById(R.id.home_charge);
        roundProgress = (RoundProgressBar) findViewById(R.id.home_roundprogress);
        //红点
        reddot_guard = (ImageView) findViewById(R.id.home_guard_reddot);
        reddot_home_more = (ImageView) findViewById(R.id.home_more_reddot);
        reddot_msg = (ImageView) findViewById(R.id.msg_reddot);
        reddot_wechat = (ImageView) findViewById(R.id.home_wechat_reddot);
        reddot_sos = (ImageView) findViewById(R.id.home_sos_reddot);
        //看护
        group = (ViewGroup) this.findViewById(R.id.navigation_vg);
        // The prompt gets a bottom padding converted from 20 dp to pixels so it sits clear of the
        // edge on any screen density.
        TextView tv = new TextView(this);
        tv.setText(getResources().getString(R.string.click_to_get_watch));
        tv.setTextColor(getResources().getColor(R.color.main_blue));
        tv.setPadding(0, 0, 0, DensityUtil.dip2px(this, 20));
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        group.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(CommandEnum.getBindWatchList);
            }
        });
        watch_info = (TextView) findViewById(R.id.navigation_watch_info);
        watch_info.setOnClickListener(this);
        //手表设置
        watch_setting = (TextView) findViewById(R.id.navigation_watch_setting);
        watch_setting.setOnClickListener(this);
        //宝贝信息
        baby_info = (TextView) findViewById(R.id.navigation_baby_info);
        baby_info.setOnClickListener(this);
        //常用联系人
        contactor = (TextView) findViewById(R.id.navigation_contactor);
        contactor.setOnClickListener(this);
        //关机
        shutdown = (TextView) findViewById(R.id.navigation_shutdown);
        shutdown.setOnClickListener(this);
        //消息记录
        message_log = (RelativeLayout) findViewById(R.id.navigation_message);
        message_log.setOnClickListener(this);
        //流量账单
        watch_bill = (RelativeLayout) findViewById(R.id.navigation_watch_bill);
        watch_bill.setOnClickListener(this);
        //宝贝好友
        baby_friends = (RelativeLayout) findViewById(R.id.navigation_baby_friends);
        baby_friends.setOnClickListener(this);
        //添加手表
        add_watch = (RelativeLayout) findViewById(R.id.navigation_add_watch);
        add_watch.setOnClickListener(this);
        //修改密码
        mod_passwd = (RelativeLayout) findViewById(R.id.navigation_mod_passwd);
        mod_passwd.setOnClickListener(this);
        //清除缓存
        clear_cache = (RelativeLayout) findViewById(R.id.navigation_clear_cache);
        clear_cache.setOnClickListener(this);
        //关于
        about = (RelativeLayout) findViewById(R.id.navigation_about);
        about.setOnClickListener(this);
        //退出
        exit = (RelativeLayout) findViewById(R.id.navigation_exit);
        exit.setOnClickListener(this);
        navigation_watch_bill_v = findViewById(R.id.navigation_watch_bill_v);
        //定制
        customize = (RelativeLayout) findViewById(R.id.navigation_customize);
        customize.setOnClickListener(this);
        navigation_customize_dot = (ImageView) findViewById(R.id.navigation_customize_dot);
        navigation_customize_arrow = (ImageView) findViewById(R.id.navigation_customize_arrow);
        // app must be assigned here, before loadData at the end of initView, because loadData and
        // the float-window code read getIsFloatViewShowing from it.
        app = (AppContext) getApplicationContext();
        // 显示引导页
        if (AppSP.get("IS_SHOW_GUIDE")) {
            // The guide overlay shows only while the IS_SHOW_GUIDE preference is true.
            final RelativeLayout activity = (RelativeLayout) findViewById(R.id.guide);
            Configuration config = getResources().getConfiguration();// 获取语言环境比如
            Locale locale = config.locale;
            String language = locale.getLanguage();
            // For a Chinese locale the branch is empty and the layout's default images stay; every
            // other language swaps in the five _en drawables.
            if (!TextUtils.isEmpty(language) && "zh".equals(language)) {// 中文
            } else {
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

            activity.setVisibility(View.VISIBLE);
            // Tapping anywhere on the overlay hides it and writes false to IS_SHOW_GUIDE, so the
            // guide appears only until the first tap.
            activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.setVisibility(View.GONE);
                    AppSP.set("IS_SHOW_GUIDE", false);
                }
            });
        }
        // 流量账单
        if ("1".equals(AppSP.getString("APP_FUNCTION_WATCH_CHARGES"))) {
            // The bill entry and its divider appear only when APP_FUNCTION_WATCH_CHARGES is
            // exactly the string "1"; null or any other value hides both.
            watch_bill.setVisibility(View.VISIBLE);
            navigation_watch_bill_v.setVisibility(View.VISIBLE);
        } else {
            watch_bill.setVisibility(View.GONE);
            navigation_watch_bill_v.setVisibility(View.GONE);
        }
        // 添加悬浮窗
        initWindowManager();
        // initWindowManager must run first, because the float view's touch handler moves the
        // window through mWindowManager and mLayout, and onResume adds the view with that layout.
        createDesktopLayout();
        // 注册监听
        receiveBroadCast = new ReceiveBroadCast();
        // The receiver listens only for the float-window show or hide broadcast and is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstant.BROADCAST_IS_SHOW_FLOAT);//监听悬浮窗
        registerReceiver(receiveBroadCast, filter);
        // The LOGIN_TO_MAIN observer reloads the screen after a watch switch and is removed in
        // onDestroy.
        loginToMainObserver = new LoginToMainObserver();
        ObserverUtil.addListener("LOGIN_TO_MAIN", loginToMainObserver);
        // 初始化数据
        loadData();
        //注册回调监听
        registerCallBack(CommandEnum.checkVersion, "checkVersion");
        // Each registration pairs a command with the name of a public method of this class that
        // takes a SocketResponse, such as enterMap below, so a renamed method and its string have
        // to change together.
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
        registerCallBack(CommandEnum.getMsgList, "getMsgList");
        registerCallBack(CommandEnum.getCustomizeChat, "getCustomizeChat");
    }


    @Override
    public void onClick(View v) {
        // Buttons that carry a red dot hide it before opening their screen, so returning shows no
        // stale marker.
        switch (v.getId()) {
            case R.id.home_more:
                drawer_layout.openDrawer(Gravity.LEFT);
                break;
            case R.id.home_track:
                startActivity(new Intent(this, GaodeTrackActivity.class));
                break;
            case R.id.home_wechat:
                if (reddot_wechat.getVisibility() == View.VISIBLE) {
                    reddot_wechat.setVisibility(View.GONE);
                }
                startActivity(new Intent(this, ChatActivity.class));
                break;
            case R.id.home_sos:
                if (reddot_sos.getVisibility() == View.VISIBLE) {
                    reddot_sos.setVisibility(View.GONE);
                }
                startActivity(new Intent(this, GaodeSosActivity.class));
                break;
            case R.id.home_loc:
                // Only sends the request; the requestLocation reply handler starts the 40-second
                // timeout and loading dialog.
                sendRequest(CommandEnum.requestLocation);
                break;
            case R.id.home_call:
                popCall();
                break;
            case R.id.home_guard:
                if (reddot_guard.getVisibility() == View.VISIBLE) {
                    reddot_guard.setVisibility(View.GONE);
                }
                startActivity(new Intent(this, BabyGuardActivity.class));
                break;
            case R.id.home_health:
                startActivity(new Intent(this, HealthActivity.class));
                break;
            // drawer
            case R.id.navigation_watch_setting:
                startActivity(new Intent(this, WatchSetActivity.class));
                break;
            case R.id.navigation_watch_info:
                startActivity(new Intent(this, WatchInfoActivity.class));
                break;
            case R.id.navigation_baby_info:
                startActivity(new Intent(this, BabyInfoActivity.class));
                break;
            case R.id.navigation_contactor:
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.navigation_message:
                // The message entry clears both the dot on the drawer button and the dot on the
                // row itself.
                if (reddot_home_more.getVisibility() == View.VISIBLE) {
                    reddot_home_more.setVisibility(View.GONE);
                }
                if (reddot_msg.getVisibility() == View.VISIBLE) {
                    reddot_msg.setVisibility(View.GONE);
                }
                startActivity(new Intent(this, MsgRecordActivity.class));
                break;
            case R.id.navigation_shutdown:
                popShutdownDialog();
                break;
            case R.id.navigation_watch_bill:
                //流量账单
                startActivity(new Intent(this, FeeQueryActivity.class));
                break;
            case R.id.navigation_baby_friends:
                //宝贝好友
                startActivity(new Intent(this, BabyFriendActivity.class));
                break;
            case R.id.navigation_add_watch:
                //添加手表(二维码扫描)
                startActivity(new Intent(this, CaptureActivity.class));
                break;

            case R.id.navigation_mod_passwd:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.navigation_clear_cache:
                showClearDialog();
                break;
            case R.id.navigation_customize:
                if (navigation_customize_dot.getVisibility() == View.VISIBLE) {
                    navigation_customize_dot.setVisibility(View.GONE);
                    navigation_customize_arrow.setVisibility(View.VISIBLE);
                }
                // The float window's dot is cleared only while that window is attached.
                if (app.getIsFloatViewShowing() && floatView_dot.getVisibility() == View.VISIBLE) {
                    floatView_dot.setVisibility(View.GONE);
                }
                startActivity(new Intent(this, CustomizeActivity.class));
                break;
            case R.id.navigation_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.navigation_exit:
                // 更新本地,请求服务器处理
                AccountManger accountManger = ManagerFactory.getAccountManger();
                // The account is logged out locally before the logout command is sent to the
                // server.
                accountManger.appLogout();
                sendRequest(CommandEnum.logout);
                break;
            default:
                break;
        }
    }

    /**
     * 切换手表时重置所有红点
     */
    private void resetRedDot() {
        reddot_guard.setVisibility(View.GONE);
        reddot_home_more.setVisibility(View.GONE);
        reddot_msg.setVisibility(View.GONE);
        reddot_sos.setVisibility(View.GONE);
        reddot_wechat.setVisibility(View.GONE);
    }

    /**
     * The sheet offers one action, clearing the cache; touching outside or cancelling dismisses it
     * without doing anything.
     */
    private void showClearDialog() {
        new ActionSheetDialog(this).builder()
                .setTitle(getResources().getString(R.string.clear_cache_title))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.clear_cache_clear), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // 清除缓存
                                new ClearTask().execute();
                            }
                        }).show();
    }

    /**
     * Runs the deletions off the main thread, with a loading dialog shown in onPreExecute and
     * hidden in onPostExecute.
     */
    private class ClearTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading(getString(R.string.clear_cache_clearing));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Database records are deleted only for the current watchId, while the voice and
            // recording directories below are deleted as whole folders.
            ManagerFactory.getChatManager().delete(watchId);
            ManagerFactory.getSmsManager().delete(watchId);
            ManagerFactory.getPushMessageManager().delete(watchId);
            ManagerFactory.getTrackManager().deleteAll(watchId);

            // 语音缓存文件
            String voicePath = CommonUtils.getVoicePath();
            // deleteFile is called on the directory File built from the path the utility returns.
            FileUtil fileUtilVoicePath = new FileUtil();
            File fileVoicePath = new File(voicePath);
            fileUtilVoicePath.deleteFile(fileVoicePath);
            // 录音缓存文件
            String recordPath = CommonUtils.getRecordPath();
            FileUtil fileUtilRecordPath = new FileUtil();
            File fileRecordPath = new File(recordPath);
            fileUtilRecordPath.deleteFile(fileRecordPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            hideLoading();
        }
    }

    /**
     * The shutdown command is sent only after the user confirms; the cancel button does nothing,
     * and the dialog closes on its own.
     */
    private void popShutdownDialog() {
        new AlertDialog(this).builder()
                .setMsg(getResources().getString(R.string.home_shutdown_title))
                .setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest(CommandEnum.shutdown);
                    }
                })
                .setNegativeButton(Resources.getSystem().getString(android.R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /*
     * ViewPager监听
     */

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * 设置锚点
     */
    public void onPageSelected(int position) {
        // Maps a wrapped pager position to a real page, for example position 10 with 4 watches
        // selects dot 2. pageNum is above zero here because the pager is set up only for a
        // non-empty list.
        int selectItems = position % pageNum;
        setImageBackground(selectItems);
    }

    /**
     * 小圆点
     */
    private void setImageBackground(int selectItems) {
        // Exactly one dot, the selected one, gets the focused drawable, and all others are reset
        // to unfocused.
        for (int i = 0; i < imageViews.length; i++) {
            if (i == selectItems) {
                imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    /*
     * -----对于Drawer监听-----
     *
     * DrawerLayout监听,这个就和普通的View监听接口类似onDrawerSlide监听滑动偏移像素
     * 量.onDrawerOpened打开时触发,onDrawerClosed关闭时触发,onDrawerStateChanged滑动状态的改变
     */
    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerStateChanged(int newState) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // While the drawer is open, the four home buttons and map panning are disabled so
            // drags on the drawer don't reach them; onDrawerClosed turns them back on. The map
            // null check covers a drawer event before the map exists.
            bt_guard.setEnabled(false);
            bt_call.setEnabled(false);
            bt_wechat.setEnabled(false);
            bt_health.setEnabled(false);
            if (mAMap != null) {
                mAMap.getUiSettings().setScrollGesturesEnabled(false);
            }

        }

        @Override
        public void onDrawerClosed(View drawerView) {
            bt_guard.setEnabled(true);
            bt_call.setEnabled(true);
            bt_wechat.setEnabled(true);
            bt_health.setEnabled(true);
            if (mAMap != null) {
                mAMap.getUiSettings().setScrollGesturesEnabled(true);
            }
        }
    };

    /*
     * 定制功能监听
     */

    private WindowManager mWindowManager;
    private View floatView;
    private WindowManager.LayoutParams mLayout;
    private float mTouchStartX;
    private float mTouchStartY;
    private float x;
    private float y;
    private float xInScreen;
    private float yInScreen;
    private float xDownInScreen;
    private float yDownInScreen;
    private ReceiveBroadCast receiveBroadCast;
    private ImageView floatView_dot;
    private LoginToMainObserver loginToMainObserver;
    private ViewGroup group;
    private CusViewPager viewPager;
    private AppContext app;

    /**
     * Prepares the layout for the floating shortcut. It is a system alert window, which needs the
     * overlay permission. It is not focusable, so key events keep going to the app, and its
     * gravity makes x and y offsets from the top-left corner.
     */
    private void initWindowManager() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        mLayout = new WindowManager.LayoutParams();
        mLayout.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        mLayout.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayout.format = PixelFormat.RGBA_8888;
        mLayout.gravity = Gravity.LEFT | Gravity.TOP;
        int[] screen1 = DensityUtil.getScreenWidthAndHeight(this);
        // On a 1080×1920 screen the window starts at x 930 and y 960, that is 150 px left of the
        // right edge and halfway down, and measures 50 dp by 50 dp.
        mLayout.x = screen1[0] - 150;
        mLayout.y = screen1[1] / 2;
        mLayout.width = DensityUtil.dip2px(this, 50);
        mLayout.height = DensityUtil.dip2px(this, 50);
    }

    private void createDesktopLayout() {
        // The view is inflated without a parent because it is attached later through
        // WindowManager.addView in onResume or the broadcast receiver.
        floatView = LayoutInflater.from(this).inflate(R.layout.layout_floatview, null);
        floatView_dot = (ImageView) floatView.findViewById(R.id.floatview_dot);
        floatView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // x and y hold the current finger position on screen, adjusted by top, on every
                // event and feed the move case.
                x = event.getRawX();
                y = event.getRawY() - top;
                switch (event.getAction()) {
                    // On press, the offset of the finger inside the view and the screen position
                    // are saved; the down and current positions start equal.
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - top;
                        xDownInScreen = event.getRawX();
                        yDownInScreen = event.getRawY() - top;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release counts as a tap only when no move event changed xInScreen or
                        // yInScreen since the press, so any drag, however small, suppresses the
                        // click.
                        if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                            // Taps are ignored while the foreground activity is LoginActivity,
                            // going by the class name held by AppManager.
                            if (AppManager.getAppManager().currentActivity().getClass() != null
                                    && !("com.galtefen.watch.ui.LoginActivity".equals(AppManager
                                    .getAppManager().currentActivity().getClass().getName()))) {
                                if (navigation_customize_dot.getVisibility() == View.VISIBLE) {
                                    navigation_customize_dot.setVisibility(View.GONE);
                                    navigation_customize_arrow.setVisibility(View.VISIBLE);
                                }
                                if (app.getIsFloatViewShowing()
                                        && floatView_dot.getVisibility() == View.VISIBLE) {
                                    floatView_dot.setVisibility(View.GONE);
                                }
                                // CustomizeActivity is started only when it isn't already in
                                // front, which prevents stacking a second copy.
                                if (!("com.galtefen.watch.ui.CustomizeActivity"
                                        .equals(AppManager.getAppManager().currentActivity()
                                                .getClass().getName()))) {
                                    startActivity(new Intent(GaodeMainActivity.this,
                                            CustomizeActivity.class));
                                }
                            }
                        }
                        break;
                    // Subtracting the press offset keeps the grabbed point under the finger.
                    // Example: press at raw (500, 800) with top 60 and offset (20, 30), then move
                    // to raw (600, 900): the window goes to x 580 and y 810.
                    case MotionEvent.ACTION_MOVE:
                        mLayout.x = (int) (x - mTouchStartX);
                        mLayout.y = (int) (y - mTouchStartY);
                        mWindowManager.updateViewLayout(v, mLayout);
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - top;
                        break;
                    default:
                        break;

                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });
    }

    /**
     * Acts only when the app flag says the view is attached. The flag is cleared only after
     * removeView succeeds; an IllegalArgumentException from removing a view that isn't attached is
     * logged and leaves the flag unchanged.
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
        // The visible display frame's top edge is the height taken by the status bar, and it is
        // stored for the float window's touch maths.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        top = rect.top;
    }

    /**
     * 初始化地图
     * 
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        // mMapView.onCreate must receive the bundle before getMap is used, and the null check
        // keeps setUpMap from running twice on the same map.
        mMapView = (MapView) findViewById(R.id.home_mapview);
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }
    }

    /**
     * Turns off the built-in location and zoom buttons and keeps the scale bar. It then registers
     * this activity for marker clicks, info window clicks, custom info windows and the map-loaded
     * event; the last of these triggers the first updateMap.
     */
    private void setUpMap() {
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);// 隐藏缩放按钮
        uiSettings.setScaleControlsEnabled(true);// 显示比例尺

        // Shows the phone's own location layer alongside the watch marker drawn later.
        mAMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式
        mAMap.setMyLocationType(1);

        // 设置Marker点击监听
        mAMap.setOnMarkerClickListener(this);
        // 设置infoWindow点击监听
        mAMap.setOnInfoWindowClickListener(this);
        // 设置marker显示方式
        mAMap.setInfoWindowAdapter(this);
        // 设置地图加载回调
        mAMap.setOnMapLoadedListener(this);
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * Rebuilds the screen for the current account's primary watch. It is called from initView and
     * again after a watch switch through the LOGIN_TO_MAIN observer.
     */
    private void loadData() {

        // The unread flags are static and consumed once: each is cleared as soon as its dot is
        // shown.
        if (AppConstant.isUnreadChat) {
            // 存在未读消息
            AppConstant.isUnreadChat = false;
            reddot_wechat.setVisibility(View.VISIBLE);
        }

        if (AppConstant.isUnreadCustomize) {
            // 存在未读消息
            AppConstant.isUnreadCustomize = false;
            if (app.getIsFloatViewShowing()) {
                floatView_dot.setVisibility(View.VISIBLE);
            }
            navigation_customize_arrow.setVisibility(View.GONE);
            navigation_customize_dot.setVisibility(View.VISIBLE);
        }
        // 获取该账号及其对应的手表Id---------------------------------------
        accountId = ManagerFactory.getAccountManger().getAliveAccount().getId();
        // The primary watch of the alive account becomes the current watch for the whole screen;
        // database queries and the clear-cache task use this watchId.
        watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        WatchInfoBean watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
        if (watchInfoBean != null) {
            currentSn = watchInfoBean.getSn();
            int auth = ManagerFactory.getProfileManager().queryAuth(accountId,
                    currentSn);
            // The nickname prompt appears only when the stored watch has an empty nickname and
            // queryAuth returns 1 or more for this account and serial. Edit opens
            // BabyinfoEditActivity, and cancel does nothing.
            if (TextUtils.isEmpty(watchInfoBean.getNickName())
                    && auth >= 1) {
                new AlertDialog(this).builder()
                        .setMsg(getResources().getString(R.string.babyinfo_alert))
                        .setPositiveButton(getResources().getString(R.string.app_edit), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(GaodeMainActivity.this, BabyinfoEditActivity.class));
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        }
        //通过watchId查找------------------------------------
        updateWatchStatus();
        // 绑定列表
        getBindedWatch();
        // An empty list leaves the pager and the tappable prompt as they are; the background
        // getBindWatchList request that follows refreshes the list when its reply arrives.
        if (mList == null || mList.size() == 0) {

        } else {
            // 初始化ViewPage
            initviewpager();
        }

        // 刷新绑定列表
        sendBGRequest(CommandEnum.getBindWatchList);
    }

    /**
     * 更新手表状态----------------------------电池和信号--------------
     * <p>
     * <ul>
     * <li>1,电池数值,范围为(0-100),100即100%</li>
     * <li>2,信号强度</li>
     * <li>3,充电状态,需要配合电池数值使用</li>
     * </ul>
     */
    private void updateWatchStatus() {
        // With no stored status for watchId, the battery and signal widgets keep whatever they
        // showed before.
        WatchStatusBean query = ManagerFactory.getWatchStatusManager().query(watchId);
        if (query != null) {
            handleStatus(query.getPower(), query.getSignal(), query.getPowerStatus());
        }

    }

    /**
     * Three display states: powerStatus 1 shows an animated ring with the charge icon, 3 shows the
     * wave level with the charge icon, and any other value shows the wave level alone. The signal
     * icon is updated in every case.
     */
    private void handleStatus(int power, int signal, int powerStatus) {
        if (powerStatus == 1) {
            // 电量循环
            roundProgress.setVisibility(View.VISIBLE);
            iv_charge.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.GONE);
            // The animation restarts from 0, and the old timer is cancelled and dropped so a fresh
            // one carries the new repeating task.
            progress = 0;
            getTimer().cancel();
            getTimer().purge();
            timer = null;
            // The task runs every 50 ms after a 50 ms delay. The ring climbs 1, 2, … 101 and then
            // resets to 0, so one full sweep takes 102 ticks, about 5.1 seconds.
            getTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (progress > 100) {
                        progress = 0;
                    } else {
                        progress++;

                    }

                    roundProgress.setProgress(progress);
                }
            }, 50, 50);

        } else if (powerStatus == 3) {
            stopTimer();
            // 充电完成
            roundProgress.setVisibility(View.GONE);
            iv_charge.setVisibility(View.VISIBLE);
            waveView.setVisibility(View.VISIBLE);
            // Battery percent becomes a fill fraction, for example power 75 gives 0.75.
            float currentPower = (float) power / 100;
            updateWave(currentPower, signal);
        } else {
            // 正常状态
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
     * Safe to call repeatedly: it does nothing once timer is null.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Returns the existing timer or builds one, so the first call after stopTimer always yields a
     * usable Timer.
     */
    private Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * Sets the fill and starts the wave; a signal of -1 also switches the wave to its offline
     * colour. Any exception from the wave view is printed and swallowed.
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
     * Levels 0 to 4 map to matching icons; -1 and any other value show the crossed-out signal
     * icon.
     */
    private void changeSignal(int level) {
        switch (level) {
            case -1:
                iv_signal.setImageResource(R.drawable.watch_icon_signalxx);
                break;
            case 0:
                iv_signal.setImageResource(R.drawable.watch_icon_signal0);
                break;
            case 1:
                iv_signal.setImageResource(R.drawable.watch_icon_signal1);
                break;

            case 2:
                iv_signal.setImageResource(R.drawable.watch_icon_signal2);
                break;

            case 3:
                iv_signal.setImageResource(R.drawable.watch_icon_signal3);
                break;

            case 4:
                iv_signal.setImageResource(R.drawable.watch_icon_signal4);
                break;

            default:
                iv_signal.setImageResource(R.drawable.watch_icon_signalxx);
                break;
        }
    }

    /**
     * Posted 40 seconds after a location request. If it fires, no location update arrived in time,
     * so it marks the request and lets updateMap show either stored data or the no-location tip.
     */
    private Runnable runnable40s = new Runnable() {
        @Override
        public void run() {
            // 定位请求40s内无结果，按定位请求刷新地图
            locationRequest = true;
            updateMap();
        }
    };

    /**
     * ----------------------------处理定位------------------------
     * <p>
     * 在地图上显示手表位置的标记和精度圆圈
     */
    private synchronized void handleLocation(WatchStatusBean locStatus, boolean isRefresh) {
        // Draws the watch from a status record: one marker and one accuracy circle. isRefresh true
        // keeps the camera where the user left it, while false zooms to level 18 on the watch.
        String lat = locStatus.getLat();
        String lon = locStatus.getLon();
        String lcoation = locStatus.getLocation();
        long time = locStatus.getTime();
        int radius = locStatus.getRadius();

        // Nothing is drawn without both coordinates or before the map exists. When drawn, lat and
        // lon must parse as decimal numbers for Double.valueOf.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || mAMap == null) {
            return;
        }
        // clear removes every overlay, so after each call the map holds only this marker and
        // circle.
        mAMap.clear();
        LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
        // The title joins a friendly time with the accuracy, for example the time text, two
        // spaces, then the accuracy label, ":50m" for radius 50.
        String title = TimeFormatUtils.friendlyFormat(this, time) + "  " + getResources().getString(R.string.home_accuracy) + ":" + radius + "m";
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(title).snippet(lcoation)
                .icon(BitmapDescriptorFactory.fromView(getView()));
        // The marker and the status are kept in fields: getView's image callback updates this
        // marker, and render and the periodic task read the status.
        Marker marker = mAMap.addMarker(markerOptions);
        watchMarker = marker;
        watchStatus = locStatus;
        CircleOptions ooOptions = new CircleOptions();
        // Circle radius is the reported accuracy in metres; the fill uses alpha 40 out of 255 so
        // the map shows through, and the stroke is the same colour fully opaque.
        ooOptions.center(new LatLng(Double.valueOf(lat), Double.valueOf(lon))).radius(radius)
                .fillColor(Color.argb(40, 47, 251, 251)).strokeColor(Color.argb(255, 47, 251, 251))
                .strokeWidth(3);
        // 添加圆形覆盖物在地图上
        mAMap.addCircle(ooOptions);
        // 显示信息窗口
        marker.showInfoWindow();
        // 如果不是定时刷新就移动地图
        if (!isRefresh) {
            // 放大地图到级别，并移动
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }

    /**
     * The current watch is moved to index 0. Page 0 is the active watch, and its head cannot be
     * tapped to switch. If the current sn is not in the list, an empty BindedWatchBean is put
     * first instead. currentSn may still be null if loadData found no stored watch info.
     */
    public void getBindedWatch() {
        // 关联该用户手表列表，当前手表排在首位
        mList.clear();
        // The list comes from the local database for this account; the server refresh lands later
        // through the getBindWatchList callback.
        List<BindedWatchBean> tempList = ManagerFactory.getBindedWatchManager().queryBindedWatch(accountId);
        BindedWatchBean bindedWatch = new BindedWatchBean();
        if (tempList != null && tempList.size() != 0) {
            for (int i = 0; i < tempList.size(); i++) {
                // TextUtils.equals treats two nulls as equal and a null against a serial as
                // unequal; only the first matching entry is moved.
                if (TextUtils.equals(currentSn, tempList.get(i).getSn())) {
                    bindedWatch = tempList.get(i);
                    tempList.remove(i);
                    break;

                }
            }
            // Insertion happens only when the query returned entries, so an empty query leaves
            // mList empty.
            tempList.add(0, bindedWatch);
        }
        mList.addAll(tempList);
    }

    /**
     * Builds one page and one indicator dot per watch in mList and installs a new adapter, so it
     * can be called again whenever the list changes.
     */
    private void initviewpager() {
        pageNum = mList.size();
        // Removing the list from itself empties it before the pages are rebuilt.
        viewpager_view_list.removeAll(viewpager_view_list);
        for (int i = 0; i < pageNum; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.viewpager_item, null);
            CircleImageView cover = (CircleImageView) view
                    .findViewById(R.id.viewpager_cover);
            CircleImageView civ = (CircleImageView) view
                    .findViewById(R.id.viewpager_watch_head);
            final TextView watch_name = (TextView) view.findViewById(R.id.viewpager_watch_name);
            TextView watch_tel = (TextView) view.findViewById(R.id.viewpager_watch_tel);
            TextView watch_sn = (TextView) view.findViewById(R.id.viewpager_watch_sn);
            // An empty icon url leaves the layout's default head image in place.
            String url = mList.get(i).getIcon();
            final int finalI = i;
            civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the head of page 0, the current watch, does nothing; other heads ask
                    // for confirmation before switching.
                    if (finalI != 0) {
                        new AlertDialog(GaodeMainActivity.this).builder().setMTitle(getResources().getString(R.string.switch_watch))
                                .setMsg(getResources().getString(R.string.switch_to) + " " + mList.get(finalI).getNickName())
                                .setPositiveButton(getResources().getString(R.string.app_sure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BindedWatchBean bean = mList.get(finalI);
                                        // Sends the switch command with the chosen serial and
                                        // shows a loading dialog with a 30 * 1000 argument; the
                                        // LOGIN_TO_MAIN observer calls hideLoading after reloading
                                        // the screen.
                                        sendRequest(CommandEnum.switchWatch, DataWrapper.getSwitchWatchData(bean.getSn()));
                                        loading(getString(R.string.switch_switching), 30 * 1000);
                                    }
                                }).setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                }
            });

            if (!TextUtils.isEmpty(url)) {
                Picasso.with(this).load(url).into(civ);
            }

            // The cover is hidden only on the page whose serial matches currentSn, which marks the
            // active watch.
            if (TextUtils.equals(currentSn, mList.get(i).getSn())) {
                cover.setVisibility(View.INVISIBLE);
            } else {
                cover.setVisibility(View.VISIBLE);
            }
            watch_name.setText(mList.get(i).getNickName());
            watch_tel.setText(mList.get(i).getPhone());
            watch_sn.setText(getString(R.string.vp_sn) + mList.get(i).getSn());
            viewpager_view_list.add(view);
        }

        // Clearing the group also removes the initial tap-to-load prompt text.
        group.removeAllViews();
        imageViews = new ImageView[pageNum];
        for (int i = 0; i < pageNum; i++) {
            imageView = new ImageView(this);
            // Dots are 30 by 30 raw pixels, not dp, so their size varies with screen density.
            imageView.setLayoutParams(new LayoutParams(30, 30));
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

        // A new adapter each time avoids stale page counts; the pager starts at item 0, the active
        // watch.
        viewPager.setAdapter(new vpAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

    }

    /* 双击返回键退出 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super: it closes an open drawer first, and otherwise goes through the
        // double-press exit check.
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

    public void exit() {
        // A press more than 2000 ms after the last toast shows the toast again and restarts the
        // window; a second press within it quits the app. Example: presses at t and t+1500 exit,
        // while t and t+2500 only show the toast twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            exitTime = 0;
            AppManager.getAppManager().AppExit();
        }
    }

    private void popCall() {
        // With no stored watch info nothing happens. An empty phone number opens WatchNumActivity;
        // otherwise the dialog offers a direct call or a remote monitoring request.
        final WatchInfoBean watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
        if (watchInfoBean != null) {
            // 如果手表号码为空，直接跳转到手表号码
            if (TextUtils.isEmpty(watchInfoBean.getPhone())) {
                ActivityHelper.startActivity(this, WatchNumActivity.class);
            } else {
                if (watchInfoBean != null && !TextUtils.isEmpty(watchInfoBean.getPhone())) {
                    new AlertDialog(this).builder().setMTitle(getResources().getString(R.string.dialog_call_title))
                            .setMsg(getResources().getString(R.string.dialog_monitor_or_call))
                            .setPositiveButton(getResources().getString(R.string.dialog_call), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_CALL dials immediately without the dialer, which
                                    // requires the CALL_PHONE permission on Android.
                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + watchInfoBean.getPhone()));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.dialog_mointor), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendRequest(CommandEnum.monitorWatch);
                                }
                            }).show();
                }
            }
        }
    }

    /*
     * iinfowindow信息窗口--------------------------------------------------------------------------------------------------------
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // A new window view is inflated on every call, and the title, snippet and icon fields are
        // rebound to it before render fills them.
        mapWindow = getLayoutInflater().inflate(R.layout.infowindow_map, null);

        infowindow_title = (TextView) mapWindow.findViewById(R.id.tv_map_title);
        infowindow_snippet = (TextView) mapWindow.findViewById(R.id.tv_map_snippet);
        infowindow_icon = (ImageView) mapWindow.findViewById(R.id.iv_map_siginal);

        render(marker);
        return mapWindow;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking the info window simply hides it; the marker stays.
        marker.hideInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the whole window comes from getInfoWindow.
        return null;
    }

    public void render(Marker marker) {
        String title = marker.getTitle();
        // String concatenation turns a null title or snippet into the text "null" instead of
        // throwing.
        infowindow_title.setText("" + title);
        String snippet = marker.getSnippet();
        infowindow_snippet.setText("" + snippet);
        // 从全局中获取watchStatus
        if (watchStatus != null) {
            // Type 0 shows the wifi icon, 1 the GPS icon and 2 the base-station icon; other types
            // keep the layout's default icon.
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
                default:
                    break;
            }
        }
    }

    /*
     * 地图相关各种监听------------------------------------------------------------------------------------------------------
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's own marker handling still
        // runs.
        return false;
    }

    @Override
    public void onMapLoaded() {
        // The first map draw happens here, once the map reports it has loaded.
        updateMap();
    }

    /**
     * Draws the current watch from the stored status. Without coordinates it centres on the phone
     * instead; with coordinates it draws the watch, except after a timed-out request when the
     * watch signal is -1.
     */
    public void updateMap() {
        // 初始化地图
        WatchStatusBean query = ManagerFactory.getWatchStatusManager().query(watchId);
        // The first branch runs when there is no status or either coordinate is empty; the second
        // branch below covers exactly the opposite case, so one call never takes both.
        if (query == null || (query != null && (TextUtils.isEmpty(query.getLat()) || TextUtils.isEmpty(query.getLon())))) {
            Location location = CommonUtils.getLatLonByPhone(this);
            if (location != null) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The phone location is shown at zoom 16, then the view is shifted by 150 pixels
                // vertically. Nothing moves if the phone has no known location.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                mAMap.moveCamera(CameraUpdateFactory.scrollBy(0, -150));
            }
            // 如果是没有经纬度点击定位显示没有位置
            if (locationRequest) {
                // 定位成功后locationRequest要复原(在否则下次可能误弹)
                tipToast(getResources().getString(R.string.home_tips1), false);
                locationRequest = false;
            }
        }
        // After a timed-out request, a signal of -1 shows the no-location tip instead of a marker;
        // otherwise the stored fix is drawn with its time replaced by the current time.
        if (query != null && !TextUtils.isEmpty(query.getLat()) && !TextUtils.isEmpty(query.getLon())) {
            // 如果是点击定位就刷新地图。定位失败点后视为定位请求，收到返回
            if (locationRequest) {
                locationRequest = false;
                if (query.getSignal() == -1) {
                    tipToast(getResources().getString(R.string.home_tips1), false);
                } else {
                    query.setTime(System.currentTimeMillis());
                    handleLocation(query, false);
                }
            } else {
                handleLocation(query, false);
            }
        }
    }

    private Marker watchMarker;

    /**
     * The marker icon is built from a new view each time, and the watch avatar is loaded into it
     * when a path exists; the load is asynchronous, so the watch marker takes its icon again once
     * the avatar arrives.
     */
    public View getView() {

        markerLayout = LayoutInflater.from(this).inflate(R.layout.marker_map, null);
        // The final copy lets the image callback rebuild the icon from this exact layout, even if
        // a later call has replaced markerLayout.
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
                            watchMarker.setIcon(BitmapDescriptorFactory.fromView(layout));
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

    /*
     * 显示连接网络动画------------------------------------------------------------------------------------------------------
     */
    @Override
    public void showConnectIv() {
        // The animation guard makes repeated calls while the spinner runs do nothing.
        if (iv_connect != null && animation == null) {
            iv_connect.setVisibility(View.VISIBLE);
            //动画
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
            LinearInterpolator lir = new LinearInterpolator();
            animation.setInterpolator(lir);
            iv_connect.startAnimation(animation);

        }
    }

    /*
     * 隐藏连接网络动画，并重置--------------------------------------------------------------------------------------------------
     */
    @Override
    public void hideConnectIv() {
        // Cancels, clears and nulls the animation so the next showConnectIv can start it again.
        if (iv_connect != null) {
            iv_connect.setVisibility(View.INVISIBLE);
            if (animation != null) {
                animation.cancel();
            }
            iv_connect.clearAnimation();
            animation = null;
        }
    }

    /*
     * ------------------生命周期方法-------------------------------------------------------------------------------------------
     */
    @Override
    protected void onResume() {
        // Order matters against onPause: isRunning is set before the refresh task is posted so its
        // first run, after 1 second, re-posts itself.
        super.onResume();
        isRunning = true;
        mHandler.postDelayed(task, 1000);
        // 进入地图监听
        sendBGRequest(CommandEnum.enterMap);
        // 检测更新
        if (isSend) {
            // The version check is sent once while isSend is true and is then switched off.
            sendBGRequest(CommandEnum.checkVersion, DataWrapper.getAppUpdateData());
            isSend = false;
        }
        // 悬浮窗开启
        if (AppSP.get("IS_SHOW_FLOATVIEW")) {
            // The float window is added only when the preference asks for it and the app-wide flag
            // says it isn't attached yet, which avoids adding the same view twice.
            if (!app.getIsFloatViewShowing()) {
                mWindowManager.addView(floatView, mLayout);
                app.setIsFloatViewShowing(true);
            }
        }
        // 地图打开
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: it stops the map, ends the refresh chain and tells the server the map
        // has been left.
        super.onPause();
        // 退出地图监听
        mMapView.onPause();
        isRunning = false;
        mHandler.removeCallbacks(task);
        sendBGRequest(CommandEnum.exitMap);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The float window is removed on stop only when isActive is false.
        if (!isActive) {
            closeFloatView();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases everything set up in initView and onResume: float window, map view, charging
        // timer, spinner, login observer and broadcast receiver.
        super.onDestroy();
        // 关闭悬浮窗
        closeFloatView();
        // 地图
        // 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.removeAllViews();
        mMapView.onDestroy();
        // 电量动画定时器
        stopTimer();
        // 断网情况
        hideConnectIv();
        ObserverUtil.deleteListener(loginToMainObserver);
        unregisterReceiver(receiveBroadCast);
    }

    /**
     * Handles LOGIN_TO_MAIN, whose handler logs a successful watch switch, and resets the screen
     * for the newly current watch.
     */
    private class LoginToMainObserver implements ObserverUtil.ObserverListener {

        /**
         * 可能在子线程回调，切回主线程处理
         */
        @Override
        public void notify(Object message) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    DebugLog.e(TAG, "切换手表成功");
                    // Dots from the old watch are hidden first, and the drawer is closed, before
                    // loadData reloads ids, status and pages for the new primary watch.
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

    /**
     * Pages are shared View objects from viewpager_view_list, looked up by position modulo the
     * list size.
     */
    public class vpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With three or more watches, reports an effectively endless page count so the pager
            // can be swiped round and round; real pages are reached through position % size, so
            // with 3 watches, position 7 maps to page 1.
            return viewpager_view_list.size() < 3 ? viewpager_view_list.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {

            // Keeps the default position result.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with 3 pages, position 7 and position 1 both return the same view.
            int i = position % viewpager_view_list.size();
            View view = viewpager_view_list.get(i);
            // A View can have only one parent, so the shared page is detached from wherever it was
            // last placed before being added again.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(viewpager_view_list.get(i));
            return viewpager_view_list.get(i);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, and restoreState ignores what it receives.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * Nothing is removed here; pages stay attached until instantiateItem moves them.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

    }

    /*
     * ------------------广播接收-------------------------------------------------------------------------------------------
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        /**
         * Shows or hides the float window on BROADCAST_IS_SHOW_FLOAT, checking the app-wide flag
         * so the view is never added twice.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "data" extra defaults to true, meaning show.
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

    /*
     * socket传递数据-------------------------------------------------------------------------------------------------------
     */
    private Runnable task = new Runnable() {
        public void run() {
            if (isRunning) {
                // Re-posts itself every 3 minutes only while the activity is resumed. onPause
                // clears isRunning and removes the pending run, which ends the chain, and onResume
                // starts it again after 1 second.
                mHandler.postDelayed(this, 3 * 60 * 1000);
                // Redraws only once a status has been drawn and an info window built; isRefresh
                // true keeps the camera still.
                if (watchStatus != null && mapWindow != null) {
                    // 定时刷新当前位置显示
                    handleLocation(watchStatus, true);
                }
            }
        }
    };

    /**
     * Starts the 40-second timeout and posts a loading dialog with the same length;
     * updateLocationNotify cancels the timeout if a location arrives first.
     */
    public void requestLocation(SocketResponse socketResponse) {
        // 定位请求超过40s没数据就隐藏
        mHandler.postDelayed(runnable40s, 40000);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loading(getString(R.string.main_location_hint), 40 * 1000);
            }
        });
    }

    /**
     * Rebuilds mList from the database on the main thread and rebuilds the pager only when the
     * list is non-empty.
     */
    public void getBindWatchList(SocketResponse socketResponse) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                getBindedWatch();
                if (mList == null || mList.size() == 0) {

                } else {
                    // 初始化ViewPage
                    initviewpager();
                }
            }
        });
    }

    /**
     * Parses the update info on the calling thread; a malformed payload is printed and ignored.
     */
    public void checkVersion(SocketResponse socketResponse) {
        try {
            final ExtraInfo.VersionUpdate versionInfo = ExtraInfo.VersionUpdate
                    .parseFrom(socketResponse.getByteData());
            if (versionInfo != null) {
                int IS_FORCE_UP = versionInfo.getUpdate();
                // A zero update field means nothing is shown; any other value hands the data to
                // UpdateManager on the main thread.
                if (IS_FORCE_UP != 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 检测更新
                            new UpdateManager().checkVersion(GaodeMainActivity.this, versionInfo);
                        }
                    });
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * The server's answer to enterMap triggers a redraw from whatever status is stored by then.
     */
    public void enterMap(SocketResponse socketResponse) {
        // 进入地图后刷新地图
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateMap();
            }
        });
    }

    /**
     * Refreshes the battery and signal widgets from the database on the main thread.
     */
    public void watchStatusNotify(SocketResponse socketResponse) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateWatchStatus();
            }
        });
    }

    /**
     * Hides the loading dialog, cancels the pending timeout so it cannot fire later, then redraws.
     * locationRequest stays false on this path, so the stored fix keeps its own time.
     */
    public void updateLocationNotify(SocketResponse socketResponse) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                mHandler.removeCallbacks(runnable40s);
                updateMap();
            }
        });
    }

    /**
     * Confirms a monitoring request sent from the call dialog.
     */
    public void monitorWatch(SocketResponse socketResponse) {
        mHandler.post(new Runnable() {
            public void run() {
                tipToast(getString(R.string.monitor_success), true);
            }
        });
    }

    /**
     * 对于唤醒socket获取离线数据
     *
     * @param socketResponse
     */
    public void getUnreadChatList(SocketResponse socketResponse) {
        // Offline chat data lights the chat dot unless isChatLock is set; the flag is read on the
        // calling thread.
        if (!AppConstant.isChatLock) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (reddot_wechat.getVisibility() != View.VISIBLE) {
                        reddot_wechat.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 处理在线数据
     *
     * @param socketResponse
     */
    public void chatPush(SocketResponse socketResponse) {
        // Live chat pushes follow the same rule as offline ones and show the same dot.
        if (!AppConstant.isChatLock) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (reddot_wechat.getVisibility() != View.VISIBLE) {
                        reddot_wechat.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * A new guard warning lights the guard dot unless isDefendLock is set.
     */
    public void defendWarnRecord(SocketResponse socketResponse) {
        if (!AppConstant.isDefendLock) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (reddot_guard.getVisibility() != View.VISIBLE) {
                        reddot_guard.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * New messages light both the drawer-button dot and the message-row dot, but only while
     * isNewMsgNofity is false.
     */
    public void getMsgList(SocketResponse socketResponse) {
        if (!AppConstant.isNewMsgNofity) {
            mHandler.post(new Runnable() {
                @Override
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

    /**
     * An SOS alert lights the SOS dot unless isSosLock is set.
     */
    public void sosHelp(SocketResponse socketResponse) {
        if (!AppConstant.isSosLock) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (reddot_sos.getVisibility() != View.VISIBLE) {
                        reddot_sos.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Unlike the other dot handlers, the lock is checked inside the posted runnable, when it runs
     * on the main thread; the float dot shows only if the window is attached.
     */
    public void getCustomizeChat(SocketResponse socketResponse) {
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
}
