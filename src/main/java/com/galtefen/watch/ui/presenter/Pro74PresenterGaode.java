/*
 * Behaves the same as Pro74Presenter but builds AMap LatLng values for the callback. A
 * LocationList reply sets the stored track version and date for getTrackInfo, each point is saved
 * with a formatted timestamp, and the points go to the listener in reply order along with the
 * unchanged time string. An empty list yields an empty callback list. A parse failure prints the
 * stack trace and sends no callback.
 */
package com.galtefen.watch.ui.presenter;

import com.amap.api.maps.model.LatLng;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchLocation;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.DebugLog;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class Pro74PresenterGaode {
	String TAG = getClass().getName();
	private Pro74Listener mPro74Listener;

	public interface Pro74Listener {
		void callbackPro74(List<LatLng> latLngs, String time);
	}

	public Pro74PresenterGaode(Pro74Listener listener) {
		mPro74Listener = listener;
	}

	/**
	 * 解析轨迹列表，proto版本和轨迹记录存入数据库
	 * 
	 * @param bytes
	 * @param time
	 */
	public void parse(byte[] bytes, String time) {
		DebugLog.d(TAG, "74号轨迹返回:" + new String(bytes));
		try {
			WatchLocation.LocationList locals = WatchLocation.LocationList.parseFrom(bytes);
			// 存储数据到数据库
			List<WatchLocation.LocationInfo> localList = locals.getListList();
			ManagerFactory manager = ManagerFactory.getManager();
			// 存储最新的proto版本
			manager.addNewTrackProtoVersion(CommandEnum.getTrackInfo.commandId,
					String.valueOf(locals.getVersion()), locals.getDate());
			List<LatLng> latLngs = new ArrayList<>();
			for (WatchLocation.LocationInfo info : localList) {
				long times = info.getTime();
				String location = info.getLocation();
				double lon = info.getLon();
				double lat = info.getLat();
				@SuppressWarnings("boxing")
				String dateTime = DateUtil.parseLongtimeToYear(times * 1000);
				DebugLog.d(TAG, "轨迹日期:" + dateTime);
				manager.addNewTrackInfo(dateTime, location, lon, lat);
				// Argument order is latitude then longitude, the reverse of the addNewTrackInfo
				// call above.
				latLngs.add(new LatLng(Double.valueOf(lat), Double.valueOf(lon)));
			}
			mPro74Listener.callbackPro74(latLngs, time);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
