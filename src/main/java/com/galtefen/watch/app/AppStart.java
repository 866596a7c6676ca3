/*
 * Splash activity that installs a crash handler, animates the logo and then decides where to send
 * the user. On first launch (no "indicator" flag in AppSP) it opens the intro screen at once and
 * sets the flag. On later launches it waits 4 seconds and then opens the main screen, the
 * device-activation screen or the login screen, depending on the stored account. The delayed start
 * is a Runnable on mHandler, which onDestroy removes.
 */
package com.galtefen.watch.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galtefen.socket.util.CrashHandler;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.PrepareActivity;
import com.galtefen.watch.ui.LoginActivity;
import com.galtefen.watch.ui.gaode.GaodeMainActivity;
import com.galtefen.watch.ui.google.GoogleMainActivity;
import com.galtefen.watch.ui.kuyu.KuyuIndicatorActivity;
import com.galtefen.watch.util.ActivityHelper;

import java.util.Locale;

/**
 * 
 * app启动页面 进行必要的初始化操作
 * 
 */
public class AppStart extends BaseActivity {

	/**
	 * Holds the pending delayed start so onDestroy can cancel it.
	 */
	private Runnable mRunnable;
	private ImageView logoIv;
	private long mStartTime;
	private Handler mHandler = new Handler();

	@Override
	protected int bindView() {
		return R.layout.layout_splash;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashHandler crashHandler = CrashHandler.getInstance();
		// Set up in onCreate so crashes in the rest of startup are already covered.
		crashHandler.init(getApplicationContext());
	}

	@Override
	protected void initView() {
		logoIv = findViewById(R.id.splash_logo);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.anim_splash);
		logoIv.startAnimation(animation);
		// Measures CPU time used by this thread, not wall-clock time.
		mStartTime = SystemClock.currentThreadTimeMillis();
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		// Any non-Chinese language gets the English slogan image; the layout's default is kept for
		// zh.
		if (!"zh".equals(language)) {
			ImageView slogan = findViewById(R.id.splash_slogen);
			slogan.setImageResource(R.drawable.splash_en);
		}
	}

	/**
	 * Opens the target after a fixed 4000 ms delay and finishes the splash so Back does not return
	 * to it.
	 */
	private void redictTo(final Intent intent) {
		mRunnable = new Runnable() {
			@Override
			public void run() {
				startActivity(intent);
				finish();
			}
		};
		mHandler.postDelayed(mRunnable, 4000);
	}

	/**
	 * 
	 * 启动界面逻辑
	 */
	private void doMain() {
		// The flag equals "indicator" only after the first launch has set it below.
		if (AppSP.getString("indicator").equals("indicator")) {
			AccountManger accountManger = ManagerFactory.getAccountManger();
			Account account = accountManger.getAliveAccount();
			// Counts as logged in only when both tokens are present; a missing upload token sends
			// the user to login.
			if (account != null && account.getToken() != null
					&& account.getUploadToken() != null) {// 已经登录
				// A positive primary watch id means a device is already bound, so the main screen
				// opens; otherwise the user goes on to activate a device.
				if (account.getPrimaryWatch() > 0) {
					// ActivityHelper picks one of the two map-based main activities.
					Intent intent = ActivityHelper.getMainIntent(this,
							GaodeMainActivity.class, GoogleMainActivity.class);
					redictTo(intent);
				} else {// 激活设备页面
					redictTo(new Intent(this, PrepareActivity.class));
					
				}
			} else {
				redictTo(new Intent(this, LoginActivity.class));
			}
		} else {
			//引导页面
			Intent intent = new Intent(this, KuyuIndicatorActivity.class);
			startActivity(intent);
			// The flag is set after starting the intro, so later launches skip it.
			AppSP.setString("indicator", "indicator");
			this.finish();
		}
	}

	@Override
	protected void doBusiness() {
		doMain();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback stops startActivity from running after the splash is gone, for
		// example if the user leaves within the 4-second delay.
		if (mRunnable != null) {
			mHandler.removeCallbacks(mRunnable);
		}
	}
}
