// Stand-in for the AMap 3D SDK's map utilities: only the straight-line distance, computed on a sphere (not AMap's own formula).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

	private static final double EARTH_RADIUS = 6371000.0;

	/** Great-circle distance in metres (haversine). */
	public static float calculateLineDistance(LatLng start, LatLng end) {
		double lat1 = Math.toRadians(start.latitude);
		double lat2 = Math.toRadians(end.latitude);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(end.longitude - start.longitude);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a))));
	}
}
