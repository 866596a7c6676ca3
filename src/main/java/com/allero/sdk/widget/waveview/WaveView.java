/*
 * Draws a battery gauge: a translucent disc clipped to a circle, with water filled from the bottom
 * up to mFillPercent and a sine-wave surface. startWave() starts a Runnable that reposts itself to
 * advance mPhase and redraw every FRAME_DELAY ms. onDetachedFromWindow() removes the pending
 * frame, and onAttachedToWindow() reposts it while isWaving is set. setOfflineColor() turns the
 * water paint grey, and the next setFillPercent() turns it blue again.
 */
package com.allero.sdk.widget.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galtefen.watch.i.R;

/**
 * 电量水波
 * Circle filled from the bottom up to the battery level, with a moving wave on the surface once
 * startWave() is called. setOfflineColor() greys the water until the next setFillPercent().
 */
public class WaveView extends View {
	/**
	 * 40 ms per frame is about 25 frames a second. With the 0.15 step below, one wave cycle takes
	 * about 42 frames, roughly 1.7 s.
	 */
	private static final long FRAME_DELAY = 40;
	private static final int OFFLINE_COLOR = 0xffb4b4b4;

	private Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mPath = new Path();
	private Path mClipPath = new Path();
	private int mWaveColor;
	/** 填充比例 0-1 */
	private float mFillPercent = 0f;
	/** 波浪相位 */
	private float mPhase = 0f;
	private boolean isWaving = false;

	private Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			mPhase += 0.15f;
			if (mPhase > 2 * Math.PI) {
				mPhase -= 2 * Math.PI;
			}
			invalidate();
			// The frame reposts itself only while isWaving is true, so clearing the flag ends the
			// loop after the current frame.
			if (isWaving) {
				postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public WaveView(Context context) {
		this(context, null);
	}

	public WaveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressWarnings("deprecation")
	public WaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mWaveColor = getResources().getColor(R.color.main_blue);
		mWavePaint.setStyle(Paint.Style.FILL);
		mWavePaint.setColor(mWaveColor);
		mBackPaint.setStyle(Paint.Style.FILL);
		mBackPaint.setColor(0x33ffffff);
	}

	/**
	 * 设置电量 (0-1)，同时恢复在线颜色
	 */
	@SuppressWarnings("deprecation")
	public void setFillPercent(float percent) {
		mFillPercent = Math.max(0f, Math.min(percent, 1f));
		mWavePaint.setColor(getResources().getColor(R.color.main_blue));
		invalidate();
	}

	/** 开始波浪动画 */
	public void startWave() {
		if (!isWaving) {
			isWaving = true;
			// Removing any pending frame first means at most one frame chain runs.
			removeCallbacks(mFrame);
			postDelayed(mFrame, FRAME_DELAY);
		}
	}

	/** 离线时显示灰色 */
	public void setOfflineColor() {
		mWavePaint.setColor(OFFLINE_COLOR);
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The detach handler dropped the pending frame, so the loop has to be restarted here.
		if (isWaving) {
			removeCallbacks(mFrame);
			postDelayed(mFrame, FRAME_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mFrame);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mClipPath.reset();
		// The radius is half the shorter side, so a 200×100 view clips to a circle of radius 50
		// centred at (100, 50).
		mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mBackPaint);

		// Water line: 0 = empty (bottom), 1 = full (top); the wave's height is 5% of the view.
		float level = height * (1f - mFillPercent);
		// Example: height 200 and fill 0.3 give level 140 and amplitude 10, so the surface moves
		// between y 130 and 150. At exactly 0 or 1 the surface is flat.
		float amplitude = mFillPercent <= 0f || mFillPercent >= 1f ? 0f : height * 0.05f;
		mPath.reset();
		mPath.moveTo(0, height);
		for (int x = 0; x <= width; x += 4) {
			// One full sine period spans the width, sampled every 4 px. The final lineTo closes
			// the shape at the right edge even when the width is not a multiple of 4.
			double angle = 2 * Math.PI * x / width + mPhase;
			mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
		}
		mPath.lineTo(width, height);
		mPath.close();
		canvas.drawPath(mPath, mWavePaint);
		canvas.restoreToCount(save);
	}
}
