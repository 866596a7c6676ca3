/*
 * Draws a translucent base ring and, over it, a round-capped arc in the progress color that starts
 * at the top and sweeps clockwise by 3.6 degrees per progress point. setProgress clamps the value
 * into the volatile field and asks for a redraw with postInvalidate, and onDraw reads that field
 * on the next frame.
 */
package com.galtefen.watch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galtefen.watch.i.R;

/**
 * 圆形进度条
 * Ring that fills clockwise from the top as the progress goes from 0 to 100 (the charging
 * animation on the main screen). setProgress may be called from any thread.
 */
public class RoundProgressBar extends View {
	private static final int MAX = 100;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();
	private float mRoundWidth;
	private int mRoundColor = 0x33000000;
	private int mProgressColor;
	private volatile int mProgress = 0;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressWarnings("deprecation")
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The stroke is 3 dp, so it is converted to pixels with the screen density; at density 2
		// it is 6 px.
		mRoundWidth = 3 * getResources().getDisplayMetrics().density;
		mProgressColor = getResources().getColor(R.color.main_blue);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * 设置进度 (0-100)，超出范围的值会被截断
	 */
	public void setProgress(int progress) {
		// Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
		mProgress = Math.max(0, Math.min(progress, MAX));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Half the stroke is taken off the radius so the stroke stays inside the view; a 100 px
		// square view with a 6 px stroke gets radius 47.
		float radius = Math.min(getWidth(), getHeight()) / 2f - mRoundWidth / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		mPaint.setStrokeWidth(mRoundWidth);

		// 底环
		mPaint.setColor(mRoundColor);
		canvas.drawCircle(cx, cy, radius, mPaint);

		// 进度弧
		mPaint.setColor(mProgressColor);
		mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// The start angle -90 is twelve o'clock, and the sweep is computed in float, e.g. progress
		// 25 gives 90 degrees, a quarter ring ending at three o'clock.
		canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);
	}
}
