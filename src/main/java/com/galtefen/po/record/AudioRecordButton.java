package com.galtefen.po.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.allero.sdk.record.AudioDialog;
import com.allero.sdk.record.AudioManager;
import com.galtefen.watch.util.CommonUtils;
import com.galtefen.watch.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话按钮
 * Press and hold to record an AMR clip into the voice folder, with AudioDialog as the pop-up
 * (15 s countdown). Sliding the finger up and off the button and releasing cancels; a press
 * shorter than one second shows "too short" and is dropped. A finished recording (release, or
 * the countdown running out) is reported with its length in seconds, file path and bytes; when
 * the recorder could not start, the report has 0 seconds and no bytes.
 */
public class AudioRecordButton extends Button implements AudioManager.AudioTimerListener {
	private static final int STATE_NORMAL = 1;
	private static final int STATE_RECORDING = 2;
	private static final int STATE_WANT_TO_CANCEL = 3;

	/** 上滑取消的距离 (dp) */
	private static final int DISTANCE_Y_CANCEL_DP = 50;
	/** 最短录音时间 (ms) */
	private static final long MIN_RECORD_TIME = 1000;

	private int mCurrentState = STATE_NORMAL;
	private AudioDialog mDialog;
	private MediaRecorder mRecorder;
	private String mFilePath;
	private boolean isRecorderStarted = false;
	private long mStartTime;
	private AudioFinishRecorderListener mListener;

	private Runnable mDismissDialog = new Runnable() {
		@Override
		public void run() {
			mDialog.dimissDialog();
		}
	};

	public AudioRecordButton(Context context) {
		this(context, null);
	}

	public AudioRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDialog = new AudioDialog(context);
		mDialog.setAudioTimerListener(this);
	}

	/** 录音完成回调 */
	public interface AudioFinishRecorderListener {
		void onFinished(float seconds, String filePath, byte[] data);
	}

	public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mCurrentState == STATE_NORMAL) {
				// A dismiss still pending from an earlier "too short" press would otherwise close
				// the dialog of this new recording.
				removeCallbacks(mDismissDialog);
				mDialog.dimissDialog();
				startRecord();
				changeState(STATE_RECORDING);
				mDialog.showRecordingDialog();
				mDialog.recording();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mCurrentState != STATE_NORMAL) {
				changeState(wantToCancel(x, y) ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mCurrentState == STATE_RECORDING) {
				// Measured from the start time set in startRecord(), so it includes any failed
				// start; a press under 1000 ms is dropped and its file deleted.
				if (System.currentTimeMillis() - mStartTime < MIN_RECORD_TIME) {
					// 录音时间过短
					stopRecord();
					deleteFile();
					mDialog.tooShort();
					postDelayed(mDismissDialog, 1000);
					mCurrentState = STATE_NORMAL;
				} else {
					finishRecord();
				}
			} else if (mCurrentState == STATE_WANT_TO_CANCEL) {
				cancelRecord();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mCurrentState != STATE_NORMAL) {
				cancelRecord();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	/** 倒计时结束，结束录音 */
	@Override
	public void onFinish() {
		// The countdown can end after a release or cancel has already reset the state; this check
		// keeps a finished clip from being reported twice.
		if (mCurrentState != STATE_NORMAL) {
			finishRecord();
		}
	}

	private boolean wantToCancel(int x, int y) {
		// 50 dp in pixels; at density 2.0 the finger must go more than 100 px above or below the
		// button. Sideways there is no margin.
		int distance = (int) (DISTANCE_Y_CANCEL_DP * getResources().getDisplayMetrics().density);
		return x < 0 || x > getWidth() || y < -distance || y > getHeight() + distance;
	}

	private void changeState(int state) {
		// Move events arrive continuously; returning here keeps the dialog from being redrawn on
		// each one.
		if (mCurrentState == state) {
			return;
		}
		mCurrentState = state;
		if (state == STATE_RECORDING) {
			mDialog.recording();
		} else if (state == STATE_WANT_TO_CANCEL) {
			mDialog.wantToCancel();
		}
	}

	private void startRecord() {
		mStartTime = System.currentTimeMillis();
		mFilePath = CommonUtils.getVoicePath() + File.separator + mStartTime + ".amr";
		// Reset before the attempt so a failed start leaves it false; stopRecord() then skips
		// stop() and only releases the recorder.
		isRecorderStarted = false;
		mRecorder = new MediaRecorder();
		try {
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(mFilePath);
			mRecorder.prepare();
			mRecorder.start();
			isRecorderStarted = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			// Thrown when the microphone is busy or recording is not allowed.
			e.printStackTrace();
		}
	}

	private void stopRecord() {
		if (mRecorder == null) {
			return;
		}
		try {
			if (isRecorderStarted) {
				mRecorder.stop();
			}
		} catch (RuntimeException e) {
			// stop() throws when nothing was recorded; the file is then unusable.
			e.printStackTrace();
		}
		mRecorder.release();
		mRecorder = null;
		isRecorderStarted = false;
	}

	private void finishRecord() {
		// Capture this before stopRecord(), which resets isRecorderStarted to false; reading it
		// afterwards would always report 0 seconds and no bytes.
		boolean started = isRecorderStarted;
		stopRecord();
		mDialog.dimissDialog();
		mCurrentState = STATE_NORMAL;
		// Wall-clock time since the press, e.g. 3500 ms gives 3.5 s; 0 when the recorder never
		// started.
		float seconds = started ? (System.currentTimeMillis() - mStartTime) / 1000f : 0;
		byte[] data = started ? FileUtil.readFile(mFilePath) : new byte[0];
		if (mListener != null) {
			mListener.onFinished(seconds, mFilePath, data);
		}
	}

	private void cancelRecord() {
		stopRecord();
		deleteFile();
		mDialog.dimissDialog();
		mCurrentState = STATE_NORMAL;
	}

	private void deleteFile() {
		if (mFilePath != null) {
			new File(mFilePath).delete();
		}
	}
}
