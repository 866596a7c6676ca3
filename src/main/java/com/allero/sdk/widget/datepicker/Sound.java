package com.allero.sdk.widget.datepicker;

import android.content.Context;
import android.media.AudioManager;

/**
 * Click sound of the date and time pickers: the system's key-click effect, which follows the
 * phone's "touch sounds" setting.
 */
public class Sound {
	private AudioManager audioManager;

	public Sound(Context context) {
		// The service may come back null; play then does nothing.
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	/** 播放一次点击声 */
	public void play() {
		if (audioManager != null) {
			audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
		}
	}
}
