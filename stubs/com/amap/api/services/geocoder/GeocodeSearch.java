// Stand-in for the AMap search SDK's geocoder: there is no geocoding server, so a reverse geocode answers nothing by itself; it keeps its listener and the pending queries, and answer() hands an address (as the server would) to the listener of each pending query.
package com.amap.api.services.geocoder;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

	public static final String AMAP = "autonavi";
	public static final String GPS = "gps";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private static final List<Object[]> PENDING = new ArrayList<Object[]>();
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		synchronized (PENDING) {
			PENDING.add(new Object[] {this, query});
		}
	}

	/** The geocoding server (no SDK counterpart): answers every pending reverse geocode with this address and code; returns how many were answered. */
	public static int answer(RegeocodeAddress address, int rCode) {
		List<Object[]> pending;
		synchronized (PENDING) {
			pending = new ArrayList<Object[]>(PENDING);
			PENDING.clear();
		}
		for (Object[] p : pending) {
			OnGeocodeSearchListener l = ((GeocodeSearch) p[0]).listener;
			if (l != null) {
				l.onRegeocodeSearched(new RegeocodeResult((RegeocodeQuery) p[1], address), rCode);
			}
		}
		return pending.size();
	}
}
