package com.allero.sdk.record;

/**
 * Holder of the recording timer's callback used by AudioDialog (not android.media.AudioManager).
 */
public class AudioManager {

	/**
	 * Only a holder for the interface; it is never created.
	 */
	private AudioManager() {
	}

	/**
	 * Called when the recording pop-up's countdown runs out.
	 */
	public interface AudioTimerListener {
		void onFinish();
	}
}
