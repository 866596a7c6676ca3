/*
 * Handles two kinds of pushed socket responses: location updates and watch status notifications.
 * Each handler decodes the protobuf payload only when the response code is 1 and stores the
 * decoded fields through ManagerFactory's manager. It then hands the response to ResponseListener
 * whether or not decoding took place. Both handlers return null, so neither produces a reply
 * request.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchInfo;
import com.dradenix.app.proto.WatchLocation;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;

public class StatusController {
	
	String TAG = this.getClass().getName();
	private Context mContext;

	public StatusController(Context context) {
		mContext = context;
	}

	public SocketRequest updateLocation(SocketResponse response) {
		// Any code other than 1 skips decoding and the database write, but the response still
		// reaches the listener below.
		if (response.getRspCode() == 1) {
			try {
				WatchLocation.LocationInfo location = WatchLocation.LocationInfo.parseFrom(response.getByteData());
				ManagerFactory manager = ManagerFactory.getManager();
				manager.updateLocation(location.getTime(), location.getLat(), location.getLon(),location.getLocation(),location.getType(),location.getRadius());
				
			} catch (InvalidProtocolBufferException e) {
				// A malformed payload leaves the stored location unchanged; control still falls
				// through to the listener.
				e.printStackTrace();
			}
		}
		
			// Runs for every response, success or not, after any database update.
			ResponseListener.handleRespose(response);
		
		return null;
	}
	
	public SocketRequest watchStatusNotify(SocketResponse response) {
		// Same rule as updateLocation: only code 1 carries a decodable status payload.
		if (response.getRspCode() == 1) {
			try {
				WatchInfo.WatchStatus watchStatus = WatchInfo.WatchStatus.parseFrom(response.getByteData());
				int power = watchStatus.getPower();
				int signal = watchStatus.getSignal();
				int bluetooth = watchStatus.getBluetooth();
				int powerStatus = watchStatus.getPowerStatus(); 
				ManagerFactory manager = ManagerFactory.getManager();
				// The four ints are written to the store exactly as the watch reported them; no
				// range checks are made here.
				manager.updateStatus(power, signal, bluetooth, powerStatus);
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		
			ResponseListener.handleRespose(response);
		
		return null;
	}
	
	
}
