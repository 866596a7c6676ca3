/*
 * Owns the MINA connector and tracks the one current session. Decoded messages go onto the
 * response queue, and opening and closing are reported to observers. connect starts an
 * asynchronous connect on a throwaway thread, and success only shows up later through
 * sessionOpened, which retires any previous session first. The close_by_myself attribute and the
 * session id checks keep close events from an old session from clearing the current one.
 */
package com.galtefen.socket.session;

import android.content.Context;

import com.galtefen.socket.bean.Address;
import com.galtefen.socket.codec.MyCodecFactory;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.util.DebugLog;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class SessionHandler extends IoHandlerAdapter {
	private String TAG = getClass().getName();
	private IoSession session;
	private IoConnector connector;
	private ConnectFuture future;
	private Address currentAddress;
	protected LinkedBlockingQueue<SocketResponse> responseQueue;
	public Context context;

	public SessionHandler(Context context,
			LinkedBlockingQueue<SocketResponse> responseQueue) {
		this.context = context;
		this.responseQueue = responseQueue;
		connector = new NioSocketConnector();
		// Every inbound message passes through this codec filter before messageReceived, which
		// casts it to SocketResponse.
		connector.getFilterChain().addLast("protocol",
				new ProtocolCodecFilter(new MyCodecFactory()));
		connector.setHandler(this);
		connector.setConnectTimeoutMillis(5 * 1000);
	}

	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		responseQueue.offer((SocketResponse) message);
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		DebugLog.e(TAG, "sessionClosed" + session);
		// Sessions replaced in sessionOpened carry this marker, so their close is only logged.
		if (session.getAttribute("close_by_myself") != null) {
			DebugLog.e(TAG, "close_by_myself");
		} else {
			// 服务器断开了链接
			DebugLog.e(TAG, "close_by_server");

			DebugLog.e(TAG, "this.session.isConnected(): " + this.session.isClosing() + "  " + this.session.isConnected());

			// A close from a session that is no longer current is ignored, so it cannot null out
			// or announce the live one.
			if (this.session.getId() != session.getId()) {// 关闭的session不是当前的session
				return;
			}

			if (this.session.getId() == session.getId()) {// 关闭的session是当前的session
				if (this.session.getId() == session.getId()) {
					this.session = null;
					DebugLog.e(TAG, "this.session == null");
				}

				// Observers get the Address that was stored on the closed session when it opened.
				ObserverUtil.notifyObserver(ObserverUtil.SESSION_CLOSED,
						session.getAttribute("address"));
			}

		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause)
			throws Exception {
		DebugLog.e(TAG, "exceptionCaught:" + cause.getMessage());
		// Closing immediately leads into sessionClosed, which treats it like a server-side close
		// and announces it.
		session.close(true);
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		DebugLog.i(TAG, "sessionOpened:" + session);
		if (this.session != null) {
			DebugLog.i(TAG, "close_by_myself:" + this.session);
			// Marking the session before closing it lets sessionClosed tell this self-initiated
			// close from a server drop.
			this.session.setAttribute("close_by_myself", true);
			this.session.close(true);
		}
		this.session = session;
		// Stored on the session so that getCurrentAddress and sessionClosed report this session's
		// own address.
		this.session.setAttribute("address", currentAddress);
		ObserverUtil.notifyObserver(ObserverUtil.SESSION_OPENED,
				currentAddress);
	}

	public void connect(final Address address) {
		currentAddress = address;
		new Thread() {
			@Override
			public void run() {
				// An attempt still pending from an earlier call is cancelled before the new one
				// starts.
				if (future != null) {
					future.cancel();
				}
				DebugLog.i(TAG, "connect:" + address + "");
				future = connector.connect(new InetSocketAddress(address.getIp(),
						address.getPort()));
			}
		}.start();
	}

	public IoSession getSession() {
		// Returns null both when no session exists and when the stored one is no longer connected.
		return this.session == null ? null : this.session.isConnected() ? this.session
				: null;
	}

	public void disconnect() {
		currentAddress = null;
		// The session is not marked close_by_myself, so its sessionClosed clears it and sends
		// SESSION_CLOSED.
		if (session != null) {
			session.close(true);
		}
	}

	public Address getCurrentAddress() {
		return session != null ? (Address) session.getAttribute("address")
				: null;
	}
}
