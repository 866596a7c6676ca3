// Stand-in for the AMap 3D SDK's location source hook: the map activates and deactivates it; no location layer is drawn.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
