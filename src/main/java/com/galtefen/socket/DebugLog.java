/*
 * Mirrors each log message to logcat and appends it as a timestamped line to a text file on
 * external storage. Each level method checks its constant flag, drops empty messages, writes to
 * logcat, then calls writeLogtoFile with a one-letter level marker. No state is shared beyond the
 * fixed file path and one static time formatter.
 */
package com.galtefen.socket;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DebugLog {
	/**
	 * These flags are compile-time constants, so setting one to false turns the matching level
	 * method into a no-op.
	 */
	private static final boolean DEBUG_V = true;
	private static final boolean DEBUG_D = true;
	private static final boolean DEBUG_I = true;
	private static final boolean DEBUG_E = true;
	
	/**
	 * getLogFile returns this path, and writeLogtoFile creates its parent folders on first use.
	 */
	private static String MYLOGFILENAME = "/sdcard/com.galtefen/watch/Log.txt";
	/**
	 * Formats only the time of day, so file lines carry no date and entries from different days
	 * cannot be told apart.
	 */
	private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
			"HH:mm:ss");
	
	public static void d(String tag, String msg) {
		if (DEBUG_D) {
			// A null or empty message is skipped for both logcat and the file.
			if(TextUtils.isEmpty(msg))
			return;
			Log.e(tag, msg);
			writeLogtoFile("D", tag, msg);
		}
		   
	}
	
	public static void d(String tag, String msg, Throwable tr) {
		if (DEBUG_D) {
			if(TextUtils.isEmpty(msg))
				return;
			// The throwable reaches logcat only; the file line gets just the message text.
			Log.e(tag, msg,tr);
			writeLogtoFile("D", tag, msg);
		}
		   
	}

	public static void v(String tag, String msg) {
		if (DEBUG_V) {
			if(TextUtils.isEmpty(msg))
			return;
			Log.e(tag, msg);
			writeLogtoFile("V", tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG_I) {
			if(TextUtils.isEmpty(msg))
			return;
			Log.e(tag, msg);
			writeLogtoFile("I", tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG_E) {
			if(TextUtils.isEmpty(msg))
			return;
			Log.e(tag, msg);
			writeLogtoFile("E", tag, msg);
		}
	}
	
	public static String getLogFile() {
		return MYLOGFILENAME;
	}

	private static void writeLogtoFile(String mylogtype, String tag, String text) {// 新建或打开日志文件
		
		File file = new File(MYLOGFILENAME);
		// Parent folders are created only while the file does not exist yet.
		if (!file.exists()) {
			
			File director = file.getParentFile();
			if (!director.exists()) {
				director.mkdirs();
			}
		}

    try {
		Calendar c = Calendar.getInstance();
		// For example, e("Net", "timeout") at 14:05:09 writes "14:05:09    E    Net    timeout".
		String needWriteMessage = myLogSdf.format(c.getTime())+"    " +mylogtype +"    "+ tag +"    " + text ;
		
		// The true flag opens the file in append mode, and every call opens and closes it again.
		FileWriter filerWriter = new FileWriter(file, true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
		BufferedWriter bufWriter = new BufferedWriter(filerWriter);
        	bufWriter.write(needWriteMessage);
        	bufWriter.newLine();
         	bufWriter.close();
         	filerWriter.close();
    
		} catch (IOException e) {
			// Write failures are printed and swallowed, so logging never throws to the caller.
			e.printStackTrace();
			
		}
	}
}
