/*
 * Logging helpers that send each non-empty message to logcat and also append it to a text file on
 * external storage. Each level has a constant switch, and all four are on. Every write reopens the
 * file in append mode, after creating missing parent folders, and writes one line holding time,
 * level, tag and text.
 */
package com.galtefen.watch.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DebugLog {
	private static final boolean	DEBUG_V			= true;					 // 是否打印V等级日志
	private static final boolean	DEBUG_D			= true;					 // 是否打印D等级日志
	private static final boolean	DEBUG_I			= true;					 // 是否打印I等级日志
	private static final boolean	DEBUG_E			= true;					 // 是否打印E等级日志

	/**
	 * Fixed absolute path, which getLogFile returns.
	 */
	private static String			MYLOGFILENAME	= "/sdcard/com.galtefen/watch/Log.txt"; // 日志文件路径
	private static SimpleDateFormat	myLogSdf		= new SimpleDateFormat("HH:mm:ss");  // 日志文件格式


	public static void d(String tag, String message) {
		if (DEBUG_D) {
			// Null or empty messages are dropped, both from logcat and from the file.
			if (!TextUtils.isEmpty(message)) {
				Log.e(tag, message);
				writeLogtoFile("D", tag, message);
			}
		}
	}

	public static void d(String tag, String message, Throwable throwable) {
		if (DEBUG_D) {
			if (!TextUtils.isEmpty(message)) {
				Log.e(tag, message, throwable);
				// Only the message reaches the file; the throwable goes to logcat alone.
				writeLogtoFile("D", tag, message);
			}
		}
	}

	public static void v(String tag, String message) {
		if (DEBUG_V) {
			if (!TextUtils.isEmpty(message)) {
				Log.e(tag, message);
				writeLogtoFile("V", tag, message);
			}
		}
	}

	public static void i(String tag, String message) {
		if (DEBUG_I) {
			if (!TextUtils.isEmpty(message)) {
				Log.e(tag, message);
				writeLogtoFile("I", tag, message);
			}
		}
	}

	public static void e(String tag, String message) {
		if (DEBUG_E) {
			if (!TextUtils.isEmpty(message)) {
				Log.e(tag, message);
				writeLogtoFile("E", tag, message);
			}
		}
	}

	public static String getLogFile() {
		return MYLOGFILENAME;
	}

	/**
	 * 打印日志到文件
	 * 
	 * @param mylogtype
	 *          日志类型
	 * @param tag
	 *          标签
	 * @param text
	 *          日志内容
	 */
	private static void writeLogtoFile(String mylogtype, String tag, String text) {
		File myLogFile = new File(MYLOGFILENAME);
		// Folders are only checked when the file is missing. FileWriter creates the file itself.
		if (!myLogFile.exists()) {
			File parent = myLogFile.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
		}

		try {
			Calendar cal = Calendar.getInstance();

			// Example line: "14:05:09    E    Tag    text", with fields separated by four spaces.
			// Only the time of day is written. On IOException the trace is printed and the line is
			// not written to the file.
			String needWriteMessage = myLogSdf.format(cal.getTime()) + "    " + mylogtype + "    " + tag + "    " + text;
			FileWriter filerWriter = new FileWriter(myLogFile, true);
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			bufWriter.write(needWriteMessage);
			bufWriter.newLine();
			bufWriter.close();
			filerWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
