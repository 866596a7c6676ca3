package com.galtefen.watch.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

/**
 * Helpers for the Google map screens and the place search.
 */
public class MapUtil {

	/**
	 * Distance in metres between two points on the earth's surface.
	 */
	public static float calculateLineDistance(LatLng start, LatLng end) {
		if (start == null || end == null) {
			// A missing point gives 0, the same as two equal points.
			return 0f;
		}
		float[] results = new float[1];
		// Only results[0], the distance, is read; a longer array would also get bearings.
		Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
		return results[0];
	}

	/**
	 * The trimmed text of the field, "" when nothing is typed.
	 */
	public static String checkEditText(EditText editText) {
		if (editText != null && editText.getText() != null) {
			return editText.getText().toString().trim();
		}
		return "";
	}

	/**
	 * Draws a view that is not attached to a window (an inflated marker layout) into a bitmap at
	 * its wrapped size.
	 */
	public static Bitmap loadBitmapFromView(Context context, View view) {
		// UNSPECIFIED lets the view take its wrapped size.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		// At least 1, since createBitmap throws on a zero size.
		int width = Math.max(1, view.getMeasuredWidth());
		int height = Math.max(1, view.getMeasuredHeight());
		// Layout must come before draw, or children have no positions.
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}
}
