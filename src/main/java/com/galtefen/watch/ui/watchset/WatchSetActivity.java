/*
 * Edits a watch's settings. Three on/off toggles are shown on this screen, and four more values
 * are picked on separate screens started for a result. initView reads the cached values from the
 * local database, asks the server for the current settings with the cached protocol version, and
 * registers handlers for the fetch and modify replies. Each sub-screen result is kept in fields,
 * together with a flag that marks it as changed. On save, only the changed entries are sent as one
 * JSON object; the screen closes after the server confirms, or at once when nothing changed.
 */
package com.galtefen.watch.ui.watchset;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.ProtoVersionBean;
import com.galtefen.watch.database.model.WatchSetBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.WatchSetManager;
import com.galtefen.watch.i.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchSetActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	private TextView save;
	private RelativeLayout timing_shutdown;
	private RelativeLayout lowpower_answer;
	private RelativeLayout screen_off;
	private RelativeLayout ring;
	private ToggleButton tb_auto_answer;
	private ToggleButton tb_refuse_stranger;
	private ToggleButton tb_offhand_alert;
	/**
	 * Raw values read from the database. Each stays null when its key has no row, and loadData
	 * shows null as off.
	 */
	private String auto_answer, refuse_stranger, offhand_alert;

	private int watchId;
	/**
	 * Cached protocol version for getWatchSetting. It stays null if no version row exists, and is
	 * sent as null in that case.
	 */
	private String version;

    String time_turnon,time_turnoff,str_ring;
    // 定时开机
    public static final int REQUEST_SHUTDOWN = 0x0001;
    public static final String RESULT_TURNON = "RESULT_TURNON";
    public static final String RESULT_TURNOFF = "RESULT_TURNOFF";
    public static final String RESULT_IS_SHUTDOWN_OPEN = "RESULT_IS_SHUTDOWN_OPEN";
    /**
     * Open state returned by the shutdown screen, sent as the first part of START_CLOSE.
     */
    private int isShutdown;
    // 自动锁屏
    public static final int REQUEST_SCREENON = 0x0002;
    public static final String RESULT_AUTOLOCK = "RESULT_AUTOLOCK";
    private  int time_srceenon;
    // 铃音
    public static final int REQUEST_RING=0x0003;
    public static final String RESULT_RING = "RESULT_RING";
    // 低电提醒
    public static final int REQUEST_LOWPOWER=0x0004;
    public static final String RESULT_POWER = "RESULT_POWER";
    private int lowPower;
    /**
     * Each flag turns true only on an OK result from its sub-screen and is never cleared, so save
     * keeps sending that value once it has been set.
     */
    private boolean isModifyShutDown,isModifyLock,isModifyRing,isModifyPower;
    /**
     * Toggle states as last loaded. save compares against them so that unchanged toggles are left
     * out of the request.
     */
    private boolean ori_AutoAnswer, ori_RefuseStranger, ori_OffhandAlert;

	@Override
	protected int bindView() {
		return R.layout.activity_watch_set;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.watchset_title));
		back = (ImageView) findViewById(R.id.title_back);
		back.setOnClickListener(this);
		save = (TextView) findViewById(R.id.title_edit);
		save.setText(getResources().getString(R.string.app_save));
		save.setOnClickListener(this);
		timing_shutdown = (RelativeLayout) findViewById(R.id.watchset_timing_shutdown);
		timing_shutdown.setOnClickListener(this);
		lowpower_answer = (RelativeLayout) findViewById(R.id.watchset_lowpower_alert);
		lowpower_answer.setOnClickListener(this);
		screen_off = (RelativeLayout) findViewById(R.id.watchset_time_to_screen_off);
		screen_off.setOnClickListener(this);
		ring = (RelativeLayout) findViewById(R.id.watchset_ring);
		ring.setOnClickListener(this);
		tb_auto_answer = (ToggleButton) findViewById(R.id.watchset_toggle_auto_answering);
		tb_refuse_stranger = (ToggleButton) findViewById(R.id.watchset_toggle_refuse_stranger);
		tb_offhand_alert = (ToggleButton) findViewById(R.id.watchset_toggle_offhand_alert);

		// watchId must be set before loadData, since every query below is keyed by it.
		watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
		// loadData runs before the request so that version already holds the cached value passed
		// to DataWrapper.getVersion.
		loadData();
		sendRequest(CommandEnum.getWatchSetting, DataWrapper.getVersion(version));
		// The names given are those of the public handler methods getWatchSetting and
		// modWatchSetting below.
		registerCallBack(CommandEnum.getWatchSetting, "getWatchSetting");
		registerCallBack(CommandEnum.modWatchSetting, "modWatchSetting");
	}

	@Override
	protected void doBusiness() {

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_edit:
			save();
			break;
		case R.id.watchset_timing_shutdown:
			intent = new Intent(this,ShutdownActivity.class);
			startActivityForResult(intent,REQUEST_SHUTDOWN);
			break;
        case R.id.watchset_lowpower_alert:
            intent = new Intent(this,LowPowerActivity.class);
            startActivityForResult(intent,REQUEST_LOWPOWER);
            break;
        case R.id.watchset_time_to_screen_off:
            intent = new Intent(this,AutoLockActivity.class);
            startActivityForResult(intent,REQUEST_SCREENON);
            break;
        case R.id.watchset_ring:
            intent = new Intent(this,RingActivity.class);
            startActivityForResult(intent,REQUEST_RING);
            break;
		}
	}

	/**
	 * Re-reads the three toggle keys and the version, and sets both the toggles and their ori_
	 * copies, so calling it again drops any toggle change the user has not saved. A key with no
	 * row keeps the field's previous value, which is null on the first call. Any value other than
	 * "1" shows as off.
	 */
	private void loadData() {
		WatchSetManager manager = ManagerFactory.getWatchSetManager();
		WatchSetBean set1 = manager.queryByKey(watchId, "AUTO_ANSWER");
		if (set1 != null) {
			auto_answer = set1.getValue();
		}
		WatchSetBean set2 = manager.queryByKey(watchId, "REFUSE_STRANGER");
		if (set2 != null) {
			refuse_stranger = set2.getValue();
		}
		WatchSetBean set3 = manager.queryByKey(watchId, "OFFHAND_ALERM");
		if (set3 != null) {
			offhand_alert = set3.getValue();
		}

		if ("1".equals(auto_answer)) {
			tb_auto_answer.setChecked(true);
			ori_AutoAnswer=true;
		} else {
			tb_auto_answer.setChecked(false);
			ori_AutoAnswer=false;
		}
		if ("1".equals(refuse_stranger)) {
			tb_refuse_stranger.setChecked(true);
			ori_RefuseStranger=true;
		} else {
			tb_refuse_stranger.setChecked(false);
			ori_RefuseStranger=false;
		}
		if ("1".equals(offhand_alert)) {
			tb_offhand_alert.setChecked(true);
			ori_OffhandAlert=true;
		} else {
			tb_offhand_alert.setChecked(false);
			ori_OffhandAlert=false;
		}

		ProtoVersionBean tempVersion = ManagerFactory.getProtoManager().query(watchId, CommandEnum.getWatchSetting.commandId);
		if (tempVersion != null) {
			version = tempVersion.getVersion();
		}
	}
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on
	 * that thread, where views may be touched.
	 */
	private Handler mHandler = new Handler();

    /**
     * Reply handler for getWatchSetting. The response is not read; the settings are re-read from
     * the database on the main thread.
     */
    public void getWatchSetting(SocketResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }


    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Missing times fall back to "0000" for turn-on and "2359" for turn-off, and a missing
        // open state falls back to 0.
        if(requestCode==REQUEST_SHUTDOWN&&resultCode==RESULT_OK){
            isModifyShutDown=true;
            isShutdown=data.getIntExtra(RESULT_IS_SHUTDOWN_OPEN, 0);
            if(!TextUtils.isEmpty(data.getStringExtra(RESULT_TURNON))){
                time_turnon=data.getStringExtra(RESULT_TURNON);
            }else{
                time_turnon="0000";
            }
            if(!TextUtils.isEmpty(data.getStringExtra(RESULT_TURNOFF))){
                time_turnoff=data.getStringExtra(RESULT_TURNOFF);
            }else{
                time_turnoff="2359";
            }
        }else if(requestCode==REQUEST_LOWPOWER&&resultCode==RESULT_OK){
            isModifyPower=true;
            // Becomes -1 when the extra is absent.
            lowPower=data.getIntExtra(RESULT_POWER, -1);
        }else if(requestCode==REQUEST_SCREENON&&resultCode==RESULT_OK){
            isModifyLock=true;
            // Becomes 5 when the extra is absent.
            time_srceenon=data.getIntExtra(RESULT_AUTOLOCK, 5);
        }else if(requestCode==REQUEST_RING&&resultCode==RESULT_OK){
            isModifyRing=true;
            str_ring=data.getStringExtra(RESULT_RING);
        }
	}


	/**
	 * Builds a JSON object holding only what differs from the loaded state. Example: open state 1
	 * with times "0700" and "2200" gives START_CLOSE 1,["0700","2200"]; if either time is empty
	 * the array stays empty, giving 1,[]. An empty object means nothing changed, so the screen
	 * closes without a request. Otherwise the screen stays open until modWatchSetting arrives. A
	 * JSONException is only printed, and the screen stays open.
	 */
	private void save() {
		try{
	        JSONObject setting = new JSONObject();
	        if(tb_auto_answer.isChecked()!=ori_AutoAnswer){
	            setting.put("AUTO_ANSWER", tb_auto_answer.isChecked()?"1":"0");
	        }
	        if(tb_refuse_stranger.isChecked()!=ori_RefuseStranger){
	            setting.put("REFUSE_STRANGER", tb_refuse_stranger.isChecked()?"1":"0");
	        }
	        if(tb_offhand_alert.isChecked()!=ori_OffhandAlert){
	            setting.put("OFFHAND_ALERM", tb_offhand_alert.isChecked()?"1":"0");
	        }
	        if(isModifyShutDown){
	            JSONArray jsontime=new JSONArray();
	            if(!TextUtils.isEmpty(time_turnon) && !TextUtils.isEmpty(time_turnoff)){
	                jsontime.put(time_turnon);
	                jsontime.put(time_turnoff);
	            }
	            String str=isShutdown+","+jsontime.toString();
	            setting.put("START_CLOSE", str);
	        }
	        if(isModifyLock){
	            // Numbers are sent as strings, for example 5 becomes "5".
	            setting.put("AUTO_LOCK", time_srceenon+"");
	        }
	        if(isModifyRing){
	            setting.put("SOUND_SHOCK", str_ring);
	        }
	        if(isModifyPower){
				setting.put("POWER_LIMIT", lowPower + "");
	        }
	        if(setting.length()>0){
	        	sendRequest(CommandEnum.modWatchSetting, setting);	
	        }else{
	        	finish();
	        }
	        
		}catch(JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the main thread through mHandler because it shows a toast and finishes the activity.
	 * No response content is checked.
	 */
	public void modWatchSetting(SocketResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				tipToast(getResources().getString(R.string.app_save_success), true);
				finish();
			}
		});
	}

}
