/*
 * Lets the user type a serial number and sends it with the scanSn command. On response code 1 it
 * opens BindStep2Activity and passes the serial in the "INTENT_KEY_BIND_SN" extra. Any other code
 * is handed to the shared response-code handler, and this screen stays open.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

public class InputActivity extends BaseActivity implements View.OnClickListener {
	private ImageView title_back;
	private EditText editText;
	private Button okBt;
	private String mSn;
	/**
	 * This handler is created together with the activity, and scanSn uses it to start the next
	 * screen on that handler's thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected int bindView() {
		return R.layout.layout_guardset_title;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(
				R.string.bindstep2_title));
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		editText = (EditText) findViewById(R.id.babyguard_set_edit_title);
		editText.setHint(R.string.bindinput_inputhint);
		okBt = (Button) findViewById(R.id.babyguard_set_ok);
		okBt.setOnClickListener(this);
		okBt.setVisibility(View.VISIBLE);
		editText.requestFocus();

	}

	@Override
	protected void doBusiness() {
		// The "scanSn" string matches the name of the public scanSn(SocketResponse) method below,
		// so a rename must change both.
		registerCallBack(CommandEnum.scanSn, "scanSn");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.babyguard_set_ok:
			String sn = editText.getText().toString();
			// Empty input sends nothing and shows no message.
			if (!TextUtils.isEmpty(sn)) {
				// The serial is stored in mSn so the response handler can pass it on to the next
				// screen.
				mSn = sn;				
				sendRequest(CommandEnum.scanSn, DataWrapper.getScanSnData(mSn));			}

			break;
		default:
			break;
		}

	}

	public void scanSn(SocketResponse response) {
		int rspCode = response.getRspCode();
		if (rspCode == 1) {
			// The start of the next activity is posted through mHandler instead of being run
			// directly on the thread that delivered the response.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(InputActivity.this,
							BindStep2Activity.class);
					intent.putExtra("INTENT_KEY_BIND_SN", mSn);
					startActivity(intent);
				}

			});

		} else {
			// On failure the code goes to the shared handler, and the user can edit the serial and
			// press OK again.
			AppConstant.self().handleResponseCode(rspCode);
		}
	}
}
