/*
 * A rotating-image progress dialog with a caption that dismisses itself after 10 seconds. When
 * shown with a command, it registers a PROTOCOL_RESPONSE listener and hides once a response for
 * that same command arrives. Both hide and dismiss cancel the timeout and unregister the listener,
 * so each command-bound show gets a fresh registration.
 */
package com.galtefen.watch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.i.R;

public class LoadingDialog extends Dialog {
	private Context mContext;
	private View rorate_image;
	private TextView rorate_text;
	private Animation animation;
	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		mContext = context;
	}

	private CommandEnum command;
	private ProtocolCallbackListener protocolCallbackListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_progress_dialog);
		rorate_image = findViewById(R.id.rorate_image);
		rorate_text = (TextView) findViewById(R.id.rorate_text);
		
	}

	protected void hideText(){
		rorate_text.setVisibility(View.GONE);
	}
	
	private Handler mHandler = new Handler();
	@Override
	public void show() {
		super.show();
		// A new animation is loaded on every show, and hide and dismiss cancel whichever one is
		// current.
		animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_loading);
		LinearInterpolator lir = new LinearInterpolator();
		animation.setInterpolator(lir);
		rorate_image.startAnimation(animation);
		// If no matching response arrives first, this dismisses the dialog 10000 ms after showing.
		mHandler.postDelayed(dismissRunnable, 10000);
	}
	/**
	 * 
	 * 传入指令，自动为相应的指令监听协议返回值，返回时消失
	 * */
	public void show(CommandEnum command) {
		this.command = command;
		if (protocolCallbackListener == null) {
			protocolCallbackListener = new ProtocolCallbackListener();
			ObserverUtil.addListener(
					"PROTOCOL_RESPONSE",
					protocolCallbackListener);
		}
		show();
	}
	
	@Override
	public void hide() {
		super.hide();
		if(animation!=null){
			animation.cancel();
		}
		rorate_image.clearAnimation();
		mHandler.removeCallbacks(dismissRunnable);
		deleteProtocolCallbackListener();
	}

	private void deleteProtocolCallbackListener() {
		if (protocolCallbackListener != null) {
			ObserverUtil.deleteListener(protocolCallbackListener);
			protocolCallbackListener = null;
			command = null;
		}
	}

	/**
	 * Each response message is an Integer code that CommandEnum.valueOf maps to a command; any
	 * other type makes the cast throw, which notify declares it may do.
	 */
	private class ProtocolCallbackListener implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object message) throws Exception {
			CommandEnum command = CommandEnum
					.valueOf((Integer) message);
			// Enum constants are singletons, so == compares commands exactly.
			if (LoadingDialog.this.command == command) {
				LoadingDialog.this.hide();
			}
		}
	}

	private Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	public void setText(String text) {
		// Null or empty text is ignored, so the caption keeps its previous value.
		if (!TextUtils.isEmpty(text)) {
			rorate_text.setText(text);
		}
	}

	public void setText(int resourceId) {
		// 0 is never a valid resource id, so it is ignored the same way.
		if (resourceId != 0) {
			rorate_text.setText(resourceId);
		}
	}

	@Override
	public void dismiss() {
		// The timeout is removed first, so the runnable cannot fire again on an already dismissed
		// dialog.
		mHandler.removeCallbacks(dismissRunnable);
		if(animation!=null){
			animation.cancel();
		}
		rorate_image.clearAnimation();
		super.dismiss();
		deleteProtocolCallbackListener();
	}
}
