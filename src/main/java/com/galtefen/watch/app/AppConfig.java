/*
 * Holds app-wide constants (storage paths, intent and preference keys, lock flags) and a lazily
 * created singleton tied to an application Context. init must run before the audio, toast and
 * response-code methods, because they read mContext and the error-message map that init fills from
 * the database. Response codes are turned into toast messages through that map, and toast posts to
 * the main thread when called elsewhere. The static area-code helpers re-parse a JSON array kept
 * in AppPref on every call and search it linearly.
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
import com.galtefen.socket.DebugLog;
import com.galtefen.watch.bean.AreaServer;
import com.galtefen.watch.database.model.ErrorCode;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.SortUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppConfig {
	static String TAG = AppConfig.class.getName();
	public static final int RESPONSE_SUCCESS = 0;
	/**
	 * The server treats both 0 and 1 as success; handleResponseCode skips toasts for either, while
	 * handleSendCode accepts only 1.
	 */
	public static final int RESPONSE_OK = 1;
	public static String DOWNLOAD_TENCENT = "http://a.app.qq.com/o/simple.jsp?pkgname=com.galtefen.watch.i";
	public static String DOWNLOAD_GOOGLE = "https://play.google.com/store/apps/details?id=com.galtefen.watch.i";

	/**
	 * Endpoint for the server list; this file defines it but does not read it.
	 */
	public static String INIT_AREA_URL = "http://api.vendor.example/api/serverList.action";

	private static AppConfig instance;
	private Context mContext;
	/**
	 * Set by init: true only when the device locale equals simplified Chinese exactly, so other
	 * Chinese locales count as not Chinese.
	 */
	public boolean isChinese = true;
	public List<String> followsList = new ArrayList<String>();
	public static boolean isSosLock = false;
	public static boolean isChatLock = false;
	public static boolean isDefendLock = false;
	public static boolean isNewMsgNofity = false;
	/**
	 * Maps server error codes to message text; initErrorMsg rebuilds it, and handleResponseCode
	 * reads it.
	 */
	public HashMap<Integer, String> mErrorMap = new HashMap<Integer, String>();
	/**
	 * Root folder for app files on external storage; the crop, image, record and voice paths all
	 * build on it.
	 */
	public static final String APP_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator
			+ "Android"
			+ File.separator
			+ "data"
			+ File.separator
			+ "com.galtefen.watch.i";
	public final static String CROP_PATH = APP_PATH + File.separator + "crops";
	public final static String IMG_PATH = APP_PATH + File.separator + "images";
	private static final String RECORD_SUB_DIR = "records";
	private static final String VOICE_SUB_DIR = "voices";
	/**
	 * Record and voice files go here when no user id is stored, instead of into a per-user folder.
	 */
	private static final String TMP_RECORD_DIR = APP_PATH + File.separator
			+ "tmp" + File.separator + RECORD_SUB_DIR;
	private static final String TMP_VOICE_DIR = APP_PATH + File.separator
			+ "tmp" + File.separator + VOICE_SUB_DIR;
	public static final String SUFFIX = ".jpeg";
	public static final String VOICESUFFIX = ".amr";
	
	/**
	 * Radius values in the same unit the location data uses; both are mutable statics shared
	 * across the app.
	 */
	public static int max_radius = 500;
	public static int default_radius = 200;
	/* define contact cmd begin */
	public static final int CONTACT_CMD_ADD = 1;

	public static final int CONTACT_CMD_MODIFY = 2;

	public static final String INTENT_KEY_CONTACT_CMD = "INTENT_KEY_CONTACT_CMD";

	public static final String INTENT_MODIFY = "INTENT_MODIFY";

	public static final String INTENT_EXTRA_RSPCODE_NOTIFY = "action_rank_rspcode_notify";
	public static final String INTENT_EXTRA_CURRENT_PAGE = "intent_extra_current_page";
	/* define contact cmd end */

	/* define contact personId begin */
	public static final String INTENT_KEY_CONTACT_PERSONID = "INTENT_KEY_CONTACT_PERSONID";
	/* define contact personId end */

	public static final String INTENT_KEY_BIND_SN = "INTENT_KEY_BIND_SN";

	public static final String REFUSE_STRANGER = "REFUSE_STRANGER";

	public static final String REPORT_LOCATION = "REPORT_LOCATION";

	public static final String POWER_LIMIT = "POWER_LIMIT";

	public static final String AUTO_ANSWER = "AUTO_ANSWER";

	public static final String BODY_ANSWER = "BODY_ANSWER";

	public static final String AUTO_LOCK = "AUTO_LOCK";
	public static final String AUTOLOCK_5 = "5";
	public static final String AUTOLOCK_10 = "10";
	public static final String AUTOLOCK_15 = "15";
	public static final String AUTOLOCK_20 = "20";
	public static final String AUTOLOCK_30 = "30";
	public static final String AUTOLOCK_60 = "60";

	public static final String SOUND_SHOCK = "SOUND_SHOCK";
	public static final String START_CLOSE = "START_CLOSE";
	public static final String REPEAT = "REPEAT";
	public static final String TIME_FROM = "TIME_FROM";
	public static final String TIME_END = "TIME_END";
	public static final String OPEN = "1";

	/* define guard keys begin */
	public static final String TITLE = "guard_title";
	public static final String ADDRESS = "guard_address";
	public static final String LAT = "guard_lat";
	public static final String LON = "guard_lon";
	public static final String RADIUS = "guard_radius";
	public static final String INTENT_KEY_GUARD_TITLE_RET = "INTENT_KEY_GUARD_TITLE_RET";
	public static final String INTENT_KEY_GUARD_WEEK = "INTENT_KEY_GUARD_WEEK";
	public static final String INTENT_KEY_GUARD_WEEK_RET = "INTENT_KEY_GUARD_WEEK_RET";
	/* define guard keys end */

	public static final String INTENT_KEY_DEFEND_ID = "INTENT_KEY_DEFEND_ID";
	public static final String ACTION_RANK_MONTH_NOTIFY = "action_rank_month_notify";
	public static final String ACTION_RANK_DAY_NOTIFY = "action_rank_day_notify";
	public static final String ACTION_RANK_WEEK_NOTIFY = "action_rank_week_notify";

	public static boolean isUnread = false;

	/**
	 * init activity getResult code
	 */
	public static final int FORESULT_CODE_RELEATION = 11;

	/**
	 * get activity result key
	 */
	public static final String INTENT_KEY_RELEATION = "INTENT_KEY_RELEATION";

	/**
	 * 
	 * Single instance entry function
	 * 
	 * @return Universal instance
	 */
	public static AppConfig self() {
		// The outer check avoids locking once the instance exists; the inner check stops two
		// threads that both passed it from creating two instances.
		if (instance == null) {
			synchronized (AppConfig.class) {
				if (instance == null) {
					instance = new AppConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * set context instance
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.mContext = context;
		// Locale.equals compares language and country, so only zh_CN matches.
		Locale curLocale = context.getResources().getConfiguration().locale;
		if (curLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
			this.isChinese = true;
		} else {
			this.isChinese = false;
		}
		// Loads the error map now so the toasts in handleResponseCode have text to show.
		initErrorMsg();

	}

	public boolean isSpeakerOn() {
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		return am.isSpeakerphoneOn();

	}

	/**
	 * Routes voice playback to the earpiece: speakerphone off, in-call mode, and the activity's
	 * volume keys set to the voice-call stream.
	 */
	private void closeSpeaker(Activity activity) {
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		am.setSpeakerphoneOn(false);
		am.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE,
				AudioManager.ROUTE_ALL);
		activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		am.setMode(AudioManager.MODE_IN_CALL);

	}

	/**
	 * The reverse of closeSpeaker: speakerphone on and normal audio mode.
	 */
	private void openSpeaker() {
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		am.setSpeakerphoneOn(true);
		am.setMode(AudioManager.MODE_NORMAL);
	}

	/**
	 * Toggles from the current hardware state rather than the stored preference, then records the
	 * new state under KEY_SPEAKER_ON.
	 */
	public void switchPlayer(Activity activity) {

		if (isSpeakerOn()) {
			closeSpeaker(activity);
			AppPref.set(AppPref.KEY_SPEAKER_ON, false);
		} else {
			openSpeaker();
			AppPref.set(AppPref.KEY_SPEAKER_ON, true);
		}
	}

	/**
	 * Raises the voice-call volume to half of its maximum if it is lower, and never lowers it.
	 */
	public void adjustVoice() {
		AudioManager am = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		int streamVoice = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		int streamMaxVoice = am
				.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		// Integer division: with a maximum of 7, the floor is 3, so a volume of 2 is raised to 3
		// while 3 or more is left as is.
		if (streamVoice < streamMaxVoice / 2) {
			am.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
					streamMaxVoice / 2, AudioManager.FLAG_PLAY_SOUND);
		}
	}

	public String getRecordPath() {
		// The path depends on whether a user id is stored, so the result can change after login or
		// logout.
		String userId = ManagerFactory.getManager().queryUserIdProfile();
		return !TextUtils.isEmpty(userId) ? APP_PATH + File.separator + userId
				+ File.separator + RECORD_SUB_DIR : TMP_RECORD_DIR;
	}

	public String getVoicePath() {
		String userId = ManagerFactory.getManager().queryUserIdProfile();
		return !TextUtils.isEmpty(userId) ? APP_PATH + File.separator + userId
				+ File.separator + VOICE_SUB_DIR : TMP_VOICE_DIR;
	}

	public void initErrorMsg() {
		// Clearing first stops codes deleted from the database from surviving a reload.
		mErrorMap.clear();
		ManagerFactory manager = ManagerFactory.getManager();
		List<ErrorCode> codeList = manager.getAllErrorCode();
		if (codeList != null) {
			for (int i = 0; i < codeList.size(); i++) {
				// A duplicate code in the list keeps the message of its last entry.
				mErrorMap.put(codeList.get(i).getCode(), codeList.get(i)
						.getMsg());
			}
		}
	}

	public void handleResponseCode(int responseCode) {
		// Does nothing until init has supplied a Context.
		if (mContext == null) {
			return;
		}
		if (responseCode != AppConfig.RESPONSE_SUCCESS
				&& responseCode != AppConfig.RESPONSE_OK) {
			// A code missing from the map gives null, which toast prints as the text null.
			String msg = mErrorMap.get(responseCode);
			toast(msg);
		}
	}

	public void handleSendCode(int responseCode) {
		if (mContext == null) {
			return;
		}
		if (responseCode != AppConfig.RESPONSE_OK) {
			// Only -1001 produces a message here, a no-network warning; other failure codes are
			// silent.
			if (responseCode == -1001) {
				String warn_msg = mContext.getResources().getString(
						R.string.warn_no_network);
				toast(warn_msg);
			}
		}
	}

	/**
	 * Created lazily on the first toast from a background thread and then reused.
	 */
	private Handler mHandler;

	public void toast(final String msg) {
		// Toasts must be shown from the main thread, so calls from other threads are posted to the
		// main looper.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Concatenating with an empty string keeps a null message from reaching makeText as
			// null.
			Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
		} else {
			if (mHandler == null) {
				mHandler = new Handler(mContext.getMainLooper());
			}

			mHandler.post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	/**
	 * Appends to the caller's list rather than replacing it, so the list should start empty to
	 * avoid duplicates.
	 */
	public static void readAllAreaCode(List<AreaServer> dataList) {

		// The stored value is a JSON array of area objects; an empty value adds nothing.
		String code = AppPref.getString(AppPref.KEY_GLOBAL_AREA);
		if (!TextUtils.isEmpty(code)) {
			JsonArray proArray = null;
			try {
				JsonParser parser = new JsonParser();
				proArray = parser.parse(code).getAsJsonArray();
			} catch (Exception e) {
				// A parse failure is logged and leaves proArray null, so nothing is added.
				DebugLog.d(TAG, "parse JsonException:" + e.toString());
			}
			Gson gson = new Gson();
			if (proArray != null) {
				for (int i = 0; i < proArray.size(); i++) {
					JsonElement el = proArray.get(i);
					AreaServer areaServer = gson.fromJson(el, AreaServer.class);
					// Sort letters come from the title's sort key first, falling back to
					// getSortLetter when that gives an empty result.
					String sortLetters = SortUtil.getSortLetterBySortKey(areaServer.getTitle());
					if(TextUtils.isEmpty(sortLetters)){
						sortLetters = SortUtil.getSortLetter(areaServer.getTitle());
					}
					areaServer.setSortLetters(sortLetters);
					dataList.add(areaServer);
				}
			}
		}
	}
	
	/**
	 * Finds the area whose code matches the device country, ignoring case, and returns null when
	 * none matches or nothing is stored.
	 */
	public static AreaServer getNativePhoneCode(){
		List<AreaServer> codeList = new ArrayList<AreaServer>();
		readAllAreaCode(codeList);
		
		// The country comes from the default locale, not from the Context passed to init.
		String country = Locale.getDefault().getCountry();
		if(country == null){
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
	 * Finds the first area whose phone code equals phoneCode exactly; phoneCode must be non-null
	 * because equals is called on it.
	 */
	public static AreaServer queryArea(String phoneCode){
		List<AreaServer> codeList = new ArrayList<AreaServer>();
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
