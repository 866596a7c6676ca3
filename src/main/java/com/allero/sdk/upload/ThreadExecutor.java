/*
 * Keeps one lazily created thread pool for all callers of defaultInstance; doTask queues work on
 * it, and shutdown stops new work.
 */
package com.allero.sdk.upload;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能:创建单例对象
 */
public class ThreadExecutor {

	// 1.定义一个私有静态单例对象
	private static ThreadExecutor instance = null;
	
	private ExecutorService executorService = null;

	private ThreadExecutor() {
		if (executorService == null) {
			// Caps threads at 3: with 4 processors, 4*1.2+1 = 5.8 truncates to 5, then min gives
			// 3; one processor gives 2.
			int count = Math.min(3, (int) (Runtime.getRuntime().availableProcessors() * 1.2 + 1));

			// ArrayBlockingqueue：创建的等待队列
			executorService = new ThreadPoolExecutor(
					count,
					count,
					10000L, 
					TimeUnit.MILLISECONDS, 
					new ArrayBlockingQueue<Runnable>(20, true));
		}
	}

	/**
	 * With all threads busy and 20 tasks queued, the pool's default policy makes execute throw
	 * RejectedExecutionException.
	 */
	public void doTask(Runnable task) {
		executorService.execute(task);
	}

	public void shutdown() {
		executorService.shutdown();
	}

	// 2.定义获得该对象的静态方法
	public static ThreadExecutor defaultInstance() {
		if (instance == null) {
			instance = new ThreadExecutor();
		}
		return instance;
	}

}
