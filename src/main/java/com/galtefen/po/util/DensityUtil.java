package com.galtefen.po.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Density-independent pixels to pixels, and the screen size.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for non-negative values: 3 dp at density
		// 1.5 is 4.5, giving 5 where a plain cast gives 4.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Width and height of the screen in pixels, in that order.
	 */
	public static int[] getScreenWidthAndHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
