package com.galtefen.watch.util;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * The A–Z index letter of a country or contact name, for the side bar of the area list.
 */
public class SortUtil {

	/**
	 * Start of each initial's block in the GB2312 level-1 characters (ordered by pinyin), as
	 * area*100+position; the last value ends the block of "Z".
	 */
	private static final int[] GB_BLOCK_START = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
			3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	/**
	 * 23 letters for 24 starts, the last start closing "Z"; I, U and V have no block.
	 */
	private static final String[] GB_BLOCK_LETTER = { "A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z" };

	/**
	 * The upper-case first letter when the name starts with a Latin letter, else "".
	 */
	public static String getSortLetterBySortKey(String title) {
		if (title == null) {
			return "";
		}
		String trimmed = title.trim();
		if (trimmed.length() == 0) {
			return "";
		}
		// Locale.ENGLISH keeps case mapping free of locale rules.
		String first = trimmed.substring(0, 1).toUpperCase(Locale.ENGLISH);
		if (first.matches("[A-Z]")) {
			return first;
		}
		return "";
	}

	/**
	 * The pinyin initial of a leading Chinese character (common GB2312 characters), the letter of
	 * a leading Latin letter, otherwise "#".
	 */
	public static String getSortLetter(String title) {
		String letter = getSortLetterBySortKey(title);
		if (letter.length() > 0) {
			return letter;
		}
		if (title == null || title.trim().length() == 0) {
			return "#";
		}
		String first = title.trim().substring(0, 1);
		try {
			byte[] bytes = first.getBytes("GB2312");
			// Single-byte results (ASCII, or a character GB2312 cannot map) skip the table.
			if (bytes.length == 2) {
				// Bytes 0xB0, 0xA1 give (176-160)*100 + (161-160) = 1601, the first start.
				int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
				// GB_BLOCK_START has one more entry, so i + 1 stays in range; codes outside
				// 1601–5589 end at "#".
				for (int i = 0; i < GB_BLOCK_LETTER.length; i++) {
					if (code >= GB_BLOCK_START[i] && code < GB_BLOCK_START[i + 1]) {
						return GB_BLOCK_LETTER[i];
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "#";
	}
}
