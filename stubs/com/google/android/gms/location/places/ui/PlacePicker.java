// Stand-in for the Play services place picker: there are no Play services here, so build() throws GooglePlayServicesNotAvailableException and no place is ever picked.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public class PlacePicker {

	/** ConnectionResult.SERVICE_MISSING. */
	private static final int SERVICE_MISSING = 1;

	private PlacePicker() {
	}

	/** No picker ran, so the result holds no place: null. */
	public static Place getPlace(Intent intent, Context context) {
		return null;
	}

	/** No picker ran, so there are no attributions: null. */
	public static String getAttributions(Intent intent) {
		return null;
	}

	public static class IntentBuilder {

		public IntentBuilder() {
		}

		public Intent build(Activity activity)
				throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
			throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
		}
	}
}
