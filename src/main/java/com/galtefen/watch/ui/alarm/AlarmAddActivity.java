/*
 * Edits one alarm and sends it to the watch. When it is started with INTENT_EXTRA_MODIFY, the
 * fields are prefilled and the item id is kept; otherwise a blank AlarmInfo is created. The name
 * dialog, the time picker and WeekActivity each write into the shared mAlarmInfo. save() fills in
 * defaults and sends setAlarm. A successful reply stores the returned id, sets RESULT_OK and
 * finishes; AlarmActivity uses that result to reload its list.
 */
package com.galtefen.watch.ui.alarm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.AlarmInfo;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.WeekActivity;
import com.galtefen.watch.util.DateUtil;
import com.allero.sdk.widget.datepicker.helper.TimeDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;

/**
 * Function: 添加闹钟<br> 
 */
public class AlarmAddActivity extends BaseActivity implements View.OnClickListener, TimeDialog.onTimeSelectedListener
{
	/**
	 * 是否是修改，默认是添加状态
	 */
	private boolean isModify = false;
	
	private ImageView backBt;
	private TextView saveTv;
	private RelativeLayout nameLayout, timeLayout, modeLayout;
	private TextView timeTv, modeTv, nameTv;
	
	/**
	 * Model that every picker writes into; it is non-null after doBusiness, in both add and modify
	 * mode.
	 */
	private AlarmInfo mAlarmInfo;
	private TimeDialog mTimeDialog;
	private TitleEditDialog titleDialog;
	
	@Override
	protected int bindView()
	{
		return R.layout.layout_alarm_add;
	}
	
	@Override
	protected void initView()
	{
		showTitleBar(true, false, true, true, getString(R.string.alarm_add_title));
		
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		saveTv = (TextView)findViewById(R.id.titlebar_edit);
		saveTv.setText(R.string.alarm_add_save);
		backBt.setOnClickListener(this);
		saveTv.setOnClickListener(this);
		
		nameLayout = (RelativeLayout)findViewById(R.id.alarmadd_name_layout);
		timeLayout = (RelativeLayout)findViewById(R.id.alarmadd_time_layout);
		modeLayout = (RelativeLayout)findViewById(R.id.alarmadd_mode_layout);
		nameLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		modeLayout.setOnClickListener(this);
		
		nameTv = (TextView)findViewById(R.id.alarmadd_name_tv);
		timeTv = (TextView)findViewById(R.id.alarmadd_time_tv);
		modeTv = (TextView)findViewById(R.id.alarmadd_mode_tv);
	}
	
	@Override
	protected void doBusiness()
	{
		registerEvent();
		// Whether this extra is present decides between modify and add.
		mAlarmInfo = (AlarmInfo)getIntent().getSerializableExtra(AlarmActivity.INTENT_EXTRA_MODIFY);
		if (null != mAlarmInfo)
		{
			isModify = true;
			nameTv.setText(mAlarmInfo.getTitle());
			timeTv.setText(mAlarmInfo.getClockTime());
			String week = mAlarmInfo.getWeekDate();
			
			// An empty friendly text falls back to the "only once" label.
			String text = DateUtil.getFirendlyWeekDate(week);
			if (TextUtils.isEmpty(text))
			{
				text = getResources().getString(R.string.dialog_only_once);
			}
			
			modeTv.setText(text);
		}
		else
		{
			mAlarmInfo = new AlarmInfo();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.titlebar_back:
			{
				finish();
			}
				break;
			case R.id.titlebar_edit:
			{
				save();
			}
				break;
			case R.id.alarmadd_mode_layout:
			{
				Intent intent = new Intent(this, WeekActivity.class);
				intent.putExtra("INTENT_MODIFY", true);
				intent.putExtra("INTENT_KEY_GUARD_WEEK", mAlarmInfo.getWeekDate());
				// The chosen days come back in onActivityResult under REQUEST_CODE_WEEK.
				startActivityForResult(intent, REQUEST_CODE_WEEK);
			}
				break;
			case R.id.alarmadd_name_layout:
			{
				if (null == titleDialog)
				{
					titleDialog = new TitleEditDialog(this);
				}
				// show() comes first: the dialog's onCreate runs on its first show, creates the
				// edit view and sets the default title. setMyTitle then replaces that title with
				// the alarm's own when it is non-empty.
				titleDialog.show();
				String title = mAlarmInfo.getTitle();
				titleDialog.setMyTitle(title);
			}
				break;
			case R.id.alarmadd_time_layout:
			{
				showPickerDialog();
			}
				break;
			default:
				break;
		}
	}
	
	private void showPickerDialog()
	{
		if (null == mTimeDialog)
		{
			mTimeDialog = new TimeDialog(this);
			mTimeDialog.setOnTimeSelectedListener(this);
		}
		
		mTimeDialog.show();
	}
	
	/**
	 * Defaults are written into mAlarmInfo itself, so the model matches what is sent. Example:
	 * with no time or days picked, the item goes out as "08:00", "[]" and the default title.
	 * Status is always 1 (enabled) for both new and edited alarms.
	 */
	private void save()
	{
		WatchInfo.ClockItem.Builder alarmItem = WatchInfo.ClockItem.newBuilder();
		
		if (isModify)
		{
			// Only an edit carries an item id; for a new alarm the id comes back in the setAlarm
			// reply.
			alarmItem.setItemId(mAlarmInfo.getItemId());
		}
		
		if (TextUtils.isEmpty(mAlarmInfo.getClockTime()))
		{
			mAlarmInfo.setClockTime("08:00");
		}
		
		alarmItem.setClockTime(mAlarmInfo.getClockTime());
		
		if (TextUtils.isEmpty(mAlarmInfo.getWeekDate()))
		{
			// An empty JSONArray serialises as "[]", the same format WeekActivity returns.
			mAlarmInfo.setWeekDate(new JSONArray().toString());
		}
		
		alarmItem.setWeekDate(mAlarmInfo.getWeekDate());
		
		if (TextUtils.isEmpty(mAlarmInfo.getTitle()))
		{
			mAlarmInfo.setTitle(getResources().getString(R.string.alarm_title));
		}
		
		alarmItem.setTitle(mAlarmInfo.getTitle());
		alarmItem.setStatus(1);
		
		sendRequest(CommandEnum.setAlarm, alarmItem.build().toByteArray());
	}
	
	/**
	 * 修改闹钟设置回调
	 */
	public void setAlarm(final SocketResponse response)
	{
		// Posted so the reply is handled on the activity's thread before it touches views or
		// finishes.
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (response.getRspCode() == 1)
				{
					try
					{
						// The success payload is a LongMessage holding the item id. A parse
						// failure is only printed, and the screen still finishes with RESULT_OK.
						CommonProto.LongMessage ln = CommonProto.LongMessage.parseFrom(response.getByteData());
						if (null != ln)
						{
							long itemId = ln.getLongval();
							mAlarmInfo.setItemId(itemId);
						}
					}
					catch (InvalidProtocolBufferException e)
					{
						e.printStackTrace();
					}
					
					// RESULT_OK tells AlarmActivity to reload its list.
					setResult(RESULT_OK);
					finish();
				}
				else
				{
					AppConstant.self().handleResponseCode(response.getRspCode());
				}
			}
		});
	}
	
	private void registerEvent()
	{
		registerCallBack(CommandEnum.setAlarm, "setAlarm");
	}
	
	private final int REQUEST_CODE_WEEK = 2;// 选择周返回
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_WEEK && resultCode == RESULT_OK)
		{
			// Key written by WeekActivity; the value is a JSON array of day strings.
			String week = data.getStringExtra("INTENT_KEY_GUARD_WEEK_RET");
			mAlarmInfo.setWeekDate(week);
			modeTv.setText(DateUtil.getFirendlyWeekDate(week));
		}
	}
	
	@Override
	public void onTimeSelected(Calendar time)
	{
		// 24-hour format, e.g. 7:05 PM becomes "19:05", the same shape as the "08:00" default.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String dt = sdf.format(time.getTime());
		timeTv.setText(dt);
		mAlarmInfo.setClockTime(dt);
	}
	
	/**
	 * Full-screen name editor that shows the keyboard. Done with non-empty text writes nameTv and
	 * mAlarmInfo, then dismisses; empty text shows a toast and keeps the dialog open; the back
	 * icon dismisses without saving.
	 */
	private class TitleEditDialog extends Dialog
	{
		private EditText edit;
		private ImageView backImg;
		
		private Context context;
		
		public TitleEditDialog(Context context)
		{
			super(context, R.style.set_dialog);
			this.context = context;
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_guardset_title);
			
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); // 弹出键盘
			
			backImg = (ImageView)findViewById(R.id.titlebar_back);
			backImg.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0)
				{
					dismiss();
				}
			});
			
			edit = (EditText)findViewById(R.id.babyguard_set_edit_title);
			edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event)
				{
					// Done is consumed (true) in both branches; any other action returns false so
					// the default handling continues.
					if (actionId == EditorInfo.IME_ACTION_DONE)
					{
						String _title = edit.getEditableText().toString();
						if (!TextUtils.isEmpty(_title))
						{
							nameTv.setText(_title);
							mAlarmInfo.setTitle(_title);
							dismiss();
						}
						else
						{
							Toast.makeText(context, R.string.alarm_add_namenull, Toast.LENGTH_SHORT).show();
						}
						return true;
					}
					return false;
				}
			});
			// Sets the default title during creation; the caller's setMyTitle after show() can
			// replace it.
			setMyTitle(getString(R.string.alarm_title));
		}
		
		public void setMyTitle(String title)
		{
			// A null or empty title leaves the current text; otherwise the cursor moves to the end
			// so typing appends.
			if (!TextUtils.isEmpty(title))
			{
				edit.setText("" + title);
				edit.setSelection(edit.getText().toString().length());
			}
		}
	}
	
	/**
	 * Bound to the looper of the thread that builds the activity; setAlarm posts through it.
	 */
	private Handler mHandler = new Handler();
	
}
