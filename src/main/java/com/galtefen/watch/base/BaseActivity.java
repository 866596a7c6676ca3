/*
 * Base for the app's activities. In onCreate it tints the status bar, finishes an earlier instance
 * of the same class through AppManager and registers this one, then calls bindView, initView and
 * doBusiness in that order. It then starts both socket services and calls serviceBinded only if
 * the socket service already exists. Requests go through ContextHelper's socket service, either
 * with a loading dialog or in the background, and replies are routed through ResponseListener to
 * handlers named in registerCallBack; onDestroy removes them. Observers on SOCKET_CONNECTING and
 * SOCKET_CONNECTED toggle a spinner in the title bar, and the static isActive flag fires APP_OPEN
 * when the app returns to the foreground.
 */
package com.galtefen.watch.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.po.util.SystemBarTintManager;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.SocketServiceImpl;
import com.galtefen.socket.SocketServiceSub;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.socket.util.Transaction;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.i.R;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.view.ActivityLoadingDialog;
import com.galtefen.watch.view.SocketLoadingDialog;
import com.allero.sdk.widget.ContextHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * The fully qualified class name, which onCreate also compares against literal names to choose
	 * the status-bar tint.
	 */
	protected final String TAG = this.getClass().getName();
	/**
	 * Keeps each registered Transaction by command so unregisterCallBack can hand the same objects
	 * back to ResponseListener.
	 */
	private HashMap<CommandEnum, Transaction> requestMaps;
	//活动的加载动画
	private ActivityLoadingDialog activityLoadingDialog;
	//通信的加载动画
	private SocketLoadingDialog socketLoadingDialog;
	private Toast toast;
	private ImageView title_connecting;
	private Animation animation;

	/**
	 * Set in onCreate and zeroed after the first window focus, so the startup duration is logged
	 * only once per activity.
	 */
	private long startTime = 0;

	/**
	 * Static and shared by all activities; it is false until the first onResume, and onStop resets
	 * it when the process leaves the foreground.
	 */
	public static boolean isActive = false;// 可以用来标记应用是否在前台

	/**
	 * Set to true whenever APP_OPEN is fired; nothing in this class resets it.
	 */
	public static boolean isSend = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.startTime = System.currentTimeMillis();
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
		if (Build.VERSION.SDK_INT >= 19) {
			this.setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		// These four screens, matched by exact class-name strings, get no tint; renaming or moving
		// any of them would silently turn the tint back on.
		if ("com.galtefen.watch.ui.IndicatorActivity".equals(this.TAG)
				|| "com.galtefen.watch.ui.kuyu.KuyuIndicatorActivity".equals(this.TAG)
				|| "com.galtefen.watch.ui.SplashActivity".equals(this.TAG)|| "com.galtefen.watch.ui.LoginActivity".equals(this.TAG)) {
			tintManager.setStatusBarTintEnabled(false);
		} else {
			tintManager.setStatusBarTintEnabled(true);
		}
		// The colour is set even when the tint is disabled, which leaves the screens above
		// unaffected.
		tintManager.setStatusBarTintColor(0xFF0074FF);

        /*
		 * 要判断当前activity是否存在，若存在则删除掉
		 * */
		if(AppManager.getAppManager().getActivity(this.getClass()) != null ){
			// Finishes any earlier instance of this class before registering this one, so
			// reopening a screen replaces the old copy rather than stacking it.
			DebugLog.e(TAG, "finish the same activity:  " + this.getClass()  );
			AppManager.getAppManager().finishActivity(this.getClass());
		}

		AppManager.getAppManager().addActivity(this);

		// bindView runs before requestMaps is created, so a subclass calling registerCallBack from
		// bindView would hit a null map.
		this.setContentView(bindView());
		requestMaps = new HashMap<CommandEnum, Transaction>();
		this.initView();
		this.doBusiness();
		// Both services are started on every activity creation; starting a running service only
		// delivers another start request.
		this.initService();
		// serviceBinded runs only if the service is already available here; this class does not
		// call it again later.
		if (ContextHelper.getSocketService() != null) {
			this.serviceBinded();
		}

		//socket 连接中监听
		socketConnectingObserver = new SocketConnectingObserver();
		socketConnectedObserver = new SocketConnectedObserver();
		// Both observers are removed in onDestroy, otherwise ObserverUtil would keep notifying a
		// destroyed activity.
		ObserverUtil.addListener("SOCKET_CONNECTING", socketConnectingObserver);
		ObserverUtil.addListener("SOCKET_CONNECTED", socketConnectedObserver);
	}

	public void initService(){
		Intent it1 = new Intent(BaseActivity.this, SocketServiceImpl.class);
		startService(it1);
		Intent it2 = new Intent(BaseActivity.this, SocketServiceSub.class);
		startService(it2);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The startTime check stops later focus changes from logging again.
		if (hasFocus && this.startTime > 0) {
			DebugLog.e(TAG, "init_time:  " + (System.currentTimeMillis() - this.startTime));
			this.startTime = 0;
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected abstract int bindView();

	protected abstract void initView();

	protected abstract void doBusiness();

	/**
	 * 绑定的socket服务可用时调用（在onCreate中），子类可在此发送请求
	 */
	protected void serviceBinded() {
	}

	protected void showTitleBar(boolean title_back, boolean cancel, boolean edit, boolean more, String titleStr) {
		ImageView iv_back = (ImageView) findViewById(R.id.title_back);
		TextView tv_cancel = (TextView) findViewById(R.id.title_cancel);
		TextView tv_title = (TextView) findViewById(R.id.title_title);
		TextView tv_edit = (TextView) findViewById(R.id.title_edit);
		ImageView iv_more = (ImageView) findViewById(R.id.title_more);
		// title_connecting is assigned only here, so showConnectIv and hideConnectIv do nothing
		// until a subclass calls showTitleBar.
		title_connecting = (ImageView) findViewById(R.id.title_connecting);

		if (title_back) {
			iv_back.setVisibility(View.VISIBLE);
		} else {
			iv_back.setVisibility(View.GONE);
		}
		if (cancel) {
			tv_cancel.setVisibility(View.VISIBLE);
		} else {
			tv_cancel.setVisibility(View.GONE);
		}

		tv_title.setText(titleStr);
		if (edit) {
			tv_edit.setVisibility(View.VISIBLE);
		} else {
			tv_edit.setVisibility(View.GONE);
		}
		if (more) {
			iv_more.setVisibility(View.VISIBLE);
		} else {
			iv_more.setVisibility(View.GONE);
		}
	}


	//连接中图标
	public void showConnectIv() {
		DebugLog.e(TAG, " showConnectIv " + title_connecting + "  " + animation);
		// The null check on animation keeps a running spinner from being restarted when the
		// connecting notice repeats.
		if (title_connecting != null && animation == null) {
			title_connecting.setVisibility(View.VISIBLE);
			animation = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.anim_loading);
			LinearInterpolator lin = new LinearInterpolator();
			animation.setInterpolator(lin);
			title_connecting.startAnimation(animation);
		}
	}
	public void hideConnectIv() {
		if (title_connecting != null) {
			title_connecting.setVisibility(View.INVISIBLE);
			if(animation != null) {
				animation.cancel();
			}
			title_connecting.clearAnimation();
			// Clearing the animation lets the next showConnectIv start the spinner again.
			animation = null;
		}
	}
	private SocketConnectingObserver socketConnectingObserver;
	private SocketConnectedObserver socketConnectedObserver;
	private Handler baseHandler = new Handler();
	private class SocketConnectingObserver implements ObserverUtil.ObserverListener{

		@Override
		public void notify(Object data) {
			DebugLog.i(BaseActivity.this.TAG, "SocketConnectingObserver");
			// The notice may arrive off the main thread, so the view change is posted to
			// baseHandler, which was created with the activity.
			baseHandler.post(new Runnable() {
				@Override
				public void run() {
					showConnectIv();
				}
			});

		}
	}

	private class SocketConnectedObserver implements ObserverUtil.ObserverListener{

		@Override
		public void notify(Object data) {
			DebugLog.i(BaseActivity.this.TAG, "SocketConnectedObserver");
			baseHandler.post(new Runnable() {
				@Override
				public void run() {
					hideConnectIv();
				}
			});
		}
	}

	/**
	 * 页面加载和toast
	 */
	public void loading(String msg) {
		// The dialog is created on first use and reused afterwards.
		if (activityLoadingDialog == null) {
			activityLoadingDialog = new ActivityLoadingDialog(BaseActivity.this);
		}
		activityLoadingDialog.show(msg);
	}

	public void loading(String msg, long timeout) {
		if (activityLoadingDialog == null) {
			activityLoadingDialog = new ActivityLoadingDialog(BaseActivity.this);
		}
		activityLoadingDialog.show(msg, timeout);
	}

	public void hideLoading(){
		if(activityLoadingDialog != null) {
			activityLoadingDialog.hide();
		}
	}

	public void tipToast(String msg, Boolean success) {
		View view = LayoutInflater.from(this).inflate(R.layout.toast_result, null);
		ImageView loadingImageView = (ImageView) view.findViewById(R.id.progress_image);
		if (success) {
			loadingImageView.setBackgroundResource(R.drawable.result_dialog_success);
		} else {
			loadingImageView.setBackgroundResource(R.drawable.result_dialog_false);
		}
		TextView tv = (TextView) view.findViewById(R.id.progress_text);
		tv.setText(msg);
		// Cancelling the previous toast stops result messages from queueing up behind each other.
		if (toast != null) {
			toast.cancel();
		}

		// The toast is built on AppManager's current activity, which may not be this one; if there
		// is none, nothing is shown.
		Activity activity = AppManager.getAppManager().currentActivity();
		if(activity != null) {
			toast = new Toast(activity);
			// Anchored to the bottom and lifted 200 pixels.
			toast.setGravity(Gravity.BOTTOM, 0, 200);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(view);
			toast.show();
		}
	}

	//--------------------  SOCKET 业务层操作 -------------------------
	public boolean sendRequest(CommandEnum commandId) {
		// All the shorter overloads pass nulls down to the four-argument version.
		return this.sendRequest(commandId, null, null);
	}

	public boolean sendRequest(CommandEnum commandId, JSONObject json) {
		return this.sendRequest(commandId, json, null);
	}

	public boolean sendRequest(CommandEnum commandId, byte[] binaryData) {
		return this.sendRequest(commandId, null, binaryData);
	}

	public boolean sendRequest(CommandEnum commandId, JSONObject json, byte[] binaryData) {
		return this.sendRequest(commandId, json, binaryData, null);
	}

	/**
	 * Returns false without a socket service; a null json is sent as {}. The loading dialog is
	 * shown for the command before sending. If the service reports failure, a no-network toast
	 * appears and the dialog is hidden. A RemoteException also returns false.
	 */
	public boolean sendRequest(CommandEnum commandId, JSONObject json, byte[] binaryData, String from) {
		boolean ret = false;
		if (ContextHelper.getSocketService() == null) {
			ret = false;
		} else {
			if (json == null){
				json = new JSONObject();
			}
			try {
				if (socketLoadingDialog == null) {
					socketLoadingDialog = new SocketLoadingDialog(this);
				}

				socketLoadingDialog.show(commandId);
				// The wire command id is the commandId field of the enum constant, and the JSON
				// travels as its string form.
				ret = ContextHelper.getSocketService().sendRequest(commandId.commandId, json.toString(), binaryData,  from);
				if(!ret ) {
					this.tipToast(getResources().getString(R.string.no_network), false);
					socketLoadingDialog.hide();
				}
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}
		}
		return ret;
	}

	//--------------------  SOCKET 后台操作(不显示加载框) ---------------------

	public boolean sendBGRequest(CommandEnum commandId) {
		return this.sendBGRequest(commandId, null, null);
	}

	public boolean sendBGRequest(CommandEnum commandId, JSONObject json) {
		return this.sendBGRequest(commandId, json, null);
	}

	public boolean sendBGRequest(CommandEnum commandId, byte[] binaryData) {
		return this.sendBGRequest(commandId, null, binaryData);
	}

	public boolean sendBGRequest(CommandEnum commandId, JSONObject json, byte[] binaryData) {
		return this.sendBGRequest(commandId, json, binaryData, null);
	}

	/**
	 * Same path as sendRequest without the loading dialog, but a failed send still shows the
	 * no-network toast.
	 */
	public boolean sendBGRequest(CommandEnum commandId, JSONObject json, byte[] binaryData, String from) {
		boolean ret = false;
		if (ContextHelper.getSocketService() == null) {
			ret = false;
		} else {
			if (json == null){
				json = new JSONObject();
			}
			try {
				ret = ContextHelper.getSocketService().sendRequest(commandId.commandId, json.toString(), binaryData, from);
				if(!ret) {
					this.tipToast(getResources().getString(R.string.no_network), false);
				}
			} catch (RemoteException e) {
				ret = false;
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Returns the service's answer, or false if the service is absent or the remote call throws.
	 */
	public boolean setMainServer(String ip, int port) {
		DebugLog.i(this.TAG, "setMainServer: " + ip + " : " + port);
		try {
			if (ContextHelper.getSocketService() != null) {
				return ContextHelper.getSocketService().setMainServer(ip, port);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Stores this object and the handler's method name in a Transaction. The same Transaction is
	 * given to ResponseListener and to requestMaps, so both hold one object that can later be
	 * removed. Registering the same command again replaces its map entry.
	 */
	protected void registerCallBack(CommandEnum commandId,String method) {
		Transaction transaction = new Transaction();
		transaction.object = this;
		transaction.method = method;
		this.requestMaps.put(commandId, transaction);
		ResponseListener.addListener(commandId, transaction);
	}

	/**
	 * Removes every stored transaction from ResponseListener but leaves requestMaps itself
	 * unchanged.
	 */
	protected void unregisterCallBack() {
		Set<CommandEnum> sets = requestMaps.keySet();
		Iterator<CommandEnum> iterator = sets.iterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				CommandEnum commandKey = iterator.next();
				ResponseListener.removeListener(commandKey, this.requestMaps.get(commandKey));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dialogs still attached to a destroyed activity's window would leak it, so both are
		// dismissed here.
		if(activityLoadingDialog != null ){
			activityLoadingDialog.dismiss();
		}
		this.unregisterCallBack();
		AppManager.getAppManager().removeActivity(this);
		if(socketLoadingDialog != null) {
			socketLoadingDialog.dismiss();
		}
		// Stops the spinner animation and drops the reference to it.
		this.hideConnectIv();

		super.onDestroy();
		ObserverUtil.deleteListener(socketConnectingObserver);
		ObserverUtil.deleteListener(socketConnectedObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Any exception from the service check is caught and logged, so onResume still reaches
			// the APP_OPEN logic below.
			if(ContextHelper.getSocketService() == null || !ContextHelper.getSocketService().socketConnected()) {
				this.showConnectIv();
			}
		}catch(Exception e){
			e.printStackTrace() ;
		}

		// Only the first resume after isActive went false fires APP_OPEN, so moving between
		// screens inside the app does not fire it again.
		if(!isActive){
			isSend = true;
			isActive = true;
			DebugLog.i(TAG , "APP_OPEN");
			ObserverUtil.notifyObserver("APP_OPEN", null);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// An activity stopping while another app screen takes over keeps isActive true; it is
		// cleared only when the process is no longer in the foreground.
		if (!isAppOnForeground()) {
			isActive = false;
		}
	}

	/**
	 * Scans running processes for one named after this package with IMPORTANCE_FOREGROUND. A null
	 * process list gives false.
	 */
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device
		boolean isAppOnForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isAppOnForeground = true;
				break;
			}
		}
		return isAppOnForeground;
	}
}
