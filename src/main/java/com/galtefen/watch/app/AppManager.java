/*
 * Keeps its own stack of activities, filled through addActivity and removeActivity. The stack is
 * static, and every instance method that reads or changes it is synchronized on the single
 * instance. Lookups return the activity added last or the first one of a given class. The finish
 * methods call finish on the matching activities and drop them from the stack. A static helper
 * asks ActivityManager whether the top task belongs to another package.
 */
package com.galtefen.watch.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance = new AppManager();

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public synchronized void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从堆栈移除Activity
	 */
	public synchronized void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的），没有时返回null
	 */
	public synchronized Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/**
	 * 获取指定类名的Activity，没有时返回null
	 */
	public synchronized Activity getActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			// The class must match exactly, so a subclass of cls does not count. With several
			// instances the oldest wins, because the stack iterates from its bottom.
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * 结束指定类名的Activity
	 */
	public synchronized void finishActivity(Class<?> cls) {
		// Iterates over a copy, because removing from the stack while walking it would throw
		// ConcurrentModificationException. Every instance of cls is finished.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				activityStack.remove(activity);
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public synchronized void finishAllActivity() {
		// Nothing is removed during the loop; the single clear afterwards avoids changing the
		// stack while iterating over it.
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit() {
		// Not synchronized itself, but finishAllActivity is.
		finishAllActivity();
	}

	/**
	 * 判断应用是否已退到后台
	 */
	public static boolean isApplicationBroughtToBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the top task. On newer Android releases the system
		// limits this list to the caller's own tasks.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks != null && !tasks.isEmpty()) {
			return !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
		}
		// Without any task information the app is treated as still in the foreground.
		return false;
	}
}
