/*
 * Refreshes two per-watch lists for the active account's primary watch from response bytes.
 * getContacts rebuilds the contacts from a UserList, and getFriendList rebuilds the friends from a
 * BabyFriendList. Both delete the watch's existing rows before saving the new entries. Both call
 * ResponseListener even when parsing failed, and return null.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.BabyFriendProto;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.model.BabyFriendBean;
import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ContactManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;

public class ContactsController {

    private Context mContext;

    public ContactsController(Context context) {
        mContext = context;
    }

    /**
     * 获取联系人列表
     */
    public SocketRequest getContacts(SocketResponse response) {
        WatchInfo.UserList list=null;
        try {
            list=WatchInfo.UserList.parseFrom(response.getByteData());
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure list stays null: the stored contacts are kept, but the listener
            // below still runs.
            e.printStackTrace();
        }
        if (list!=null) {
            AccountManger accountManger=ManagerFactory.getAccountManger();
            ContactManager contactManager=ManagerFactory.getContactManager();
            int watchId=accountManger.getAliveAccount().getPrimaryWatch();
            // All rows for the watch are deleted first, so an empty list leaves no contacts and
            // entries the server dropped vanish.
            contactManager.deleteAll(watchId);

            for (int i = 0; i < list.getListCount(); i++) {
                WatchInfo.UserItem userItem=list.getList(i);
                ContactBean contact=new ContactBean();
                // The item id becomes the contact id; the other fields are copied unchanged.
                contact.setContactId(userItem.getItemId());
                contact.setPhone(userItem.getPhone());
                contact.setIcon(userItem.getIcon());
                contact.setShortPhone(userItem.getPhoneSmall());
                contact.setNickName(userItem.getNickName());
                contact.setRelation(userItem.getRelation());
                contact.setAuthority(userItem.getAuthority());
                contact.setWatchId(watchId);
                contact.save();
            }
        }
        ResponseListener.handleRespose(response);
        return null;
    }
    /**
     * 获取宝宝好友列表
     */
    public SocketRequest getFriendList(SocketResponse response) {
        BabyFriendProto.BabyFriendList list=null;
        try {
            list=BabyFriendProto.BabyFriendList.parseFrom(response.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (list!=null) {
            int watchId=ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
            // Same replace-all pattern as getContacts, scoped to the watch.
            ManagerFactory.getBabyFriendManager().deleteAll(watchId);

            for (int i = 0; i < list.getListCount(); i++) {
                BabyFriendBean babyFriendBean=new BabyFriendBean();
                babyFriendBean.setWatchId(watchId);
                babyFriendBean.setPhone(list.getList(i).getPhone());
                babyFriendBean.setBabyId(list.getList(i).getBabyId());
                babyFriendBean.setIcon(list.getList(i).getIcon());
                babyFriendBean.setName(list.getList(i).getName());
                babyFriendBean.save();
            }
        }
        // Runs whether or not parsing succeeded, unlike BindedWatchController, which notifies only
        // after a successful parse.
        ResponseListener.handleRespose(response);
        return null;
    }

 
}
