package com.galtefen.watch.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {
	public static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 去掉字符串的首尾字符(字符串中间的字符保留)
	 * @param source 源字符串
	 * @param s 首字符
	 * @param e 尾字符
	 * */
	public static String trimFirstAndLastChar(String source, char s, char e){
		int begin = 0;
		int end = 0;

		// The first character is removed only when it equals s, and the last only when it equals
		// e. For example, "[a]" with '[' and ']' gives "a".
		if(source.indexOf(s) == 0){
			begin = 1;
		}

		// lastIndexOf returns -1 when e is absent, and -1 + 1 equals length only for an empty
		// string, so an empty source gives end -1.
		if(source.lastIndexOf(e)+1 == source.length()){
			end = source.lastIndexOf(e);
		}else{
			end = source.length();
		}

		return source.substring(begin, Math.max(begin, end));
	}

	/**
	 * 检查msg的长度是否大于9；
	 * 如果大于9就只取最后10位字符串，并且在前面加上“...”
	 * 否则不变直接返回msg，如果msg为空,返回""
	 * */
	public static String checkLength(String msg){
		if(!TextUtils.isEmpty(msg)){
			// Longer than 9 keeps the last 10 characters, e.g. "abcdefghijk" becomes
			// "...bcdefghijk".
			if(msg.length()>9){
				String temp = msg.substring(msg.length()-10, msg.length());
				msg = "..."+temp;
			}
		}else{
			msg = "";
		}
		return msg;
	}


	/**
	 * 手机号验证
	 * 
	 * @param mobiles
	 * @return 验证通过返回true
	 */
	public static boolean isMobileNO(String mobiles) {
		// Accepts exactly 11 digits: 1, then 3, 5 or 8, then nine more digits.
		String telRegex = "[1][358]\\d{9}";// "[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。

		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	/**
	 * 将Long类型的秒数转换成时间字符串，供页面显示使用。 <br>
	 * 显示到月日时分： 04-01 12:03
	 * */
	public static String convert2String(long milliseconds) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(milliseconds * 1000);

		Date d = cal.getTime();

		return dateToString(d);
	}

	public static String dateToString(Date date) {
		String time = null;
		if (date == null)
			return time;



		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		time = sdf.format(date);
		return time;
	}



}
