// Stand-in for the AMap location SDK's listener: the stand-in client never calls it (no location device).
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
