/*
 * Handles a join-request push by parsing a JoinWatchList from the response bytes. It stores one
 * JoinBean per entry against the active account's primary watch, updating an existing row for the
 * same watch and user or creating a new one. After the loop it notifies observers under ON_JOIN
 * and returns null, so no follow-up request is sent.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.User;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.database.model.JoinBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.JoinManager;
import com.galtefen.watch.database.presenter.ManagerFactory;

public class ApplyJoinController {

    private Context mContext;

    public ApplyJoinController(Context context) {
        mContext = context;
    }


    /**
     * 申请加入提醒
     */
    public SocketRequest applyJoinNotify(SocketResponse response) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException out of this method rather than
        // being caught here.
        User.JoinWatchList watchlist= User.JoinWatchList.parseFrom(response.getByteData());
        if (watchlist!=null) {
            JoinManager joinManager= ManagerFactory.getJoinManager();
            AccountManger accountManger= ManagerFactory.getAccountManger();
            int watchId=accountManger.getAliveAccount().getPrimaryWatch();
            for (int i = 0; i <watchlist.getListCount(); i++) {
                User.JoinWatchItem item=watchlist.getList(i);
                long userId= item.getUserId();
                String nickName=item.getNickName();
                String phone= item.getPhone();
                String relation= item.getRelation();
                // Looking up by watch and user means an existing row for the pair is updated
                // rather than a second row being added.
                JoinBean joinBean=joinManager.queryJoinData(watchId, userId);
                if (joinBean==null) {
                    joinBean=new JoinBean();
                    joinBean.setWatchId(watchId);
                    joinBean.setUserId(userId);
                }
                joinBean.setNickName(nickName);
                joinBean.setPhone(phone);
                joinBean.setRelation(relation);
                joinBean.save();
            }
            // Fires once per push, even for an empty list.
            ObserverUtil.notifyObserver("ON_JOIN",null);
        }

        return null;
    }

}
