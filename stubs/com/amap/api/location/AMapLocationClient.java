// Stand-in for the AMap location SDK's client: there is no location device, so a start reports nothing by itself and no geofence fires; it keeps its listener, option, fences and started state, and report() hands a fix (as a device would) to the listeners of the started clients.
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
	private static final List<AMapLocationClient> STARTED = new ArrayList<AMapLocationClient>();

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
		synchronized (STARTED) {
			if (!STARTED.contains(this)) {
				STARTED.add(this);
			}
		}
	}

	public void stopLocation() {
		started = false;
		synchronized (STARTED) {
			STARTED.remove(this);
		}
	}

	public void onDestroy() {
		stopLocation();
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

	/** The location device (no SDK counterpart): hands this fix to the listener of every started client, on the caller's thread. */
	public static void report(AMapLocation location) {
		List<AMapLocationClient> clients;
		synchronized (STARTED) {
			clients = new ArrayList<AMapLocationClient>(STARTED);
		}
		for (AMapLocationClient client : clients) {
			if (client.started && client.listener != null) {
				client.listener.onLocationChanged(location);
			}
		}
	}
}
