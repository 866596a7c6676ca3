// Stand-in for Play services' "not available" exception: thrown by the stand-in PlacePicker, since there are no Play services here.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {

	public final int errorCode;

	public GooglePlayServicesNotAvailableException(int errorCode) {
		this.errorCode = errorCode;
	}
}
