/*
 * Handles server responses for configuration and app-binding commands; each method takes a decoded
 * SocketResponse and returns null. getExtraInfo and getErrorCode parse protobuf payloads into
 * shared preferences and the error-code table. getAppInfo upserts the watch record, makes that
 * watch the alive account's primary watch, stores the per-account profile and then hands the
 * response to ResponseListener. handleDefault and applyResultNofify pass the response on without
 * parsing it. A malformed payload is logged and swallowed, so the parse exception never reaches
 * the caller.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.ExtraInfo;
import com.dradenix.app.proto.User;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.database.model.Account;
import com.galtefen.watch.database.model.ProfileBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.ProfileManager;
import com.galtefen.watch.database.presenter.WatchInfoManager;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.DebugLog;

import java.util.Iterator;
import java.util.List;

public class PhoneCommand {
    /**
     * Log tag is the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = getClass().getName();
    private Context mContext;

    public PhoneCommand(Context context) {
        this.mContext = context;
    }

    /**
     * 获取头像上传地址和其他
     *
     * @param resp
     * @return
     */
    public SocketRequest getExtraInfo(SocketResponse resp) {
        byte[] resData = resp.getByteData();

        try {
            // There is no response-code check here: any payload that parses overwrites both stored
            // URLs, and a parse failure leaves the previous values in place.
            ExtraInfo.WebConfig infos = ExtraInfo.WebConfig.parseFrom(resData);
            AppSP.setString("EXTRAINFO_ICONUPLOADURL", infos.getIconUploadUrl());
            AppSP.setString("EXTRAINFO_WEBURL", infos.getWebUrl());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "getExtraInfo save config get ex:" + e);
        }
        return null;
    }

    /**
     * 保存错误编码
     *
     * @param resp
     * @return
     */
    public SocketRequest getErrorCode(SocketResponse resp) {
        byte[] resData = resp.getByteData();

        try {
            // Only a code of 1 is processed; any other code leaves the stored error codes, version
            // and messages untouched.
            if (resp.getRspCode() == 1) {
                ExtraInfo.CommandStatus errorCodes = ExtraInfo.CommandStatus.parseFrom(resData);
                ManagerFactory factory = ManagerFactory.getManager();

                List<ExtraInfo.CommandCode> dataLists = errorCodes.getListList();
                // An empty list keeps the existing codes instead of wiping them, yet the version
                // below is still recorded; with three entries the table is cleared and refilled
                // with exactly those three.
                if (dataLists.size() > 0) {
                    factory.deleteAllErrorCode();
                    Iterator<ExtraInfo.CommandCode> it = dataLists.iterator();
                    while (it.hasNext()) {
                        ExtraInfo.CommandCode cmdObj = it.next();
                        factory.addErrorCode(cmdObj.getCode(), cmdObj.getMsg());
                    }
                }

                // The version is recorded after the table is rewritten, so an exception thrown
                // inside the loop leaves the stored version unchanged.
                factory.addProtoVersion(CommandEnum.getErrorCode.commandId, errorCodes.getVersion());

                // Reloads the cached messages from the table just written; it runs last so that it
                // sees the new rows.
                AppConstant.self().initErrorMsg();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "getErrorCode save config get ex:" + e);
        }
        return null;
    }

    /**
     * 获取app相关信息
     *
     * @param resp
     * @return
     */
    public SocketRequest getAppInfo(SocketResponse resp) {
        try {
            User.AppInfo obj = User.AppInfo.parseFrom(resp.getByteData());

            // 保存手表新的信息
            String wSn = obj.getWatchInfo().getSn();
            WatchInfoManager watchInfoManager = ManagerFactory.getWatchManager();
            // Upsert keyed by serial number: an existing row is updated in place, otherwise a
            // fresh bean is filled and saved.
            WatchInfoBean watchInfo = watchInfoManager.queryWatchInfo(wSn);
            if (watchInfo == null) {
                watchInfo = new WatchInfoBean();
            }

            // 基本信息更新
            watchInfo.setBabyId(obj.getOwner().getBabyId());
            watchInfo.setModel(obj.getWatchInfo().getModel());
            watchInfo.setOperator(obj.getWatchInfo().getOpString());
            watchInfo.setPhone(obj.getOwner().getPhone());
            watchInfo.setShortPhone(obj.getOwner().getPhoneSmall());
            watchInfo.setSn(wSn);
            watchInfo.setVersion(obj.getWatchInfo().getVarsion());
            watchInfo.setNickName(obj.getOwner().getNickName());
            watchInfo.setSex(obj.getOwner().getSex());
            watchInfo.setBirthday(obj.getOwner().getBirthday());
            watchInfo.setIcon(obj.getOwner().getIcon());
            watchInfo.setHeight(obj.getOwner().getHeight());
            watchInfo.setWeight(obj.getOwner().getWeight());
            watchInfo.setGrade(obj.getOwner().getGrade());
            watchInfo.save();

            // Read back from the store by serial, so the id compared with the primary watch below
            // is the stored row's id.
            watchInfo = watchInfoManager.queryWatchInfo(wSn);

            AccountManger accountManger = ManagerFactory.getAccountManger();

            Account currentAccount = accountManger.getAliveAccount();
            // Without an alive account, the profile update, the main-page broadcast and the
            // ResponseListener hand-off are all skipped, although the watch row is already saved.
            if (null == currentAccount) {
                DebugLog.d(TAG, "currentAccount is null");
                return null;
            }

            DebugLog.d(TAG, "getPrimaryWatch: " + currentAccount.getPrimaryWatch());
            DebugLog.d(TAG, "getId: " + watchInfo.getId());

            boolean isMain = false; // 是否发送登陆到主页广播
            // isMain becomes true only when the primary watch changes; receiving the same watch
            // again saves nothing and sends no broadcast.
            if (currentAccount.getPrimaryWatch() != watchInfo.getId()) {
                // 默认绑定手表为刚接到的手表
                currentAccount.setPrimaryWatch(watchInfo.getId());
                currentAccount.save();
                isMain = true;
            }

            // 更新app信息
            ManagerFactory manager = ManagerFactory.getManager();
            User.UserInfo userInfo = obj.getUserInfo();
            if (userInfo != null) {
                ProfileManager profileManager = ManagerFactory.getProfileManager();

                String appUserId = userInfo.getUserId();
                int authority = userInfo.getAuthority();
                String relation = userInfo.getRelation();
                // The profile is looked up by the current account's id plus the watch serial, so
                // each account keeps its own authority and relation per watch.
                int id = manager.getCurrentAccount().getId();
                ProfileBean profile = profileManager.getProfile(id, wSn);
                if (profile == null) {
                    // 没有先添加
                    profile = new ProfileBean();
                }

                profile.setAccountId(id);
                profile.setUserId(appUserId);
                profile.setAuthority(authority);
                profile.setSn(wSn);
                profile.setRelation(relation);
                profile.save();

                DebugLog.d(TAG, "账户:" + id + " 手表: " + watchInfo.getId() + "  APP信息:" + profile.getUserId());
            }

            // Sent after the profile is saved, so observers reacting to it find the profile
            // already stored.
            if (isMain) {
                // 发送登陆到主页广播
                ObserverUtil.notifyObserver("LOGIN_TO_MAIN", null);
            }

            // Listeners are told only after every store above has been written.
            ResponseListener.handleRespose(resp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "getAppInfo save config get ex:" + e);
        }
        return null;
    }

    /**
     * 默认处理
     *
     * @param resp
     * @return
     */
    public SocketRequest handleDefault(SocketResponse resp) {
        // Nothing is parsed or stored; the raw response goes straight to ResponseListener.
        ResponseListener.handleRespose(resp);
        return null;
    }

	/*------------------------APP通知--------------------------------*/

    /**
     * 手表申请APP结果 --成功或者失败
     *
     * @param resp
     * @return
     */
    public SocketRequest applyResultNofify(SocketResponse resp) {
        // The raw response is handed to observers unparsed, so any payload decoding and code check
        // happens on their side.
        ObserverUtil.notifyObserver("APPLY_RESULT_NOFIFY", resp);
        return null;
    }

}
