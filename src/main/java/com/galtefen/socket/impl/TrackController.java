/*
 * Stores one batch of history track points for the alive account's primary watch, replacing that
 * day's stored points, and then notifies ResponseListener.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchLocation;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.model.TrackBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.DateUtil;
import com.galtefen.watch.util.DebugLog;

import java.util.List;

/**
 * 轨迹相关命令处理类
 */
public class TrackController {
	private Context mContext;

	public TrackController(Context context) {
		this.mContext = context;
	}

	/**
	 * 历史轨迹
	 * 
	 * @param resp
	 * @return
	 */
	public SocketRequest getTrackInfo(SocketResponse resp) {
		try {
			WatchLocation.LocationList locData = WatchLocation.LocationList.parseFrom(resp
					.getByteData());

			// An empty list stores nothing and notifies no one.
			if (locData.getListCount() != 0) {
				List<WatchLocation.LocationInfo> list = locData.getListList();
				AccountManger accountManger = ManagerFactory.getAccountManger();
				int watchId = accountManger.getAliveAccount().getPrimaryWatch();
				// The day key comes from the first point only, and every point in the batch is
				// filed under that date; that day's rows for the watch are deleted first, so a
				// refetch replaces rather than duplicates them.
				String date=DateUtil.parseLongtimeToYear(list.get(0).getTime() * 1000L);
				ManagerFactory.getTrackManager().deleteAllByDay(watchId, date);
				DebugLog.e("TrackController", "获取轨迹："+list.size()+"条  日期："+date);
				for (WatchLocation.LocationInfo data : list) {
					TrackBean info = new TrackBean();
					info.setLon(data.getLon());
					info.setLat(data.getLat());
					info.setLocation(data.getLocation());
					// Time is converted from seconds to milliseconds, so 60 becomes 60000, the
					// same conversion used for the date.
					info.setTime(data.getTime() * 1000L);
					info.setType(data.getType());
					info.setRadius(data.getRadius());
					info.setRealRadius(data.getRealRadius());
					info.setWatchId(watchId);
					info.setDate(date);
					info.save();
				}
				ResponseListener.handleRespose(resp);
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
