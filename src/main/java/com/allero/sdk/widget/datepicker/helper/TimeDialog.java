/*
 * Bottom-sheet dialog for picking a time. onCreate inflates the time layout, hooks up submit and
 * cancel, and gives the picker a Sound. It also pins a full-width, content-height window to the
 * bottom-left. Submit passes the picker's calendar to onTimeSelectedListener and then dismisses,
 * while cancel only dismisses. There is no dismissal callback, so the listener hears nothing on
 * cancel.
 */
package com.allero.sdk.widget.datepicker.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galtefen.watch.i.R;
import com.allero.sdk.widget.datepicker.Sound;
import com.allero.sdk.widget.datepicker.TimePicker;

import java.util.Calendar;

public class TimeDialog extends Dialog implements View.OnClickListener {

	Context context;
	private TimePicker timePicker;
	private onTimeSelectedListener mOnTimeSelectedListener;

	public TimeDialog(Context context) {
		super(context, R.style.custom_dialog);
		this.context = context;
	}

	/**
	 * Returns this typed as Dialog, so show can be chained right after it.
	 */
	public Dialog setOnTimeSelectedListener(onTimeSelectedListener l) {
		this.mOnTimeSelectedListener = l;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the root's layout attributes are ignored, and the window attributes
		// set below control width and height.
		LinearLayout view = (LinearLayout) mInflater.inflate(
				R.layout.layout_pop_time, null);

		timePicker = (TimePicker) view.findViewById(R.id.dialog_time_picker);

		Button submit = (Button) view.findViewById(R.id.dialog_time_submit);
		Button cancel = (Button) view.findViewById(R.id.dialog_time_cancel);

		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);
		Sound sound = new Sound(context);
		timePicker.setSoundEffect(sound).setSoundEffectsEnabled(true);
		final Window window = getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		this.setContentView(view);
	}

	public interface onTimeSelectedListener {
		public void onTimeSelected(Calendar calendar);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_time_submit:
			// Without a listener, submit just closes the dialog and the chosen time is not passed
			// anywhere.
			if (mOnTimeSelectedListener != null) {
				mOnTimeSelectedListener.onTimeSelected(timePicker.getCalendar());
			}
			dismiss();
			break;
		case R.id.dialog_time_cancel:
			dismiss();
			break;
		}
	}

}
