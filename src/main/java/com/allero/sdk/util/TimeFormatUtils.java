package com.allero.sdk.util;

import android.content.Context;

import com.galtefen.watch.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as short text: only the clock time for today, month and day added for earlier days
 * of this year, the full date for other years.
 */
public class TimeFormatUtils {

	/**
	 * Text for a position time (marker titles).
	 */
	public static String friendlyFormat(Context context, long millis) {
		return format(millis, true);
	}

	/**
	 * Text for a chat time stamp; a null time gives "".
	 */
	public static String friendlyFormatdefault(Context context, Long millis) {
		if (millis == null) {
			return "";
		}
		return format(millis.longValue(), false);
	}

	/**
	 * The day as yyyyMMdd, as DateUtil writes it.
	 */
	public static String parseLongtimeToYear(long millis) {
		return DateUtil.parseLongtimeToYear(millis);
	}

	/**
	 * The patterns are "HH:mm(:ss)" for today, "MM-dd HH:mm(:ss)" for an earlier day of this year,
	 * and "yyyy-MM-dd HH:mm(:ss)" otherwise.
	 */
	private static String format(long millis, boolean seconds) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		String clock = seconds ? "HH:mm:ss" : "HH:mm";
		String pattern;
		// The year is compared first. Comparing DAY_OF_YEAR alone would show the same day of
		// another year as today.
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd " + clock;
		} else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
			pattern = "MM-dd " + clock;
		} else {
			pattern = clock;
		}
		// A new SimpleDateFormat is made per call, so no instance is shared between threads.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}
}
