/*
 * Keeps one socket connection to either a dispatch server (main address) or an application server
 * (sub address). Outgoing requests go into a queue drained by RequestThread, and SessionHandler
 * fills a response queue that ResponseThread consumes. Session events arrive through ObserverUtil
 * listeners: an opened session sends a verification request, a dispatch verification response
 * makes initSubServer switch to the application server, and a closed session reconnects to the
 * same address. The heartbeat listener drives retries using the shared reconnect rule and a
 * counter of unanswered requests, which sendRequest raises and any response clears.
 */
package com.galtefen.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galtefen.socket.bean.Address;
import com.galtefen.socket.bean.Reconnect;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.session.RequestThread;
import com.galtefen.socket.session.ResponseThread;
import com.galtefen.socket.session.SessionHandler;
import com.galtefen.socket.util.ObserverUtil;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.util.DebugLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.mina.core.session.IoSession;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * socket连接请求响应管理器
 */
public class SessionManager {

	private String TAG = getClass().getName();

	private Context context;
	/**
	 * socket 请求队列，RequestThread线程在循环发送队列的socket请求，队列大小为100
	 */
	private LinkedBlockingQueue<SocketRequest> requestQueue = new LinkedBlockingQueue<SocketRequest>(100);
	/**
	 * socket 响应队列，IoHandlerAdapter类接收服务器的socket响应后,将响应添加到队列中，ResponseThread线程响应队列
	 */
	private LinkedBlockingQueue<SocketResponse> responseQueue = new LinkedBlockingQueue<SocketResponse>(100);
	/**
	 * 连接后,没有接收到服务器响应的socket请求个数
	 */
	private AtomicInteger waitingResponseCounts = new AtomicInteger(0);
	/**
	 * 分发服务器地址
	 */
	private Address mainAddress;
	/**
	 * 应用服务器地址
	 */
	private Address subAddress;
	/**
	 * 连接处理对象
	 */
	private SessionHandler sessionHandler = null;
	/**
	 * socket请求发送线程，用于循环发送请求队列中的socket请求
	 */
	private RequestThread requestThread = null;
	/**
	 * socket响应管理线程，按照顺序处理队列中的socket响应
	 */
	private ResponseThread responseThread = null;
	/**
	 * 重新连接规则
	 */
	private Reconnect reconnect;

	public SessionManager(Context context) {
		this.context = context;
		/**
		 * 创建socket初始化管理对象,建立socket连接
		 */
		sessionHandler = new SessionHandler(context,responseQueue);
		// Both threads share this SessionHandler, and ResponseThread also gets the request queue;
		// they are started here, before any address is known.
		requestThread = new RequestThread(requestQueue,sessionHandler);
		responseThread = new ResponseThread(responseQueue,requestQueue,sessionHandler);

		//请求服务发起线程
		requestThread.start();
		//响应服务线程
		responseThread.start();

		//session open后的回调事件
		ObserverUtil.addListener("SESSION_OPENED",new SessionOpenedObserver());
		//session 关闭后的回调事件
		ObserverUtil.addListener("SESSION_CLOSED",new SessionClosedObserver());
		//心跳事件
		ObserverUtil.addListener("HEARTBEAT",new HeatbeatObserver());
		//socket 请求后的响应事件
		ObserverUtil.addListener("PROTOCOL_RESPONSE",new ResponseObserver());
		//app是否打开
		ObserverUtil.addListener("APP_OPEN",new AppOpenObserver());
	}

	/**
	 * 设置分发服务器地址
	 * @param address
	 */
	public boolean setMainAddress(Address address) {
		// The address is stored even when no connection is made, so later reconnects can use it.
		// The result is true only when a connect was started because the address differs from the
		// current one.
		this.mainAddress = address;
		if(!address.equals(sessionHandler.getCurrentAddress())){
			connect(address);
			return true;
		}
		return false;
	}
	/**
	 * 获取分发服务器地址
	 * @return
	 */
	public Address getMainAddress() {
		return mainAddress;
	}
	/**
	 * 分发服务器验证后，获取应用服务器地址和校验城
	 */
	public void initSubServer() {
		
		String ip = AppSP.getString("SOCKET_SUB_IP");
		int port = AppSP.getInt("SOCKET_SUB_PORT");
			
		// An empty IP or a port of zero or less leaves subAddress unchanged and makes no
		// connection.
		if((!TextUtils.isEmpty(ip)) && port > 0){
			subAddress = new Address(ip, port);
			//设置应用服务器地址
			if(!subAddress.equals(sessionHandler.getCurrentAddress())){
				connect(subAddress);
			}
		}
	}
	/**
	 * 连接服务器
	 * @param address
	 */
	public void connect(Address address) {
		//socket连接中,发送提示消息
		ObserverUtil.notifyObserver("SOCKET_CONNECTING", null);
		
		// A null address drops the current session and clears the retry rule; this happens when
		// autoReconnect runs with neither address set.
		if (address != null) {
			// The retry rule is kept per address and is rebuilt when the target changes, so
			// attempts against another server start fresh.
			if (reconnect == null || !reconnect.getAddress().equals(address)) {
				//初始化socket重新连接规则
				reconnect = new Reconnect(address);
			}
			// Once the retry count reaches 5, addTimes gets a random value from 5 to 14
			// ((int)(random*10+5)) instead of 1.
			if (reconnect.getReconnects() >= 5) {
				//5次未连接到服务器,则隔5~15个心跳时间再重试连接
				reconnect.addTimes((int) (Math.random() * 10 + 5));
			} else {
				reconnect.addTimes(1);
			}
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// With no active or no CONNECTED network the attempt is skipped, but the retry rule is
			// still non-null, so the heartbeat keeps calling connect.
			if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				//开启socket连接
				sessionHandler.connect(address);
			} else {
				DebugLog.i(TAG, "Network Invalid: " + networkInfo);
			}
		}else{
			/**
			 * 断开原有的socket 连接
			 */
			sessionHandler.disconnect();
			reconnect = null;
		}
	}

	public void disconnect() {
		sessionHandler.disconnect();
	}
	/**
	 * 添加socket请求到队列中,将队列中的socket请求流推送给服务器
	 * @param request
	 * @return
	 */
	public boolean sendRequest(SocketRequest request) {
		// With no session the request is dropped rather than queued, a reconnect is started, and
		// the caller gets false.
		IoSession session = sessionHandler.getSession();
		if (session == null) {
			autoReconnect();
			return false;
		} else {
			//添加socket请求到队列中
			requestQueue.add(request);
			//添加等待响应的socket请求计数
			waitingResponseCounts.incrementAndGet();
			// Each queued request raises the waiting counter, heartbeats included; only a response
			// or a heartbeat-triggered reconnect resets it.
			return true;
		}
	}

	public IoSession getSession() {
		return sessionHandler.getSession();
	}
	/**
	 * 重连服务器
	 */
	private void autoReconnect() {
		// Prefers the application server once it is known and falls back to the dispatch address.
		if (subAddress != null) {
			connect(subAddress);
		} else {
			connect(mainAddress);
		}
	}
	/**
	 * socket连接是否有效
	 * @return
	 */
	public boolean socketConnected() {
		// A session to the dispatch server alone counts as not connected.
		return (subAddress != null && subAddress.equals(sessionHandler.getCurrentAddress()));
	}
	/**
	 * session打开后的处理
	 *
	 */
	private class SessionOpenedObserver implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object object) {
			DebugLog.e(TAG, "SessionOpenedObserver.notify: " + object);
			if (object != null) {
				reconnect = null;
				Address address = (Address) object;
				// The two checks are independent, so if both addresses are equal, both
				// verification requests are sent.
				if (address.equals(mainAddress)) {
					DebugLog.i(TAG, "mainServer.connected: " + address);
					JSONObject jsonObj = new JSONObject();
					TelephonyManager phoneMgr = null;
					phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					try {
						//分发服务器验证
						jsonObj.put("android_imei", phoneMgr.getDeviceId());
						SocketRequest request = new SocketRequest(CommandEnum.connectDisaptchServer, jsonObj);
						sendRequest(request);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (address.equals(subAddress)) {
					DebugLog.i(TAG, "subServer.connected: " + address);
					JSONObject jsonObj = new JSONObject();
					// The sign and time from AppSP are sent with the device ID. If put throws, the
					// partly filled object is still sent.
					String sign = AppSP.getString("SOCKET_SUB_SIGN");
					long time = AppSP.getLong("SOCKET_SUB_TIME");
					try {
						TelephonyManager phoneMgr = null;
						phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						jsonObj.put("android_imei", phoneMgr.getDeviceId());
						jsonObj.put("sign", sign);
						jsonObj.put("time", time);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					//应用服务器验证
					SocketRequest request = new SocketRequest(CommandEnum.connectAppServer, jsonObj);
					sendRequest(request);
				}
			}
		}
	}
	/**
	 * session 关闭后的处理，如果为应用服务器和分发服务器的session关闭则重新连接服务器
	 *
	 */
	private class SessionClosedObserver implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object object) {
			DebugLog.e(TAG, "SessionClosedObserver.notify: " + object);
			if (object != null) {
				Address address = (Address) object;
				// Only closes of the dispatch or application server reconnect immediately; other
				// addresses are ignored.
				if (address.equals(mainAddress)) {
					DebugLog.i(TAG, "mainServer.closed: " + address);
					connect(address);
				}
				if (address.equals(subAddress)) {
					DebugLog.i(TAG, "subServer.closed: " + address);
					connect(address);
				}
			}
		}
	}
	/***
	 * 应答监听事件
	 */
	private class ResponseObserver implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object object) {
			if (object != null) {
				CommandEnum command = CommandEnum.valueOf((int) object);
				// Any response clears the waiting counter, whichever request it answers. A
				// dispatch verification response also moves the connection on to the application
				// server.
				if (command == CommandEnum.connectDisaptchServer) {
					// 应用服务器验证
					initSubServer();
				}
				// 响应后,等待响应的计数清0
				waitingResponseCounts.set(0);
			}
		}
	}
	/**
	 * 心跳事件监听
	 *
	 */
	private class HeatbeatObserver implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object object) {
			if (object != null) {
				// counts comes from TimerService, which raises it by 5 every 5 seconds, so it
				// reads as seconds.
				int counts = (int) object;
				if (reconnect != null) {
					DebugLog.i(TAG,"reconnect: " + counts + "  " + reconnect.getReconnects());
					// Up to 5 attempts retry on every tick. Past that, a failing application
					// server is abandoned for the dispatch server. A failing dispatch server
					// retries only when counts/frequency divides by the attempt count; with 7
					// attempts that is at counts 35, 70, 105.
					if (reconnect.getReconnects() <= 5) {
						connect(reconnect.getAddress());
					} else if (reconnect.getAddress().equals(subAddress)) {
						// 应用服务器接连失败,将应用服务器重置,使用分发服务器重新进行socket连接
						subAddress = null;
						connect(mainAddress);
					} else if ((counts / TimerService.frequency) % reconnect.getReconnects() == 0) {
						connect(reconnect.getAddress());
					}
				}
				
				/**
				 * 每隔5分钟,如果已连接到应用服务器且session已有valid属性,则发送心跳请求
				 */
				if (counts % 300 == 0) {
					// At counts 300, 600 and so on (every five minutes), a heartbeat is sent only
					// if connected to the application server with a session that has the valid
					// attribute.
					if (subAddress != null && subAddress.equals(sessionHandler.getCurrentAddress()) && 
							sessionHandler.getSession().getAttribute("valid") != null) {
						JSONObject jsonObj = new JSONObject();
						SocketRequest request = new SocketRequest(CommandEnum.heartBeat, jsonObj);
						sendRequest(request);
					}
				}
				//连接后,如果有3次及以上请求未得到响应,则重新连接服务器,如果有1~2次请求未得到响应,则发送心跳请求
				if (sessionHandler.getSession() != null) {
					// These heartbeats also raise the counter. With 1 pending, a heartbeat makes 2
					// and the next tick's heartbeat makes 3; on the tick after that, autoReconnect
					// runs and the counter resets.
					int waitingCounts = waitingResponseCounts.get();
					if (waitingCounts != 0) {
						if (waitingCounts >= 3) {
							autoReconnect();
							waitingResponseCounts.set(0);
						} else if (waitingCounts > 0) {
							JSONObject jsonObj = new JSONObject();
							SocketRequest request = new SocketRequest(CommandEnum.heartBeat, jsonObj);
							sendRequest(request);
						}
					}
				}
			}
		}
	}
	/**
	 * 当用户打开app时，发送心跳请求
	 *
	 */
	private class AppOpenObserver implements ObserverUtil.ObserverListener {
		@Override
		public void notify(Object object) {
			// Without a session, this heartbeat triggers autoReconnect instead of being queued.
			DebugLog.i(TAG, "send heartBeat while app open");
			JSONObject jsonObj = new JSONObject();
			SocketRequest request = new SocketRequest(CommandEnum.heartBeat, jsonObj);
			sendRequest(request);
		}
	}

}
