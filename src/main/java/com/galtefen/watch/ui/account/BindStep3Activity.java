/*
 * Waiting screen after a bind request. It plays a frame animation while visible and listens for
 * the applyResultNofify notification. When the notification's integer is 1, a dialog that cannot
 * be cancelled offers either to switch to the watch whose serial is in the string field or to open
 * the main screen. Any other value shows a refusal toast and closes the screen. Back also closes
 * it.
 */
package com.galtefen.watch.ui.account;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.gaode.ui.MainActivityGaode;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.MainActivityGoogle;
import com.galtefen.watch.util.ActivityHelper;
import com.allero.sdk.widget.dialog.AlertDialog;

/**
 * 绑定第三步
 * 
 * @ClassName: BindStep3Activity
 */
public class BindStep3Activity extends BaseActivity implements View.OnClickListener {
	// //////////////////////////STATIC/////////////////////////////
	public static final int INTENT_CMD = 100;

	// //////////////////////////VIEW/////////////////////////////
	private ImageView backBt;
	private ImageView animIv;

	// //////////////////////////DATA/////////////////////////////
	private Handler mHandler = new Handler();

	@Override
	protected int bindView() {
		return R.layout.layout_bind_wait;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.wait_pass_title));
		backBt = (ImageView) findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		animIv = (ImageView) findViewById(R.id.wait_ack_anim);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The layout must give this view an AnimationDrawable background, or the cast fails.
		// Starting it here and stopping it in onStop keeps it running only while the screen is
		// visible.
		AnimationDrawable animator = (AnimationDrawable) animIv.getBackground();
		animator.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnimationDrawable animator = (AnimationDrawable) animIv.getBackground();
		animator.stop();
	}

	@Override
	protected void doBusiness() {
		// The second argument matches the name of the applyResultNofify method below.
		registerCallBack(CommandEnum.applyResultNofify, "applyResultNofify");
	}

	/**
	 * 绑定申请结果通知
	 * 
	 * @param response
	 */
	public SocketRequest applyResultNofify(final SocketResponse response) {
		// The work is posted to the handler so the dialog and toast are created on its thread. The
		// method itself returns null at once.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				// Any code other than 1 goes to the shared AppConfig handler, and no dialog
				// appears.
				if (response.getRspCode() != 1) {
					AppConfig.self().handleResponseCode(response.getRspCode());
				} else { // 解析申请结果
					parseNotify(response.getByteData());
				}
			}
		});
		return null;
	}

	private void parseNotify(byte[] data) {
		try {
			CommonProto.IntStrMessage message = CommonProto.IntStrMessage.parseFrom(data);
			if (message.getIntval() == 1) {
				// setCancelable(false) forces the user to press one of the two buttons.
				AlertDialog dialog = new AlertDialog(BindStep3Activity.this).builder().setMsg(getResources().getString(R.string.bindstep3_title))
						.setCancelable(false).setPositiveButton(getResources().getString(R.string.bindstep3_switch), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String sn = message.getStrval();
								// This sends the same switch request used on the bound watch list,
								// for the serial carried in the notification. 30*1000L, that is
								// 30000, is passed to loading.
								sendRequest(CommandEnum.switchWatch, DataWrapper.getSwitchWatchData(sn));
								loading(getString(R.string.bindstep3_switching), 30*1000L);
							}
						}).setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// ActivityHelper.getMainIntent chooses between the two main screen
								// classes given.
								Intent intent = ActivityHelper.getMainIntent(BindStep3Activity.this, MainActivityGaode.class, MainActivityGoogle.class);
								startActivity(intent);
								finish();
							}
						});
				dialog.show();
			} else {
				Toast.makeText(BindStep3Activity.this, R.string.bindstep3_refuse, Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (InvalidProtocolBufferException e) {
			// A payload that fails to parse is only printed, and the screen keeps waiting.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}
	}
}
