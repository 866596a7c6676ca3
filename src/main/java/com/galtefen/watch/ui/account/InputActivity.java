/*
 * Lets the user type a device serial number by hand and asks the server to check it with a scanSn
 * request. A response code of 1 opens BindStep2Activity with that serial, and any other code goes
 * to AppConfig for handling.
 */
package com.galtefen.watch.ui.account;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.i.R;

public class InputActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backBt;
	private Button okBt;
	private EditText editText;
	/**
	 * Holds the serial last sent, so the success handler forwards the submitted value rather than
	 * whatever the field holds later.
	 */
	private String mSn;

	private Handler mHandler = new Handler();

	@Override
	protected int bindView() {
		return R.layout.layout_guardset_title;
	}

	@Override
	protected void initView() {

		editText = (EditText) findViewById(R.id.babyguard_set_edit_title);
		editText.setHint(R.string.bindinput_inputhint);

		backBt = (ImageView) findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);

		okBt = (Button) findViewById(R.id.babyguard_set_ok);
		okBt.setOnClickListener(this);
		okBt.setVisibility(View.VISIBLE);

		editText.requestFocus();
	}

	@Override
	protected void doBusiness() {
		// The string matches the scanSn handler method below.
		registerCallBack(CommandEnum.scanSn, "scanSn");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.babyguard_set_ok:
			String sn = editText.getText().toString();
			// Empty input sends nothing.
			if (!TextUtils.isEmpty(sn)) {
				mSn = sn;
				sendRequest(CommandEnum.scanSn, DataWrapper.getScanSnData(mSn));
			}
		default:
			break;
		}
	}

	public void scanSn(final SocketResponse response) {
		// Codes other than 1 are handled right away, without posting to mHandler; only success
		// moves on.
		if (response.getRspCode() != 1) {
			AppConfig.self().handleResponseCode(response.getRspCode());
			return;
		}
		// Starting the next screen is posted to the handler created with the activity, so it runs
		// on that thread. This screen is not finished and stays on the back stack.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(InputActivity.this,
						BindStep2Activity.class);
				intent.putExtra("INTENT_KEY_BIND_SN", mSn);
				startActivity(intent);
			}

		});
	}
}
