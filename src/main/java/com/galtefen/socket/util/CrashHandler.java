/*
 * Installs itself as the process-wide default handler for uncaught exceptions. init remembers the
 * handler that was there before and puts this one in its place. Each uncaught exception is logged
 * with its thread name and stack trace and stored in AppSP under APP_ERROR_INFO. It is then passed
 * to the previous handler when there was one.
 */
package com.galtefen.socket.util;

import android.content.Context;

import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.util.DebugLog;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局异常捕获：崩溃信息保存到APP_ERROR_INFO，下次连接服务器后通过uploadError上传
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static String TAG = CrashHandler.class.getName();
	/**
	 * Eager singleton; nothing is recorded until init has run, because the handler is only
	 * installed there.
	 */
	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		AppSP.init(context);
		// A second init must not chain the handler to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		String info = thread.getName() + ": " + writer.toString();
		DebugLog.e(TAG, info);
		// init calls AppSP.init before it installs this handler, so AppSP is always initialised by
		// the time this write runs.
		AppSP.setString(AppSP.APP_ERROR_INFO, info);
		// Without a previous handler the crash is only logged and stored, and nothing more is done
		// here.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
