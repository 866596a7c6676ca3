package com.galtefen.watch.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * App Pref
 * 
 */
public class AppPref {

	public static final String KEY_NOTIFICATION_SOUND = "KEY_NOTIFICATION_SOUND";

	public static final String KEY_NOTIFICATION_VIBRATION = "KEY_NOTIFICATION_VIBRATION";
	public static SharedPreferences spref;

	public static final String KEY_REGISTER_CODE = "KEY_REGISTER_CODE";

	public static final String KEY_SPEAKER_ON = "KEY_SPEAKER_ON";
	
	public static final String SOCKET_MAIN_IP = "SOCKET_MAIN_IP";
	public static final String SOCKET_MAIN_PORT = "SOCKET_MAIN_PORT";
	public static final String SOCKET_MAIN_CODE = "SOCKET_MAIN_CODE";
	public static final String SOCKET_MAIN_COUNTRY = "SOCKET_MAIN_COUNTRY";
	
	public static final String SOCKET_SUB_IP = "SOCKET_SUB_IP";
	public static final String SOCKET_SUB_PORT = "SOCKET_SUB_PORT";
	public static final String SOCKET_SUB_TIME = "SOCKET_SUB_TIME";
	public static final String SOCKET_SUB_SIGN = "SOCKET_SUB_SIGN";
	
	/***
	 * 存储最近一次SOCKET重连失败时间
	 */
	public static final String KEY_LAST_FAIL_TIME = "KEY_LAST_FAIL_TIME";

	public static final String APP_ERROR_INFO = "APP_ERROR_INFO";
	
	public static final String KEY_GLOBAL_AREA = "KEY_GLOBAL_AREA";
	/** The m context. */
	private static Context mContext;
	private static String SP_NAME = "galtefen_preferences";

	/**
	 * 
	 * Initializes the pref.
	 * 
	 * @param context
	 *            the context
	 */
	public static void init(Context context) {
		mContext = context;
		// init must run before any getter or setter, because spref stays null until then.
		spref = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 
	 * Sets a boolean value.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public static void set(String key, boolean value) {
		SharedPreferences.Editor editor = spref.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread, so each setter blocks until the value
		// is persisted.
		editor.commit();

	}

	/**
	 * 
	 * Gets a boolean value.
	 * 
	 * @param key
	 *            the key
	 * @return the stored value, true if not set
	 */
	public static boolean get(String key) {
		// An unset boolean reads as true, so flags such as KEY_SPEAKER_ON default to on.
		return spref.getBoolean(key, true);
	}

	/**
	 * 
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public static void setString(String key, String value) {
		SharedPreferences.Editor editor = spref.edit();
		editor.putString(key, value);
		editor.commit();

	}

	/**
	 * 
	 * 获取string
	 * 
	 * @param key
	 *            the key
	 * @return the stored string, empty if not set
	 */
	public static String getString(String key) {
		// Missing strings come back as an empty string rather than null, so callers can call
		// equals on the result directly.
		return spref.getString(key, "");
	}

	public static void setInt(String key, Integer value) {
		SharedPreferences.Editor editor = spref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static Integer getInt(String key) {
		// An unset int reads as 0.
		return spref.getInt(key, 0);

	}

	public static void setLong(String key, long value) {
		SharedPreferences.Editor editor = spref.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static long getLong(String key) {
		// An unset long reads as the current time, so a missing last-fail time looks like a
		// failure that just happened.
		return spref.getLong(key, System.currentTimeMillis());
	}

}
