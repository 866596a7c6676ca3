/*
 * Holds app-wide constants (intent keys, request codes, server addresses, storage paths) plus a
 * singleton that keeps the application Context. init must run before the instance methods. It
 * stores the context, sets isChinese from the locale and loads the error-code table from the
 * database into mErrorMap, which handleResponseCode and toast use to show messages from any
 * thread. The speaker methods switch audio routing through AudioManager and save the choice in
 * AppSP. The static area helpers parse the area-list JSON cached in AppSP under KEY_GLOBAL_AREA,
 * which AppContext.initArea fills, and search it by country or phone code.
 */
package com.galtefen.watch.app;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.galtefen.watch.bean.AreaBean;
import com.galtefen.watch.database.model.ErrorCode;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.util.SortUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppConstant {
    /**
     * Tag for debug logs written by the static area parser.
     */
    static String TAG = AppConstant.class.getName();
    public static final String ACTION_RANK_DAY_NOTIFY = "action_rank_day_notify";
    public static final String ACTION_RANK_WEEK_NOTIFY = "action_rank_week_notify";
    public static final String ACTION_RANK_MONTH_NOTIFY = "action_rank_month_notify";
    public static final String INTENT_EXTRA_RSPCODE_NOTIFY = "action_rank_rspcode_notify";
    public static final String VOICESUFFIX = ".amr";
    /**
     * Both 0 and 1 count as success in handleResponseCode; any other code is looked up in
     * mErrorMap and shown.
     */
    public static final int RESPONSE_SUCCESS = 0;
    public static final int RESPONSE_OK = 1;
    public static final String INTENT_EXTRA_CURRENT_PAGE = "intent_extra_current_page";
    public static final String SUFFIX =".jpeg";
    /**
     * Server addresses are non-final statics, so any code can overwrite them at run time.
     */
    public static String DOWNLOAD_NEUTRAL_HOME = "http://neutral.watchvendor.example/";
    public static String DOWNLOAD_NEUTRAL_OVERSEAS = "http://global.watchvendor.example/";

    public static String DOWNLOAD_KUYU_HOME = "http://home.watchvendor.example/";
    public static String DOWNLOAD_KUYU_OVERSEAS = "http://overseas.watchvendor.example/";
    public static String DOWNLOAD_FAMILYWHERE_HOME = "http://home.watchvendor.example/family.html";
    public static String DOWNLOAD_FAMILYWHERE_OVERSEAS = "http://family.watchvendor.example";
    public static String DOWNLOAD_TENCENT = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galtefen.watch.i";
    public static String DOWNLOAD_GOOGLE = "https://play.google.com/store/apps/details?id=com.galtefen.watch.i";
    public static String BROADCAST_IS_SHOW_FLOAT="BROADCAST_IS_SHOW_FLOAT";
    public static boolean isUnreadChat = false;
    public static boolean isUnreadCustomize = false;
    public static boolean isSosLock = false;
    public static boolean isChatLock = false;
    public static boolean isDefendLock = false;
    public static boolean isNewMsgNofity = false;
    public static boolean isCustomizeLock = false;

    public static final String LAT = "guard_lat";
    public static final String LON = "guard_lon";
    public static final String RADIUS = "guard_radius";
    public static final String ADDRESS = "guard_address";
    public static final String TITLE = "guard_title";

    public static final String INTENT_MODIFY ="INTENT_MODIFY";

    public static final String INTENT_KEY_RELEATION = "INTENT_KEY_RELEATION";


    public static final int FORESULT_CODE_RELEATION = 11;

    public static final String INTENT_KEY_DEFEND_ID = "INTENT_KEY_DEFEND_ID";
    public static final String INTENT_KEY_GUARD_WEEK = "INTENT_KEY_GUARD_WEEK";

    public static final String INTENT_KEY_GUARD_WEEK_RET = "INTENT_KEY_GUARD_WEEK_RET";

    public static final String INTENT_KEY_GUARD_TITLE_RET = "INTENT_KEY_GUARD_TITLE_RET";

    public static final String INTENT_KEY_CONTACT_CMD="INTENT_KEY_CONTACT_CMD";

    public static final String INTENT_KEY_CONTACT_PERSONID="INTENT_KEY_CONTACT_PERSONID";

    /**
     * Distinct values, 1 and 2, so whoever reads INTENT_KEY_CONTACT_CMD can tell the two commands
     * apart.
     */
    public static final int CONTACT_CMD_ADD=1;

    public static final int CONTACT_CMD_MODIFY=2;

    public static final String TIME_FROM="TIME_FROM";
    public static final String TIME_END="TIME_END";

    public static final String INTENT_KEY_BIND_SN="INTENT_KEY_BIND_SN";

    /**
     * Distinct request codes 1, 2 and 3 let an activity's result callback tell camera, gallery and
     * crop results apart.
     */
    public static final int CAMERA_REQUEST_CODE = 0x01;
    public static final int GALLERY_REQUEST_CODE = 0x02;
    public static final int CROP_REQUEST_CODE = 0x03;


    /**
     * Set by init from the device locale; stays true until init runs.
     */
    public boolean isChinese = true;

    public List<String> followsList = new ArrayList<>();

    /**
     * Built once when the class loads, from the external storage root. IMG_PATH reads it, so
     * APP_PATH must be declared above it.
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.galtefen.watch.i";
    public static final String IMG_PATH = AppConstant.APP_PATH+"/images";

    /**
     * Set by init and used by toast and every audio method, so init must come first.
     */
    private Context mContext;
    /**
     * Created by toast the first time it is called off the main thread, then reused.
     */
    private Handler mHandler;

    private static AppConstant instance;

    /**
     * Creates the instance on the first call. It checks again inside the class lock, so two
     * threads racing on that first call do not both construct one.
     */
    public static AppConstant self() {

        if (instance == null) {
            synchronized (AppConstant.class) {
                if (instance == null) {
                    instance = new AppConstant();
                }
            }
        }
        return instance;
    }


    /**
     * default_radius (200) starts below max_radius (500); both are mutable statics with no range
     * check here.
     */
    public static int max_radius = 500;

    public static int default_radius = 200;

    public static String INIT_AREA_URL = "http://api.watchvendor.example/api/serverList.action";

    public void init(Context ctx) {
        mContext = ctx;
        // Exact match on zh_CN: a locale such as zh_TW, or plain zh, compares unequal and sets
        // isChinese to false.
        Locale curLocale = ctx.getResources().getConfiguration().locale;
        if (curLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
            isChinese = true;
        } else {
            isChinese = false;
        }
        // Loading the error table here means handleResponseCode has messages as soon as init
        // returns.
        initErrorMsg();
    }

    /**
     * Reads the live speakerphone state; switchPlayer uses it to decide which way to toggle.
     */
    public boolean isSpeakerOn() {
        AudioManager am = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE));
        return am.isSpeakerphoneOn();
    }

    /**
     * The activity is used only so its volume keys control the voice-call stream while audio goes
     * to the earpiece.
     */
    private void closeSpeaker(Activity activity) {
        AudioManager am = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE));
        am.setSpeakerphoneOn(false);// 关闭扬声器
        // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
        am.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
        activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // In-call mode matches the earpiece routing set above.
        am.setMode(AudioManager.MODE_IN_CALL);
    }

    private void openSpeaker() {
        AudioManager am = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE));
        am.setSpeakerphoneOn(true);// 打开扬声器
        // Returning to MODE_NORMAL undoes the in-call mode that closeSpeaker set.
        am.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Toggles between speaker and earpiece from the current AudioManager state, then stores the
     * new state in AppSP under KEY_SPEAKER_ON.
     */
    public void switchPlayer(Activity activity) {
        if (isSpeakerOn()) {
            closeSpeaker(activity);
            AppSP.set("KEY_SPEAKER_ON", false);
        } else {
            openSpeaker();
            AppSP.set("KEY_SPEAKER_ON", true);
        }
    }

    /**
     * Raises the voice-call volume to at least half of its maximum and never lowers it. Integer
     * division applies: with a maximum of 5, half is 2, so a volume of 1 becomes 2 and a volume of
     * 2 or more stays as it is.
     */
    public void adjustVoice() {
        AudioManager am = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE));
        int curVoice = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        int maxVoice = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        if (curVoice < maxVoice / 2) {
            am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVoice / 2, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * Maps server error codes to message text. initErrorMsg fills it; handleResponseCode and
     * AppContext's error listener read it.
     */
    public HashMap<Integer, String> mErrorMap = new HashMap<Integer, String>();

    public void initErrorMsg() {
        // Cleared first, so a second call replaces the table rather than merging into it. When
        // codes are duplicated, the later row wins.
        mErrorMap.clear();
        ManagerFactory manager = ManagerFactory.getManager();
        List<ErrorCode> codes = manager.getAllErrorCode();
        // A null list from the database leaves the map empty.
        if (codes != null) {
            for (int i = 0; i < codes.size(); i++) {
                mErrorMap.put(codes.get(i).getCode(), codes.get(i).getMsg());
            }
        }
    }

    /**
     * Shows nothing for success codes or before init has set the context; otherwise shows the
     * mapped message as a short toast.
     */
    public void handleResponseCode(int code) {
        if (mContext != null && code != AppConstant.RESPONSE_SUCCESS && code != AppConstant.RESPONSE_OK) {
            // A code with no entry gives null here; toast still shows it, because "" + msg renders
            // null as the text null.
            String msg = mErrorMap.get(code);
            toast(msg);
        }
    }

    public void toast(final String msg) {
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
        } else {
            if (mHandler == null) {
                mHandler = new Handler(mContext.getMainLooper());
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Appends one AreaBean per element of the cached JSON array to dataList, each with sort
     * letters filled in. Nothing is added when the cache is empty or cannot be parsed.
     */
    public static void readAllAreaCode(List<AreaBean> dataList) {
        String code = AppSP.getString("KEY_GLOBAL_AREA");
        if (!TextUtils.isEmpty(code)) {
            JsonParser parser = new JsonParser();
            JsonArray array = null;
            try {
                // Malformed text, or JSON that is not an array, throws here. The exception is
                // logged and array stays null, so nothing is appended.
                array = parser.parse(code).getAsJsonArray();
            } catch (Exception e) {
                DebugLog.d(TAG, "parse JsonException:" + e.toString());
            }
            Gson gson = new Gson();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    JsonElement el = array.get(i);
                    AreaBean areaBean = gson.fromJson(el, AreaBean.class);
                    // Tries the sort-key lookup first and falls back to getSortLetter on the title
                    // when that gives an empty result.
                    String sortLetters = SortUtil.getSortLetterBySortKey(areaBean.getTitle());
                    if (TextUtils.isEmpty(sortLetters)) {
                        sortLetters = SortUtil.getSortLetter(areaBean.getTitle());
                    }
                    areaBean.setSortLetters(sortLetters);
                    // Appends without clearing, so a list that already holds entries keeps them.
                    dataList.add(areaBean);
                }
            }
        }
    }

    /**
     * Returns the first cached area whose area field matches the default locale's country,
     * ignoring case. For example, locale en_GB gives GB, which matches an entry with area "gb".
     * Returns null when nothing matches or no list is cached.
     */
    public static AreaBean getNativePhoneCode() {
        List<AreaBean> codeList = new ArrayList<AreaBean>();
        readAllAreaCode(codeList);
        String country = Locale.getDefault().getCountry();
        // A null country falls back to US.
        if (country == null) {
            country = "US";
        }
        if (codeList.size() > 0) {
            for (int i = 0; i < codeList.size(); i++) {
                String code = codeList.get(i).getArea();
                if (country.equalsIgnoreCase(code)) {
                    return codeList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first cached area whose phone code equals phoneCode exactly, or null if none
     * does. phoneCode must not be null, since equals is called on it.
     */
    public static AreaBean queryArea(String phoneCode) {
        List<AreaBean> codeList = new ArrayList<AreaBean>();
        readAllAreaCode(codeList);
        if (codeList.size() > 0) {
            for (int i = 0; i < codeList.size(); i++) {
                String code = codeList.get(i).getPhoneCode();
                if (phoneCode.equals(code)) {
                    return codeList.get(i);
                }
            }
        }
        return null;
    }

}
