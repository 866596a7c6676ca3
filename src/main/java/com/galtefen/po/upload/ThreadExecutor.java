/*
 * Gives process-wide access to one lazily built, fixed-size thread pool. Tasks are queued in
 * submission order and run as the pool's threads free up.
 */
package com.galtefen.po.upload;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadExecutor {
	private static ThreadExecutor instance = null;
	private ExecutorService executorService = null;

	private ThreadExecutor() {
		if (executorService == null) {
			// Sizes the pool from the CPU count but caps it at 3; for example, 4 cores give
			// 1.2*4+1 = 5.8, cut to 5, then min(3, 5) = 3, while 1 core gives 2.
			int MAX = Math.min(3, (int) (1.2d * Runtime.getRuntime().availableProcessors() + 1));
			// Core size equals max size, so the pool never grows. The 20-slot queue is fair
			// (FIFO). With every thread busy and 20 tasks waiting, execute rejects the next task.
			executorService = new ThreadPoolExecutor(MAX, MAX, 10000L, TimeUnit.MILLISECONDS,
					new ArrayBlockingQueue<Runnable>(20, true));
		}
	}

	public void doTask(Runnable command){
		executorService.execute(command);
	}
	
	public void shutdown(){
		executorService.shutdown();
	}

	public static ThreadExecutor defaultInstance() {
		if (instance == null) {
			instance = new ThreadExecutor();
		}
		return instance;
	}
}
