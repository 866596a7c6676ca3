// Stand-in for the AMap location SDK's fix: a plain latitude/longitude holder (a run or test makes one and hands it to AMapLocationClient.report).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(String provider) {
		super(provider);
	}
}
