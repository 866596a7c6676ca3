// Stand-in for the AMap 3D SDK's circle: nothing is drawn; it keeps its options and leaves its map's circle list on remove().
package com.amap.api.maps.model;

import java.util.List;

public final class Circle {

	private final CircleOptions options;
	private final List<Circle> owner;

	public Circle(CircleOptions options, List<Circle> owner) {
		this.options = options;
		this.owner = owner;
	}

	public void remove() {
		if (owner != null) {
			owner.remove(this);
		}
	}

	public LatLng getCenter() {
		return options.getCenter();
	}

	public double getRadius() {
		return options.getRadius();
	}
}
