/*
 * Shows a health screen that switches one container between a step fragment and a rank fragment
 * and asks the visible one for a day, week or month view. The step and rank buttons call
 * switchContent, which hides the current fragment, shows the other and records it in mContent. The
 * onClick and focus handlers read mContent and the day, week and month button focus to choose the
 * view to request. A broadcast receiver is registered in doBusiness and unregistered in onDestroy.
 * It passes each rank result to rankFragment.readLocalData with period code 1, 2 or 3 and a
 * success flag.
 */
package com.galtefen.watch.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.fragment.HealthRankFragment;
import com.galtefen.watch.ui.fragment.HealthStepFragment;

public class HealthActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{

	private ImageView backBt;
	private Button pedometerStepBt,pedometerRankBt;
	private Button dayBt,weekBt,monthBt;
	
	/**
	 * The fragment currently shown. switchContent and both handlers compare it by reference
	 * against stepFragment and rankFragment.
	 */
	private Fragment mContent;
	private FragmentManager mFragmentMan;
	private HealthStepFragment stepFragment;
	private HealthRankFragment rankFragment;
	
	/**
	 * One receiver instance serves both registerReceiver and unregisterReceiver, because
	 * unregistering needs the same object that was registered.
	 */
	private RankReciver rankReciver = new RankReciver();
	
	/**
	 * The tags let initView find both fragments with findFragmentByTag when the manager has
	 * restored them.
	 */
	private static final String TAG_STEP = "health_step";
	private static final String TAG_RANK = "health_rank";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fragments are created and added only on a fresh start; after a restore the manager
		// brings them back. In that case initView looks stepFragment and rankFragment up by tag.
		mFragmentMan = getFragmentManager();
		if (savedInstanceState == null) {
			stepFragment = new HealthStepFragment();
			rankFragment = new HealthRankFragment();
			
			// Both fragments go into the same container, so both are attached until initView hides
			// the rank fragment.
			mFragmentMan.beginTransaction().add(R.id.pedometer_content, stepFragment, TAG_STEP).commit();
        	mFragmentMan.beginTransaction().add(R.id.pedometer_content, rankFragment, TAG_RANK).commit();
        }
		// stepFragment and rankFragment are assigned before super.onCreate runs.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int bindView() {
		return R.layout.layout_health;
	}

	@Override
	protected void initView() {
		showTitleBar(true,false,false,false, getResources().getString(R.string.pedometer_step));
		
		backBt = (ImageView) findViewById(R.id.title_back);
		backBt.setOnClickListener(this);
		
		pedometerStepBt = (Button) findViewById(R.id.pedometer_step_bt);
		pedometerRankBt = (Button) findViewById(R.id.pedometer_rank_bt);
		pedometerStepBt.setOnClickListener(this);
		pedometerRankBt.setOnClickListener(this);
		
		dayBt = (Button) findViewById(R.id.pedometer_com_today);
		weekBt = (Button) findViewById(R.id.pedometer_com_week);
		monthBt = (Button) findViewById(R.id.pedometer_com_month);
		
		dayBt.setOnFocusChangeListener(this);
		weekBt.setOnFocusChangeListener(this);
		monthBt.setOnFocusChangeListener(this);		
		
		// stepFragment is null here only when onCreate skipped the fresh-start branch.
		if (stepFragment == null) {
			stepFragment = (HealthStepFragment) mFragmentMan.findFragmentByTag(TAG_STEP);
			rankFragment = (HealthRankFragment) mFragmentMan.findFragmentByTag(TAG_RANK);
		}
		// Every start opens on the step fragment, whichever fragment was visible before a restore.
		mFragmentMan.beginTransaction().show(stepFragment).hide(rankFragment).commit();
    	mContent = stepFragment;		
    	stepFragment.init();
	}

	@Override
	protected void doBusiness() {
		IntentFilter filter = new IntentFilter();
    	// These action strings must match the ones RankReciver compares, or a broadcast is
    	// received but ignored.
    	filter.addAction("action_rank_day_notify");
    	filter.addAction("action_rank_week_notify");
    	filter.addAction("action_rank_month_notify");
    	registerReceiver(rankReciver, filter);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.pedometer_step_bt:
			// After a switch, the period whose button has focus is reapplied to the new fragment.
			// If no period button has focus, that fragment keeps whatever view it already had.
			if(mContent != stepFragment){				
				switchContent(mContent, stepFragment);
				if(dayBt.isFocused()){
					stepFragment.showTodayView();
				}else if(weekBt.isFocused()){
					stepFragment.showWeekView();					
				}else if(monthBt.isFocused()){
					stepFragment.showMonthView();	
				}			
			}
						
			// The drawables get explicit bounds because setCompoundDrawables draws with the bounds
			// already set on them. Here the step icon shows as selected and the rank icon as not
			// selected.
			Drawable mDrawable1=getResources().getDrawable(R.drawable.footprints2);
			mDrawable1.setBounds(0, 0,mDrawable1.getMinimumWidth(),mDrawable1.getMinimumHeight());
			pedometerStepBt.setCompoundDrawables(mDrawable1,null,null,null);
			Drawable mDrawable2=getResources().getDrawable(R.drawable.rank_nor);
			mDrawable2.setBounds(0, 0,mDrawable1.getMinimumWidth(),mDrawable1.getMinimumHeight());
			pedometerRankBt.setCompoundDrawables(mDrawable2,null,null,null);
			
			break;
		case R.id.pedometer_rank_bt:
			if(mContent != rankFragment){
				switchContent(mContent, rankFragment);
				if(dayBt.isFocused()){
					rankFragment.loadTodayView();					
				}else if(weekBt.isFocused()){
					rankFragment.loadWeekView();	
				}else if(monthBt.isFocused()){
					rankFragment.loadMonthView();
				}
			}
			
			// This is the reverse of the step case: the step icon shows as not selected and the
			// rank icon as selected.
			Drawable mDrawable3=getResources().getDrawable(R.drawable.footprints1);
			mDrawable3.setBounds(0, 0,mDrawable3.getMinimumWidth(),mDrawable3.getMinimumHeight());
			pedometerStepBt.setCompoundDrawables(mDrawable3,null,null,null);
			//选中的rank图片
			Drawable mDrawable4=getResources().getDrawable(R.drawable.rank_sel);
			mDrawable4.setBounds(0, 0,mDrawable3.getMinimumWidth(),mDrawable3.getMinimumHeight());
			pedometerRankBt.setCompoundDrawables(mDrawable4,null,null,null);
			
			break;

		default:
			break;
		}
		
	}
	
    /**
     * from should be the fragment now shown. mContent is updated before the commit, and a target
     * that is not yet added is added without a tag.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = mFragmentMan.beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.pedometer_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus acts; a loss of focus falls through to the break. Step requests use
		// show* and rank requests use load*.
		switch (v.getId()) {
		case R.id.pedometer_com_today:
			if(hasFocus){
				if(mContent == stepFragment){
					stepFragment.showTodayView();
				}else{
					rankFragment.loadTodayView();		
				}
			}
			
			break;
		case R.id.pedometer_com_week:
			if(hasFocus){
				if(mContent == stepFragment){
					stepFragment.showWeekView();
				}else{
					rankFragment.loadWeekView();	
				}
			}
			
			break;
		case R.id.pedometer_com_month:
			if(hasFocus){
				if(mContent == stepFragment){
					stepFragment.showMonthView();
				}else{
					rankFragment.loadMonthView();	
				}
			}
			
			break;
		default:
			break;
		}	
		
	}
	/**
	 * @return 0、都未被选中；1、day 被选中；2、week 被选中；3、month 被选中
	 */
	public int getFocusView(){
		// The buttons are checked in the order day, week, month, and the first one found with
		// focus decides the result. The codes 1 to 3 match the period codes RankReciver passes to
		// readLocalData.
		if(dayBt.isFocused()){
			return 1;
		}else if(weekBt.isFocused()){
			return 2;								
		}else if(monthBt.isFocused()){
			return 3;								
		}else{
			return 0;
		}		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered after the base class has finished its own teardown.
		unregisterReceiver(rankReciver);
	}

	private class RankReciver extends BroadcastReceiver{		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A missing extra reads as 0. A code of 0 is not 1, so it takes the failure branch.
			// For example, a day broadcast without the extra calls readLocalData(page, 1, false)
			// and then handleResponseCode(0).
			int rspCode = intent.getIntExtra("action_rank_rspcode_notify", 0);
			int currentPage = intent.getIntExtra("intent_extra_current_page", 0);
			if("action_rank_day_notify".equals(action)){
				if(rspCode == 1){
					// readLocalData runs on success and on failure alike; only the last argument
					// differs.
					rankFragment.readLocalData(currentPage,1,true);
				}else{
					rankFragment.readLocalData(currentPage,1,false);
					AppConstant.self().handleResponseCode(rspCode);
				}
			}else if("action_rank_week_notify".equals(action)){
				if(rspCode == 1){
					rankFragment.readLocalData(currentPage,2,true);
				}else{
					rankFragment.readLocalData(currentPage,2,false);
					AppConstant.self().handleResponseCode(rspCode);
				}
			}else if("action_rank_month_notify".equals(action)){
				if(rspCode == 1){ //成功
					rankFragment.readLocalData(currentPage,3,true);
				}else{
					rankFragment.readLocalData(currentPage,3,false);
					AppConstant.self().handleResponseCode(rspCode);
				}
			}
		}
		
	}

}
