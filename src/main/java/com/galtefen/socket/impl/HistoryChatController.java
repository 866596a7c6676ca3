package com.galtefen.socket.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.Message;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.bean.MessageBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;
import com.allero.sdk.record.MediaManager;
import com.allero.sdk.util.FileUtil;

import java.io.File;

public class HistoryChatController {
	String TAG=this.getClass().getName();
	private Context mContext;
	private ManagerFactory manager = ManagerFactory.getManager();
	
	
	public HistoryChatController(Context context) {
		mContext = context;
	}
	
	/**
	 * Only rspCode 1 is handled; any other code, or a payload that fails to parse, returns null
	 * without notifying listeners.
	 */
	public SocketRequest onHistory(SocketResponse response) {
		if (response.getRspCode() == 1) {
			Message.UnreadChatList chatList = null;
			try {
				chatList  = Message.UnreadChatList.parseFrom(response.getByteData());
				
			} catch (InvalidProtocolBufferException e1) {
				
				e1.printStackTrace();
			}
			if (chatList != null && chatList.getListCount() > 0) {
			int size = chatList.getListCount();
			   for (int i = 0; i < size; i++) {
				Message.ChatItem chatitem = chatList.getList(i);
				if (chatitem != null) {
					MessageBean message = new MessageBean();
					message.setItemId(chatitem.getItemId());
					message.setUserId(chatitem.getUserId());
					message.setDirection(MessageBean.MessageDirection.RECEIVE);
					message.setSentStatus(MessageBean.SentStatus.RECEIVED);
					// The server sends chat time in seconds; stored time is in milliseconds, for
					// example 1700000000 becomes 1700000000000. The L suffix keeps the product
					// from overflowing int.
					message.setChatTime(chatitem.getChatTime()*1000L);
					message.setRead(false);
					// An item with empty text content is treated as a voice message.
					if (!TextUtils.isEmpty(chatitem.getContent())) {
						message.setType(MessageBean.MessageType.TextMessage);
						message.setContent(chatitem.getContent());
						manager.addNewChatRecordOther(message);
						
						} else {
						message.setType(MessageBean.MessageType.VoiceMessage);
						message.setVoice(chatitem.getVoice().toByteArray());
						String voicePath = AppConfig.self()
								.getVoicePath()
								+ File.separator
								+ FileUtil
								.getFileName()
								+ AppConfig.VOICESUFFIX;
						boolean isSuccess = FileUtil.saveFile(voicePath,
								chatitem.getVoice()
								.toByteArray());
						// A voice item is stored only if the file saved and its duration reads
						// above zero; otherwise it is dropped with no record.
						if (isSuccess) {
							message.setVoicePath(voicePath);
							float second = MediaManager
									.getAmrDuration(voicePath);
							if (second > 0) {
								// Durations under one second round up to 1, so 0.3 s is shown as 1
								// s, while 2.6 s becomes 3.
								message.setVoiceTime(Math
										.round(second) < 1 ? 1 : Math
										.round(second));
								manager.addNewChatRecordOther(message);
								
								}
						} 
					}
				 }
			    }
			
			    // a full page means more unread messages are waiting on the server
			    if (chatList.getListCount() >= 15) {
			    	// Listeners are not notified while more pages are requested; they hear only
			    	// once a short page arrives.
			    	SocketRequest request = new SocketRequest(CommandEnum.getUnreadChatList);
					return request;
				} else {
					ResponseListener.handleRespose(response);
					
				  }
				
				// Reached only on the short-page path, because a full page returns above.
				AppConfig.isUnread = true;
				
				
			}
		}
		
		return null;
	}
}
