// Stand-in for the Play services place picker: IntentBuilder builds an Intent for the stand-in picker screen (PlacePickerActivity), and getPlace reads the place (name, address, LatLng) back from its result Intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

	static final String EXTRA_NAME = "place_name";
	static final String EXTRA_ADDRESS = "place_address";
	static final String EXTRA_LAT = "place_lat";
	static final String EXTRA_LNG = "place_lng";

	private PlacePicker() {
	}

	/** The place the picker put in its result, or null when it holds none. */
	public static Place getPlace(Intent intent, Context context) {
		if (intent == null || !intent.hasExtra(EXTRA_LAT) || !intent.hasExtra(EXTRA_LNG)) {
			return null;
		}
		final String name = intent.getStringExtra(EXTRA_NAME);
		final String address = intent.getStringExtra(EXTRA_ADDRESS);
		final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0));
		return new Place() {
			@Override
			public CharSequence getName() {
				return name;
			}

			@Override
			public CharSequence getAddress() {
				return address;
			}

			@Override
			public LatLng getLatLng() {
				return latLng;
			}
		};
	}

	/** The stand-in picker shows no third-party attributions: null. */
	public static String getAttributions(Intent intent) {
		return null;
	}

	public static class IntentBuilder {

		public IntentBuilder() {
		}

		public Intent build(Activity activity)
				throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
			// Never throws, unlike Play services, which throws these when it is missing or out of
			// date.
			return new Intent(activity, PlacePickerActivity.class);
		}
	}
}
