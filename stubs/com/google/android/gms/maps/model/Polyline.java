// Stand-in for the Google Maps Android API's polyline: nothing is drawn; it keeps its points.
package com.google.android.gms.maps.model;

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
