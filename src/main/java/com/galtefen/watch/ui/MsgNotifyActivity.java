/*
 * Lets the user choose whether notifications use sound and vibration, stored as two boolean AppSP
 * keys. doBusiness loads the saved values into the two toggles. Changes stay only in the widgets
 * until the save button in the title bar writes them back and closes the screen, while the back
 * button closes without saving.
 */
package com.galtefen.watch.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

public class MsgNotifyActivity extends BaseActivity implements View.OnClickListener {

	private ToggleButton mTbVoice, mTbVibration;
	/**
	 * Mirror the toggle states; they are set on load and again from the widgets just before
	 * saving.
	 */
	private boolean isTbVoice = false, isTbVibration = false;
	private TextView bt_save;
	private ImageView backBt;

	@Override
	protected int bindView() {
		return R.layout.layout_msg_notify;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.msg_notify_title));
		bt_save=(TextView) findViewById(R.id.title_edit);
		bt_save.setText(getResources().getString(R.string.app_save));
		bt_save.setOnClickListener(this);
		backBt=(ImageView) findViewById(R.id.title_back);
		backBt.setOnClickListener(this);
		mTbVoice = (ToggleButton) findViewById(R.id.msg_notify_sound);
		mTbVoice.setOnClickListener(this);
		mTbVibration = (ToggleButton) findViewById(R.id.msg_notify_vibrate);
		mTbVibration.setOnClickListener(this);
	}
	@Override
	protected void doBusiness() {
		isTbVoice = AppSP.get("KEY_NOTIFICATION_SOUND");
		isTbVibration = AppSP.get("KEY_NOTIFICATION_VIBRATION");
		setToggle(isTbVoice, mTbVoice);
		setToggle(isTbVibration, mTbVibration);
	}

	private void setToggle(boolean status, ToggleButton tb) {
		tb.setChecked(status);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_edit:
			// Saving reads the toggles' current checked state, so taps on them alone never reach
			// AppSP.
			if (mTbVoice.isChecked()) {
				isTbVoice = true;
			}else {
				isTbVoice = false;
			}
			if (mTbVibration.isChecked()) {
				isTbVibration = true;
			}else {
				isTbVibration = false;
			}
			// These keys must match the ones read in doBusiness for the saved values to show the
			// next time the screen opens.
			AppSP.set("KEY_NOTIFICATION_SOUND", isTbVoice);
			AppSP.set("KEY_NOTIFICATION_VIBRATION", isTbVibration);
			finish();
			break;
		default:
			break;
		}
	}

}
