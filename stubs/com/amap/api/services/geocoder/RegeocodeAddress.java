// Stand-in for the AMap search SDK's reverse-geocode address: a plain holder of the text, city code and POIs (a run or test hands one to GeocodeSearch.answer).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {

	private final String formatAddress;
	private final String cityCode;
	private final List<PoiItem> pois;

	public RegeocodeAddress(String formatAddress, String cityCode, List<PoiItem> pois) {
		this.formatAddress = formatAddress;
		this.cityCode = cityCode;
		this.pois = pois != null ? pois : new ArrayList<PoiItem>();
	}

	public String getFormatAddress() {
		return formatAddress;
	}

	public String getCityCode() {
		return cityCode;
	}

	public List<PoiItem> getPois() {
		return pois;
	}
}
