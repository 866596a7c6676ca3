/*
 * Handles a server notice that a guard entry changed. When the response code is 1, it decodes the
 * payload as a DefendItem and stores the item through the ManagerFactory manager. It then stores
 * each of the item's time windows, linked to the id that the first store returned, and finally
 * passes the response to ResponseListener. Any other code, or a payload that fails to parse, skips
 * both the storage and the listener, and every path returns null.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.DebugLog;

public class UpdateGuardController {
    String TAG = getClass().getName();
    private Context mContext;

    public UpdateGuardController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 守护消息更新通知
     */
    public SocketRequest updateGuardInfoNotify(SocketResponse res) {
        int rspCode = res.getRspCode();
        if (rspCode == 1) {
            try {
                WatchInfo.DefendItem msg = WatchInfo.DefendItem.parseFrom(res.getByteData());
                ManagerFactory manager = ManagerFactory.getManager();
                // The cast narrows the message's item id to the int that the manager's store call
                // takes.
                int dfId = (int) msg.getItemId();
                String title = msg.getTitle();
                String location = msg.getLocation();
                String latLon = msg.getLatLon();
                int radius = msg.getRadius();
                int status = msg.getStatus();
                int snooze = msg.getNotDisturb();
                String weekDate = msg.getWeekDate();
                // Each time row below is linked to the id returned here, not to the item id from
                // the message, so this store must run before the loop.
                int id = manager.addNewGuardSet(dfId, title, location, latLon, radius, status, snooze, weekDate);
                int count = msg.getTimeListCount();
                // Every time window in the message becomes one row. An item with an empty time
                // list still stores the item itself.
                for (int c = 0; c < count; c++) {
                    WatchInfo.DefendItemTime time = msg.getTimeList(c);
                    int timeId = (int) time.getTimeId();
                    String start = time.getStart();
                    String end = time.getEnd();
                    manager.addNewGuardTime(timeId, start, end, id);
                    DebugLog.d(TAG, "插入一条守护时间:" + timeId);
                }
                // Reached only after every row is stored, so a parse failure leaves listeners
                // unnotified.
                ResponseListener.handleRespose(res);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
