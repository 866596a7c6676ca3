/*
 * Animates a spinner by redrawing itself. onDraw paints eight dots around the centre and, while
 * the view is visible, posts mTurn, which advances mStep and invalidates. Drawing and stepping
 * thus drive each other at one step every 80 ms, and detaching removes the pending step.
 */
package com.allero.sdk.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Load-more footer of ZrcListView: a ring of dots whose bright dot turns round while the footer
 * is shown.
 */
public class SimpleFooter extends View {
	private static final int DOT_COUNT = 8;
	private static final long FRAME_DELAY = 80;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mCircleColor = 0xff0074ff;
	private int mStep = 0;
	private int mHeight;

	private Runnable mTurn = new Runnable() {
		@Override
		public void run() {
			mStep = (mStep + 1) % DOT_COUNT;
			invalidate();
		}
	};

	public SimpleFooter(Context context) {
		this(context, null);
	}

	public SimpleFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 48dp in pixels, rounded; that is 96 px at density 2.
		mHeight = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 设置圆点颜色 */
	public void setCircleColor(int color) {
		mCircleColor = color;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is 48dp unless the parent fixes it or allows less.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(mHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// At 96 px high and at least as wide, the ring radius is 24 px and each dot 6 px.
		float radius = Math.min(getHeight(), getWidth()) / 4f;
		float dotRadius = radius / 4f;
		for (int i = 0; i < DOT_COUNT; i++) {
			double angle = 2 * Math.PI * i / DOT_COUNT;
			// The dot at mStep is opaque; the ones behind it fade out.
			int age = (mStep - i + DOT_COUNT) % DOT_COUNT;
			int alpha = 255 - age * (200 / DOT_COUNT);
			mPaint.setColor(mCircleColor);
			// Scaled by the color's own alpha, so a translucent color stays translucent.
			mPaint.setAlpha(alpha * Color.alpha(mCircleColor) / 255);
			canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
					cy + (float) (radius * Math.sin(angle)), dotRadius, mPaint);
		}
		if (getVisibility() == VISIBLE) {
			// Removing first keeps only one step pending even when onDraw runs more often.
			removeCallbacks(mTurn);
			postDelayed(mTurn, FRAME_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mTurn);
		super.onDetachedFromWindow();
	}
}
