// Stand-in for the AMap 3D SDK's map view: no map is drawn; it is an empty FrameLayout that creates and holds its AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final AMap map = new AMap();
	private boolean loaded;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	/** Like the SDK, the map tells its OnMapLoadedListener once, after it is first shown. */
	public void onResume() {
		if (!loaded) {
			loaded = true;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					map.mapLoaded();
				}
			});
		}
	}

	public void onPause() {
	}

	/** Like the SDK, the map deactivates its location source when it is destroyed. */
	public void onDestroy() {
		map.deactivateLocationSource();
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
