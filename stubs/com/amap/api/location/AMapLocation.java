// Stand-in for the AMap location SDK's fix: a plain latitude/longitude holder with the SDK's error code (a run or test makes one and hands it to AMapLocationClient.report).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(String provider) {
		super(provider);
	}

	/** 0, the SDK's code for a fix: a run or test hands in only real fixes. */
	public int getErrorCode() {
		return 0;
	}
}
