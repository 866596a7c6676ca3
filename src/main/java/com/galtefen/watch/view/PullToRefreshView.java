/*
 * Tracks one gesture through mState. onInterceptTouchEvent watches moves and takes over the stream
 * once the finger passes the touch slop toward an edge whose listener is set while the content
 * sits at that edge; onTouchEvent then scrolls this whole layout; release either parks the spinner
 * in view and calls the listener, or scrolls back. While refreshing, touches pass to the content,
 * and only onHeaderRefreshComplete or onFooterRefreshComplete returns the layout to idle.
 */
package com.galtefen.watch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

/**
 * 下拉刷新/上拉加载布局
 * Vertical layout around one list (or scroll view) from the layout file. Pulling the list down at
 * its top shows a spinner header, pulling it up at its bottom a spinner footer; releasing past the
 * spinner's height calls the listener, and the spinner stays until on...RefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {
	/**
	 * Cycle: IDLE, then PULL_HEADER or PULL_FOOTER from onInterceptTouchEvent, then
	 * HEADER/FOOTER_REFRESHING or back to IDLE on release, and IDLE again through reset.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PULL_HEADER = 1;
	private static final int STATE_PULL_FOOTER = 2;
	private static final int STATE_HEADER_REFRESHING = 3;
	private static final int STATE_FOOTER_REFRESHING = 4;

	private View mHeaderView;
	private View mFooterView;
	/**
	 * Both are 50 dp in pixels; scroll limits and the release threshold are measured in them.
	 */
	private int mHeaderViewHeight;
	private int mFooterViewHeight;
	private View mContentView;
	private int mState = STATE_IDLE;
	/**
	 * mDownY is where the gesture started, for the slop test; mLastMotionY is where the previous
	 * move ended, for each scroll step.
	 */
	private float mLastMotionY;
	private float mDownY;
	private int mTouchSlop;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// The +0.5 rounds to the nearest pixel: at density 2 this gives (int) 100.5 = 100 px.
		int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
		mHeaderViewHeight = height;
		mFooterViewHeight = height;
		mHeaderView = newSpinnerView();
		// The header is added before the children of the layout file and sits above the top edge
		// (negative margin); the footer sits below the bottom edge. Pulling scrolls this whole
		// view to bring one of them in.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		params.topMargin = -mHeaderViewHeight;
		addView(mHeaderView, params);
	}

	private View newSpinnerView() {
		FrameLayout frame = new FrameLayout(getContext());
		ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return frame;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mFooterView = newSpinnerView();
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight);
		// Its negative bottom margin keeps it out of the height the content gets (also with a
		// layout weight).
		params.bottomMargin = -mFooterViewHeight;
		addView(mFooterView, params);
		// Takes the first AdapterView or ScrollView; the header is child 0 and is skipped by its
		// type.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView<?> || child instanceof ScrollView) {
				mContentView = child;
				break;
			}
		}
		// With the header at index 0 and the footer last, index 1 is the first child from the
		// layout file; with no content view, the edge checks return false and no pull can start.
		if (mContentView == null && getChildCount() > 2) {
			mContentView = getChildAt(1);
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// No interception while a spinner is shown, so the list scrolls normally and a second pull
		// cannot start.
		if (mState == STATE_HEADER_REFRESHING || mState == STATE_FOOTER_REFRESHING) {
			return false;
		}
		float y = e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = y;
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = y - mDownY;
			// A downward move beyond the slop at the list's top starts a header pull; returning
			// true sends the rest of the gesture to onTouchEvent.
			if (deltaY > mTouchSlop && mOnHeaderRefreshListener != null && isContentAtTop()) {
				mState = STATE_PULL_HEADER;
				mLastMotionY = y;
				return true;
			}
			if (deltaY < -mTouchSlop && mOnFooterRefreshListener != null && isContentAtBottom()) {
				mState = STATE_PULL_FOOTER;
				mLastMotionY = y;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (mState != STATE_PULL_HEADER && mState != STATE_PULL_FOOTER) {
			return super.onTouchEvent(e);
		}
		float y = e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Half of the finger's movement, so the pull feels stretched.
			int delta = (int) ((y - mLastMotionY) / 2);
			mLastMotionY = y;
			int scrollY = getScrollY() - delta;
			if (mState == STATE_PULL_HEADER) {
				// With a height of 100 px the header pull stays between -200 and 0; pushing back
				// stops at rest instead of showing the footer.
				scrollY = Math.max(-2 * mHeaderViewHeight, Math.min(scrollY, 0));
			} else {
				scrollY = Math.min(2 * mFooterViewHeight, Math.max(scrollY, 0));
			}
			scrollTo(0, scrollY);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example with height 100: released at scrollY -120, the header refreshes and parks at
			// -100; released at -60, the view scrolls back to 0.
			int pulled = Math.abs(getScrollY());
			if (mState == STATE_PULL_HEADER) {
				if (pulled >= mHeaderViewHeight) {
					headerRefreshing();
				} else {
					reset();
				}
			} else {
				if (pulled >= mFooterViewHeight) {
					footerRefreshing();
				} else {
					reset();
				}
			}
			return true;
		}
		// Other actions, such as extra pointers, are consumed while a pull is under way.
		return true;
	}

	private boolean isContentAtTop() {
		if (mContentView instanceof AdapterView<?>) {
			AdapterView<?> list = (AdapterView<?>) mContentView;
			// An empty list counts as both top and bottom, so it can be pulled either way.
			if (list.getChildCount() == 0) {
				return true;
			}
			// At the top when item 0 is visible and its top is not scrolled under the top padding.
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		if (mContentView instanceof ScrollView) {
			return mContentView.getScrollY() == 0;
		}
		return false;
	}

	private boolean isContentAtBottom() {
		if (mContentView instanceof AdapterView<?>) {
			AdapterView<?> list = (AdapterView<?>) mContentView;
			int count = list.getChildCount();
			if (count == 0) {
				return true;
			}
			View last = list.getChildAt(count - 1);
			// At the bottom when the last adapter item is visible and its bottom lies inside the
			// bottom padding.
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (mContentView instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) mContentView;
			View child = scrollView.getChildAt(0);
			// A ScrollView is at its bottom when the scrolled window reaches the height of its
			// child.
			return child == null || scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
		}
		return false;
	}

	private void headerRefreshing() {
		mState = STATE_HEADER_REFRESHING;
		// Parked exactly one header height up, so the spinner stays fully in view; the state is
		// set before the listener runs, so an immediate complete call still resets.
		scrollTo(0, -mHeaderViewHeight);
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mState = STATE_FOOTER_REFRESHING;
		// Same as the header, one footer height down.
		scrollTo(0, mFooterViewHeight);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	private void reset() {
		mState = STATE_IDLE;
		// An immediate jump back without animation; safe to call from inside a listener.
		scrollTo(0, 0);
	}

	/** 下拉刷新完成，隐藏头部 */
	public void onHeaderRefreshComplete() {
		reset();
	}

	/** 上拉加载完成，隐藏底部 */
	public void onFooterRefreshComplete() {
		reset();
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
