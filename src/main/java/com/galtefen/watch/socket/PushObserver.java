/*
 * Routes a pushed payload to at most one listener per command through a static HashMap shared by
 * the whole process, so registering again for the same command replaces the earlier listener and
 * notifying a command with no listener does nothing.
 */
package com.galtefen.watch.socket;

import com.galtefen.socket.CommandEnum;

import java.util.HashMap;

public class PushObserver {
	private static HashMap<CommandEnum, NotifyListener> maps = new HashMap<CommandEnum, NotifyListener>();

	public static void addObserver(CommandEnum commandEnum,
			NotifyListener listener) {
		maps.put(commandEnum, listener);
	}

	public static void deleteObserver(CommandEnum commandEnum) {
		maps.remove(commandEnum);
	}

	/**
	 * 发送通知
	 * @param commandEnum
	 * @param object
	 */
	public static void notifyObserver(CommandEnum commandEnum, Object object) {
		NotifyListener observer = maps.get(commandEnum);
		if (observer != null) {
			observer.notify(object);
		}
	}

	public interface NotifyListener {
		void notify(Object object);
	}
}
