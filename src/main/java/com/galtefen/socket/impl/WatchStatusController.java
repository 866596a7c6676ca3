/*
 * Stores the watch's latest location and its device status. updateLocation upserts a
 * WatchStatusBean row for the alive account's primary watch and notifies ResponseListener only
 * after that row is saved. watchStatusNotify decodes power, signal, bluetooth and power status
 * when the response code is 1, writes them through the ManagerFactory manager, and notifies the
 * listener for any code. Both methods return null.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchInfo;
import com.dradenix.app.proto.WatchLocation;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.model.WatchStatusBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;

public class WatchStatusController {
    private Context mContext;

    public WatchStatusController(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * No response-code check is made here. A parse failure skips both the save and the listener.
     */
    public SocketRequest updateLocation(SocketResponse res) {
        try {
            WatchLocation.LocationInfo msg = WatchLocation.LocationInfo.parseFrom(res.getByteData());
            if (msg != null) {
                int primaryWatch = ManagerFactory.getAccountManger()
                        .getAliveAccount().getPrimaryWatch();
                // The primary watch's existing status row is reused. If none exists, a new one is
                // created with its watch id set, so the location fields below always land on a row
                // for that watch.
                WatchStatusBean bean = ManagerFactory.getWatchStatusManager().query(primaryWatch);
                if (bean == null) {
                    bean = new WatchStatusBean();
                    bean.setWatchId(primaryWatch);
                }
                // 秒转毫秒
                bean.setTime(msg.getTime() * 1000L);
                bean.setLon(msg.getLon());
                bean.setLat(msg.getLat());
                bean.setLocation(msg.getLocation());
                bean.setType(msg.getType());
                bean.setRadius(msg.getRadius());
                bean.save();
                ResponseListener.handleRespose(res);
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新状态信息
     */
    public SocketRequest watchStatusNotify(SocketResponse res) {
        // Other codes skip the database write but still reach the listener below.
        if (res.getRspCode() == 1) {
            try {
                WatchInfo.WatchStatus msg = WatchInfo.WatchStatus.parseFrom(res.getByteData());
                int power = msg.getPower();
                int signal = msg.getSignal();
                int bt = msg.getBluetooth();
                int pow_state = msg.getPowerStatus();
                ManagerFactory manager = ManagerFactory.getManager();
                manager.updateStatus(power, signal, bt, pow_state);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

        }
        ResponseListener.handleRespose(res);
        return null;
    }
}
