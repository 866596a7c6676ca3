/*
 * Takes the phone number for a password reset, lets the user pick a country through AreaActivity,
 * and asks the server for a verification code. Picking a country stores that area's server address
 * and phone code in AppPref and switches the socket to that server. A loading indicator shows
 * during the switch until a SESSION_OPENED notification hides it. Sending reads the stored phone
 * code back, and the forgetPwdApplyVerifyCode response opens ForgetPwd2Activity with the typed
 * number. doBusiness registers the callback and the observer, and onDestroy removes the observer.
 */
package com.galtefen.watch.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppPref;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.bean.AreaServer;
import com.galtefen.watch.i.R;

/**
 * This Activity is used to enter to confirm phone number.
 * Then get the validation code via short message.
 */
public class ForgetPwd1Activity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Matched in onActivityResult so that only the country picker's result is handled.
	 */
	private final int REQUEST_CODE_AREA = 11;

	private EditText input_phone;
	private Button validate_next;
	private TextView cancelTv;
	private TextView codeBt;

	private boolean isNeedRegister = false;

	@Override
	protected int bindView() {
		return R.layout.layout_validate_tel;
	}

	@Override
	protected void initView() {
		showTitleBar(false, true, true, false,
				getResources().getString(R.string.forget_pwd1_title));
		TextView hintTv = (TextView) findViewById(R.id.validate_hint1);
		hintTv.setText(getResources().getString(R.string.forget_pwd1_hint));

		cancelTv = (TextView) findViewById(R.id.titlebar_cancel);

		input_phone = (EditText) findViewById(R.id.validate_input_phone);

		validate_next = (Button) findViewById(R.id.validate_next);
		// Starts disabled; the watcher below enables it once the number is long enough.
		validate_next.setEnabled(false);

		input_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Seven characters is the minimum length: "1234567" enables the button, and
				// deleting one digit to leave six turns it grey again. Enabled state and colours
				// are set together so the look always matches whether it can be clicked.
				validate_next.setEnabled(s.length() >= 7);
				if (s.length() >= 7) {

					validate_next.setBackgroundResource(R.drawable.button_blue_selector);
					validate_next.setTextColor(getResources().getColor(
							R.color.fontcolor_ffffff));
				} else {
					validate_next.setBackgroundResource(R.drawable.button_grey_selector);
					validate_next.setTextColor(getResources().getColor(
							R.color.fontcolor_808080));

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		validate_next.setOnClickListener(this);
		cancelTv.setOnClickListener(this);

		codeBt = (TextView) findViewById(R.id.validate_code_bt);
		codeBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id for the three listeners attached in initView.
		switch (v.getId()) {
		case R.id.titlebar_cancel:
			finish();
			break;
		case R.id.validate_next:
			send();
			break;
		case R.id.validate_code_bt:
			// The chosen area comes back through onActivityResult under REQUEST_CODE_AREA.
			startActivityForResult(new Intent(this, AreaActivity.class),
					REQUEST_CODE_AREA);
			break;
		default:
			break;
		}
	}

	/******************************** Handle Activity Result *******************************/

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and RESULT_OK must match, so a cancelled picker leaves the stored
		// server and the label untouched.
		if (REQUEST_CODE_AREA == requestCode && resultCode == Activity.RESULT_OK) {
			// 注册选择国家
			AreaServer areaServer = (AreaServer) data
					.getSerializableExtra("return");
			if (areaServer != null) {
				// The server is switched before the label changes. The label shows the phone code
				// with a plus, so phone code 44 becomes "+44".
				setMainServer(areaServer);
				codeBt.setText("+" + areaServer.getPhoneCode());
			}
		}
	}

	private void setMainServer(AreaServer areaServer) {
		if (areaServer == null) {
			return;
		}

		// These keys let doBusiness, send() and later screens read the chosen server and phone
		// code.
		AppPref.setString("SOCKET_MAIN_IP", areaServer.getIp());
		AppPref.setInt("SOCKET_MAIN_PORT", areaServer.getPort());
		AppPref.setString("SOCKET_MAIN_CODE", areaServer.getPhoneCode());
		AppPref.setString("SOCKET_MAIN_COUNTRY", areaServer.getArea());
		// The inherited overload switches the socket to the new address. Loading is shown only
		// when it returns true, and SocketConnectedObserver hides it once the session opens.
		boolean flg = setMainServer(areaServer.getIp(), areaServer.getPort());
		if (flg) {
			loading("changing...");
		}
	}

	/******************************** Handle Activity Result *******************************/

	/******************************** send request *******************************/

	private void sendVerifyCodeRequest(String phoneCode) {
		String phoneNum = input_phone.getText().toString();
		sendRequest(
				CommandEnum.forgetPwdApplyVerifyCode,
				DataWrapper.getForgetPwd1Data(phoneNum,
						phoneCode));
	}

	/******************************** send request *******************************/


	@Override
	protected void doBusiness() {
		registerEvent();

		// Restores a previously chosen phone code on the button; an empty or missing value leaves
		// the layout's own text.
		String code = AppPref.getString("SOCKET_MAIN_CODE");
		if (!TextUtils.isEmpty(code)) {
			codeBt.setText("+" + code);
		}
	}

	private void send() {
		String phoneCode = null;
		phoneCode = AppPref.getString("SOCKET_MAIN_CODE");
		// Only a null code is rejected with a prompt to pick the country again. Otherwise the
		// request pairs the typed number with the stored code.
		if (phoneCode == null) {
			tipToast("请重新选择国家", false);
		} else {
			sendRequest(
					CommandEnum.forgetPwdApplyVerifyCode,
					DataWrapper.getForgetPwd1Data(
							input_phone.getText().toString(), phoneCode));
		}
	}

	private void registerEvent() {
		// The string matches the name of the public handler method below; keep the two in step
		// when renaming.
		registerCallBack(CommandEnum.forgetPwdApplyVerifyCode,
				"forgetPwdApplyVerifyCode");
		socketConnectedObserver = new SocketConnectedObserver();
		// Listens for SESSION_OPENED, which ends the loading shown after a server switch.
		ObserverUtil
				.addListener("SESSION_OPENED",
						socketConnectedObserver);
	}

	/**
	 * 观察者模式，监听SOCKET连接后打开结果
	 */
	private class SocketConnectedObserver implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object message) {
			// Posting to mHandler runs hideLoading on the thread that created the activity's
			// handler.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					hideLoading();
				}
			});
		}
	}

	private SocketConnectedObserver socketConnectedObserver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observer is an inner class holding a reference to this activity, so unregistering
		// stops ObserverUtil from keeping the destroyed activity reachable.
		ObserverUtil.deleteListener(socketConnectedObserver);
		socketConnectedObserver = null;
	}

	/**
	 * Created during construction, so it is bound to the thread that builds the activity, and
	 * posted runnables run there.
	 */
	private Handler mHandler = new Handler();

	public void forgetPwdApplyVerifyCode(SocketResponse response) {
		// The response content is not examined; any reply advances. The number typed here goes out
		// as extra_phone_number, which ForgetPwd2Activity reads, and this screen finishes so it
		// leaves the back stack.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(ForgetPwd1Activity.this,
						ForgetPwd2Activity.class);
				intent.putExtra("extra_phone_number", input_phone.getText()
						.toString());
				startActivity(intent);
				finish();
			}
		});

	}
}
