// Stand-in for the AMap 3D SDK's marker: nothing is drawn and no info window is shown; it keeps its options and whether its info window is open.
package com.amap.api.maps.model;

public final class Marker {

	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public void setTitle(String title) {
		options.title(title);
	}

	public void setIcon(BitmapDescriptor icon) {
		options.icon(icon);
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	/** The options the marker was added with (no SDK counterpart). */
	public MarkerOptions getOptions() {
		return options;
	}
}
