/*
 * A full-screen-styled loading dialog showing an animated image and a text line, which closes
 * itself after a timeout. Views are looked up in onCreate, which runs during the first show, so
 * each show method calls super.show() before touching the text or animation. Every pending timeout
 * is cleared in dismiss, and key or touch input only hides the window.
 */
package com.galtefen.watch.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.watch.i.R;

public class ActivityLoadingDialog extends Dialog {

	private AnimationDrawable animationDrawable;
	private TextView tv;
	public ActivityLoadingDialog(Context context) {
		super(context, R.style.activityLoadingDialog);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_loading);
		ImageView imageview = (ImageView) findViewById(R.id.progress_image);
		// The image's background must be an AnimationDrawable in the layout, or this cast throws.
		animationDrawable=(AnimationDrawable)imageview.getBackground();
		tv = (TextView) findViewById(R.id.progress_text);
	}
	
	/**
	 * Shows the text and starts the animation, then dismisses after the given number of
	 * milliseconds; a second call adds another timer, and the earliest one to fire wins.
	 */
	public void show(String text , long time){
		super.show();
		tv.setText(text);
		animationDrawable.start();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, time);
	}
	/**
	 * Created when the dialog is constructed, so it posts to the constructing thread's looper.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Same as the timed show with a fixed 10000 ms timeout.
	 */
	public void show(String text) {
		super.show();
		tv.setText(text);
		animationDrawable.start();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		}, 10000);
	}

	
	/**
	 * Hiding keeps the window and any pending dismiss timer, so a hidden dialog still gets
	 * dismissed when the timer fires.
	 */
	@Override
	public void hide() {
		super.hide();
		animationDrawable.stop();
	}
	
	@Override
	public void dismiss() {
		// Passing null removes every pending runnable, so no earlier timeout can fire after the
		// dialog is gone.
		mHandler.removeCallbacksAndMessages(null);
		animationDrawable.stop();
		super.dismiss();
	}
	
	/**
	 * Every key, including back, is consumed and only hides the dialog, so the caller or the timer
	 * must dismiss it.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		hide();
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hide();
		return true;
	}

	/**
	 * Swaps the text to the retry message and dismisses 2000 ms later.
	 */
	private Runnable tryAgainRunnable = new Runnable() {
		@Override
		public void run() {
			tv.setText(getContext().getString(R.string.try_again));
			mHandler.postDelayed(dismissRunnable, 2000);
		}
	};
	private Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};
}
