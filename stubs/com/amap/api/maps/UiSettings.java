// Stand-in for the AMap 3D SDK's map controls: no controls are shown; it keeps the settings.
package com.amap.api.maps;

public class UiSettings {

	private boolean myLocationButtonEnabled;
	private boolean zoomControlsEnabled = true;
	private boolean scaleControlsEnabled;
	private boolean scrollGesturesEnabled = true;
	private int zoomPosition;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGesturesEnabled = enabled;
	}

	public void setZoomPosition(int position) {
		zoomPosition = position;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButtonEnabled;
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}

	public boolean isScaleControlsEnabled() {
		return scaleControlsEnabled;
	}

	public boolean isScrollGesturesEnabled() {
		return scrollGesturesEnabled;
	}

	public int getZoomPosition() {
		return zoomPosition;
	}
}
