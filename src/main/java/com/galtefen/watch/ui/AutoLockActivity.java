/*
 * Lets the user pick an auto-lock time of 5, 10, 15, 20, 30 or 60 seconds and hands the choice
 * back to the calling screen. doBusiness reads the stored "AUTO_LOCK" config and marks the
 * matching row through select, and every row click also goes through select. select keeps at most
 * one check mark visible and records the chosen value as a string in RESULT_VAL. Tapping the title
 * bar back button returns that string under "RESULT_AUTOLOCK" with RESULT_OK.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtefen.socket.DebugLog;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

/**
 * 自動鎖定
 */
public class AutoLockActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backBt;
	private ImageView auto_lock_5gou;
	private ImageView auto_lock_10gou;
	private ImageView auto_lock_15gou;
	private ImageView auto_lock_20gou;
	private ImageView auto_lock_30gou;
	private ImageView auto_lock_60gou;
	private RelativeLayout auto_lock_5second;
	private RelativeLayout auto_lock_10second;
	private RelativeLayout auto_lock_15second;
	private RelativeLayout auto_lock_20second;
	private RelativeLayout auto_lock_30second;
	private RelativeLayout auto_lock_60second;
	/**
	 * Holds the chosen seconds as text, for example "15" after select(15). It stays null until
	 * select matches one of the six values.
	 */
	private String RESULT_VAL;
	
	@Override
	protected int bindView() {
		return R.layout.layout_auto_lock;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, " ");
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		
		auto_lock_5gou = (ImageView) findViewById(R.id.auto_lock_5gou);
		auto_lock_10gou = (ImageView) findViewById(R.id.auto_lock_10gou);
		auto_lock_15gou = (ImageView) findViewById(R.id.auto_lock_15gou);
		auto_lock_20gou = (ImageView) findViewById(R.id.auto_lock_20gou);
		auto_lock_30gou = (ImageView) findViewById(R.id.auto_lock_30gou);
		auto_lock_60gou = (ImageView) findViewById(R.id.auto_lock_60gou);
		auto_lock_5second = (RelativeLayout) findViewById(R.id.auto_lock_5second);
		auto_lock_5second.setOnClickListener(this);
		auto_lock_10second = (RelativeLayout) findViewById(R.id.auto_lock_10second);
		auto_lock_10second.setOnClickListener(this);
		auto_lock_15second = (RelativeLayout) findViewById(R.id.auto_lock_15second);
		auto_lock_15second.setOnClickListener(this);
		auto_lock_20second = (RelativeLayout) findViewById(R.id.auto_lock_20second);
		auto_lock_20second.setOnClickListener(this);
		auto_lock_30second = (RelativeLayout) findViewById(R.id.auto_lock_30second);
		auto_lock_30second.setOnClickListener(this);
		auto_lock_60second = (RelativeLayout) findViewById(R.id.auto_lock_60second);
		auto_lock_60second.setOnClickListener(this);
	}
	
	/**
	 * Hides every check mark so that select can then show exactly one.
	 */
	private void clearVisible(){
		auto_lock_5gou.setVisibility(View.INVISIBLE);
		auto_lock_10gou.setVisibility(View.INVISIBLE);
		auto_lock_15gou.setVisibility(View.INVISIBLE);
		auto_lock_20gou.setVisibility(View.INVISIBLE);
		auto_lock_30gou.setVisibility(View.INVISIBLE);
		auto_lock_60gou.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onBackPressed() {
		// setResult is not called on this path, so the system back key returns no
		// "RESULT_AUTOLOCK" extra. Only the title bar button hands the value back.
		super.onBackPressed();
		finish();
	}
	
	private void select(int sec){
		// Clearing first keeps a single mark visible. A value outside the six cases leaves all
		// marks hidden and RESULT_VAL unchanged.
		clearVisible();
		switch(sec){
		case 5:
			auto_lock_5gou.setVisibility(View.VISIBLE);
			RESULT_VAL="5";
			break;
		case 10:
			auto_lock_10gou.setVisibility(View.VISIBLE);
			RESULT_VAL="10";
			break;
		case 15:
			auto_lock_15gou.setVisibility(View.VISIBLE);
			RESULT_VAL="15";
			break;
		case 20:
			auto_lock_20gou.setVisibility(View.VISIBLE);
			RESULT_VAL="20";
			break;
		case 30:
			auto_lock_30gou.setVisibility(View.VISIBLE);
			RESULT_VAL="30";
			break;
		case 60:
			auto_lock_60gou.setVisibility(View.VISIBLE);
			RESULT_VAL="60";
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auto_lock_5second:
			select(5);
			break;
		case R.id.auto_lock_10second:
			select(10);
			break;
		case R.id.auto_lock_15second:
			select(15);
			break;
		case R.id.auto_lock_20second:
			select(20);
			break;
		case R.id.auto_lock_30second:
			select(30);
			break;
		case R.id.auto_lock_60second:
			select(60);
			break;
		case  R.id.titlebar_back:
			Intent intent = new Intent();
			// If the stored config matched none of the six strings and no row was tapped,
			// RESULT_VAL is still null and the extra carries null.
			intent.putExtra("RESULT_AUTOLOCK", RESULT_VAL);
			setResult(RESULT_OK,intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void doBusiness() {
		ManagerFactory manager = ManagerFactory.getManager();
		// The value is compared as a string. For example, "30" marks the 30-second row, while
		// anything else, such as "45" or null, leaves every row unmarked.
		String autoLock = manager.getWatchConfig("AUTO_LOCK");
		DebugLog.d(TAG, "自動鎖定:"+autoLock);
		if("5".equals(autoLock)){
			select(5);
		}else if("10".equals(autoLock)){
			select(10);
		}else if("15".equals(autoLock)){
			select(15);
		}else if("20".equals(autoLock)){
			select(20);
		}else if("30".equals(autoLock)){
			select(30);
		}else if("60".equals(autoLock)){
			select(60);
		}
		
	}
}
