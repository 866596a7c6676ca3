/*
 * Turns chat pushes and paged chat downloads into stored rows for the active account's primary
 * watch. chatPush and getUnreadChatList store each ChatItem as an unread incoming ChatBean. A
 * ChatItem is stored as text when it has content; otherwise it is a voice clip written to an .amr
 * file, whose length, rounded and raised to at least one, becomes the duration. getCustomizeChat
 * stores AssistantChat items as CustomizeBeans under the user id found from the account and watch
 * sn. Each handler reports to ResponseListener and returns null, or a next-page request when a
 * page held 15 or more items.
 */
package com.galtefen.socket.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.Message;
import com.galtefen.po.record.MediaManager;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.database.model.ChatBean;
import com.galtefen.watch.database.model.CustomizeBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.CommonUtils;
import com.allero.sdk.util.FileUtil;

import java.io.File;

public class ChatController {

    private Context mContext;

    public ChatController(Context context) {
        mContext = context;
    }
    /**
     * 对话推送
     */
    public SocketRequest chatPush(SocketResponse response) {
        Message.ChatItem chatitem = null;
        try {
            // A parse failure is printed and leaves chatitem null, so nothing is stored, reported
            // or played.
            chatitem = Message.ChatItem.parseFrom(response.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (chatitem!=null) {
            AccountManger accountManger=ManagerFactory.getAccountManger();
            int watchId=accountManger.getAliveAccount().getPrimaryWatch();
            ChatBean chatBean=new ChatBean();
            chatBean.setWatchId(watchId);
            chatBean.setUserId(chatitem.getUserId());
            chatBean.setItemId(chatitem.getItemId());
            chatBean.setIsRead(false);
            chatBean.setDirection(1);
            // Multiplying by the long literal makes the product a long, so an int time cannot
            // overflow; 1500 gives 1500000.
            chatBean.setChatTime(chatitem.getChatTime()*1000l);
            // Non-empty text makes a type 2 message; empty text is treated as voice, type 1.
            if (!TextUtils.isEmpty(chatitem.getContent())) {
                chatBean.setMessageType(2);
                chatBean.setContent(chatitem.getContent());
            }else{
                chatBean.setMessageType(1);
                String path = CommonUtils.getVoicePath()+File.separator + FileUtil.getFileName() + ".amr";
                boolean isSuccess = FileUtil.saveFile(path, chatitem.getVoice().toByteArray());
                if (isSuccess) {
                    chatBean.setAudioPath(path);
                    float duration = MediaManager.getAmrDuration(path);
                    // Duration is set only when the file saved and a positive length was read.
                    // Rounding 0.4 gives 0, which is raised to 1, while 2.6 gives 3.
                    if (duration > 0){
                        chatBean.setAudioDuration(Math.round(duration) >=1?Math.round(duration):1);
                    }
                }
            }
            // The row is saved even if the voice file failed, in which case it has no audio path.
            chatBean.save();
            ResponseListener.handleRespose(response);
            MediaManager.playMusic2(mContext);
        }
        return null;
    }

    /**
     * 获取留言
     */
    public SocketRequest getUnreadChatList(SocketResponse response) {
        ManagerFactory.getManager();

        Message.UnreadChatList chatlist= null;
        try {
            chatlist = Message.UnreadChatList.parseFrom(response.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // An empty page stores nothing, skips the listener and requests no further page.
        if (chatlist != null && chatlist.getListCount()!=0) {
            AccountManger accountManger=ManagerFactory.getAccountManger();
            int watchId=accountManger.getAliveAccount().getPrimaryWatch();

            for (int i = 0; i < chatlist.getListCount(); i++) {
                Message.ChatItem chatitem=chatlist.getList(i);
                ChatBean chatBean=new ChatBean();
                chatBean.setWatchId(watchId);
                chatBean.setUserId(chatitem.getUserId());
                chatBean.setItemId(chatitem.getItemId());
                chatBean.setIsRead(false);
                chatBean.setDirection(1);
                chatBean.setChatTime(chatitem.getChatTime()*1000l);
                if (!TextUtils.isEmpty(chatitem.getContent())) {
                    chatBean.setMessageType(2);
                    chatBean.setContent(chatitem.getContent());
                }else{
                    chatBean.setMessageType(1);
                    String path = CommonUtils.getVoicePath()+File.separator + FileUtil.getFileName() + ".amr";
                    boolean isSuccess = FileUtil.saveFile(path, chatitem.getVoice().toByteArray());
                    if (isSuccess) {
                        chatBean.setAudioPath(path);
                        float duration = MediaManager.getAmrDuration(path);
                        if (duration > 0) {
                            // Same rounding as chatPush written the other way: a result below 1
                            // becomes 1.
                            chatBean.setAudioDuration(Math.round(duration) <1?1:Math.round(duration));
                        }
                    }
                }
                chatBean.save();
            }
            ResponseListener.handleRespose(response);
            // Set only after at least one item was stored.
            AppConstant.isUnreadChat=true;
            // 一页已满时继续拉取下一页
            if (chatlist.getListCount() >= 15) {
                return new SocketRequest(CommandEnum.getUnreadChatList);
            }
        }
        return null;
    }

    /**
     * 获取助手留言
     */
    public SocketRequest getCustomizeChat(SocketResponse response) {
        ManagerFactory.getManager();

        Message.AssistantChatList chatlist= null;
        try {
            chatlist = Message.AssistantChatList.parseFrom(response.getByteData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (chatlist != null && chatlist.getListCount()!=0) {
            // The user id is looked up once per page. The watch's sn from the watch table,
            // together with the account id, selects the id set on every stored item.
            int accountId = ManagerFactory.getAccountManger().getAliveAccount().getId();
            int watchId=ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
            String sn = ManagerFactory.getWatchManager().queryWatchInfoById(watchId).getSn();
            String myId = ManagerFactory.getProfileManager().queryUserId(accountId,sn);

            for (int i = 0; i < chatlist.getListCount(); i++) {
                Message.AssistantChat chatitem=chatlist.getList(i);
                CustomizeBean customizeBean = new CustomizeBean();
                customizeBean.setWatchId(watchId);
                customizeBean.setUserId(myId);
                customizeBean.setIsRead(false);
                customizeBean.setDirection(1);
                customizeBean.setChatTime(chatitem.getChatTime() * 1000l);
                // Items without text are saved with no content; no voice data is read for
                // assistant items.
                if (!TextUtils.isEmpty(chatitem.getContent())) {
                    customizeBean.setContent(chatitem.getContent());
                }
                customizeBean.save();
            }
            AppConstant.isUnreadCustomize=true;
            ResponseListener.handleRespose(response);
            // A page of 15 or more requests another page; the flag and listener are already set.
            if (chatlist.getListCount() >= 15) {
                return new SocketRequest(CommandEnum.getCustomizeChat);
            }
        }
        return null;
    }

}
