/*
 * Publishes elapsed seconds under HEARTBEAT every 5 seconds (5, 10, 15…), starting 5 seconds after
 * construction.
 */
package com.galtefen.socket;

import com.galtefen.socket.util.ObserverUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class TimerService {

	public static final int frequency = 5;
	
	private AtomicInteger timerCounts = new AtomicInteger(0);
	private Timer timer = new Timer();
	private TimerTask task = new TimerTask(){
		@Override
		public void run() {
			ObserverUtil.notifyObserver("HEARTBEAT", timerCounts.addAndGet(frequency));
		}
	};
	
	public TimerService(){
		// Scheduling starts here; after cancel, the Timer cannot be scheduled again.
		timer.schedule(task, frequency * 1000, frequency * 1000 * 1);
	}
	
	public void cancel() {
		timer.cancel();
	}

	public int getTimeCounts() {
		return timerCounts.get();
	}
}
