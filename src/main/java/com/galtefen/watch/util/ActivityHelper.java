/*
 * Small static helpers for starting activities and checking connectivity. getMainIntent picks one
 * of two main screens based on a stored code.
 */
package com.galtefen.watch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.galtefen.watch.app.AppSP;

public class ActivityHelper {
	public static void startActivity(Activity t, Class<?> cls) {
		t.startActivity(new Intent(t, cls));
	}

	/*
	 * 便于切换到gms/gps的主页面
	 */
	public static Intent getMainIntent(Context myself, Class gaodeClass, Class googleClass) {
		String login_code = AppSP.getString("SOCKET_MAIN_CODE");
		// Only the exact stored code "86" selects gaodeClass. A missing, empty or any other code
		// selects googleClass.
		if (!TextUtils.isEmpty(login_code) && login_code.equals("86")) {
			return new Intent(myself, gaodeClass);
		} else {
			return new Intent(myself, googleClass);
		}
	}

	/**
	 * 判断是否有网络连接
	 * */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, which counts as not connected.
		NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}

}
