// Stand-in for the AMap location SDK's listener: the stand-in client calls it only with the fixes handed to AMapLocationClient.report.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
