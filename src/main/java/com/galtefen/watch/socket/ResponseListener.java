/*
 * Dispatches each server response, by its command id, to every Transaction registered for that
 * command. For each one it calls, on the transaction's object, the public method named by the
 * transaction that takes a SocketResponse. Registrations live in a static list per command: the
 * list is created on the first add and dropped when its last transaction is removed. Resolved
 * Method objects are cached under class name plus method name, so reflection looks each pair up
 * only once.
 */
package com.galtefen.watch.socket;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.Transaction;
import com.galtefen.watch.util.DebugLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseListener {
	private static String TAG = ResponseListener.class.getName();
	private static ConcurrentHashMap<CommandEnum, List<Transaction>> mListeners = new ConcurrentHashMap<CommandEnum, List<Transaction>>();
	private static ConcurrentHashMap<String, Method> map = new ConcurrentHashMap<String, Method>();

	public static void addListener(CommandEnum commandEnum,
			Transaction transaction) {
		List<Transaction> list = mListeners.get(commandEnum);
		if (list == null) {
			list = new ArrayList<Transaction>();
			list.add(transaction);
			mListeners.put(commandEnum, list);
		} else {
			// contains uses Transaction equality, so an equal transaction is not registered twice.
			if(!list.contains(transaction)){
				list.add(transaction);	
			}
		}
	}

	public static void removeListener(CommandEnum commandEnum,
			Transaction transaction) {
		List<Transaction> list = mListeners.get(commandEnum);
		if(list!=null){
			list.remove(transaction);
			// The emptied list is dropped, so a later add builds a new list for that command.
			if (list.size() == 0) {
				mListeners.remove(commandEnum);
			}
		}
	}

	/**
	 * 统一处理服务端返回的数据
	 * @param response
	 */
	public static void handleRespose(SocketResponse response) {
		CommandEnum commandEnum = CommandEnum.valueOf(response.getCommandId());
		List<Transaction> list = mListeners.get(commandEnum);

		if (list != null) {
			for (Transaction transaction : list) {
				String key = transaction.object.getClass().getName()+ ":" + transaction.method;
				try {
					Method method = null;
					if (!map.containsKey(key)) {
						method = transaction.object.getClass().getMethod(
								transaction.method, SocketResponse.class);
						map.put(key, method);
					} else {
						method = map.get(key);
					}
					// A failed lookup or invocation is logged with its key, and the loop goes on
					// to the next transaction.
					method.invoke(transaction.object, response);
				} catch (Exception e) {
					e.printStackTrace();
					DebugLog.e(TAG, key);
				}
			}
		}
	}
}
