// Stand-in for the Google Maps Android API's map fragment: no map is drawn (its view is an empty FrameLayout); it hands its GoogleMap to getMapAsync callbacks once its view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();
	private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
	private boolean viewCreated;

	public SupportMapFragment() {
	}

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		List<OnMapReadyCallback> callbacks = new ArrayList<OnMapReadyCallback>(pending);
		pending.clear();
		for (OnMapReadyCallback callback : callbacks) {
			callback.onMapReady(map);
		}
	}

	@Override
	public void onDestroyView() {
		viewCreated = false;
		super.onDestroyView();
	}

	/** Calls back at once when the view exists, else as soon as it is created. */
	public void getMapAsync(OnMapReadyCallback callback) {
		if (viewCreated) {
			callback.onMapReady(map);
		} else {
			pending.add(callback);
		}
	}
}
