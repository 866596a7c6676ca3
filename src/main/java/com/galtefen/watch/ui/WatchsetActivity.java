/*
 * Edits a watch's settings and sends only the ones that changed. updateUi reads stored config
 * through ManagerFactory into four toggles and records each starting state in the init_ fields.
 * Rows for the shutdown timer, auto lock, sound and low power open sub-activities, and their
 * results land in onActivityResult, which sets the isModify flags. save builds a JSON object from
 * the differences and sends modWatchSetting, or finishes if nothing changed. A successful reply
 * triggers a getWatchSetting request, and that reply refreshes the toggles and then closes the
 * screen.
 */
package com.galtefen.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.LocationStatus;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手表设置
 */
public class WatchsetActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backBt;
	private TextView bt_save;
	private ToggleButton toggle_autoaccept,toggle_reploc,toggle_answer,toggle_refuse;
	private RelativeLayout watchset_auto,watchset_report_loc,watchset_feel_accept;
	private RelativeLayout watchset_timer_shutdown,watchset_refuse_call,watchset_auto_lock,watchset_voice; 
	private RelativeLayout watchset_lowPower;
	private TextView watchset_title;

	/**
	 * Intent extra keys that the sub-activities use to return their values; onActivityResult reads
	 * them back.
	 */
	public static final String RESULT_SHUTDOWN_OPEN = "RESULT_SHUTDOWN_OPEN";
	public static final String RESULT_STARTTIME = "RESULT_STARTTIME";
	public static final String RESULT_ENDTTIME = "RESULT_ENDTTIME";
	public static final String RESULT_AUTOLOCK = "RESULT_AUTOLOCK";
	public static final String RESULT_VOICE = "RESULT_VOICE";
	public static final String RESULT_POWER = "RESULT_POWER";
	/**
	 * Each flag is set only when its sub-activity returns RESULT_OK. save adds the matching key to
	 * the JSON only for flags that are true.
	 */
	private boolean isModifyShutDown = false;
	private boolean isModifyLock = false;
	private boolean isModifyVoice = false;
	private boolean isModifyPower = false;
	private int isShutdown ;
	private String shutdown_start,autolock,voice;
	private String shutdown_end;
	/**
	 * Stays -1 until the low-power screen returns a value; -1 is also the fallback when the extra
	 * is missing.
	 */
	private int lowPower = -1;
	
	/**
	 * Request codes passed to startActivityForResult in onClick and matched again in
	 * onActivityResult.
	 */
	public static final int REQUEST_SHUTDOWN = 1;
	public static final int REQUEST_AUTOLOCK = 2;
	public static final int REQUEST_VOICE = 3;
	public static final int REQUEST_POWER = 4;

	@Override
	protected int bindView() {
		return R.layout.layout_watch_set;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true,true, getString(R.string.watchset_title));
		backBt=(ImageView) findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		bt_save = (TextView) findViewById(R.id.titlebar_edit);
		bt_save.setText(getResources().getString(R.string.app_save));
		bt_save.setOnClickListener(this);
		watchset_auto = (RelativeLayout) findViewById(R.id.watchset_auto);
		watchset_auto.setOnClickListener(this);
		watchset_report_loc = (RelativeLayout) findViewById(R.id.watchset_report_loc);
		watchset_report_loc.setOnClickListener(this);
		watchset_feel_accept = (RelativeLayout) findViewById(R.id.watchset_feel_accept);
		watchset_feel_accept.setOnClickListener(this);
		
		watchset_timer_shutdown = (RelativeLayout) findViewById(R.id.watchset_timer_shutdown);
		watchset_timer_shutdown.setOnClickListener(this);
		watchset_refuse_call = (RelativeLayout) findViewById(R.id.watchset_refuse_call);
		watchset_refuse_call.setOnClickListener(this);

		watchset_auto_lock= (RelativeLayout) findViewById(R.id.watchset_auto_lock);
		watchset_auto_lock.setOnClickListener(this);
		
		watchset_voice= (RelativeLayout) findViewById(R.id.watchset_voice);
		watchset_voice.setOnClickListener(this);
		
		watchset_lowPower = (RelativeLayout)findViewById(R.id.watchset_lowpower);
		watchset_lowPower.setOnClickListener(this);
		
		toggle_autoaccept = (ToggleButton) findViewById(R.id.watchset_toggle_autoaccept);
		toggle_reploc =(ToggleButton) findViewById(R.id.watchset_toggle_reploc);
		toggle_answer =(ToggleButton) findViewById(R.id.watchset_toggle_answer);
		toggle_refuse =(ToggleButton) findViewById(R.id.watchset_toggle_refuse);
		
		toggle_autoaccept.setOnClickListener(this);
		toggle_reploc.setOnClickListener(this);
		toggle_answer.setOnClickListener(this);
		toggle_refuse.setOnClickListener(this);
		watchset_title = (TextView) findViewById(R.id.watchset_title);
	}

	@Override
	protected void doBusiness() {
		registerEvent();
		updateUi();
	}
	/**
	 * Starting toggle states from the last updateUi. save sends a toggle only when its current
	 * state differs from these.
	 */
	private boolean init_AutoAccept,init_ReportLoc,init_FeelAnswer,init_RefuseStrange;
	private void updateUi(){
		ManagerFactory manager = ManagerFactory.getManager();
		// A config value counts as on only when it is exactly the string "1"; null or any other
		// value leaves the toggle off. Example: AUTO_ANSWER "1" checks toggle_autoaccept and sets
		// init_AutoAccept to true.
		String flag_AutoAccept = manager.getWatchConfig("AUTO_ANSWER");
		String flag_ReportLoc = manager.getWatchConfig("REPORT_LOCATION");
		String flag_FeelAnswer = manager.getWatchConfig("BODY_ANSWER");
		String flag_RefuseStrange = manager.getWatchConfig("REFUSE_STRANGER");
		// autolock is seeded from stored config here, but save sends it only after the auto-lock
		// screen has returned a value.
		autolock = manager.getWatchConfig("AUTO_LOCK");
		
		if("1".equals(flag_AutoAccept)){
			toggle_autoaccept.setChecked(true);
			init_AutoAccept = true;
		}else{
			toggle_autoaccept.setChecked(false);
			init_AutoAccept = false;
		}
		if("1".equals(flag_ReportLoc)){
			toggle_reploc.setChecked(true);
			init_ReportLoc = true;
		}else{
			toggle_reploc.setChecked(false);
			init_ReportLoc = false;
		}
		if("1".equals(flag_FeelAnswer)){
			toggle_answer.setChecked(true);
			init_FeelAnswer = true;
		}else{
			toggle_answer.setChecked(false);
			init_FeelAnswer = false;
		}
		if("1".equals(flag_RefuseStrange)){
			toggle_refuse.setChecked(true);
			init_RefuseStrange=true;
		}else{
			toggle_refuse.setChecked(false);
			init_RefuseStrange=false;
		}
		// The title defaults to watchset_hint0 and switches to watchset_hint01 only when the last
		// stored status has signal -1.
		watchset_title.setText(getResources().getString(R.string.watchset_hint0));
		LocationStatus status = manager.queryLastStatus();
		if(status!=null){
			if(status.getSignal()==-1){
				watchset_title.setText(getResources().getString(R.string.watchset_hint01));
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_SHUTDOWN){
			if(resultCode== Activity.RESULT_OK){
				isModifyShutDown = true;
				// A missing open flag defaults to 0, and empty or missing times fall back to the
				// full-day range below.
				isShutdown = data.getIntExtra(RESULT_SHUTDOWN_OPEN, 0);
				if(!TextUtils.isEmpty(data.getStringExtra(RESULT_STARTTIME))){
					shutdown_start = data.getStringExtra(RESULT_STARTTIME);
				}else{
					shutdown_start = "0000";//默认开始时间为零点
				}
				if(!TextUtils.isEmpty(data.getStringExtra(RESULT_ENDTTIME))){
					shutdown_end = data.getStringExtra(RESULT_ENDTTIME);
				}else{
					shutdown_end = "2359";//默认结束时间为23:59
				}
			}
			
		}else if(requestCode == REQUEST_AUTOLOCK){
			if(resultCode == Activity.RESULT_OK){
				autolock = data.getStringExtra(RESULT_AUTOLOCK);
				isModifyLock = true;
			}
		}else if(requestCode == REQUEST_VOICE){
			if(resultCode == Activity.RESULT_OK){
				voice = data.getStringExtra(RESULT_VOICE);
				isModifyVoice = true;
			}
		}else if(requestCode == REQUEST_POWER){
			if(resultCode == Activity.RESULT_OK){
				isModifyPower = true;
				lowPower = data.getIntExtra(RESULT_POWER, -1);
			}
		}
	}
	
	private void save() {
		try {
			JSONObject json = new JSONObject();
			if(toggle_autoaccept.isChecked() != init_AutoAccept){
				String flag_auto = toggle_autoaccept.isChecked() ? "1" : "0";
				json.put("AUTO_ANSWER", flag_auto);
			}
			if(toggle_reploc.isChecked() != init_ReportLoc){
				String flag_ReportLoc = toggle_reploc.isChecked() ? "1" : "0";
				json.put("REPORT_LOCATION", flag_ReportLoc);
			}
			if(toggle_answer.isChecked() !=  init_FeelAnswer){
				String flag_answer = toggle_answer.isChecked() ? "1" : "0";
				json.put("BODY_ANSWER", flag_answer);
			}
			if(toggle_refuse.isChecked() != init_RefuseStrange){
				String flag_refuse = toggle_refuse.isChecked() ? "1" : "0";
				json.put("REFUSE_STRANGER", flag_refuse);
			}
			// START_CLOSE packs the open flag and a JSON array of the two times into one string.
			// For example, isShutdown 1 with times "0700" and "2200" gives 1,["0700","2200"]. If
			// either time were empty the array would stay empty, giving 1,[].
			if(isModifyShutDown){
				JSONArray shutdownArray1 = new JSONArray();
				if(!TextUtils.isEmpty(shutdown_start) && !TextUtils.isEmpty(shutdown_end)){//时间不能为空
					shutdownArray1.put(shutdown_start);
					shutdownArray1.put(shutdown_end);
				}
				String shutdownArray = isShutdown + "," + shutdownArray1.toString();
				json.put("START_CLOSE", shutdownArray);
			}
			if(isModifyLock){
				json.put("AUTO_LOCK", autolock);
			}
			if(isModifyVoice){
				json.put("SOUND_SHOCK", voice);
			}
			if(isModifyPower){
				// Sent as a string; for example, lowPower 20 becomes "20", and an unset value
				// becomes "-1".
				json.put("POWER_LIMIT", "" + lowPower);
			}
			// With no changes there is nothing to send, so the screen closes at once. Otherwise it
			// stays open until the getWatchSetting reply arrives.
			if (json.length() > 0) {
				sendRequest(CommandEnum.modWatchSetting, json);
			}else{
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/***注册监听***/
	private void registerEvent() {
		registerCallBack(CommandEnum.modWatchSetting, "modWatchSetting");
		registerCallBack(CommandEnum.getWatchSetting, "getWatchSetting");
	}

	/**
	 * Created with the activity on the main thread. Socket replies post their work here so that
	 * updateUi, sendRequest and finish run on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Marks that the next getWatchSetting reply follows a successful save, so that reply closes
	 * the screen. A getWatchSetting reply without this flag only refreshes the toggles.
	 */
	private boolean isModify=false;
	public SocketRequest modWatchSetting(SocketResponse response) {
		int rspCode = response.getRspCode();
		if(rspCode!=1){
			 AppConfig.self().handleResponseCode(rspCode);
		}else{
			// On success, asks for fresh settings so that stored config and the init_ snapshot
			// catch up before the screen closes.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					sendRequest(CommandEnum.getWatchSetting);
					isModify = true;
				}
			});
			
		}
		return null;
	}
	public SocketRequest getWatchSetting(SocketResponse response) {
		int rspCode = response.getRspCode();
		if(rspCode!=1){
			 AppConfig.self().handleResponseCode(rspCode);
		}else{
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					updateUi();
					// Clears the flag before finishing so a later reply does not finish the screen
					// again.
					if(isModify){
						isModify=false;
						finish();
					}
				}
			});
		}
		return null;
	}
	@Override
	public void onClick(View v) {
		// Toggle clicks and the four toggle rows have no case here, so they do nothing. A
		// ToggleButton flips its own checked state, and save reads that state later.
		switch(v.getId()){
		case R.id.titlebar_back:
			this.finish();
			break;
		case R.id.titlebar_edit:
			save();
			break;
		case R.id.watchset_timer_shutdown:{ 
			//定时开关机
			Intent intent = new Intent(this, TimerShutdownActivity.class);
			startActivityForResult(intent, REQUEST_SHUTDOWN);
			break;
		}
		case R.id.watchset_auto_lock:{
			//自动锁屏时间
			Intent intent = new Intent(this, AutoLockActivity.class);
			startActivityForResult(intent, REQUEST_AUTOLOCK);
			break;
		}
		case R.id.watchset_lowpower:{
			Intent intent = new Intent(this,LowPowerActivity.class);
			startActivityForResult(intent, REQUEST_POWER);
			break;
		}
		case R.id.watchset_voice:{
			Intent intent = new Intent(this,RingSetingActivity.class);
			startActivityForResult(intent, REQUEST_VOICE);
			break;
		}
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
