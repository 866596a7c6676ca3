/*
 * Decodes an alarm-list reply as a protobuf ClockList, stores its version under the getAlarmList
 * command, then replaces all alarms of the current watch in the database. Each item is written to
 * the database and copied into an AlarmInfo passed to the listener in server order. An empty list
 * still clears the stored alarms and calls back with null rather than an empty list. A parse
 * failure only prints the stack trace, leaving the database unchanged and sending no callback.
 */
package com.galtefen.watch.ui.presenter;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.watch.database.model.AlarmInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * file:Pro105Presenter describe:获取闹钟列表的解析类
 */

public class Pro105Presenter {

	String TAG = getClass().getName();
	private Pro105Listener mPro105Listener;

	public interface Pro105Listener {
		void callbackPro105(List<AlarmInfo> alarmInfoList);
	}

	/**
	 * The listener must not be null, because parse calls it without a check.
	 */
	public Pro105Presenter(Pro105Listener listener) {
		mPro105Listener = listener;
	}

	/**
	 * 解析闹钟列表，存入数据库并回调
	 * 
	 * @param rspData
	 */
	public void parse(byte[] rspData) {
		try {
			WatchInfo.ClockList clockResult = WatchInfo.ClockList.parseFrom(rspData);
			ManagerFactory manager = ManagerFactory.getManager();
			List<AlarmInfo> alarmInfoList = new ArrayList<>();
			// 存储服务器返回的proto版本
			long version = clockResult.getVersion();
			DebugLog.d(TAG, "服务器返回闹钟版本:" + version);
			manager.addNewProtoVersion(CommandEnum.getAlarmList.getCommand(),
					String.valueOf(version));
			// Deletion happens before the empty check, so the old alarms are gone even when
			// nothing replaces them.
			manager.getAlarmManager().delete(manager.getCurrentWatchId());// 删除所有数据
			// 列表为空也需要把所有返回数据删除
			if (clockResult == null || clockResult.getListCount() <= 0) {
				// Callers must handle null here, which means no alarms.
				mPro105Listener.callbackPro105(null);
				return;
			}
			for (int i = 0; i < clockResult.getListCount(); i++) {
				WatchInfo.ClockItem listItem = clockResult.getList(i);
				long itemId = listItem.getItemId();
				String clockTime = listItem.getClockTime();
				String weekDate = listItem.getWeekDate();
				String title = listItem.getTitle();
				int status = listItem.getStatus();
				// 更新到数据库
				manager.getAlarmManager().add(manager.getCurrentWatchId(), itemId, clockTime, weekDate, title, status);
				AlarmInfo alarmInfo = new AlarmInfo();
				alarmInfo.setItemId(itemId);
				alarmInfo.setClockTime(clockTime);
				alarmInfo.setStatus(status);
				alarmInfo.setTitle(title);
				alarmInfo.setWeekDate(weekDate);
				alarmInfoList.add(alarmInfo);
			}

			mPro105Listener.callbackPro105(alarmInfoList);

		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

	}
}
