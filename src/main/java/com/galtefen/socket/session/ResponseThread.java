/*
 * Takes decoded server responses off the response queue and handles them one at a time on a
 * single-thread executor. For each response it tells observers the outcome. On success it looks up
 * the command's handler method and calls it on a cached per-class instance built with the
 * session's context. Any SocketRequest the handler returns, alone or in a list, goes back onto the
 * outgoing request queue for RequestThread to send.
 */
package com.galtefen.socket.session;

import android.content.Context;
import android.os.Process;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.util.DebugLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class ResponseThread extends Thread {
	private String TAG = getClass().getName();
	/**
	 * Holds one handler instance per command class, created on first use and reused for every
	 * later response of that class.
	 */
	private Map<Class<?>, Object> cmdInstanceMap = new ConcurrentHashMap<Class<?>, Object>();
	private LinkedBlockingQueue<SocketResponse> responseQueue;
	private LinkedBlockingQueue<SocketRequest> requestQueue;
	/**
	 * With one worker thread, responses are handled in arrival order and never concurrently, so
	 * the cached handler instances are only ever called from that thread.
	 */
	private ExecutorService userDataReceiveThreadPool = Executors.newSingleThreadExecutor();
	private SessionHandler sessionHandler;

	public ResponseThread(LinkedBlockingQueue<SocketResponse> responseQueue,
			LinkedBlockingQueue<SocketRequest> requestQueue,
			SessionHandler sessionHandler) {
		this.responseQueue = responseQueue;
		this.requestQueue = requestQueue;
		this.sessionHandler = sessionHandler;
	}

	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		while (true) {
			try {
				SocketResponse response = responseQueue.take();
				// CommandExecuteThread is used only as a Runnable here; the pool's worker runs it,
				// so no new thread is started per response.
				userDataReceiveThreadPool.execute(new CommandExecuteThread(response));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class CommandExecuteThread extends Thread {
		private SocketResponse response;
		public CommandExecuteThread(SocketResponse response) {
			this.response = response;
		}
		
		@Override
		public void run() {
			// This lowers the priority of the executor's worker thread, since that thread is the
			// one calling run.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			try {
				int commandId = response.getCommandId();
			    CommandEnum commandEnum = CommandEnum.valueOf(commandId);
			    DebugLog.v(TAG, " << " + commandEnum.toString() + " : " + response.getRspCode());
				// Codes split three ways: 1 runs the handler below, above 1 is reported as an
				// error code, and 0 or negative only gets this PROTOCOL_RESPONSE notice.
				if(response.getRspCode() != 1) {
					ObserverUtil.notifyObserver(ObserverUtil.PROTOCOL_RESPONSE, response.getCommandId());
				}
				
				if (response.getRspCode() > 1) {
					ObserverUtil.notifyObserver(ObserverUtil.ERROR_CODE,
							response.getRspCode());// 错误处理
				} else if (response.getRspCode() > 0) {
					Method method = CommandEnum.getMethod(
							commandId);
					if (method == null) {
						// For code 1 with no mapped method, observers are told nothing at all.
						return;
					}
					Object instance = cmdInstanceMap.get(commandEnum.getCmdClass());
					if (instance == null) {
						// The command class needs a public constructor taking a Context; otherwise
						// getConstructor throws, the outer catch logs it and this response is
						// dropped.
						Constructor<?> con = commandEnum.getCmdClass().getConstructor(
								Context.class);
						instance = con.newInstance(sessionHandler.context);
						cmdInstanceMap.put(commandEnum.getCmdClass(), instance);
					}
					Object resultObject = null;
					try {
						resultObject = method.invoke(instance, response);
					} catch (Exception e) {
						e.printStackTrace();
						DebugLog.d(TAG, "method Exception:" + commandEnum.getCmdClass()
								+ "  " + method.getName());
					}
					// This runs even if invoke threw, so listeners learn the response is finished
					// either way; resultObject then stays null and nothing is queued.
					ObserverUtil.notifyObserver(ObserverUtil.PROTOCOL_RESPONSE,
							response.getCommandId());// 包含协议回应处理都已经完成
					// Only a SocketRequest or a List is queued; a null result or any other return
					// type queues nothing.
					if (resultObject != null) {
						if (resultObject instanceof SocketRequest) {
							SocketRequest request = (SocketRequest) resultObject;
							requestQueue.offer(request);
						} else if (resultObject instanceof List) {
							@SuppressWarnings("unchecked")
							List<SocketRequest> requestList = (List<SocketRequest>) resultObject;
							for (SocketRequest request : requestList) {
								requestQueue.offer(request);
							}
						}
					}
				}
			} catch (Exception e) {
				DebugLog.v(TAG, ">>" + e.getMessage());
			}
		}
	}
}
