/*
 * Shows the device's phone numbers as a two-line list and returns the tapped one to the caller.
 * After the base activity inflates the layout from bindView and runs initView, doBusiness either
 * asks for the contacts permission or loads at once. When the permission is granted,
 * onRequestPermissionsResult resumes the load. loadContacts fills mData, which the adapter
 * displays and onItemClick reads by position, so the list and mData stay in the same order.
 */
package com.allero.sdk.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone-book picker: lists the phone numbers of the device's contacts; a tap returns the extras
 * "name" and "phone" with RESULT_OK.
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Request code matched in onRequestPermissionsResult; results for other codes are passed over.
	 */
	private static final int REQUEST_READ_CONTACTS = 1;

	private ImageView iv_back;
	private ListView mListView;
	private TextView mEmptyView;
	/**
	 * Each row is a map with the keys "name" and "phone"; the same keys must be used by the
	 * adapter and by onItemClick.
	 */
	private List<Map<String, String>> mData = new ArrayList<Map<String, String>>();

	@Override
	protected int bindView() {
		return R.layout.layout_contacts_pick;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(R.string.contacts_pick_title));
		iv_back = (ImageView) findViewById(R.id.title_back);
		iv_back.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.contacts_pick_lv);
		mEmptyView = (TextView) findViewById(R.id.contacts_pick_empty);
		// The empty view shows while mData has no rows, and it also carries the permission-denied
		// message.
		mListView.setEmptyView(mEmptyView);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void doBusiness() {
		// Below API 23 the permission is granted at install, so the runtime check is skipped.
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, REQUEST_READ_CONTACTS);
		} else {
			loadContacts();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_READ_CONTACTS) {
			// An empty result array, as when the prompt is dismissed, counts as denied.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadContacts();
			} else {
				mEmptyView.setText(R.string.contacts_pick_denied);
			}
		}
	}

	/**
	 * One row per phone number, ordered by name; spaces and dashes are taken out of the number.
	 */
	private void loadContacts() {
		// Cleared first so that a second load does not duplicate rows.
		mData.clear();
		String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null,
					null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Columns 0 and 1 follow the projection order: name, then number.
					String name = cursor.getString(0);
					String phone = cursor.getString(1);
					if (phone == null) {
						continue;
					}
					// For example "555-01 23" becomes "5550123". A contact with two numbers gives
					// two rows.
					phone = phone.replace(" ", "").replace("-", "");
					Map<String, String> item = new HashMap<String, String>();
					item.put("name", name == null ? "" : name);
					item.put("phone", phone);
					mData.add(item);
				}
			}
		} catch (SecurityException e) {
			mEmptyView.setText(R.string.contacts_pick_denied);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The adapter is set even after a failure, so the list stays empty and the empty view
		// shows.
		mListView.setAdapter(new SimpleAdapter(this, mData, android.R.layout.simple_list_item_2,
				new String[] { "name", "phone" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = mData.get(position);
		Intent data = new Intent();
		data.putExtra("name", item.get("name"));
		data.putExtra("phone", item.get("phone"));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// Finishing without setResult hands the caller RESULT_CANCELED.
			finish();
			break;
		default:
			break;
		}
	}
}
