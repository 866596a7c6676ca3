// Stand-in for the Google Maps Android API's map-ready callback: SupportMapFragment calls it with its (undrawn) GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}
