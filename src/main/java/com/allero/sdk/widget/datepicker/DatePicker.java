/*
 * Keeps three NumberPickers and a Calendar in step. The constructor builds the wheels from today's
 * date. Every wheel change runs onValueChange, which plays the click, rebuilds the month in
 * mCalendar and trims the day wheel to that month's length. getCalendar reads the wheels, not
 * mCalendar.
 */
package com.allero.sdk.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期选择器
 * Three wheels side by side: year, month, day. Starts at today; the day wheel follows the length
 * of the chosen month. With a Sound set and sound effects enabled, each change clicks.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
	private static final int MIN_YEAR = 1970;
	private static final int MAX_YEAR = 2100;

	private NumberPicker mYearPicker;
	private NumberPicker mMonthPicker;
	private NumberPicker mDayPicker;
	private Calendar mCalendar;
	private Sound mSound;

	public DatePicker(Context context) {
		this(context, null);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		mCalendar = Calendar.getInstance();

		mYearPicker = newWheel(context, MIN_YEAR, MAX_YEAR, mCalendar.get(Calendar.YEAR));
		mMonthPicker = newWheel(context, 1, 12, mCalendar.get(Calendar.MONTH) + 1);
		mDayPicker = newWheel(context, 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
				mCalendar.get(Calendar.DAY_OF_MONTH));
		// Only the year wheel is kept from wrapping, so scrolling stops at 1970 and at 2100.
		mYearPicker.setWrapSelectorWheel(false);
	}

	private NumberPicker newWheel(Context context, int min, int max, int value) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setValue(value);
		// Blocks focus on the wheel's inner edit field, so tapping the number does not open a
		// keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setOnValueChangedListener(this);
		// Zero width with weight 1 shares the row's width equally among the wheels.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		addView(picker, params);
		return picker;
	}

	/**
	 * 设置滚动音效
	 */
	public DatePicker setSoundEffect(Sound sound) {
		mSound = sound;
		return this;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (mSound != null && isSoundEffectsEnabled()) {
			mSound.play();
		}
		// The day is set to 1 first so that changing the month never rolls over (31 Jan -> Feb).
		int day = mDayPicker.getValue();
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		mCalendar.set(Calendar.YEAR, mYearPicker.getValue());
		mCalendar.set(Calendar.MONTH, mMonthPicker.getValue() - 1);
		// Example: for 31 January 2023 with the month moved to 2, setting day 1 first keeps the
		// date in February. The maximum becomes 28, and the day wheel is set to min(31, 28) = 28.
		int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		mDayPicker.setMaxValue(maxDay);
		mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
		mDayPicker.setValue(mCalendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 选中的日期（时分秒为当前时间）
	 */
	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set first for the same reason as in onValueChange; the hour, minute and second
		// stay those of now.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, mYearPicker.getValue());
		calendar.set(Calendar.MONTH, mMonthPicker.getValue() - 1);
		calendar.set(Calendar.DAY_OF_MONTH, mDayPicker.getValue());
		return calendar;
	}
}
