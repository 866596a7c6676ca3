/*
 * Fetches one file over HTTP into app storage while the service runs. onStartCommand checks the
 * URL and the downloading flag, then starts a worker thread that calls download and stops the
 * service when it returns. The flag is shared between that thread and the main thread.
 */
package com.allero.sdk.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the package named by the extra "APK_DOWNLOAD_URL" into the app's external download
 * folder on a worker thread, then stops.
 */
public class DownloadService extends Service {
	private static final String TAG = "DownloadService";
	public static final String APK_DOWNLOAD_URL = "APK_DOWNLOAD_URL";
	private static final int TIMEOUT = 30 * 1000;

	/**
	 * volatile because the worker thread clears it while onStartCommand reads it on the main
	 * thread.
	 */
	private volatile boolean downloading = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String url = intent == null ? null : intent.getStringExtra(APK_DOWNLOAD_URL);
		// One download at a time; a second request while one runs is dropped.
		if (TextUtils.isEmpty(url) || downloading) {
			// Stops only when nothing is running, so a rejected duplicate does not end the active
			// download.
			if (!downloading) {
				stopSelf(startId);
			}
			return START_NOT_STICKY;
		}
		downloading = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = download(url);
				downloading = false;
				if (file != null) {
					Log.i(TAG, "downloaded " + file.getAbsolutePath());
				}
				// Stops the service whatever starts came in meanwhile, since no start id is given.
				stopSelf();
			}
		}, TAG).start();
		// With NOT_STICKY a killed service is not restarted, so an interrupted download is not
		// resumed.
		return START_NOT_STICKY;
	}

	/**
	 * Returns the saved file, or null when the download failed (the partial file is removed).
	 */
	private File download(String url) {
		// External storage can be unavailable, in which case this is null and internal storage is
		// used instead.
		File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = new File(getFilesDir(), "download");
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String name = Uri.parse(url).getLastPathSegment();
		if (TextUtils.isEmpty(name)) {
			name = "update.apk";
		}
		File file = new File(dir, name);
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setInstanceFollowRedirects(true);
			// A non-200 answer returns before the file is opened, so nothing is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "download " + url + " answered " + conn.getResponseCode());
				return null;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buff = new byte[8192];
			int len;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}
			out.flush();
			return file;
		} catch (IOException e) {
			Log.e(TAG, "download " + url + " failed: " + e);
			// Removes whatever was written so far; a malformed URL also ends up here.
			file.delete();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
