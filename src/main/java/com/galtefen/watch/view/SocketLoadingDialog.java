/*
 * A loading dialog with a frame animation that listens for protocol responses from the moment it
 * is constructed. show() starts the animation and hides the dialog after 10 seconds unless a
 * response matching the awaited command arrives first. Responses may come from any thread, so they
 * are posted to the main looper before being compared. hide keeps the listener registered, while
 * dismiss unregisters it; a later show registers a new one.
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

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.i.R;

public class SocketLoadingDialog extends Dialog{
	private String TAG = getClass().getName();
	private Context mycontext;
	private AnimationDrawable animationDrawable; 
	public SocketLoadingDialog(Context context) {
		super(context, R.style.dialog);
		mycontext = context;
		// Bound to the main looper so the timeout and response handling run on the UI thread
		// whatever thread builds the dialog.
		mHandler = new Handler(context.getMainLooper());
		protocolResponseListener = new ProtocolResponseListener(mycontext);
		ObserverUtil.addListener("PROTOCOL_RESPONSE", protocolResponseListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_socket_loading);
		ImageView imageview = (ImageView) findViewById(R.id.progress_image);
		animationDrawable=(AnimationDrawable)imageview.getBackground();
	}
	
	/**
	 * Field initializers run before the constructor body, so this null is overwritten by the
	 * constructor's assignment.
	 */
	private Handler mHandler = null;
	private Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	@Override
	public void show() {
		super.show();
		animationDrawable.start();
		// The timeout only hides, leaving the listener registered until dismiss.
		mHandler.postDelayed(hideRunnable, 10000);
		
		// This re-registers only after dismiss has cleared the listener.
		if(protocolResponseListener == null){
			protocolResponseListener = new ProtocolResponseListener(mycontext);
			ObserverUtil.addListener("PROTOCOL_RESPONSE",
					protocolResponseListener);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any key, including back, hides the dialog instead of passing the event on.
		hide();
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hide();
		return true;
	}

	public CommandEnum command;
	private ProtocolResponseListener protocolResponseListener;
	public void show( CommandEnum command) {
		// The command is set before showing so a fast response can already match.
		this.command =  command;
		show();
	}
	
	@Override
	public void hide() {
		if(animationDrawable!=null){
			animationDrawable.stop();
		}
		if(mHandler!=null){
			mHandler.removeCallbacks(hideRunnable);
		}
		// Clearing the command makes responses that arrive after hiding match nothing.
		command = null;
		super.hide();
	}
	
	private class ProtocolResponseListener implements ObserverUtil.ObserverListener{
		
		private Context context;

		public ProtocolResponseListener(Context context) {
			this.context = context;
		}
		
		@Override
		public void notify(final Object message) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					CommandEnum commandEnum = CommandEnum.valueOf((Integer) message);
					// When no command is being awaited, no response hides the dialog.
					if (command!= null && command == commandEnum) {
						hide();
					}
				}
			});
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		if(animationDrawable!=null){
			animationDrawable.stop();
		}
		if(mHandler!=null){
			mHandler.removeCallbacks(hideRunnable);
		}
		// Unregistering here stops a dismissed dialog from receiving responses; show re-registers
		// it if the dialog is reused.
		ObserverUtil.deleteListener(protocolResponseListener);
		protocolResponseListener = null;
	}
}
