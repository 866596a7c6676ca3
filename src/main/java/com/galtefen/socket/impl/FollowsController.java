/*
 * Refills the shared AppConstant followsList from a SportProto.FollowsList response; it writes
 * nothing to the database, notifies no listener and returns null.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.SportProto;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;

public class FollowsController {
    private Context mContext;

    public FollowsController(Context context) {
        mContext = context;
    }

    public SocketRequest onFollows(SocketResponse msg) {
        if (msg.getRspCode() == 1) {
            try {
                SportProto.FollowsList followsList = SportProto.FollowsList
                        .parseFrom(msg.getByteData());
                // Clearing happens only after a successful parse, so a bad payload keeps the old
                // list, while a good one replaces it entirely rather than appending.
                AppConstant.self().followsList.clear();
                if (followsList != null) {
                    for (int i = 0; i < followsList.getListCount(); i++) {
                        AppConstant.self().followsList.add(followsList.getList(i));
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
