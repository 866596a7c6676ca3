/*
 * Shows a custom floating message. Depending on two stored preferences, it also vibrates and plays
 * the default notification sound.
 */
package com.galtefen.watch.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.view.FloatView;

public class ToastUtil {

	/**
	 * 调用自定义Toast
	 * @param context : context
	 * @param content : 展示的文字
	 */
	public static void show(Context context, String content) {
		FloatView floatView = new FloatView(context, content);

		floatView.show();

		if(AppSP.get("KEY_NOTIFICATION_VIBRATION")){
			// Pattern: wait 0 ms, vibrate 30 ms, pause 20 ms, vibrate 50 ms. The -1 passed below
			// plays it once without repeating.
			long[] patter = { 0, 30, 20, 50 };
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(patter, -1);
		}

		if(AppSP.get("KEY_NOTIFICATION_SOUND")){
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// Uses the application context to obtain the ringtone.
			Ringtone r = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
			r.play();
		}
	}

}
