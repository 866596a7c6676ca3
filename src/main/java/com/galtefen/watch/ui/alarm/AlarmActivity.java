/*
 * Shows the alarm list for the current watch and keeps it in step with the watch. doBusiness first
 * fills the list from the local database, then asks the watch for a fresh list over the socket.
 * Replies arrive in getAlarmList, which hands the bytes to Pro105Presenter; the presenter calls
 * back callbackPro105, and that refreshes the adapter on the handler's thread. Adding, editing,
 * toggling or deleting an alarm sends a command. A successful setAlarm or deleteAlarm reply, or a
 * RESULT_OK from AlarmAddActivity, triggers requestAlarmList again so the list shows what the
 * watch holds.
 */
package com.galtefen.watch.ui.alarm;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.AlarmInfo;
import com.galtefen.watch.database.model.ProtoVersionBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.ui.adapter.AlarmAdapter;
import com.galtefen.watch.ui.presenter.Pro105Presenter;
import com.allero.sdk.widget.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 闹钟列表<br> 
 */
public class AlarmActivity extends BaseActivity implements View.OnClickListener, Pro105Presenter.Pro105Listener,
		AdapterView.OnItemClickListener
{
	/**
	 * Extra key that carries the AlarmInfo to edit; AlarmAddActivity switches to modify mode when
	 * it finds it.
	 */
	public static final String INTENT_EXTRA_MODIFY = "INTENT_EXTRA_MODIFY";
	
	private ImageView backBt;
	private ImageView addBt;
	private ListView mListView;
	/**
	 * Single list instance shared with AlarmAdapter; it is changed in place (clear/addAll), so
	 * notifyDataSetChanged must follow every change.
	 */
	private List<AlarmInfo> mList = new ArrayList<AlarmInfo>();
	private AlarmAdapter mAdapter;
	
	private Pro105Presenter mPro105Presenter;
	
	/**
	 * Bound to the looper of the thread that builds the activity; socket callbacks post through it
	 * before they touch views.
	 */
	private Handler mHandler = new Handler();
	
	@Override
	protected int bindView()
	{
		return R.layout.layout_alarm;
	}
	
	@Override
	protected void initView()
	{
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		
		addBt = (ImageView)findViewById(R.id.titlebar_add);
		addBt.setOnClickListener(this);
		
		mListView = (ListView)findViewById(R.id.alarmset_listview);
	}
	
	/**
	 * 获取闹钟列表
	 */
	private void requestAlarmList()
	{
		ManagerFactory manager = ManagerFactory.getManager();
		// Looks up the stored protocol version for the getAlarmList command; with no stored row,
		// ver stays the empty string.
		ProtoVersionBean proVersion = manager.queryVersion(CommandEnum.getAlarmList.getCommand());
		String ver = "";
		if (proVersion != null)
		{
			ver = proVersion.getVersion();
		}
		
		sendRequest(CommandEnum.getAlarmList, DataWrapper.getAlarmListData(ver));
	}
	
	/**
	 * Socket callback for getAlarmList. Response code 1 is success and goes to the presenter,
	 * which later calls callbackPro105; any other code goes to the shared response-code handler.
	 */
	public void getAlarmList(SocketResponse sData)
	{
		if (sData.getRspCode() == 1)
		{
			mPro105Presenter.parse(sData.getByteData());
		}
		else
		{
			AppConstant.self().handleResponseCode(sData.getRspCode());
		}
	}
	
	/**
	 * 设置闹钟
	 */
	public void setAlarm(final SocketResponse response)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// A failed set is reported only; a successful one re-fetches so the toggled or
				// edited alarm shows the watch's state.
				if (response.getRspCode() != 1)
				{
					AppConstant.self().handleResponseCode(response.getRspCode());
				}
				else
				{
					requestAlarmList();
				}
			}
		});
	}
	
	/**
	 * 删除闹钟
	 */
	public void deleteAlarm(final SocketResponse response)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// After a successful delete the whole list is requested again rather than removing
				// the row locally.
				if (response.getRspCode() == 1)
				{
					requestAlarmList();
				}
				else
				{
					AppConstant.self().handleResponseCode(response.getRspCode());
				}
			}
		});
	}
	
	/**
	 * The strings match the public handler method names in this class; keep them in step when
	 * renaming a handler.
	 */
	private void registerEvent()
	{
		registerCallBack(CommandEnum.getAlarmList, "getAlarmList");
		registerCallBack(CommandEnum.deleteAlarm, "deleteAlarm");
		registerCallBack(CommandEnum.setAlarm, "setAlarm");
	}
	
	@Override
	protected void doBusiness()
	{
		registerEvent();
		ManagerFactory manager = ManagerFactory.getManager();
		// The cached alarms for the current watch are shown at once, before the network reply
		// arrives.
		List<AlarmInfo> list = manager.getAlarmManager().query(manager.getCurrentWatchId());
		
		mPro105Presenter = new Pro105Presenter(this);
		
		if (null != list)
		{
			mList.addAll(list);
		}
		
		mAdapter = new AlarmAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		
		// Runs after the adapter is attached, so the reply always has a list to refresh.
		requestAlarmList();
	}
	
	/**
	 * Replaces the whole contents rather than filtering; a null list leaves the current rows
	 * untouched.
	 */
	private void filter(List<AlarmInfo> list)
	{
		if (null != list)
		{
			mList.clear();
			mList.addAll(list);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	private void clear()
	{
		mList.clear();
		mAdapter.notifyDataSetChanged();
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
			case R.id.titlebar_add:
			{
				Intent intent = new Intent(this, AlarmAddActivity.class);
				// Add and edit (onPositiveSelect) share REQUEST_CODE_ADD, so onActivityResult
				// reloads after either one.
				startActivityForResult(intent, REQUEST_CODE_ADD);
			}
				break;
			default:
				break;
		}
	}
	
	private final int REQUEST_CODE_ADD = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// AlarmAddActivity sets RESULT_OK only after the watch accepts setAlarm, so a cancelled
		// edit causes no reload.
		if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK)
		{
			requestAlarmList();
		}
	}
	
	/**
	 * 监听底层回调设置界面刷新
	 * 
	 * @see com.galtefen.watch.ui.presenter.Pro105Presenter.Pro105Listener#callbackPro105(java.util.List)
	 */
	@Override
	public void callbackPro105(final List<AlarmInfo> list)
	{
		// Posted because this runs from the socket reply path; a null list empties the view
		// instead of keeping stale rows.
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (null != list)
				{
					// 更新
					filter(list);
				}
				else
				{
					clear();
				}
			}
		});
	}
	
	/**
	 * Marks the local item on (1) or off (0), then sends the complete item with every field
	 * copied, because setAlarm carries the whole alarm. The reply reaches setAlarm, which
	 * re-fetches the list.
	 */
	public void onToggleCheck(int position, boolean checked)
	{
		AlarmInfo alarm = mList.get(position);
		alarm.setStatus(checked ? 1 : 0);
		
		WatchInfo.ClockItem.Builder alarmItem = WatchInfo.ClockItem.newBuilder();
		alarmItem.setItemId(alarm.getItemId());
		alarmItem.setClockTime(alarm.getClockTime());
		alarmItem.setWeekDate(alarm.getWeekDate());
		alarmItem.setTitle(alarm.getTitle());
		alarmItem.setStatus(alarm.getStatus());
		
		sendRequest(CommandEnum.setAlarm, alarmItem.build().toByteArray());
	}
	
	/**
	 * One dialog is reused for all rows; its tag holds the list position of the row that was
	 * tapped.
	 */
	private SimpleDialog simpleDialog;
	private SimpleDialog.OnSelectListener mListener = new SimpleDialog.OnSelectListener() {

		@Override
		public void onPositiveSelect() {
			// 修改
			simpleDialog.dismiss();
			// The position comes from the tag set in onItemClick; the dialog is dismissed before
			// the edit screen opens.
			int position = simpleDialog.getTag();
			AlarmInfo alarm = mList.get(position);
			
			Intent intent = new Intent();
			intent.setClass(AlarmActivity.this, AlarmAddActivity.class);
			// Passed as a Serializable extra; AlarmAddActivity reads it with getSerializableExtra.
			intent.putExtra(INTENT_EXTRA_MODIFY, alarm);
			startActivityForResult(intent, REQUEST_CODE_ADD);
		}

		@Override
		public void onNegativeSelect() {
			// 删除
			int position = simpleDialog.getTag();
			AlarmInfo alarm = mList.get(position);
			
			// Only the item id is sent; the row disappears once the deleteAlarm reply succeeds and
			// the list is reloaded.
			if (alarm != null) {
				sendRequest(CommandEnum.deleteAlarm, DataWrapper.getDeleteAlarmData(alarm.getItemId()));
			}
			
			simpleDialog.dismiss();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Created lazily on the first tap, then only its tag changes.
		if (simpleDialog == null) {
			simpleDialog = new SimpleDialog(AlarmActivity.this);
			simpleDialog.setOnSelectListener(mListener);
		}
		simpleDialog.setTag(position);
		simpleDialog.show();
	}
	
}
