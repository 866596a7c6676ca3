// Stand-in for the AMap 3D SDK's polyline: nothing is drawn; it keeps its points.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

	private final PolylineOptions options;

	public Polyline(PolylineOptions options) {
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(options.getPoints());
	}

	public int getColor() {
		return options.getColor();
	}
}
