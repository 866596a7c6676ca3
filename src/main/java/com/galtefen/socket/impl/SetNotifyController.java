/*
 * Handles server pushes about app messages: a single new message is shown to the user, and a
 * message list is stored. ResponseListener is told in both cases, whatever the response code.
 */
package com.galtefen.socket.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.Message;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;
import com.galtefen.watch.util.ToastUtil;
import com.galtefen.watch.util.Util;

/**
 * 手表与APP通知处理类
 */
public class SetNotifyController {
	String TAG = getClass().getName();
	private Context mContext;
	
	public SetNotifyController(Context context) {
		this.mContext = context;
	}
	
	/**
	 * app收到新消息
	 * @param resp
	 * @return
	 */
	public SocketRequest newMsgNofity(SocketResponse resp){
		// Only code 1 is parsed and shown; any other code goes straight to the listener hand-off.
		if(resp.getRspCode()==1){
			try {
				final Message.MessageItem item = Message.MessageItem.parseFrom(resp.getByteData());
				boolean isBack=AppManager.isApplicationBroughtToBackground(mContext);
				if(isBack){
					Util.showNotification(mContext, item.getContent());
				}else{
					// The toast is posted to the main looper so it is created on the UI thread
					// whichever thread delivered the response; item is final so the Runnable can
					// capture it.
					Handler mainHandler = new Handler(Looper.getMainLooper());
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(mContext, item.getContent());
						}
					});
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		
		ResponseListener.handleRespose(resp);
		return null;
	}
	
	/**
	 * 获取消息列表
	 * @param resp
	 * @return
	 */
	public SocketRequest getMsgList(SocketResponse resp){
		if(resp.getRspCode()==1){
			try {
				Message.MessageList list = Message.MessageList.parseFrom(resp.getByteData());
				ManagerFactory factory = ManagerFactory.getManager();
				for(int index=0;index<list.getListCount();index++){
					Message.MessageItem item = list.getList(index);
					// Message time arrives in seconds and is stored in milliseconds; for example,
					// 90 becomes 90000.
					long msgTime = item.getMessageTime()*1000L;
					factory.addPushMsg(item.getItemId(), item.getType(), msgTime, item.getContent(),
							item.getTitle(), false);
				}
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}
		}
		ResponseListener.handleRespose(resp);
		return null;
	}
}
