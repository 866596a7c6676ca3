/*
 * Posts a single app notification showing the given text, which opens a main activity when tapped.
 * Sound and vibration are added only when the matching stored setting is on and the phone's ringer
 * mode allows it. Every call uses the same notification id, so a new message replaces the previous
 * one instead of stacking.
 */
package com.galtefen.watch.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.ui.gaode.GaodeMainActivity;
import com.galtefen.watch.ui.google.GoogleMainActivity;

import com.galtefen.watch.i.R;

public class Util {

	public static void showNotification(Context context, String msgString) {
		// Without a context there is nothing to build or post with, so the call does nothing.
		if (null == context) {
			return;
		}
		AudioManager volMgr = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

		mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
		mBuilder.setContentText(msgString);
		mBuilder.setOngoing(false);
		mBuilder.setAutoCancel(true);
		// The intent comes from ActivityHelper, which is given both map activity classes to choose
		// from.
		Intent resultIntent = ActivityHelper.getMainIntent(context, GaodeMainActivity.class,GoogleMainActivity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				0, resultIntent, Intent.FLAG_ACTIVITY_NEW_TASK
				);
		mBuilder.setContentIntent(resultPendingIntent);
		mBuilder.setSmallIcon(com.galtefen.watch.i.R.drawable.icon);

		// Vibration needs the setting on and a ringer in normal or vibrate mode, so silent mode
		// suppresses it; the pattern waits 0 ms, vibrates 30 ms, pauses 20 ms, then vibrates 50
		// ms.
		if (AppSP.get("KEY_NOTIFICATION_VIBRATION")
				&& (volMgr.getRingerMode() == AudioManager.RINGER_MODE_NORMAL || volMgr
						.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
			mBuilder.setVibrate(new long[] { 0, 30, 20, 50 });
		}
		// Sound is stricter than vibration: it plays only in normal ringer mode.
		if (AppSP.get("KEY_NOTIFICATION_SOUND")
				&& volMgr.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		}

		Notification mNotification = mBuilder.build();
		mNotification.tickerText = msgString;
		mNotification.when = System.currentTimeMillis();

		// The string resource id serves as the notification id.
		NotificationManagerCompat
				.from(context)
				
				.notify(com.galtefen.watch.i.R.string.you_have_news_messages, mNotification);
	}
}
