/*
 * Collects a title from a text field and returns it under INTENT_KEY_GUARD_TITLE_RET. The back
 * button and the keyboard's Done action use the same logic. Non-empty text sets RESULT_OK with the
 * title, while empty text closes the screen without setting any result.
 */
package com.galtefen.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

public class TitleActivity extends BaseActivity {

	private ImageView backImg;

	private EditText edit;

	@Override
	protected int bindView() {
		return R.layout.layout_guardset_title;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, " ");

		// Asks for the soft keyboard to be shown when the screen opens, so typing can start at
		// once.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		backImg = (ImageView) findViewById(R.id.title_back);
		backImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The click handler reads edit only when the button is clicked, so by then the
				// assignment below has already run.
				String _title = edit.getEditableText().toString();
				if (!TextUtils.isEmpty(_title)) {
					Intent intent = new Intent();
					intent.putExtra("INTENT_KEY_GUARD_TITLE_RET",
							_title);
					setResult(Activity.RESULT_OK, intent);
				}

				finish();

			}
		});

		edit = (EditText) findViewById(R.id.babyguard_set_edit_title);
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				boolean _test = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					String _title = edit.getEditableText().toString();
					if (!TextUtils.isEmpty(_title)) {
						Intent intent = new Intent();
						intent.putExtra("INTENT_KEY_GUARD_TITLE_RET",
								_title);
						setResult(Activity.RESULT_OK, intent);
					}

					finish();

					_test = true;
				}

				// Returns true only for Done, so other editor actions keep their default handling.
				return _test;
			}
		});
	}

	@Override
	protected void doBusiness() {

	}
}
