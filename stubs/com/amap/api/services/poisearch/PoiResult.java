// Stand-in for the AMap search SDK's POI result: a plain holder of the query and its places.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {

	private final PoiSearch.Query query;
	private final ArrayList<PoiItem> pois;

	public PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
		this.query = query;
		this.pois = pois != null ? pois : new ArrayList<PoiItem>();
	}

	public PoiSearch.Query getQuery() {
		return query;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}
}
