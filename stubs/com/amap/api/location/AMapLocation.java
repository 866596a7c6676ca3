// Stand-in for the AMap location SDK's fix: a plain latitude/longitude holder (the stand-in client never produces one).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(String provider) {
		super(provider);
	}
}
