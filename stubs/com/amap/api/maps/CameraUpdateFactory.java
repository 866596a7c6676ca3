// Stand-in for the AMap 3D SDK's camera moves: no camera moves; each update only records its arguments.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom, null, 0, 0, 0);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate(null, 0, bounds, padding, 0, 0);
	}

	public static CameraUpdate scrollBy(float xPixel, float yPixel) {
		return new CameraUpdate(null, 0, null, 0, xPixel, yPixel);
	}
}
