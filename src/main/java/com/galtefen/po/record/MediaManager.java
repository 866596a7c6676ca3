/*
 * Keeps one static MediaPlayer shared by every caller for voice clips, with a single pending
 * finish listener that notifyFinish fires at most once per clip, whether playback completes, fails
 * to start or is stopped. pause and resume use isPause, so resume only restarts a player this
 * class paused. release drops the player, and the next playSound builds a new one. Prompt tones
 * use the default notification ringtone, and getAmrDuration counts frames in an AMR file to work
 * out its length.
 */
package com.galtefen.po.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 语音播放
 * One shared MediaPlayer for the voice clips (chat, SOS), plus the short prompt tones. No sound
 * files ship with the app, so the tones are the phone's default notification sound.
 */
public class MediaManager {
	/**
	 * Created lazily by playSound and reused across clips; null only before first use or after
	 * release.
	 */
	private static MediaPlayer mMediaPlayer;
	private static boolean isPause;
	/**
	 * notifyFinish clears this before calling it, so a stop after natural completion calls nothing
	 * a second time.
	 */
	private static OnFinishListener mListener;

	/** AMR-NB frame sizes (bytes after the frame header) by frame type. */
	private static final int[] AMR_NB_FRAME_SIZES = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0 };
	/** AMR-WB frame sizes (bytes after the frame header) by frame type. */
	private static final int[] AMR_WB_FRAME_SIZES = { 17, 23, 32, 36, 40, 46, 50, 58, 60, 5, 0, 0, 0, 0, 0, 0 };
	private static final String AMR_NB_MAGIC = "#!AMR\n";
	private static final String AMR_WB_MAGIC = "#!AMR-WB\n";

	public interface OnFinishListener {
		void onCompletion();
	}

	/**
	 * 播放语音文件；播完时回调 listener。A clip already playing is replaced without a callback.
	 */
	public static void playSound(String filePath, OnFinishListener listener) {
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Reset puts the player back to idle so the next playSound can set a new
					// source; returning false makes MediaPlayer also call the completion listener,
					// which runs notifyFinish.
					mp.reset();
					return false;
				}
			});
		} else {
			// A reused player must be reset before setDataSource; the previous clip's listener is
			// overwritten below without being called.
			mMediaPlayer.reset();
		}
		mListener = listener;
		isPause = false;
		try {
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					notifyFinish();
				}
			});
			mMediaPlayer.setDataSource(filePath);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			mMediaPlayer.reset();
			// A clip that cannot be prepared still reports completion, so the caller can restore
			// its UI.
			notifyFinish();
		}
	}

	private static void notifyFinish() {
		OnFinishListener listener = mListener;
		mListener = null;
		if (listener != null) {
			listener.onCompletion();
		}
	}

	public static void pause() {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			isPause = true;
		}
	}

	public static void resume() {
		if (mMediaPlayer != null && isPause) {
			mMediaPlayer.start();
			isPause = false;
		}
	}

	/**
	 * 停止播放；正在播放的语音会收到 onCompletion（用于恢复图标）
	 */
	public static void stop() {
		if (mMediaPlayer != null) {
			// Only a started or paused player is stopped; the listener is notified either way.
			if (mMediaPlayer.isPlaying() || isPause) {
				mMediaPlayer.stop();
			}
			isPause = false;
			notifyFinish();
		}
	}

	public static void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mListener = null;
		isPause = false;
	}

	/** 新微聊消息提示音 */
	public static void playMusic2(Context context) {
		playTone(context);
	}

	/** SOS 提示音 */
	public static void playMusic3(Context context) {
		playTone(context);
	}

	/** 语音播放结束提示音 */
	public static void playMusic4(Context context) {
		playTone(context);
	}

	private static void playTone(Context context) {
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
		if (ringtone != null) {
			ringtone.play();
		}
	}

	/**
	 * 计算 AMR 文件时长（秒）：each frame is 20 ms. Returns 0 when the file is missing or not
	 * AMR.
	 */
	public static float getAmrDuration(String filePath) {
		if (filePath == null) {
			return 0;
		}
		File file = new File(filePath);
		if (!file.isFile()) {
			return 0;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			// read may return fewer bytes than asked, so this loops; at end of stream it stops
			// early and read holds the real count.
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			int[] frameSizes;
			int pos;
			if (startsWith(data, read, AMR_WB_MAGIC)) {
				frameSizes = AMR_WB_FRAME_SIZES;
				pos = AMR_WB_MAGIC.length();
			} else if (startsWith(data, read, AMR_NB_MAGIC)) {
				frameSizes = AMR_NB_FRAME_SIZES;
				pos = AMR_NB_MAGIC.length();
			} else {
				return 0;
			}
			int frames = 0;
			while (pos < read) {
				// The frame type is bits 3 to 6 of the header byte; for example, header 0x3C gives
				// type 7, NB size 31, so the frame spans 32 bytes.
				int frameType = (data[pos] >> 3) & 0x0f;
				int next = pos + 1 + frameSizes[frameType];
				// A truncated last frame is not counted.
				if (next > read) {
					break;
				}
				pos = next;
				frames++;
			}
			// At 20 ms per frame, 250 frames give 5.0 seconds.
			return frames * 0.02f;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static boolean startsWith(byte[] data, int length, String magic) {
		if (length < magic.length()) {
			return false;
		}
		for (int i = 0; i < magic.length(); i++) {
			if (data[i] != magic.charAt(i)) {
				return false;
			}
		}
		return true;
	}
}
