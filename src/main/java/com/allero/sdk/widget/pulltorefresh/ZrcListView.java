package com.allero.sdk.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List with a load-more footer. startLoadMore() shows the footer and arms loading: once the footer
 * scrolls into view the OnStartListener is called (once) to fetch the next page; the caller then
 * calls startLoadMore() again when more pages remain, or stopLoadMore() to hide the footer.
 * Rows that scroll in from the top or the bottom can play an entry animation.
 */
public class ZrcListView extends ListView implements AbsListView.OnScrollListener {

	private LinearLayout mFooterContainer;
	private SimpleFooter mFooter;
	private OnStartListener mOnLoadMoreStartListener;
	private ListAdapter mAdapter;
	/** 是否允许加载更多 */
	private boolean isLoadMoreEnabled = false;
	/** 是否正在加载 */
	private boolean isLoading = false;

	private int mItemAnimTopIn = 0;
	private int mItemAnimBottomIn = 0;
	private int mScrollState = SCROLL_STATE_IDLE;
	private int mLastFirstVisible = -1;
	private int mLastLastVisible = -1;

	public ZrcListView(Context context) {
		super(context);
		init();
	}

	public ZrcListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The list is its own scroll listener. A later setOnScrollListener call would replace it
		// and stop both the entry animations and the load-more checks.
		super.setOnScrollListener(this);
	}

	/**
	 * 设置加载更多的底部视图；需在 setAdapter 之前调用
	 */
	public void setFootable(SimpleFooter footer) {
		if (mFooterContainer == null) {
			// The footer sits in a container so that hiding it leaves no empty row behind.
			mFooterContainer = new LinearLayout(getContext());
			mFooterContainer.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Added once, and as a non-selectable row, so the footer can be swapped without adding
			// another footer row.
			addFooterView(mFooterContainer, null, false);
		}
		// Calling this again replaces the previous footer instead of stacking a second one in the
		// container.
		mFooterContainer.removeAllViews();
		mFooter = footer;
		mFooterContainer.addView(footer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The new footer follows the current load-more state, so one set while loading is off
		// starts hidden.
		footer.setVisibility(isLoadMoreEnabled ? VISIBLE : GONE);
	}

	public void setItemAnimForTopIn(int animRes) {
		mItemAnimTopIn = animRes;
	}

	public void setItemAnimForBottomIn(int animRes) {
		mItemAnimBottomIn = animRes;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		mOnLoadMoreStartListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		super.setAdapter(adapter);
	}

	/**
	 * Positions passed on are those of the adapter; a tap on the footer is ignored.
	 */
	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions count header rows first. For example, with 2 headers a tap at
				// position 5 is adapter index 3.
				int index = position - getHeaderViewsCount();
				// The footer row has index getCount(), so taps on it never reach the listener.
				if (mAdapter == null || index < 0 || index >= mAdapter.getCount()) {
					return;
				}
				listener.onItemClick(ZrcListView.this, view, index, id);
			}
		});
	}

	/**
	 * 显示底部视图，滑到底部时开始加载下一页
	 */
	public void startLoadMore() {
		isLoadMoreEnabled = true;
		// Clearing isLoading re-arms the one-shot trigger for the next page.
		isLoading = false;
		if (mFooter != null) {
			mFooter.setVisibility(VISIBLE);
		}
		// Checked once after the pending layout, because when the footer is already on screen no
		// scroll may follow to trigger the load.
		post(new Runnable() {
			@Override
			public void run() {
				checkLoadMore();
			}
		});
	}

	/**
	 * 停止加载更多，隐藏底部视图
	 */
	public void stopLoadMore() {
		isLoadMoreEnabled = false;
		isLoading = false;
		if (mFooter != null) {
			mFooter.setVisibility(GONE);
		}
	}

	/** The footer is the last row; once it is on screen the next page is asked for. */
	private void checkLoadMore() {
		if (!isLoadMoreEnabled || isLoading || mFooter == null || mAdapter == null) {
			return;
		}
		// The footer container is the last row. For example, 10 items, 1 header and 1 footer give
		// total 12, and the footer sits at position 11.
		int total = mAdapter.getCount() + getHeaderViewsCount() + getFooterViewsCount();
		// With no children nothing is laid out yet, so the last visible position cannot be relied
		// on.
		if (getChildCount() > 0 && getLastVisiblePosition() >= total - 1) {
			// Set before the callback so that a re-entrant call or the next onScroll does not call
			// onStart a second time.
			isLoading = true;
			if (mOnLoadMoreStartListener != null) {
				mOnLoadMoreStartListener.onStart();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		mScrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no visible rows this is firstVisibleItem - 1, so both loops below run zero times.
		int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		// Entry animations only while the user scrolls, not when the list is filled or reloaded.
		if (mScrollState != SCROLL_STATE_IDLE && mLastFirstVisible >= 0) {
			if (mItemAnimTopIn != 0) {
				// Rows above the previous first row have just come in from the top. For example, a
				// previous first of 8 and a new first of 6 animate rows 6 and 7.
				for (int p = firstVisibleItem; p < mLastFirstVisible && p <= lastVisibleItem; p++) {
					animateItem(p, firstVisibleItem, mItemAnimTopIn);
				}
			}
			if (mItemAnimBottomIn != 0) {
				// Rows past the previous last row have come in from the bottom. Starting at
				// firstVisibleItem covers a jump past the whole previous range.
				for (int p = Math.max(mLastLastVisible + 1, firstVisibleItem); p <= lastVisibleItem; p++) {
					animateItem(p, firstVisibleItem, mItemAnimBottomIn);
				}
			}
		}
		// Kept so that the next callback animates only rows that were not visible before.
		mLastFirstVisible = firstVisibleItem;
		mLastLastVisible = lastVisibleItem;
		checkLoadMore();
	}

	private void animateItem(int position, int firstVisibleItem, int animRes) {
		int index = position - getHeaderViewsCount();
		// Header and footer rows are never animated.
		if (mAdapter == null || index < 0 || index >= mAdapter.getCount()) {
			return;
		}
		// Child indexes count from the first visible row, not from the adapter start.
		View child = getChildAt(position - firstVisibleItem);
		if (child != null) {
			child.startAnimation(AnimationUtils.loadAnimation(getContext(), animRes));
		}
	}

	/** 加载更多开始的回调 */
	public interface OnStartListener {
		void onStart();
	}

	/** 条目点击回调，position 为适配器中的位置 */
	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}
}
