/*
 * Drains the shared outgoing request queue on a background-priority thread and writes each request
 * to whatever session the handler currently has connected.
 */
package com.galtefen.socket.session;

import android.os.Process;

import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.watch.util.DebugLog;

import java.util.concurrent.LinkedBlockingQueue;

import org.apache.mina.core.session.IoSession;

public class RequestThread extends Thread {
	private String TAG = getClass().getName();
	private LinkedBlockingQueue<SocketRequest> mQueue;
	private SessionHandler mHandler;
	public RequestThread(LinkedBlockingQueue<SocketRequest> requestQueue,
			SessionHandler handler) {
		mQueue = requestQueue;
		mHandler = handler;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		// The loop never exits; any exception, including an interrupt during take, is logged and
		// the next request is awaited.
		while (true) {
			try {
				SocketRequest request = mQueue.take();
				IoSession session = mHandler.getSession();
				// The request was already taken off the queue, so with no connected session it is
				// dropped rather than retried.
				if (session != null) {
					session.write(request);
				}
			} catch (Exception e) {
				DebugLog.v(TAG, e.getMessage());
			}
		}
	}
	
	
}
