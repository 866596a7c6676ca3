/*
 * Stores a batch of watch SMS messages from the server and then notifies ResponseListener.
 */
package com.galtefen.socket.impl;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.WatchInfo;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.socket.ResponseListener;

/**
 * 短信命令处理类
 */
public class SmsController {

	private Context mContext;
	
	public SmsController(Context context) {
		this.mContext = context;
	}
	
	/**
	 * 短信
	 * @param resp
	 * @return
	 */
	public SocketRequest onSms(SocketResponse resp) {
		ManagerFactory factory = ManagerFactory.getManager();
		WatchInfo.WatchMessageLits responseObj = null;

			// There is no response-code check; a parse failure leaves responseObj null, which
			// skips both storage and the listener hand-off.
			try {
				responseObj = WatchInfo.WatchMessageLits.parseFrom(resp.getByteData());
			} catch (InvalidProtocolBufferException e) {
				e.printStackTrace();
			}

			if(responseObj != null){
				for(int index=0;index<responseObj.getListCount();index++){
					WatchInfo.WatchMessage item = responseObj.getList(index);
					// Seconds become milliseconds, so 5 becomes 5000; the 1000L operand makes the
					// multiplication use long arithmetic.
					long msgTime = item.getMsgTime()*1000L;
					factory.addNewSms(item.getSourceNumber(), item.getContent(), msgTime, false);
				}
				ResponseListener.handleRespose(resp);
			}
		return null;
	}
}
