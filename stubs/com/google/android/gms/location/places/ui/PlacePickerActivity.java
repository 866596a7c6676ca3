// Stand-in for the Play services place picker screen (no map, no places server): a plain form where the user types a place's name, address and "lat,lng"; the button returns it as the picker's result (views are found by their tags "name", "address", "latlng", "select").
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PlacePickerActivity extends Activity implements View.OnClickListener {

	private EditText name;
	private EditText address;
	private EditText latLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		name = field(root, "name", "Name");
		address = field(root, "address", "Address");
		latLng = field(root, "latlng", "Latitude,longitude");
		Button select = new Button(this);
		select.setTag("select");
		select.setText("Select this place");
		select.setOnClickListener(this);
		root.addView(select);
		setContentView(root);
	}

	private EditText field(LinearLayout root, String tag, String hint) {
		EditText edit = new EditText(this);
		edit.setTag(tag);
		edit.setHint(hint);
		root.addView(edit);
		return edit;
	}

	@Override
	public void onClick(View v) {
		// Input like "31.2, 121.5" gives two numbers; anything else leaves the form open with no
		// result.
		String[] parts = latLng.getText().toString().split(",");
		if (parts.length != 2) {
			return;
		}
		try {
			Intent result = new Intent();
			result.putExtra(PlacePicker.EXTRA_LAT, Double.parseDouble(parts[0].trim()));
			result.putExtra(PlacePicker.EXTRA_LNG, Double.parseDouble(parts[1].trim()));
			result.putExtra(PlacePicker.EXTRA_NAME, name.getText().toString());
			result.putExtra(PlacePicker.EXTRA_ADDRESS, address.getText().toString());
			setResult(RESULT_OK, result);
			finish();
		} catch (NumberFormatException e) {
			// not a place: the form stays open
		}
	}
}
