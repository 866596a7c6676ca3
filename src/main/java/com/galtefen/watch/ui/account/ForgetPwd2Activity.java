/*
 * Second step of the password reset. It shows where the code was sent, runs a one-minute countdown
 * on the resend button, and sends the code and the new password to the server. A reset response
 * triggers a login with the same phone number and the new password, and the login response swaps
 * the loading text. Server responses arrive in the public handlers registered in reset_pwdEvent
 * and are posted to mHandler, which also drives the countdown with what-0 messages. The phone
 * number comes from the extra_phone_number extra; the phone code is read from AppPref each time a
 * request is built.
 */
package com.galtefen.watch.ui.account;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppPref;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.i.R;

public class ForgetPwd2Activity extends BaseActivity implements
		View.OnClickListener {

	private Button mResendButton;
	private Button mreset_pwdButton;
	private TextView mStateTv;
	private EditText mPwd1;
	private EditText mVerifyCode;
	private ImageView backBt;

	private String mPhoneNumber;
	private String mNewPwd;

	/**
	 * Countdown length in milliseconds (60000), measured from mStartTime on elapsedRealtime, so
	 * wall-clock changes do not affect it.
	 */
	private long mTimeRemain = 1 * 60 * 1000;
	/**
	 * Reset in doBusiness and again whenever a new code is confirmed, which restarts the
	 * countdown.
	 */
	private long mStartTime = SystemClock.elapsedRealtime();
	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both fields share this watcher, so an edit to either one re-evaluates the reset
			// button.
			updatePwdButtonState();
		}
	};

	// Counts down the resend button until it becomes clickable again
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Remaining time plus 500 ms rounds to the nearest second. At 0 ms elapsed it is 60500
			// and shows "60s"; at 59400 ms it is 1100, "1s"; at 59700 ms it is 800, so "0s" shows
			// and the next tick waits 300 ms. At 60000 ms it is 500, giving "0s" with zero delay,
			// and after that it drops below 500 and the button re-enables.
			long time = (mTimeRemain - SystemClock.elapsedRealtime() + mStartTime + 500);
			if (time >= 1000) {
				mResendButton.setText(((time) / 1000) + "s");
				// Ticking every half second keeps the shown second within half a second of the
				// true remaining time.
				sendMessageDelayed(Message.obtain(), 500);
			} else if (time >= 500) {
				mResendButton.setText("0s");
				// This delay makes the next tick fall where time reaches 500, so the button
				// re-enables right after the full minute.
				sendMessageDelayed(Message.obtain(), time - 500);
			} else {
				// Countdown over: restore the resend label and allow a new request. No message is
				// queued here, so the chain stops.
				mResendButton.setText(R.string.verify_resend_msg);
				mResendButton.setEnabled(true);
			}
		};
	};

	@Override
	protected int bindView() {
		return R.layout.layout_forgetpwd2;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false,
				getResources().getString(R.string.forget_pwd2_title));
		backBt = (ImageView) findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);

		mStateTv = (TextView) findViewById(R.id.reset_pwd_input_state);
		// doBusiness replaces this text once the phone number has been read from the intent.
		mStateTv.setText(getString(R.string.register_msg_sending_text,
				mPhoneNumber));

		mPwd1 = (EditText) findViewById(R.id.reset_pwd_input_password);
		mVerifyCode = (EditText) findViewById(R.id.reset_pwd_input_validcode);

		mPwd1.addTextChangedListener(mTextWatcher);
		mVerifyCode.addTextChangedListener(mTextWatcher);

		mreset_pwdButton = (Button) findViewById(R.id.reset_pwd_input_send);
		mreset_pwdButton.setOnClickListener(this);
		// Reset stays disabled until updatePwdButtonState sees text in both fields.
		mreset_pwdButton.setEnabled(false);

		mResendButton = (Button) findViewById(R.id.reset_pwd_input_again);
		mResendButton.setOnClickListener(this);
		// Resend stays disabled until the countdown handler re-enables it.
		mResendButton.setEnabled(false);
	}

	@Override
	protected void doBusiness() {
		reset_pwdEvent();

		// Set by ForgetPwd1Activity under extra_phone_number and used for every request from this
		// screen.
		mPhoneNumber = getIntent().getStringExtra("extra_phone_number");
		mStateTv.setText(getString(R.string.register_msg_send_text,
				mPhoneNumber));

		// Starting point of the countdown. The first message is handled at once and schedules the
		// rest.
		mStartTime = SystemClock.elapsedRealtime();
		mHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPwd1.removeTextChangedListener(mTextWatcher);
		mVerifyCode.removeTextChangedListener(mTextWatcher);
		// Message.obtain() messages have what 0, so this also drops pending countdown ticks and
		// stops the chain once the views are gone.
		mHandler.removeMessages(0);
	}

	private void updatePwdButtonState() {
		String vString = mVerifyCode.getText().toString();
		String pString = mPwd1.getText().toString();
		// Only emptiness is checked; any non-empty code and password enable the button.
		if (TextUtils.isEmpty(vString) || TextUtils.isEmpty(pString)) {
			mreset_pwdButton.setEnabled(false);
			mreset_pwdButton.setBackgroundResource(R.drawable.button_grey_selector);
			mreset_pwdButton.setTextColor(getResources().getColor(
					R.color.fontcolor_808080));

		} else {
			mreset_pwdButton.setEnabled(true);
			mreset_pwdButton
					.setBackgroundResource(R.drawable.button_blue_selector);
			mreset_pwdButton.setTextColor(getResources().getColor(
					R.color.fontcolor_ffffff));
		}
	}

	public void forgetPwdApplyVerifyCode(SocketResponse response) {
		// A resend confirmation restores the sent-message text and restarts the countdown from a
		// full minute.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mStateTv.setText(getString(R.string.register_msg_send_text,
						mPhoneNumber));
				mStartTime = SystemClock.elapsedRealtime();
				mHandler.sendEmptyMessage(0);
			}
		});
	}

	public void forgetPwdResetPwd(SocketResponse response) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// After a successful reset the user is logged in with the password captured in
				// sendRestRequest.
				tipToast(getString(R.string.forget_pwd2_success), true);
				sendLoginRequest();
				loading(getString(R.string.loginlogin_logining));
			}
		});
	}

	public void userLogin(SocketResponse response) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// The login response only changes the loading text, passing 30 * 1000 ms as the
				// second argument.
				loading(getString(R.string.loginlogin_loading_data), 30 * 1000);
			}
		});
	}

	/*********************** send request **********************/

	private void sendVerifyCodeRequest() {
		String phoneCode = null;
		phoneCode = AppPref.getString("SOCKET_MAIN_CODE");
		sendRequest(
				CommandEnum.forgetPwdApplyVerifyCode,
				DataWrapper.getForgetPwd1Data(mPhoneNumber,
						phoneCode));
	}

	private void sendRestRequest() {
		String phoneCode = null;
		phoneCode = AppPref.getString("SOCKET_MAIN_CODE");
		// Kept in a field because sendLoginRequest needs this same password after the reset
		// succeeds.
		mNewPwd = mPwd1.getText().toString();
		String verifyCode = mVerifyCode.getText().toString();
		sendRequest(
				CommandEnum.forgetPwdResetPwd,
				DataWrapper.getForgetPwd2Data(mPhoneNumber,
						mNewPwd, verifyCode, phoneCode));
	}

	private void sendLoginRequest() {
		String phoneCode = null;
		phoneCode = AppPref.getString("SOCKET_MAIN_CODE");
		sendRequest(
				CommandEnum.userLogin,
				DataWrapper.getLoginData(this,
						mPhoneNumber, mNewPwd, "", phoneCode));
	}

	/*********************** send request *********************/

	/*************************** register event **********************/

	private void reset_pwdEvent() {
		// Each string matches a public handler method of this class with the same name; keep them
		// in step when renaming.
		registerCallBack(CommandEnum.userLogin, "userLogin");
		registerCallBack(CommandEnum.forgetPwdApplyVerifyCode,
				"forgetPwdApplyVerifyCode");
		registerCallBack(CommandEnum.forgetPwdResetPwd, "forgetPwdResetPwd");

	}

	/*************************** register event *********************/

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.reset_pwd_input_again:
			// Resend does not disable the button itself; the countdown restarts only when the
			// server's verify-code response arrives.
			sendVerifyCodeRequest();
			break;
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.reset_pwd_input_send:
			sendRestRequest();
			break;
		default:
			break;
		}
	}

}
