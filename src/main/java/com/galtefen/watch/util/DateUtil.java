/*
 * Date helpers: shifting a time by whole days, turning a JSON list of weekday numbers into a
 * Chinese label, and formatting epoch milliseconds as an eight-digit yyyyMMdd string.
 */
package com.galtefen.watch.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class DateUtil {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
	 */
	private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyyMMdd");
		}
	};

	public static long getTimeInMillis(long refTime, int day) {
		long oneDay = 24 * 60 * 60 * 1000L;
		// The multiply widens day to long, so large counts do not overflow int. For example, day
		// -1 subtracts 86,400,000 ms.
		return refTime + day * oneDay;
	}

	/**
	 * Days "1" to "6" map to 一 to 六 and "7" maps to 日, joined with commas; other values are
	 * skipped, e.g. ["1","3"] gives "一,三". Day "1" assigns instead of appending, so any label
	 * built before it is dropped. The summary check runs after every element: all seven days give
	 * 每天, the five days "1" to "5" with no weekend give 上学日, and "6" and "7" alone give 休息日. Bad
	 * JSON returns what was built so far, or "" if parsing fails.
	 */
	public static String getFirendlyWeekDate(String weekdate) {

		String str_friendly = "";
		try {
			JSONArray jsonArray = new JSONArray(weekdate);
			int everyday_count = 0, studyday_count = 0, restday_count = 0;
			for (int i = 0; i < jsonArray.length(); i++) {
				if ("1".equals(jsonArray.getString(i))) {
					str_friendly = "一";
					everyday_count = everyday_count + 1;
					studyday_count = studyday_count + 1;
				} else if ("2".equals(jsonArray.getString(i))) {
					if (TextUtils.isEmpty(str_friendly)) {
						str_friendly = "二";
					} else {
						str_friendly = str_friendly + ",二";
					}
					everyday_count = everyday_count + 1;
					studyday_count = studyday_count + 1;
				} else if ("3".equals(jsonArray.getString(i))) {
					if (TextUtils.isEmpty(str_friendly)) {
						str_friendly = "三";
					} else {
						str_friendly = str_friendly + ",三";
					}
					everyday_count = everyday_count + 1;
					studyday_count = studyday_count + 1;
				} else if ("4".equals(jsonArray.getString(i))) {
					if (TextUtils.isEmpty(str_friendly)) {
						str_friendly = "四";
					} else {
						str_friendly = str_friendly + ",四";
					}
					everyday_count = everyday_count + 1;
					studyday_count = studyday_count + 1;
				} else if ("5".equals(jsonArray.getString(i))) {
					if (TextUtils.isEmpty(str_friendly)) {
						str_friendly = "五";
					} else {
						str_friendly = str_friendly + ",五";
					}
					everyday_count = everyday_count + 1;
					studyday_count = studyday_count + 1;
				} else if ("6".equals(jsonArray.getString(i))) {
					if (TextUtils.isEmpty(str_friendly)) {
						str_friendly = "六";
					} else {
						str_friendly = str_friendly + ",六";
					}
					everyday_count = everyday_count + 1;
					restday_count = restday_count + 1;
				} else if ("7".equals(jsonArray.getString(i))) {
					if (TextUtils.isEmpty(str_friendly)) {
						str_friendly = "日";
					} else {
						str_friendly = str_friendly + ",日";
					}
					everyday_count = everyday_count + 1;
					restday_count = restday_count + 1;
				}
				if (everyday_count == 7) {
					str_friendly = "每天";
				} else {
					if (studyday_count == 5 && restday_count == 0) {
						str_friendly = "上学日";
					}
					if (restday_count == 2 && studyday_count == 0) {
						str_friendly = "休息日";
					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return str_friendly;// 转换成友好日期
	}


	public static String parseLongtimeToYear(long date){
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(date);
		// Calendar uses the device's default time zone, so the day returned follows local time.
		return timeToStr(calendar.getTime());
	}

    /**
     * 将日期转换为yyyyMMdd格式的字符串
     * @param date 日期
     * */
    private static String timeToStr(Date date) {
        // A null date gives null.
        return date != null ? timeFormat.get().format(date) : null;
    }
}
