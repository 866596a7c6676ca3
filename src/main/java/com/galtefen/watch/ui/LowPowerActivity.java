/*
 * Lets the user pick a low-battery reminder threshold of 5, 10, 20, 30 or 40, or no reminder, and
 * returns the choice to the caller. doBusiness reads the stored "POWER_LIMIT" config and marks the
 * matching row through setSelection, and row clicks call setSelection as well. No separate field
 * holds the choice; the visible check mark is the state. The title bar back button checks which
 * mark is visible and returns the matching int under "RESULT_POWER" with RESULT_OK.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;

/**
 * 低電提醒
 */
public class LowPowerActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backBt;
	//選中標誌
	private ImageView low_power_no_gou;
	private ImageView low_power_5_gou;
	private ImageView low_power_10_gou;
	private ImageView low_power_20_gou;
	private ImageView low_power_30_gou;
	private ImageView low_power_40_gou;
	//條目
	private RelativeLayout low_power_no;
	private RelativeLayout low_power_5;
	private RelativeLayout low_power_10;
	private RelativeLayout low_power_20;
	private RelativeLayout low_power_30;
	private RelativeLayout low_power_40;
	
	@Override
	protected int bindView() {
		return R.layout.layout_low_power;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, " ");
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		low_power_no_gou = (ImageView) findViewById(R.id.low_power_no_gou);
		low_power_5_gou = (ImageView) findViewById(R.id.low_power_5_gou);
		low_power_10_gou = (ImageView) findViewById(R.id.low_power_10_gou);
		low_power_20_gou = (ImageView) findViewById(R.id.low_power_20_gou);
		low_power_30_gou = (ImageView) findViewById(R.id.low_power_30_gou);
		low_power_40_gou = (ImageView) findViewById(R.id.low_power_40_gou);
		low_power_5 = (RelativeLayout) findViewById(R.id.low_power_5);
		low_power_5.setOnClickListener(this);
		low_power_no = (RelativeLayout) findViewById(R.id.low_power_no);
		low_power_no.setOnClickListener(this);
		low_power_10 = (RelativeLayout) findViewById(R.id.low_power_10);
		low_power_10.setOnClickListener(this);
		low_power_20 = (RelativeLayout) findViewById(R.id.low_power_20);
		low_power_20.setOnClickListener(this);
		low_power_30 = (RelativeLayout) findViewById(R.id.low_power_30);
		low_power_30.setOnClickListener(this);
		low_power_40 = (RelativeLayout) findViewById(R.id.low_power_40);
		low_power_40.setOnClickListener(this);
	}
	
	private void clearVisible(){
		low_power_no_gou.setVisibility(View.INVISIBLE);
		low_power_5_gou.setVisibility(View.INVISIBLE);
		low_power_10_gou.setVisibility(View.INVISIBLE);
		low_power_20_gou.setVisibility(View.INVISIBLE);
		low_power_30_gou.setVisibility(View.INVISIBLE);
		low_power_40_gou.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * -1 selects the no-reminder row and 5 to 40 select their own rows. Any other number hides
	 * every mark.
	 */
	public void setSelection(int selection){
		// Clearing first keeps at most one mark visible, and the back-button handler depends on
		// that.
		clearVisible();
		switch(selection){
		case -1:
			low_power_no_gou.setVisibility(View.VISIBLE);
			break;
		case 5:
			low_power_5_gou.setVisibility(View.VISIBLE);
			break;
		case 10:
			low_power_10_gou.setVisibility(View.VISIBLE);
			break;
		case 20:
			low_power_20_gou.setVisibility(View.VISIBLE);
			break;
		case 30:
			low_power_30_gou.setVisibility(View.VISIBLE);
			break;
		case 40:
			low_power_40_gou.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void doBusiness() {
		ManagerFactory manager = ManagerFactory.getManager();
		// The stored string is mapped to an int, for example "20" becomes setSelection(20). A
		// value outside the six, such as "15" or null, leaves no mark.
		String power = manager.getWatchConfig("POWER_LIMIT");
		if("-1".equals(power)){
			//不提醒
			setSelection(-1);
		}else if("10".equals(power)){
			setSelection(10);
		}else if("20".equals(power)){
			setSelection(20);
		}else if("30".equals(power)){
			setSelection(30);
		}else if("40".equals(power)){
			setSelection(40);
		}else if("5".equals(power)){
			setSelection(5);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.low_power_no:
			setSelection(-1);
			break;
		case R.id.low_power_5:
			setSelection(5);
			break;
		case R.id.low_power_10:
			setSelection(10);
			break;
		case R.id.low_power_20:
			setSelection(20);
			break;
		case R.id.low_power_30:
			setSelection(30);
			break;
		case R.id.low_power_40:
			setSelection(40);
			break;
		case R.id.titlebar_back:
			Intent intent = new Intent();
			// Because setSelection leaves at most one mark visible, the order of these checks does
			// not change the result.
			if(low_power_no_gou.getVisibility() == View.VISIBLE){
				intent.putExtra("RESULT_POWER", -1);
			}else if(low_power_10_gou.getVisibility() == View.VISIBLE){
				intent.putExtra("RESULT_POWER", 10);
			}else if(low_power_20_gou.getVisibility() == View.VISIBLE){
				intent.putExtra("RESULT_POWER", 20);
			}else if(low_power_30_gou.getVisibility() == View.VISIBLE){
				intent.putExtra("RESULT_POWER", 30);
			}else if(low_power_40_gou.getVisibility() == View.VISIBLE){
				intent.putExtra("RESULT_POWER", 40);
			}else if(low_power_5_gou.getVisibility() == View.VISIBLE){
				intent.putExtra("RESULT_POWER", 5);
			}
			// If no mark is visible, the intent has no "RESULT_POWER" extra, yet RESULT_OK is
			// still set.
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
