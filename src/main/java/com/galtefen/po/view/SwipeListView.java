package com.galtefen.po.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 侧滑列表
 * ListView whose rows are wider than the list: a left part as wide as the list and a right part
 * of getRightViewWidth() pixels (the adapter sizes them). Dragging a row to the left scrolls it to
 * reveal the right part; only one row stays open, and touching another row closes it.
 */
public class SwipeListView extends ListView {
	/** 右侧区域默认宽度 (dp) */
	private static final int RIGHT_VIEW_WIDTH_DP = 80;

	private int mRightViewWidth;
	private boolean isSwipeEnabled = true;
	private int mTouchSlop;

	private float mDownX;
	private float mDownY;
	/** 是否正在横向滑动 */
	private boolean isSwiping = false;
	/** Whether the current gesture has been judged (swipe or list scroll). */
	private boolean isDecided = false;
	/** 当前按下的行 */
	private View mTouchView;
	private int mTouchStartScrollX;
	/** 当前打开的行 */
	private View mOpenView;

	public SwipeListView(Context context) {
		super(context);
		init();
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// This is rounded to nearest: 80 dp at density 1.5 gives 120 px.
		mRightViewWidth = (int) (RIGHT_VIEW_WIDTH_DP * getResources().getDisplayMetrics().density + 0.5f);
		// A move has to go past this distance before the gesture is judged a swipe or a list
		// scroll.
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/** 右侧区域宽度 (px) */
	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	/** 当前打开的行，没有时为 null */
	public View getView() {
		return mOpenView;
	}

	/** 关闭该行的右侧区域 */
	public void hiddenRight(View view) {
		if (view != null) {
			// Scrolling back to 0 shows only the left part. mOpenView is cleared only when the
			// closed row is the open one.
			view.scrollTo(0, 0);
		}
		if (view == mOpenView) {
			mOpenView = null;
		}
	}

	/** 关闭侧滑 */
	public void hideSwipe() {
		hiddenRight(mOpenView);
		// After this both touch handlers go straight to ListView. Nothing in this class turns
		// swiping back on.
		isSwipeEnabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isSwipeEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			isSwiping = false;
			isDecided = false;
			// This is INVALID_POSITION for a touch below the last row, and then no row can be
			// swiped.
			int position = pointToPosition((int) mDownX, (int) mDownY);
			// The child index counts from the first visible row: position 12 with row 10 first on
			// screen is child 2.
			mTouchView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			// Touching any other row closes the open one.
			if (mOpenView != null && mOpenView != mTouchView) {
				hiddenRight(mOpenView);
			}
			// The row's current offset is kept, so dragging a row that is already open continues
			// from where it was, not from 0.
			mTouchStartScrollX = mTouchView == null ? 0 : mTouchView.getScrollX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (judgeSwipe(ev)) {
				// Returning true takes the rest of the gesture away from the row's children and
				// sends it to onTouchEvent.
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** 判断是否为横向滑动 */
	private boolean judgeSwipe(MotionEvent ev) {
		if (isDecided) {
			return isSwiping;
		}
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// The first move past the slop on either axis fixes the decision for the rest of the
		// gesture. Until then it is not a swipe.
		if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
			isDecided = true;
			// Horizontal wins only when it is strictly larger, so an exact diagonal scrolls the
			// list. A touch outside every row never swipes.
			isSwiping = mTouchView != null && Math.abs(dx) > Math.abs(dy);
		}
		return isSwiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isSwipeEnabled) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (!judgeSwipe(ev)) {
				break;
			}
			// Once it is a swipe the list stops handling the gesture (no scroll, no click).
			cancelListTouch(ev);
			// Dragging left raises scrollX: from 0, a 50 px drag to the left gives 50. The clamp
			// keeps it within 0..mRightViewWidth.
			int scrollX = (int) (mTouchStartScrollX - (ev.getX() - mDownX));
			scrollX = Math.max(0, Math.min(scrollX, mRightViewWidth));
			mTouchView.scrollTo(scrollX, 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// isSwiping is only ever true with a row under the finger, so mTouchView is non-null
			// here.
			if (isSwiping) {
				isSwiping = false;
				isDecided = false;
				// Past half the width the row snaps open, otherwise it snaps shut.
				if (mTouchView.getScrollX() > mRightViewWidth / 2) {
					// With a 120 px right part the split is at 60: a row left at 61 opens and one
					// at 60 closes.
					mTouchView.scrollTo(mRightViewWidth, 0);
					mOpenView = mTouchView;
				} else {
					hiddenRight(mTouchView);
				}
				// Consuming the up keeps it from the list, so the swiped row does not fire a
				// click.
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Set once the list has had its cancel for this gesture. dispatchTouchEvent resets it on each
	 * down.
	 */
	private boolean isListCancelled = false;

	private void cancelListTouch(MotionEvent ev) {
		if (isListCancelled) {
			return;
		}
		isListCancelled = true;
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		// This calls the ListView handler directly and skips the swipe handling above.
		super.onTouchEvent(cancel);
		// Only the copy made by obtain is recycled. The original event stays with its sender.
		cancel.recycle();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Reset before any handler sees the down, so each gesture sends at most one cancel.
			isListCancelled = false;
		}
		return super.dispatchTouchEvent(ev);
	}
}
