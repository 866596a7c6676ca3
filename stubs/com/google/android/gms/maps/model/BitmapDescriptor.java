// Stand-in for the Google Maps Android API's marker icon: nothing is rendered; it keeps the resource id or bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	/** Drawable id of fromResource, else 0. */
	public final int resourceId;
	/** Bitmap of fromBitmap, else null. */
	public final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}
}
