/*
 * Wraps one private SharedPreferences file in static helpers keyed by the string constants below.
 * init must run before any get or set, because spref stays null until then and every helper
 * dereferences it. Each setter opens an editor, writes one value and commits it synchronously.
 * Each getter supplies its own default when the key is absent: true, the empty string, 0, or the
 * current time.
 */
package com.galtefen.watch.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppSP {
	public static final String APP_ERROR_INFO = "APP_ERROR_INFO";
	//APP缓存每个功能对应的未读条数
	public static final String APP_FUNCTION_WATCHES_NUMBERS = "APP_FUNCTION_WATCHES_NUMBERS";
	public static final String APP_FUNCTION_WATCH_CHARGES = "APP_FUNCTION_WATCH_CHARGES";
	//判断是否显示导航页
	public static final String IS_SHOW_GUIDE = "IS_SHOW_GUIDE";
	public static final String SHOW_INDICATOR = "SHOW_INDICATOR";
	//浮窗开关
	public static final String IS_SHOW_FLOATVIEW = "IS_SHOW_FLOATVIEW";
	//SOCKET 主服务器
	public static final String SOCKET_MAIN_IP = "SOCKET_MAIN_IP";
	public static final String SOCKET_MAIN_PORT = "SOCKET_MAIN_PORT";
	public static final String SOCKET_MAIN_COUNTRY = "SOCKET_MAIN_COUNTRY";//该IP对应的国家名
	public static final String SOCKET_MAIN_CODE = "SOCKET_MAIN_CODE";//该IP对应的国家编号
	//SOCKET 副服务器
	public static final String SOCKET_SUB_IP = "SOCKET_SUB_IP";
	public static final String SOCKET_SUB_PORT = "SOCKET_SUB_PORT";
	public static final String SOCKET_SUB_SIGN = "SOCKET_SUB_SIGN";//副服务器标志
	public static final String SOCKET_SUB_TIME = "SOCKET_SUB_TIME";//副服务器请求时间
	//服务器初始化地址
	public static final String EXTRAINFO_WEBURL= "EXTRAINFO_WEBURL";
	public static final String EXTRAINFO_ICONUPLOADURL = "EXTRAINFO_ICONUPLOADURL";
	//新版本更新时间
	public static final String VERSION_UPDATE_DATE_VERSION = "VERSION_UPDATE_DATE_VERSION";
	//扬声器
	public static final String KEY_SPEAKER_ON = "KEY_SPEAKER_ON";
	public static final String KEY_NOTIFICATION_VIBRATION = "KEY_NOTIFICATION_VIBRATION";
	public static final String KEY_NOTIFICATION_SOUND = "KEY_NOTIFICATION_SOUND";
	
	//忽略的注册码
	public static final String KEY_REGISTER_CODE = "KEY_REGISTER_CODE";
	//是否是国际化版本
	public static final String KEY_GLOBAL_AREA = "KEY_GLOBAL_AREA";
	//上一次失败的时间
	public static final String LAST_FAIL_TIME = "LAST_FAIL_TIME";
	/**
	 * Static reference to whatever context init received; it is used only to open the preferences
	 * file.
	 */
	private static Context mContext;


	/**
	 * Null until init runs, so calling any helper earlier throws NullPointerException.
	 */
	public static SharedPreferences spref;
	private static String SP_NAME = "galtefen_preferences";
	
	public static void init(Context context){
		mContext = context;
		spref = mContext.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
	}
	
	public static void set(String key,boolean value){
		Editor e = spref.edit();
		e.putBoolean(key, value);
		// commit blocks until the write is stored, and its success flag is ignored.
		e.commit();
	}
	
	public static boolean get(String key) {
		// An absent boolean reads as true, so a flag that was never written behaves as switched
		// on.
		return spref.getBoolean(key, true);
	}
	
	public static void setString(String key,String value){
		Editor e = spref.edit();
		e.putString(key,value);
		e.commit();
	}
	
	public static String getString(String key) {
		return spref.getString(key, "");
	}
	
	/**
	 * The Integer is unboxed for putInt, so passing null throws NullPointerException.
	 */
	public static void setInt(String key,Integer value){
		Editor e = spref.edit();
		e.putInt(key, value);
		e.commit();
	}
	
	public static Integer getInt(String key) {
		return spref.getInt(key, 0);
	}
	
	public static void setLong(String key, long value) {
		Editor e = spref.edit();
		e.putLong(key, value);
		e.commit();
	}
	
	public static long getLong(String key) {
		// An absent long reads as the current time, so an unset timestamp compared against now
		// gives an elapsed time of about zero.
		return spref.getLong(key, System.currentTimeMillis());
	}
}
