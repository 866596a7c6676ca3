/*
 * Applies a chat send result to the stored message identified by oldTime, its local time string.
 * With code 1, it reads the server time and item id from an IntLongMessage, rekeys the record to
 * them and marks it SENT. Any other code marks it FAILED. An empty oldTime skips both the database
 * and the callback.
 */
package com.galtefen.watch.ui.presenter;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.galtefen.watch.bean.MessageBean;
import com.galtefen.watch.database.presenter.ManagerFactory;

/**
 * file:Pro91Presenter describe:
 * 解析pro91的发送结果，更新聊天记录的发送状态并通知界面
 */

public class Pro91Presenter {

	private Pro91Listener listener;
	private ManagerFactory manager = ManagerFactory.getManager();

	public interface Pro91Listener {
		void callbackPro91(long oldTime, long newTime, int isSen);
	}

	public Pro91Presenter(Pro91Listener listener) {
		this.listener = listener;
	}

	/**
	 * 先获取解析数据
	 * 
	 * @param data
	 */
	public void parse(byte[] data, String oldTime, int code) {
		try {
			if (code == 1) {
				CommonProto.IntLongMessage message = CommonProto.IntLongMessage.parseFrom(data);
				// The 1000L makes the multiplication long, so a time of 1,700,000,000 becomes
				// 1,700,000,000,000 without int overflow.
				long time = message.getIntval() * 1000L;
				long itemId = message.getLongval();
				int status = MessageBean.SentStatus.SENT.status;
				if (!TextUtils.isEmpty(oldTime)) {
					// A non-numeric oldTime throws NumberFormatException, which the catch below
					// does not handle.
					long oldTimes = Long.valueOf(oldTime);
					// A zero server time keeps the old timestamp, so the callback's oldTime and
					// newTime are then equal.
					if (time == 0) {
						time = oldTimes;
					}
					manager.updateChatMy(oldTimes, itemId, time, status);
					if (listener != null)
						listener.callbackPro91(oldTimes, time, status);
				}
				
			} else {
				if (!TextUtils.isEmpty(oldTime)) {
					int status = MessageBean.SentStatus.FAILED.status;
					manager.updateChatSendStatus(Long.valueOf(oldTime), status);
					// On failure the time is unchanged, so both callback times are the same value.
					if (listener != null)
						listener.callbackPro91(Long.valueOf(oldTime),
								Long.valueOf(oldTime), status);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
