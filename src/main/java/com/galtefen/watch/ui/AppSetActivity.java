/*
 * Builds the app settings screen. initView looks up each settings row and sends its clicks to
 * onClick, which either opens another screen or runs an action in place. Shutdown is sent as a
 * command after a confirmation dialog. Cache clearing is confirmed through a reused dialog and
 * then run off the main thread by ClearTask. Logout clears the local account and then sends the
 * logout command. doBusiness fills the account icon from the stored watch info, and serviceBinded
 * asks the watch for its settings once the base class reports the service bound.
 */
package com.galtefen.watch.ui;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtefen.socket.CommandEnum;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.alarm.AlarmActivity;
import com.galtefen.watch.ui.watchinfo.WatchInfoActivity;
import com.galtefen.watch.ui.watchset.WatchSetActivity;
import com.galtefen.watch.util.ActivityHelper;
import com.galtefen.watch.view.ClearDialog;
import com.galtefen.watch.view.ProgressDialog;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.squareup.picasso.Picasso;

/**
 * 應用設置
 */
public class AppSetActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backBt;
	private RelativeLayout appset_watch_info;//手表信息
	private RelativeLayout appset_watch_set;//手表設置
	private RelativeLayout appset_msg_notify;//消息通知
	private RelativeLayout appset_shutdown;//關機
	private RelativeLayout appset_modify_password;//修改密碼
	private RelativeLayout appset_clear_cache;//清除緩存
	private RelativeLayout appset_ble_protect;//低功耗藍牙防丟
	private RelativeLayout appset_help;//使用幫助
	private RelativeLayout appset_about;//關於
	private RelativeLayout appset_exit;//退出
	private RelativeLayout appset_account;//手表賬號
	private RelativeLayout appset_alarm;//鬧鐘提醒
	/**
	 * Created on first use by showClearDialog and then kept, so its clear listener is attached
	 * only once.
	 */
	private ClearDialog mClearDialog; 
	/**
	 * Filled by doBusiness from the watch info icon when one exists.
	 */
	private ImageView accountIv;
	
	@Override
	protected int bindView() {
		return R.layout.layout_app_set;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getString(R.string.appset_title));
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		
		appset_watch_info = (RelativeLayout) findViewById(R.id.appset_watch_info);
		appset_watch_info.setOnClickListener(this);
		appset_watch_set = (RelativeLayout) findViewById(R.id.appset_watch_set);
		appset_watch_set.setOnClickListener(this);
		appset_msg_notify = (RelativeLayout) findViewById(R.id.appset_msg_notify);
		appset_msg_notify.setOnClickListener(this);
		appset_shutdown = (RelativeLayout) findViewById(R.id.appset_shutdown);
		appset_shutdown.setOnClickListener(this);
		appset_modify_password = (RelativeLayout) findViewById(R.id.appset_modify_password);
		appset_modify_password.setOnClickListener(this);
		appset_clear_cache = (RelativeLayout) findViewById(R.id.appset_clear_cache);
		appset_clear_cache.setOnClickListener(this);
		appset_about = (RelativeLayout) findViewById(R.id.appset_about);
		appset_about.setOnClickListener(this);
		appset_ble_protect = (RelativeLayout) findViewById(R.id.appset_ble_protect);
		appset_ble_protect.setOnClickListener(this);
		appset_help = (RelativeLayout) findViewById(R.id.appset_help);
		appset_help.setOnClickListener(this);
		appset_exit = (RelativeLayout) findViewById(R.id.appset_exit);
		appset_exit.setOnClickListener(this);
		appset_account = (RelativeLayout) findViewById(R.id.appset_watch_account);
		appset_account.setOnClickListener(this);
		//鬧鐘提醒
		appset_alarm = (RelativeLayout) findViewById(R.id.appset_alarm);
		appset_alarm.setOnClickListener(this);
		
		accountIv = (ImageView)findViewById(R.id.appset_account_icon);
	}
	
	private void showClearDialog(){
		// A second tap reuses the same dialog instead of building another one with another
		// listener.
		if(null==mClearDialog){
			mClearDialog = new ClearDialog(this);
			mClearDialog.setOnClearListener(new ClearDialog.OnClearListener() {
				@Override
				public void startClear() {
					//開始清除
					new ClearTask().execute(new Void[]{});
				} 
				
			});
		}
		mClearDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		case R.id.appset_msg_notify:
			//消息通知設置
			ActivityHelper.startActivity(this, MsgNotifyActivity.class);
			break;
		case R.id.appset_watch_info:
			ActivityHelper.startActivity(this, WatchInfoActivity.class);
			break;
		case R.id.appset_watch_set:
			ActivityHelper.startActivity(this, WatchSetActivity.class);
			break;
		case R.id.appset_shutdown:
			//關機操作
			popShutdownDialog();
			break;
		case R.id.appset_modify_password:
			ActivityHelper.startActivity(this, ModifyPasswordActivity.class);
			break;
		case R.id.appset_clear_cache:
			//清除緩存
			showClearDialog();
			break;
		case R.id.appset_about:
			ActivityHelper.startActivity(this,AboutActivity.class);
			break;
		case R.id.appset_ble_protect:
			ActivityHelper.startActivity(this, BluetoothActivity.class);
			break;
		case R.id.appset_help:
			//使用幫助
			break;
		case R.id.appset_exit:
			AccountManger accountManger = ManagerFactory.getAccountManger();
			// The local logout runs first, then the logout command goes out through sendRequest.
			accountManger.appLogout();
			
			sendRequest(CommandEnum.logout);
			break;
		case R.id.appset_watch_account:
			ActivityHelper.startActivity(this, BindedWatchActivity.class);
			break;
		case R.id.appset_alarm:
			//鬧鐘提醒
			ActivityHelper.startActivity(this, AlarmActivity.class);
			break;
		default:
			break;
		}
	}
	/**
	 * 關機提示
	 */
	private void popShutdownDialog() {
		// The shutdown command is sent only from the positive button, so nothing reaches the watch
		// unless the user confirms. Both buttons use the platform's own OK and Cancel strings, and
		// the negative handler adds no action of its own.
		new AlertDialog(this)
				.builder()
				.setMsg(getResources().getString(R.string.appset_shutdown_hint))
				.setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequest(CommandEnum.shutdown);
					}
				}).setNegativeButton(Resources.getSystem().getString(android.R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
	}
	
	@Override
	protected void doBusiness() {
		ManagerFactory manager = ManagerFactory.getManager();
		//加載賬號的icon
		WatchInfoBean watchInfo = manager.getWatchInfo();
		// Both checks guard the image load: with no watch info, or with an empty or null icon
		// string, Picasso is not called and accountIv keeps its layout image.
		if(null!=watchInfo){
			String icon = watchInfo.getIcon();
			if(!TextUtils.isEmpty(icon)){
				// accountIv is assigned in initView, so this load depends on initView having run
				// first.
				Picasso.with(this).load(icon).into(accountIv);
			}
		}
	}
	
	/**
	 * Shows a progress dialog on the main thread, clears all cached data on a background thread,
	 * then dismisses the dialog back on the main thread.
	 */
	private class ClearTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pDialog;
		public ClearTask(){
			// The dialog is built in the constructor, so it already exists when onPreExecute shows
			// it.
			this.pDialog = new ProgressDialog(AppSetActivity.this);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			ManagerFactory manager = ManagerFactory.getManager();
			// Runs off the main thread, so a long cache clear does not block the UI while the
			// progress dialog is showing.
			manager.clearAllCache();
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
		}
	}

	@Override
	protected void serviceBinded() {
		//請求獲取手表設置資訊
		sendRequest(CommandEnum.getWatchSetting);
	}
}
