// Stand-in for the AMap location SDK's client: there is no location device, so it never reports a fix and no geofence fires; it keeps its listener, option, fences and started state.
package com.amap.api.location;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

	private AMapLocationListener listener;
	private AMapLocationClientOption option;
	private boolean started;
	private final List<String> fenceIds = new ArrayList<String>();

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		started = true;
	}

	public void stopLocation() {
		started = false;
	}

	public void onDestroy() {
		started = false;
		listener = null;
		fenceIds.clear();
	}

	public void addGeoFenceAlert(String fenceId, double latitude, double longitude, float radius,
			long expiration, PendingIntent intent) {
		fenceIds.add(fenceId);
	}

	public boolean isStarted() {
		return started;
	}

	public AMapLocationListener getLocationListener() {
		return listener;
	}

	public AMapLocationClientOption getLocationOption() {
		return option;
	}

	/** Ids of the fences added (no SDK counterpart). */
	public List<String> getGeoFenceIds() {
		return fenceIds;
	}
}
