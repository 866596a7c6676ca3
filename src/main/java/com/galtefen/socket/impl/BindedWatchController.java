/*
 * Replaces the active account's bound-watch list with the one in a BindedWatchList response. It
 * deletes the account's stored rows and saves one BindedWatchBean per entry with icon, nickname,
 * phone and sn. It then passes the response to ResponseListener and returns null.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.User;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.model.BindedWatchBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.BindedWatchManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;

public class BindedWatchController {

    private Context mContext;

    public BindedWatchController(Context context) {
        mContext = context;
    }


    /**
     * 获取已绑定手表列表
     */
    public SocketRequest getBindWatchList(SocketResponse response) {
        User.BindedWatchList list=null;
        try {
            list= User.BindedWatchList.parseFrom(response.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (list!=null) {
            AccountManger accountManger=ManagerFactory.getAccountManger();
            BindedWatchManager bindedWatchManager=ManagerFactory.getBindedWatchManager();
            int accountId=accountManger.getAliveAccount().getId();
            // Deleting first makes this a full replacement: watches missing from the response
            // disappear, and an empty list clears them all.
            bindedWatchManager.deleteBindedWatch(accountId);

            for (int i = 0; i < list.getListCount(); i++) {
                BindedWatchBean bindedWatch=new BindedWatchBean();
                bindedWatch.setAccountId(accountId);
                bindedWatch.setIcon(list.getList(i).getIcon());
                bindedWatch.setNickName(list.getList(i).getNickName());
                bindedWatch.setPhone(list.getList(i).getPhone());
                bindedWatch.setSn(list.getList(i).getSn());
                bindedWatch.save();
            }
            ResponseListener.handleRespose(response);
        }

        return null;
    }

}
