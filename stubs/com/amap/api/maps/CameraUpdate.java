// Stand-in for the AMap 3D SDK's camera move: no camera moves; it keeps what was asked for.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

	/** Target of newLatLngZoom, or null. */
	public final LatLng latLng;
	public final float zoom;
	/** Bounds of newLatLngBounds, or null. */
	public final LatLngBounds bounds;
	public final int padding;
	/** Pixels of scrollBy. */
	public final float xPixel;
	public final float yPixel;

	CameraUpdate(LatLng latLng, float zoom, LatLngBounds bounds, int padding, float xPixel, float yPixel) {
		this.latLng = latLng;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
		this.xPixel = xPixel;
		this.yPixel = yPixel;
	}
}
