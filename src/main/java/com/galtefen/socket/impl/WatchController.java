/*
 * Turns decoded server responses about the watch into local database writes, then hands each
 * response to ResponseListener. getWatchSetting records the config list version and upserts every
 * key/value setting for the alive account's primary watch. updateWatchPhone, getChildInfo and
 * watchInfoUpdate store the watch's phone, owner and profile, and watch info. switchWatch does not
 * read the response and instead builds a fixed batch of requests for reloading app data. Each
 * single-response handler returns null, while switchWatch returns its list of requests.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.dradenix.app.proto.User;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.model.ProtoVersionBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.model.WatchSetBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.ProfileManager;
import com.galtefen.watch.database.presenter.WatchSetManager;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class WatchController {
    String TAG = getClass().getName();
    private Context mContext;

    public WatchController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取手表配置列表
     */
    public SocketRequest getWatchSetting(SocketResponse res) {
        try {
            // Unlike the other handlers, this one parses without first checking the response code.
            WatchInfo.ConfigList msg = WatchInfo.ConfigList.parseFrom(res.getByteData());
            if (msg == null) {
                return null;
            }
            //先更新本地版本
            int watchId = ManagerFactory.getAccountManger().getAliveAccount()
                    .getPrimaryWatch();
            // The version row for this watch and command is reused when it exists, or created with
            // both keys set when it doesn't. Then its version is overwritten and saved before any
            // setting is touched.
            ProtoVersionBean version = ManagerFactory.getProtoManager()
                    .query(watchId, CommandEnum.getWatchSetting.commandId);
            if (version == null) {
                version = new ProtoVersionBean();
                version.setProtoId(CommandEnum.getWatchSetting.commandId);
                version.setWatchId(watchId);
            }
            // The bean keeps the version as text, so a numeric version of 12 is stored as "12".
            version.setVersion(String.valueOf(msg.getVersion()));
            version.save();

            WatchSetManager manager = ManagerFactory.getWatchSetManager();
            // Each item is looked up by watch id and key. An existing row gets only its value
            // overwritten, and a missing one is created. Keys absent from the message keep their
            // old rows.
            for (int i = 0; i < msg.getListCount(); i++) {
                WatchInfo.ConfigItem item = msg.getList(i);
                WatchSetBean bean = manager.queryByKey(watchId, item.getKey());
                if (bean == null) {
                    bean = new WatchSetBean();
                    bean.setWatchId(watchId);
                    bean.setKey(item.getKey());
                }
                bean.setValue(item.getValue());
                bean.save();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        // Outside the try, so listeners are notified even when parsing fails.
        ResponseListener.handleRespose(res);
        return null;
    }


    /**
     * 更新手表的手机号码
     */
    public SocketRequest updateWatchPhone(SocketResponse res) {
        int rspCode = res.getRspCode();
        // Only code 1 stores the phone, but the listener below is notified for any code.
        if (rspCode == 1) {
            try {
                CommonProto.StringMessage msg = CommonProto.StringMessage.parseFrom(res.getByteData());
                String phone = msg.getStrval();
                DebugLog.d(TAG, "手表号码更新:" + phone);
                ManagerFactory.getManager().updatePhoneNumber(phone);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        ResponseListener.handleRespose(res);
        return null;
    }


    /**
     * 手表信息更新
     */
    public SocketRequest getChildInfo(SocketResponse res) {
        // Starting at null lets a parse failure fall through to the check below instead of
        // returning from the catch.
        User.BabyInfo msg = null;
        try {
            msg = User.BabyInfo.parseFrom(res.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        if (msg != null) {
            ManagerFactory manager = ManagerFactory.getManager();
            User.WatchOwner owner = msg.getOwner();
            User.UserInfo authBean = msg.getUserInfo();
            // The owner update runs before getWatchInfo is read, so the serial used for the
            // profile is read after this write.
            manager.updateWatchInfo(owner);
            int accountId = manager.getCurrentAccount().getId();
            int hierarchy = authBean.getAuthority();
            String relation = authBean.getRelation();
            WatchInfoBean watchInfo = manager.getWatchInfo();
            ProfileManager profileManager = ManagerFactory.getProfileManager();
            // The profile for the current account and the watch's serial gets the authority level
            // and relation carried in the message's user info.
            profileManager.update(accountId, hierarchy, watchInfo.getSn(), relation);
        }
        ResponseListener.handleRespose(res);
        return null;
    }


    /**
     * 手表信息更新
     */
    public SocketRequest watchInfoUpdate(SocketResponse res) {
        // Here the listener is notified only when the code is 1 and parsing succeeds, unlike in
        // updateWatchPhone.
        if (res.getRspCode() == 1) {
            User.WatchInfo msg = null;
            try {
                msg = User.WatchInfo.parseFrom(res.getByteData());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if (msg != null) {
                ManagerFactory manager = ManagerFactory.getManager();
                manager.updateWatchInfo(msg);
                ResponseListener.handleRespose(res);
            }
        }

        return null;
    }


    /**
     * 切换手表更新app数据
     */
    public List<SocketRequest> switchWatch(SocketResponse res) {
        DebugLog.d(TAG, "切换手表，初始化app数据...");
        // The response is passed on before the batch is built, and none of its data is read.
        ResponseListener.handleRespose(res);
        // Eight requests are built with no payload, in a fixed order: app info, contacts, unread
        // chat, praise list, fence warnings, help records, app functions and customized chat.
        List<SocketRequest> requestList = new ArrayList<>();
        //获取app信息
        SocketRequest req1 = new SocketRequest(CommandEnum.getAppInfo);
        requestList.add(req1);
        //获取联系人设置
        SocketRequest req2 = new SocketRequest(CommandEnum.getContacts);
        requestList.add(req2);
        //离线聊天数据
        SocketRequest reqChat = new SocketRequest(CommandEnum.getUnreadChatList);
        requestList.add(reqChat);
        //认同列表
        SocketRequest reqPraise = new SocketRequest(CommandEnum.getPraiseList);
        requestList.add(reqPraise);
        //电子围栏警告记录
        SocketRequest req3 = new SocketRequest(CommandEnum.defendWarnRecord);
        requestList.add(req3);
        //一键求助记录
        SocketRequest req4 = new SocketRequest(CommandEnum.sosHelp);
        requestList.add(req4);

        SocketRequest req5 = new SocketRequest(CommandEnum.appFunction);
        requestList.add(req5);
        //定制的离线聊天数据
        SocketRequest reqCustomizeChat = new SocketRequest(CommandEnum.getCustomizeChat);
        requestList.add(reqCustomizeChat);
        return requestList;
    }

}
