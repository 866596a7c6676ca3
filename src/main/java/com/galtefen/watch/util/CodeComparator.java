/*
 * Null sort letters count as "#" and null titles as "", so any two beans compare without null
 * checks; beans with the same letter fall back to title order.
 */
package com.galtefen.watch.util;

import com.galtefen.watch.bean.AreaBean;

import java.util.Comparator;

/**
 * Orders the area list by index letter, "#" last, then by name.
 */
public class CodeComparator implements Comparator<AreaBean> {

	@Override
	public int compare(AreaBean o1, AreaBean o2) {
		String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
		String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
		if (!l1.equals(l2)) {
			if ("#".equals(l1)) {
				return 1;
			}
			if ("#".equals(l2)) {
				return -1;
			}
			return l1.compareTo(l2);
		}
		String t1 = o1.getTitle() == null ? "" : o1.getTitle();
		String t2 = o2.getTitle() == null ? "" : o2.getTitle();
		return t1.compareTo(t2);
	}
}
