/*
 * Builds a toast-like overlay window holding one line of text, and adds it to the WindowManager as
 * soon as it is constructed. show() makes it visible, reapplies the same window params, and sends
 * a delayed handler message. After 1500 ms that message removes the view from the window.
 * Construction must finish before show(), because updateViewLayout only works on a view that is
 * already attached.
 */
package com.galtefen.watch.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtefen.watch.i.R;

public class FloatView extends FrameLayout {
      
	private WindowManager.LayoutParams mWmParams;  
    private WindowManager mWindowManager;
	private Context mContext;
	
	public FloatView(final Context context , String msg) {  
        super(context);  
        init(context ,msg);  
    }  
      
    private void init(final Context context, String msg) {  
        mContext = context;  
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);  
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        
          
        mWmParams = new WindowManager.LayoutParams();  
        // A system-level window type, so it can sit above other apps' windows if the platform
        // grants overlay permission.
        mWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // Not focusable and not touch-modal, so keys and touches outside the view still reach the
        // windows underneath.
        mWmParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
               | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
               | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
               | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWmParams.format = PixelFormat.TRANSLUCENT;  
        mWmParams.alpha = 1.0f;
        // Anchored at the top-left with x and y at 0, so the full-width strip appears at the top
        // of the screen.
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWmParams.x = 0;  
        mWmParams.y = 0;  
        mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;  
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  
        addView(createView(context ,msg));  
          
        // Attaching here puts the view on screen at once, even before show() is called.
        mWindowManager.addView(this, mWmParams);  
    }  
      
    
	private View createView(Context context , String msg){
		View rootFloatView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
		TextView text = (TextView)rootFloatView.findViewById(R.id.toast_content);
		// The concatenation turns a null message into the text "null" instead of failing.
		text.setText(""+msg);
		
		return rootFloatView;
	}
	
	/**
	 * 隐藏浮动框
	 * */
	private void removeFloatView() {  
            // Removal throws if the view is not attached, for example when it was already removed,
            // so the error is only logged.
            try {
            	mWindowManager.removeView(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
    }  
      
    public void show() {  
            setVisibility(View.VISIBLE);  
            // Requires the view to be attached already, which the constructor has done.
            mWindowManager.updateViewLayout(this, mWmParams);  
            timerForHide();
    }  
    
    private void timerForHide() {
        Message message = mTimerHandler.obtainMessage();
        message.what = HANDLER_TYPE_DISMISS;
        // What 100 marks the message as a dismiss request, and the handler removes the window 1500
        // ms later.
        mTimerHandler.sendMessageDelayed(message, 1500);
    }
      
    private void destroy() {
    	removeFloatView();
        try {
        	mTimerHandler.removeMessages(1);
		} catch (Exception e) {
		}
    }

    private final int HANDLER_TYPE_DISMISS = 100;
    /**
     * Created during construction, so the delayed removal runs on the constructing thread's
     * looper.
     */
    final Handler mTimerHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == HANDLER_TYPE_DISMISS) {
        	  destroy();  
          }
      }
    };
  
}
