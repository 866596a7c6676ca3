// Stand-in for the Play services Places API's place: only the members the app reads (PlacePicker.getPlace returns one).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

	CharSequence getName();

	CharSequence getAddress();

	LatLng getLatLng();
}
