/*
 * Shows a recording dialog with a spinning circle and a 15-second countdown that displays the
 * remaining time in tenths of a second. When 10 seconds or less remain, the time text turns to a
 * highlight colour, and when the countdown ends it calls the listener's onFinish.
 * showRecordingDialog must run first: recording, wantToCancel and tooShort only swap the hint or
 * error text while that dialog is showing. dimissDialog stops the shared timer and clears the
 * colour flag so the next show starts fresh.
 */
package com.allero.sdk.record;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.i.R;

public class AudioDialog {
	private Dialog mDialog;
	private ImageView circleIv;
	private TextView hintTv;
	private TextView titleTv;
	private TextView timeTv;
	private TextView stateTv;

	private AudioManager.AudioTimerListener listener;

	public void setAudioTimerListener(AudioManager.AudioTimerListener l) {
		this.listener = l;
	}

	private Context mContext;

	public AudioDialog(Context context) {
		mContext = context;
	}

	public void showRecordingDialog() {
		// A new Dialog and a freshly inflated layout are built on every show, so the time text's
		// colour starts from the layout default each time.
		mDialog = new Dialog(mContext, R.style.set_dialog);
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_record_dialog, null);
		mDialog.setContentView(view);

		circleIv = (ImageView) mDialog.findViewById(R.id.record_dialog_circle);
		titleTv = (TextView) mDialog.findViewById(R.id.record_dialog_title);
		timeTv = (TextView) mDialog.findViewById(R.id.record_dialog_time);
		hintTv = (TextView) mDialog.findViewById(R.id.record_dialog_hint);
		stateTv = (TextView) mDialog.findViewById(R.id.record_dialog_state);
		// 载入动画
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_roate);
		LinearInterpolator lir = new LinearInterpolator(); // 插值器
		animation.setInterpolator(lir);
		circleIv.startAnimation(animation);// 开始动画

		mDialog.show();

		// The timer starts only after the views are bound, because onTick writes to timeTv.
		countDownTimer.start();
	}
	
	private boolean isChange = false;

	/**
	 * One timer instance is reused across shows: 15000 ms in total, ticking every 100 ms.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(15 * 1000, 100) {

		@SuppressWarnings("deprecation")
		@Override
		public void onTick(long millisUntilFinished) {

			float times = millisUntilFinished / 1000f;
			// Rounds down to one decimal place. For example, 12345 ms gives 12.345, then
			// floor(123.45) = 123, then 12.3, which is shown as "12.3".
			double doubleTime = Math.floor(times * 10.0) / 10 ;
			timeTv.setText(doubleTime + "");
			// The isChange flag makes the colour switch happen only once per show, on the first
			// tick at or under 10000 ms.
			if (millisUntilFinished <= 10 * 1000 && !isChange) {
				isChange = true;
				timeTv.setTextColor(mContext.getResources().getColor(R.color.fontcolor_ff5400));
			}
		}

		@Override
		public void onFinish() {
			// The listener is optional, so with none set the countdown simply ends.
			if (listener != null) {
				listener.onFinish();
			}
		}
	};

	/**
	 * The error state hides the title, time and hint and shows only stateTv; hideError reverses
	 * this.
	 */
	private void showError() {
		titleTv.setVisibility(View.GONE);
		timeTv.setVisibility(View.GONE);
		hintTv.setVisibility(View.GONE);
		stateTv.setVisibility(View.VISIBLE);
	}
	
	private void hideError() {
		titleTv.setVisibility(View.VISIBLE);
		timeTv.setVisibility(View.VISIBLE);
		hintTv.setVisibility(View.VISIBLE);
		stateTv.setVisibility(View.GONE);
	}

	public void recording() {
		if (mDialog != null && mDialog.isShowing()) {
			hideError();
			hintTv.setText(R.string.wechat_shouzhishanghua);
		}
	}

	public void wantToCancel() {
		if (mDialog != null && mDialog.isShowing()) {
			hideError();
			hintTv.setText(R.string.wechat_want_to_cancle);
		}
	}

	public void tooShort() {
		if (mDialog != null && mDialog.isShowing()) {
			showError();
			stateTv.setText(R.string.wechat_tooshort);
		}
	}

	public void dimissDialog() {
		// A dialog already closed with the back button still has its timer and colour reset.
		if (mDialog != null) {
			isChange = false;
			countDownTimer.cancel();
			mDialog.dismiss();
			// Nulling the dialog turns later state calls and repeated dismiss calls into no-ops.
			mDialog = null;
		}
	}

}
