/*
 * Two zero-based NumberPickers for hour and minute, both created in init from the current time.
 * onValueChange only plays the click, so the wheels keep no state beyond their values. getCalendar
 * combines those values with today's date when asked.
 */
package com.allero.sdk.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 时间选择器
 * Two wheels side by side: hour (00-23) and minute (00-59). Starts at the current time. With a
 * Sound set and sound effects enabled, each change clicks.
 */
public class TimePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
	private NumberPicker mHourPicker;
	private NumberPicker mMinutePicker;
	private Sound mSound;

	/**
	 * Pads single digits, so 7 is shown as "07".
	 */
	private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			return String.format("%02d", value);
		}
	};

	public TimePicker(Context context) {
		this(context, null);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		Calendar now = Calendar.getInstance();
		mHourPicker = newWheel(context, 23, now.get(Calendar.HOUR_OF_DAY));
		mMinutePicker = newWheel(context, 59, now.get(Calendar.MINUTE));
	}

	private NumberPicker newWheel(Context context, int max, int value) {
		NumberPicker picker = new NumberPicker(context);
		// Both wheels start at 0, so the maximum passed in (23 or 59) sets the whole range.
		picker.setMinValue(0);
		picker.setMaxValue(max);
		picker.setValue(value);
		picker.setFormatter(TWO_DIGITS);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setOnValueChangedListener(this);
		// Zero width with weight 1 gives each wheel half the row.
		addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	/**
	 * 设置滚动音效
	 */
	public TimePicker setSoundEffect(Sound sound) {
		mSound = sound;
		return this;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (mSound != null && isSoundEffectsEnabled()) {
			mSound.play();
		}
	}

	/**
	 * 今天的日期加上选中的时分，秒为 0
	 */
	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// The date stays today's, so an hour and minute already gone by today give a time in the
		// past.
		calendar.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
		calendar.set(Calendar.MINUTE, mMinutePicker.getValue());
		// Seconds and milliseconds are zeroed so the result lands exactly on the chosen minute,
		// e.g. 08:05:00.000.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
