/*
 * Lets the user toggle seven day rows and returns the chosen days as a JSON array string. The only
 * record of whether a day is selected is the visibility of its check image. The title-bar back
 * button collects the checked days in fixed order 1 to 7, puts them under
 * INTENT_KEY_GUARD_WEEK_RET and finishes with RESULT_OK. For example, checking rows 5 then 2
 * returns ["2","5"], and checking nothing returns "[]".
 */
package com.galtefen.watch.ui.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

import org.json.JSONArray;

/**
 * Function: 周 设置 <br> 
 */
public class WeekActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView backBt;
	/**
	 * Tappable rows; each click toggles the matching check image below.
	 */
	private RelativeLayout repeat_1, repeat_2, repeat_3, repeat_4, repeat_5, repeat_6, repeat_7;
	/**
	 * The visibility of each check mark is the only selection state; VISIBLE means that day is
	 * chosen.
	 */
	private ImageView repeat_1_gou, repeat_2_gou, repeat_3_gou, repeat_4_gou, repeat_5_gou, repeat_6_gou, repeat_7_gou;
	
	@Override
	protected int bindView()
	{
		return R.layout.layout_repeat;
	}
	
	@Override
	protected void initView()
	{
		showTitleBar(true, false, true, false, " ");
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		
		repeat_7 = (RelativeLayout)findViewById(R.id.repeat_7);
		repeat_1 = (RelativeLayout)findViewById(R.id.repeat_1);
		repeat_2 = (RelativeLayout)findViewById(R.id.repeat_2);
		repeat_3 = (RelativeLayout)findViewById(R.id.repeat_3);
		repeat_4 = (RelativeLayout)findViewById(R.id.repeat_4);
		repeat_5 = (RelativeLayout)findViewById(R.id.repeat_5);
		repeat_6 = (RelativeLayout)findViewById(R.id.repeat_6);
		
		repeat_7_gou = (ImageView)findViewById(R.id.repeat_7_gou);
		repeat_1_gou = (ImageView)findViewById(R.id.repeat_1_gou);
		repeat_2_gou = (ImageView)findViewById(R.id.repeat_2_gou);
		repeat_3_gou = (ImageView)findViewById(R.id.repeat_3_gou);
		repeat_4_gou = (ImageView)findViewById(R.id.repeat_4_gou);
		repeat_5_gou = (ImageView)findViewById(R.id.repeat_5_gou);
		repeat_6_gou = (ImageView)findViewById(R.id.repeat_6_gou);
		
		// Every day starts unchecked when the screen opens.
		repeat_7_gou.setVisibility(View.INVISIBLE);
		repeat_1_gou.setVisibility(View.INVISIBLE);
		repeat_2_gou.setVisibility(View.INVISIBLE);
		repeat_3_gou.setVisibility(View.INVISIBLE);
		repeat_4_gou.setVisibility(View.INVISIBLE);
		repeat_5_gou.setVisibility(View.INVISIBLE);
		repeat_6_gou.setVisibility(View.INVISIBLE);
		
		repeat_7.setOnClickListener(this);
		repeat_6.setOnClickListener(this);
		repeat_5.setOnClickListener(this);
		repeat_4.setOnClickListener(this);
		repeat_3.setOnClickListener(this);
		repeat_2.setOnClickListener(this);
		repeat_1.setOnClickListener(this);
	}
	
	/**
	 * Nothing to load; all state is set up in initView.
	 */
	@Override
	protected void doBusiness()
	{
		
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.titlebar_back:
			{
				// Only this button returns a result; leaving by the system back key finishes
				// without RESULT_OK, so AlarmAddActivity keeps its previous days.
				JSONArray jsonArray = new JSONArray();
				// The order is fixed from 1 to 7 regardless of tap order, and each day number is
				// added as a string.
				if (repeat_1_gou.getVisibility() == View.VISIBLE)
				{
					jsonArray.put("1");
				}
				
				if (repeat_2_gou.getVisibility() == View.VISIBLE)
				{
					jsonArray.put("2");
				}
				if (repeat_3_gou.getVisibility() == View.VISIBLE)
				{
					jsonArray.put("3");
				}
				if (repeat_4_gou.getVisibility() == View.VISIBLE)
				{
					jsonArray.put("4");
				}
				if (repeat_5_gou.getVisibility() == View.VISIBLE)
				{
					jsonArray.put("5");
				}
				if (repeat_6_gou.getVisibility() == View.VISIBLE)
				{
					jsonArray.put("6");
				}
				if (repeat_7_gou.getVisibility() == View.VISIBLE)
				{
					jsonArray.put("7");
				}
				
				Intent intent = new Intent();
				// AlarmAddActivity reads this key and stores the string as the alarm's week date.
				intent.putExtra("INTENT_KEY_GUARD_WEEK_RET", jsonArray.toString());
				setResult(RESULT_OK, intent);
				
				finish();
			}
				break;
			case R.id.repeat_1:
			{
				// Toggles between VISIBLE and INVISIBLE; INVISIBLE keeps the row's layout space,
				// so rows do not shift.
				if (repeat_1_gou.getVisibility() == View.VISIBLE)
				{
					repeat_1_gou.setVisibility(View.INVISIBLE);
				}
				else
				{
					repeat_1_gou.setVisibility(View.VISIBLE);
				}
				
			}
				break;
			case R.id.repeat_2:
			{
				// Rows 2 to 7 use the same toggle, each on its own check image.
				if (repeat_2_gou.getVisibility() == View.VISIBLE)
				{
					repeat_2_gou.setVisibility(View.INVISIBLE);
				}
				else
				{
					repeat_2_gou.setVisibility(View.VISIBLE);
				}
				
			}
				break;
			case R.id.repeat_3:
			{
				if (repeat_3_gou.getVisibility() == View.VISIBLE)
				{
					repeat_3_gou.setVisibility(View.INVISIBLE);
				}
				else
				{
					repeat_3_gou.setVisibility(View.VISIBLE);
				}
			}
				break;
			case R.id.repeat_4:
			{
				if (repeat_4_gou.getVisibility() == View.VISIBLE)
				{
					repeat_4_gou.setVisibility(View.INVISIBLE);
				}
				else
				{
					repeat_4_gou.setVisibility(View.VISIBLE);
				}
				
			}
				break;
			
			case R.id.repeat_5:
			{
				if (repeat_5_gou.getVisibility() == View.VISIBLE)
				{
					repeat_5_gou.setVisibility(View.INVISIBLE);
				}
				else
				{
					repeat_5_gou.setVisibility(View.VISIBLE);
				}
				
			}
				break;
			
			case R.id.repeat_6:
			{
				if (repeat_6_gou.getVisibility() == View.VISIBLE)
				{
					repeat_6_gou.setVisibility(View.INVISIBLE);
				}
				else
				{
					repeat_6_gou.setVisibility(View.VISIBLE);
				}
				
			}
				break;
			
			case R.id.repeat_7:
			{
				if (repeat_7_gou.getVisibility() == View.VISIBLE)
				{
					repeat_7_gou.setVisibility(View.INVISIBLE);
				}
				else
				{
					repeat_7_gou.setVisibility(View.VISIBLE);
				}
				
			}
				break;
			
			default:
				break;
		}
	}
}
