/*
 * Turns protobuf socket responses about defend zones into local storage through ManagerFactory.
 * defendWarnRecord saves each warning record in a batch. While batches come back full it returns a
 * new defendWarnRecord request, so records arrive page by page. getGuardList replaces the stored
 * guard zones and their time windows with the server's list and records that list's version. Each
 * method passes the response to ResponseListener.handleRespose under its own conditions.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.DefendProto;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;

public class DenfendController {
    private Context mContext;

    public DenfendController(Context context) {
        this.mContext = context;
    }

	public SocketRequest defendWarnRecord(SocketResponse msg) {
		// Stays null if the bytes fail to parse; then nothing is stored, no listener is called and
		// null is returned.
		DefendProto.DefendWarnList defendList = null;
		try {
			defendList = DefendProto.DefendWarnList.parseFrom(msg.getByteData());
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}

		if (defendList != null) {
			ManagerFactory mManagerFactory = ManagerFactory.getManager();
			for (int i = 0; i < defendList.getListCount(); i++) {
				DefendProto.DefendWarnItem defend = defendList.getList(i);
                mManagerFactory.addWarnDefendItem(defend.getDefendId(),defend.getTime(),defend.getLocation(),defend.getLon()
                ,defend.getLat(),defend.getDistance());
			}
			int count = defendList.getListCount();
			// Listeners are told only when this batch held at least one record.
			if (count > 0) {
				ResponseListener.handleRespose(msg);
			}
			// A batch as large as the limit means more records may be waiting. With limit 20, a
			// batch of 20 items returns a new request and a batch of 7 returns null. With a limit
			// of 0, even an empty batch returns a request.
			if (count >= defendList.getLimit()) {
				SocketRequest request = new SocketRequest(CommandEnum.defendWarnRecord);
				return request;
			}
		}
		return null;
	}

    public SocketRequest getGuardList(SocketResponse msg){

        int rspcode = msg.getRspCode();
        if(rspcode == 1) {
            try {
                ManagerFactory mManagerFactory = ManagerFactory.getManager();
                // Parsing comes before any write, so a parse failure leaves the stored version and
                // guard list untouched.
                WatchInfo.DefendList defendLists = WatchInfo.DefendList.parseFrom(msg.getByteData());
                long version = defendLists.getVersion();
                mManagerFactory.addNewProtoVersion(CommandEnum.getGuardList.getCommand(), String.valueOf(version));
                // Clearing before the loop makes this a full replacement rather than a merge, so
                // zones the server dropped also disappear locally.
                mManagerFactory.clearGuardList();
                for (int i = 0; i < defendLists.getListCount(); i++) {
                    WatchInfo.DefendItem mDefendItem = defendLists.getList(i);
                    long defendId = (int) mDefendItem.getItemId();
                    String title = mDefendItem.getTitle();
                    String location = mDefendItem.getLocation();
                    String latLon = mDefendItem.getLatLon();
                    int radius = mDefendItem.getRadius();
                    int status = mDefendItem.getStatus();
                    int notDisturb = mDefendItem.getNotDisturb();
                    String weekDate = mDefendItem.getWeekDate();
                    // The id returned for the saved zone links each of its time windows below
                    // through addNewGuardTime.
                    int guardId = mManagerFactory.addNewGuardSet(defendId, title, location, latLon, radius, status, notDisturb, weekDate);
                    int timeListCount = mDefendItem.getTimeListCount();
                    for (int j = 0; j < timeListCount; j++) {
                        WatchInfo.DefendItemTime mDefendItemTime = mDefendItem.getTimeList(j);
                        int timeID = (int) mDefendItemTime.getTimeId();
                        String start = mDefendItemTime.getStart();
                        String end = mDefendItemTime.getEnd();
                        mManagerFactory.addNewGuardTime(timeID, start, end, guardId);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        // Runs for every response, including a code other than 1 or a parse failure.
        ResponseListener.handleRespose(msg);
        return  null;
    }
}
