// Stand-in for the AMap 3D SDK's map: nothing is drawn; it keeps the overlays, camera moves and listeners the app hands it.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public static final int LOCATION_TYPE_LOCATE = 1;

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private CameraUpdate cameraUpdate;
	private boolean myLocationEnabled;
	private boolean locationActive;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	private int mapTextZIndex;
	private LocationSource locationSource;
	private OnMapLoadedListener onMapLoadedListener;
	private OnMarkerClickListener onMarkerClickListener;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnMapClickListener onMapClickListener;

	AMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** As in the SDK, turning the location layer on activates the location source, turning it off deactivates it. */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled) {
			activateLocationSource();
		} else {
			deactivateLocationSource();
		}
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		onMapLoadedListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setMapTextZIndex(int zIndex) {
		mapTextZIndex = zIndex;
	}

	/**
	 * The SDK moves the camera at once, whereas this only keeps the update, and each call
	 * overwrites the last.
	 */
	public void moveCamera(CameraUpdate update) {
		cameraUpdate = update;
	}

	/** Removes every marker, circle and polyline. */
	public void clear() {
		markers.clear();
		circles.clear();
		polylines.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options, circles);
		circles.add(circle);
		return circle;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	// What the app handed the map, for tests (no SDK counterpart).

	public List<Marker> getMarkers() {
		return markers;
	}

	public List<Circle> getCircles() {
		return circles;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public CameraUpdate getCameraUpdate() {
		return cameraUpdate;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public int getMyLocationType() {
		return myLocationType;
	}

	public OnMapLoadedListener getOnMapLoadedListener() {
		return onMapLoadedListener;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return onMarkerClickListener;
	}

	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return onInfoWindowClickListener;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

	public OnMapClickListener getOnMapClickListener() {
		return onMapClickListener;
	}

	void mapLoaded() {
		if (onMapLoadedListener != null) {
			onMapLoadedListener.onMapLoaded();
		}
	}

	void activateLocationSource() {
		if (myLocationEnabled && locationSource != null && !locationActive) {
			locationActive = true;
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					// no location layer is drawn
				}
			});
		}
	}

	void deactivateLocationSource() {
		if (locationSource != null && locationActive) {
			locationActive = false;
			locationSource.deactivate();
		}
	}
}
