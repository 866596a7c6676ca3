package com.galtefen.po.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 * ImageView drawn inside the largest circle that fits its bounds; the image (set directly or by
 * Picasso) is scaled as the view's scaleType says, and it and the background are clipped to that
 * circle.
 */
public class CircleImageView extends ImageView {
	private Path mClipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Reset first, or each size change would add another circle to the same path.
		mClipPath.reset();
		// The radius is half the shorter side: a 200x120 view gets a circle of radius 60 centred
		// at (100, 60).
		mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	/** The background is clipped too (the cover page uses a translucent background). */
	@Override
	public void draw(Canvas canvas) {
		// The clip is saved and restored, so it does not carry over to anything drawn after this
		// view.
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.draw(canvas);
		canvas.restoreToCount(save);
	}
}
