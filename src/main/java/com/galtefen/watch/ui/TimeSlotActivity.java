/*
 * Lets the user pick a start and an end time and returns both as 24-hour "HH:mm" strings when the
 * back button is tapped. doBusiness starts from 00:00 and 23:59, or in modify mode from the times
 * passed in, and writes them into the two labels that initView looked up. Each time row opens one
 * shared TimeDialog and sets flag, so the later onTimeSelected callback knows which value and
 * label to update. The back handler sends the current values, and in modify mode the received
 * position, back with RESULT_OK.
 */
package com.galtefen.watch.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.datepicker.helper.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*
* 操作：设置起始时间和结束时间
*/

public class TimeSlotActivity extends BaseActivity implements
View.OnClickListener, TimeDialog.onTimeSelectedListener {
 	
	private ImageView backBt;
	private RelativeLayout  startTimeLayout,endTimeLayout;
	private TextView timeval1;
	private TextView timeval2;
	
	/**
	 * Says which row opened the picker: -1 before any click, 1 for the start time, 2 for the end
	 * time; any other value makes onTimeSelected ignore the pick.
	 */
	private int flag = -1;

	private boolean isModify = false;
	private int modifyPosition;

	private TimeDialog mTimeDialog;

	private String start_val;
	private String end_val;

			
	@Override
	protected int bindView() {
		return R.layout.layout_timeslot;
	}
	
	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, " ");
		
		startTimeLayout=(RelativeLayout)findViewById(R.id.babyguard_set_time1);
		endTimeLayout=(RelativeLayout)findViewById(R.id.babyguard_set_time2);
		
		backBt=(ImageView)findViewById(R.id.title_back);

		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		
		backBt.setOnClickListener(this);
		
		timeval1=(TextView)findViewById(R.id.babyguard_set_time1_val);
		timeval2=(TextView)findViewById(R.id.babyguard_set_time2_val);
		
	}

	@Override
	protected void doBusiness() {

		Intent intent = getIntent();
		isModify = intent.getBooleanExtra("INTENT_MODIFY", false);
		start_val="00:00";
		end_val="23:59";
		if(isModify){
			modifyPosition = intent.getIntExtra("EXTRA_POSITION", 0);
			// In modify mode these extras replace the defaults outright, so a missing extra gives
			// null here rather than the default time.
			start_val = intent.getStringExtra("EXTRA_START");
			end_val = intent.getStringExtra("EXTRA_END");
			
		}
		
		timeval1.setText(start_val);
		timeval2.setText(end_val);
	}

	
	private void showPickerDialog() {
		// The dialog is built once, on first use, and then reused, so the listener is attached
		// only at creation.
		if (mTimeDialog == null) {
			mTimeDialog = new TimeDialog(this);
			mTimeDialog.setOnTimeSelectedListener(this);
		}
		mTimeDialog.show();
	}

	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.babyguard_set_time1:
                 showPickerDialog();
				 flag = 1;
				break;
			case R.id.babyguard_set_time2:
				 showPickerDialog();
				 flag = 2;
				break;
			case R.id.title_back:
				 Intent intent = new Intent();
				
				 // The position is returned only in modify mode, so the caller gets back the same
				 // position it passed in.
				 if (isModify) {
					 intent.putExtra("EXTRA_POSITION", modifyPosition);
				 }
				 intent.putExtra("TIME_FROM", start_val);
				 intent.putExtra("TIME_END", end_val);
				
				 setResult(Activity.RESULT_OK, intent);
				 finish();
				
				break;
			default:
				break;
		}

	}

	@Override
	public void onTimeSelected(Calendar time) {

		// The HH pattern gives two-digit 24-hour values, for example a pick of 9:05 PM becomes
		// "21:05", the same form as the defaults.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String dt = sdf.format(time.getTime());
		
		if (flag == 1) {
			 start_val = dt;
			timeval1.setText(dt);
		} else if (flag == 2) {
			 end_val = dt;
			timeval2.setText(dt);
		}
	}
}
