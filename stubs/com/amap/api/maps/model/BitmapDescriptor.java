// Stand-in for the AMap 3D SDK's marker icon: nothing is rendered; it keeps the resource id or view it was made from.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {

	/** Drawable id of fromResource, else 0. */
	public final int resourceId;
	/** View of fromView, else null. */
	public final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}
}
