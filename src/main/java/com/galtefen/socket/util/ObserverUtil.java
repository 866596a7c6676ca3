/*
 * Keeps two static registries of listeners, one keyed by CommandEnum and one by action-name
 * strings such as those defined below. Each notification is delivered to every listener registered
 * for its key. Each delivery runs on its own newly started thread, so notifyObserver returns
 * without waiting, and listeners may run concurrently and in any order. Exceptions thrown by a
 * listener are printed and logged on that thread and never reach the caller.
 */
package com.galtefen.socket.util;

import com.galtefen.socket.CommandEnum;
import com.galtefen.watch.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObserverUtil {
	private static final String TAG = ObserverUtil.class.getName();
	private static HashMap<CommandEnum, List<ObserverListener>> protocolObserver = new HashMap<CommandEnum, List<ObserverListener>>();
	private static HashMap<String, List<ObserverListener>> stringObserver = new HashMap<String, List<ObserverListener>>();
	//application
	public static final String APP_OPEN = "APP_OPEN";
	public static final String APP_ERROR = "APP_ERROR";
	//system
	public static final String LOGIN_TO_MAIN = "LOGIN_TO_MAIN";
	public static final String ERROR_CODE = "ERROR_CODE";
	public static final String LOGIN_TO_LOGIN = "LOGIN_TO_LOGIN";
	public static final String LOGIN_TO_BINDER = "LOGIN_TO_BINDER";
	//socket
	public static final String SOCKET_CONNECTED = "SOCKET_CONNECTED";
	public static final String SOCKET_CONNECTING = "SOCKET_CONNECTING";
	public static final String SESSION_OPENED = "SESSION_OPENED";
	public static final String SESSION_CLOSED = "SESSION_CLOSED";
	public static final String PROTOCOL_RESPONSE = "PROTOCOL_RESPONSE";
	public static final String HEARTBEAT = "HEARTBEAT";
	public static final String ON_JOIN = "ON_JOIN";
	//http
	public static final String HTTP_AREA_RESPONSE = "HTTP_AREA_RESPONSE";
	public static final String APPLY_RESULT_NOFIFY = "APPLY_RESULT_NOFIFY";

	public static void addListener(CommandEnum commandEnum,
			ObserverListener listener) {
		// The list for a key is created on first registration; adding the same listener twice
		// registers it twice, and it is then notified twice.
		if (!protocolObserver.containsKey(commandEnum)) {
			protocolObserver.put(commandEnum, new ArrayList<ObserverListener>());
		}
		protocolObserver.get(commandEnum).add(listener);
	}

	/**
	 * Searches both registries and removes the listener from every key's list; List.remove drops
	 * one occurrence per list.
	 */
	public static void deleteListener(ObserverListener listener) {
		for(List<ObserverListener> listenerList: protocolObserver.values()) {
			if(listenerList.contains(listener)) {
				listenerList.remove(listener);
			}
		}
		
		for(List<ObserverListener> listenerList: stringObserver.values()) {
			if(listenerList.contains(listener)) {
				listenerList.remove(listener);
			}
		}
	}

	public static void notifyObserver(CommandEnum commandEnum, Object object) {
		List<ObserverListener> listeners = protocolObserver.get(commandEnum);
		// A key with no registered listeners is a silent no-op.
		if (listeners == null || listeners.size() == 0)
			return;
		for (ObserverListener listener : listeners) {
			try {
				// One new thread is started per listener per notification, and the same message
				// object is passed to each.
				new ObserverListenerExecute(listener, object).start();
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.d(TAG, e.getMessage());
			}

		}
	}

	public static void addListener(String actionType, ObserverListener listener) {
		if (!stringObserver.containsKey(actionType)) {
			stringObserver.put(actionType, new ArrayList<ObserverListener>());
		}
		stringObserver.get(actionType).add(listener);
	}

	public static void notifyObserver(String actionType, Object object) {
		List<ObserverListener> listeners = stringObserver.get(actionType);
		if (listeners == null || listeners.size() == 0)
			return;
		for (ObserverListener listener : listeners) {
			try {
				new ObserverListenerExecute(listener, object).start();
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.d(TAG, e.getMessage());
			}
		}
	}

	private static class ObserverListenerExecute extends Thread {
		private ObserverListener listener;
		private Object message;

		public ObserverListenerExecute(ObserverListener listener,
				Object message) {
			this.listener = listener;
			this.message = message;
		}

		public void run() {
			try {
				listener.notify(message);
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.d(TAG, e.getMessage());
			}
		}
	}
	/**
	 * notify may throw; the exception is caught in ObserverListenerExecute.run.
	 */
	public static abstract interface ObserverListener {
	    public abstract void notify(Object message) throws Exception;
	}
}
