/*
 * Lets the user toggle the days 1 to 7 of a repeat set and returns the choice as a JSON array. The
 * selection lives only in the visibility of seven check images: VISIBLE means the day is chosen.
 * In modify mode doBusiness reads a JSON array from the intent and reveals the matching checks.
 * Tapping a row flips its check, and the back button collects the visible checks in order 1 to 7
 * and finishes with RESULT_OK under INTENT_KEY_GUARD_WEEK_RET.
 */
package com.galtefen.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

import org.json.JSONArray;
import org.json.JSONException;

public class WeekActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backBt;

	/**
	 * Seven tappable rows, one per day number 1 to 7, each paired with the check image of the same
	 * number below.
	 */
	private RelativeLayout repeat_1, repeat_2, repeat_3, repeat_4, repeat_5,
			repeat_6, repeat_7;
	/**
	 * The visibility of these images is the only selection state; nothing else records which days
	 * are chosen.
	 */
	private ImageView repeat_1_gou, repeat_2_gou, repeat_3_gou, repeat_4_gou,
			repeat_5_gou, repeat_6_gou, repeat_7_gou;

	private boolean is_modify = false;

	@Override
	protected int bindView() {
		return R.layout.layout_repeat;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, " ");

		backBt = (ImageView) findViewById(R.id.title_back);
		backBt.setOnClickListener(this);

		repeat_7 = (RelativeLayout) findViewById(R.id.repeat_7);
		repeat_1 = (RelativeLayout) findViewById(R.id.repeat_1);
		repeat_2 = (RelativeLayout) findViewById(R.id.repeat_2);
		repeat_3 = (RelativeLayout) findViewById(R.id.repeat_3);
		repeat_4 = (RelativeLayout) findViewById(R.id.repeat_4);
		repeat_5 = (RelativeLayout) findViewById(R.id.repeat_5);
		repeat_6 = (RelativeLayout) findViewById(R.id.repeat_6);

		repeat_7_gou = (ImageView) findViewById(R.id.repeat_7_gou);
		repeat_1_gou = (ImageView) findViewById(R.id.repeat_1_gou);
		repeat_2_gou = (ImageView) findViewById(R.id.repeat_2_gou);
		repeat_3_gou = (ImageView) findViewById(R.id.repeat_3_gou);
		repeat_4_gou = (ImageView) findViewById(R.id.repeat_4_gou);
		repeat_5_gou = (ImageView) findViewById(R.id.repeat_5_gou);
		repeat_6_gou = (ImageView) findViewById(R.id.repeat_6_gou);

		// Every check starts hidden, so nothing is selected unless doBusiness marks days from the
		// intent.
		repeat_7_gou.setVisibility(View.INVISIBLE);
		repeat_1_gou.setVisibility(View.INVISIBLE);
		repeat_2_gou.setVisibility(View.INVISIBLE);
		repeat_3_gou.setVisibility(View.INVISIBLE);
		repeat_4_gou.setVisibility(View.INVISIBLE);
		repeat_5_gou.setVisibility(View.INVISIBLE);
		repeat_6_gou.setVisibility(View.INVISIBLE);

		repeat_7.setOnClickListener(this);
		repeat_6.setOnClickListener(this);
		repeat_5.setOnClickListener(this);
		repeat_4.setOnClickListener(this);
		repeat_3.setOnClickListener(this);
		repeat_2.setOnClickListener(this);
		repeat_1.setOnClickListener(this);
	}

	@Override
	protected void doBusiness() {

		Intent intent = getIntent();
		is_modify = intent.getBooleanExtra("INTENT_MODIFY", false);

		if (is_modify) {
			String weekStr = intent
					.getStringExtra("INTENT_KEY_GUARD_WEEK");
			// A missing or empty string leaves every day unchecked.
			if (!TextUtils.isEmpty(weekStr)) {
				try {
					JSONArray jsonArray = new JSONArray(weekStr);
					for (int i = 0; i < jsonArray.length(); i++) {
						// The org.json getInt also accepts numeric strings, so an array such as
						// ["1","3"], the form this screen returns, reads back as days 1 and 3.
						int week = jsonArray.getInt(i);
						// Values outside 1 to 7 are skipped, and a repeated day just sets the same
						// check visible again.
						if (week == 1) {
							repeat_1_gou.setVisibility(View.VISIBLE);
						} else if (week == 2) {
							repeat_2_gou.setVisibility(View.VISIBLE);
						} else if (week == 3) {
							repeat_3_gou.setVisibility(View.VISIBLE);
						} else if (week == 4) {
							repeat_4_gou.setVisibility(View.VISIBLE);
						} else if (week == 5) {
							repeat_5_gou.setVisibility(View.VISIBLE);
						} else if (week == 6) {
							repeat_6_gou.setVisibility(View.VISIBLE);
						} else if (week == 7) {
							repeat_7_gou.setVisibility(View.VISIBLE);
						}
					}

				} catch (JSONException e) {
					// If parsing fails at some element, days checked before it stay checked and
					// the rest are ignored; a malformed string checks none.
					e.printStackTrace();
				}
			}

		}

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.repeat_1:
			// Each row flips its own check between VISIBLE and INVISIBLE; the other six rows use
			// the same toggle.
			if (repeat_1_gou.getVisibility() == View.VISIBLE) {
				repeat_1_gou.setVisibility(View.INVISIBLE);
			} else {
				repeat_1_gou.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.repeat_2:

			if (repeat_2_gou.getVisibility() == View.VISIBLE) {
				repeat_2_gou.setVisibility(View.INVISIBLE);
			} else {
				repeat_2_gou.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.repeat_3:

			if (repeat_3_gou.getVisibility() == View.VISIBLE) {
				repeat_3_gou.setVisibility(View.INVISIBLE);
			} else {
				repeat_3_gou.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.repeat_4:
			if (repeat_4_gou.getVisibility() == View.VISIBLE) {
				repeat_4_gou.setVisibility(View.INVISIBLE);
			} else {
				repeat_4_gou.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.repeat_5:
			if (repeat_5_gou.getVisibility() == View.VISIBLE) {
				repeat_5_gou.setVisibility(View.INVISIBLE);
			} else {
				repeat_5_gou.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.repeat_6:
			if (repeat_6_gou.getVisibility() == View.VISIBLE) {
				repeat_6_gou.setVisibility(View.INVISIBLE);
			} else {
				repeat_6_gou.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.repeat_7:
			if (repeat_7_gou.getVisibility() == View.VISIBLE) {
				repeat_7_gou.setVisibility(View.INVISIBLE);
			} else {
				repeat_7_gou.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.title_back:

			Intent intent = new Intent();

			// Days are added in fixed order 1 to 7, whatever order they were tapped in, so
			// checking 5 and then 2 gives ["2","5"]. Entries are strings, not numbers, and no
			// selection gives "[]".
			JSONArray jsonArray = new JSONArray();
			if (repeat_1_gou.getVisibility() == View.VISIBLE) {
				jsonArray.put("1");
			}
			if (repeat_2_gou.getVisibility() == View.VISIBLE) {
				jsonArray.put("2");
			}
			if (repeat_3_gou.getVisibility() == View.VISIBLE) {
				jsonArray.put("3");
			}
			if (repeat_4_gou.getVisibility() == View.VISIBLE) {
				jsonArray.put("4");
			}
			if (repeat_5_gou.getVisibility() == View.VISIBLE) {
				jsonArray.put("5");
			}
			if (repeat_6_gou.getVisibility() == View.VISIBLE) {
				jsonArray.put("6");
			}
			if (repeat_7_gou.getVisibility() == View.VISIBLE) {
				jsonArray.put("7");
			}

			intent.putExtra("INTENT_KEY_GUARD_WEEK_RET",
					jsonArray.toString());

			// The result is always RESULT_OK on back, even when nothing was changed.
			setResult(Activity.RESULT_OK, intent);

			finish();

			break;
		}

	}
}
