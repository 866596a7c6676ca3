// Stand-in for the AMap location SDK's fix: a plain latitude/longitude holder with the SDK's error code (a run or test makes one and hands it to AMapLocationClient.report).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private int errorCode;

	public AMapLocation(String provider) {
		super(provider);
	}

	/** 0 for a fix; a run or test sets another code for a failed one, as the SDK reports it. */
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
