/*
 * Shows day, week or month rankings in one load-more list, fetching each page through the parent
 * HealthActivity and falling back to locally stored rankings when the request cannot be sent. The
 * three views share mList and the adapter, so each load method first resets its own page counter
 * and end flag, then clears the list before requesting page 1. Result lists go to
 * callbackPro112/113/114, which append rows, advance the page counter and post a message so
 * mHandler refreshes the adapter and the load-more footer. Tapping follow sends a praise request,
 * and a successful praise response adds the returned id to the shared follows list.
 */
package com.galtefen.watch.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.adapter.RankAdapter;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseFragment;
import com.galtefen.watch.database.model.RankInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.HealthActivity;
import com.allero.sdk.widget.pulltorefresh.SimpleFooter;
import com.allero.sdk.widget.pulltorefresh.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class HealthRankFragment extends BaseFragment implements RankAdapter.FollowListener {
	private HealthActivity mParentActivity;
	private RankAdapter mRankAdapter;
	private ZrcListView mXListView;
	private View rootLayout;

	// 排行榜
	private List<RankInfo> mList = new ArrayList<RankInfo>();

	// 刷新当天排行榜
	private final int WHAT_REFRESH_DAY = 0x01;
	// 刷新周排行榜
	private final int WHAT_REFRESH_WEEK = 0x02;
	// 刷新月排行榜
	private final int WHAT_REFRESH_MONTH = 0x03;
	// 停止加载
	private final int WHAT_REFRESH_STOP = 0x04;
	// 当天排行榜分页
	private long todayNextPage = 1;
	// 周排行榜分页
	private long weekNextPage = 1;
	// 月排行榜分页
	private long monthNextPage = 1;

	/**
	 * Set only by the matching callback when a page returns the same next-page value it was asked
	 * for; only the matching load method clears it.
	 */
	private boolean isTodayEnd = false;
	private boolean isWeekEnd = false;
	private boolean isMonthEnd = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout is kept across view recreations, so the list, adapter and praise
		// callback are set up only once.
		if (rootLayout == null) {
			rootLayout = inflater.inflate(R.layout.layout_fragment_rank, null);
			init();
		}
		// A reused root view may still be attached to the old container, and Android refuses to
		// add a view that already has a parent.
		if (rootLayout.getParent() != null) {
			ViewParent parent = rootLayout.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(rootLayout);
			}
		}
		return rootLayout;
	}

	/**
	 * 初始化列表视图
	 */
	private void init() {
		mXListView = (ZrcListView) rootLayout
				.findViewById(R.id.pedometer_rank_xlistview);
		SimpleFooter footer = new SimpleFooter(getActivity());
		footer.setCircleColor(0xff0074ff);
		mXListView.setFootable(footer);
		mXListView.setItemAnimForTopIn(R.anim.anim_item_top_in);
		mXListView.setItemAnimForBottomIn(R.anim.anim_item_bottom_in);
		mXListView.setOnLoadMoreStartListener(mOnStartListener);
		mRankAdapter = new RankAdapter(getActivity(), mList);
		mRankAdapter.setFollowListener(this);
		mXListView.setAdapter(mRankAdapter);
		// The string names the praise method below, which receives the responses to praise
		// commands.
		registerCallBack(CommandEnum.praise, "praise");
	}

	public void praise(SocketResponse socketResponse) {
		// Only a response code of 1 counts as success, and an empty callback string is not added
		// to the follows list.
		if (socketResponse.getRspCode() == 1) {
			if (!TextUtils.isEmpty(socketResponse.getCallBack())) {
				AppConstant.self().followsList.add(socketResponse.getCallBack());
			}
		}
	}

	/**
	 * 清空列表并刷新
	 */
	private void reset() {
		mList.clear();
		// What 0 matches none of the WHAT constants, so it reaches the handler's default branch:
		// the footer stops, the emptied list is redrawn and the list scrolls to the top.
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * 查询今日排行榜
	 */
	public void loadTodayView() {
		todayNextPage = 1;
		isTodayEnd = false;
		reset();
		ManagerFactory managerFactory = ManagerFactory.getManager();
		String ver = "";
		boolean isOk = mParentActivity.sendRequest(CommandEnum.getDayRank,
				DataWrapper.getTodayRankData(ver, todayNextPage));
		// If the request could not be sent, page 1 of the stored day ranking is shown instead.
		if (!isOk) {
			readLocalData(todayNextPage, WHAT_REFRESH_DAY, false);
		}
	}

	/**
	 * 查询一周排行榜数据
	 */
	public void loadWeekView() {
		weekNextPage = 1;
		isWeekEnd = false;
		reset();
		ManagerFactory managerFactory = ManagerFactory.getManager();
		String ver = "";
		boolean isOk = mParentActivity.sendRequest(CommandEnum.getWeekRank,
				DataWrapper.getWeekRankData(ver, weekNextPage));
		if (!isOk) {
			readLocalData(weekNextPage, WHAT_REFRESH_WEEK, false);
		}

	}

	/**
	 * 显示本月排行榜
	 */
	public void loadMonthView() {
		monthNextPage = 1;
		reset();
		isMonthEnd = false;
		ManagerFactory managerFactory = ManagerFactory.getManager();
		String ver = "";
		boolean isOk = mParentActivity.sendRequest(CommandEnum.getMonthRank,
				DataWrapper.getMonthRankData(ver, monthNextPage));
		if (!isOk) {
			readLocalData(monthNextPage, WHAT_REFRESH_MONTH, false);
		}
	}

	public void callbackPro112(long nextPage, List<RankInfo> list) {
		// A repeated next-page value marks the last page. For example, with todayNextPage 2, a
		// reply carrying 2 ends loading, while a reply carrying 3 keeps loading and the next
		// onLoadMore asks for page 3.
		if (nextPage == todayNextPage) {
			isTodayEnd = true;
		}
		todayNextPage = nextPage;
		if (list != null) {
			// Rows are appended, not replaced. Earlier pages stay, and rows from another range are
			// gone only because the load methods clear the list first.
			mList.addAll(list);
		}
		mHandler.sendEmptyMessage(WHAT_REFRESH_DAY);
	}

	public void callbackPro113(long nextPage, List<RankInfo> list) {
		if (nextPage == weekNextPage) {
			isWeekEnd = true;
		}
		weekNextPage = nextPage;
		if (list != null) {
			mList.addAll(list);
		}
		mHandler.sendEmptyMessage(WHAT_REFRESH_WEEK);
	}

	public void callbackPro114(long nextPage, List<RankInfo> list) {
		if (nextPage == monthNextPage) {
			isMonthEnd = true;
		}
		monthNextPage = nextPage;
		if (list != null) {
			mList.addAll(list);
		}
		mHandler.sendEmptyMessage(WHAT_REFRESH_MONTH);
	}

	/** 上拉刷新监听器 */
	private ZrcListView.OnStartListener mOnStartListener = new ZrcListView.OnStartListener() {
		@Override
		public void onStart() {
			// 上拉刷新操作
			onLoadMore();
		}
	};

	/**
	 * 加载下一页数据
	 */
	public void onLoadMore() {
		// The focus value is matched against 1, 2 and 3, the same values as the WHAT constants.
		// Any other value loads nothing.
		int focusView = mParentActivity.getFocusView();
		switch (focusView) {
		case WHAT_REFRESH_DAY:
			ManagerFactory managerFactory = ManagerFactory.getManager();
			String ver = "";
			boolean isOk = mParentActivity.sendRequest(CommandEnum.getDayRank,
					DataWrapper.getTodayRankData(ver, todayNextPage));
			if (!isOk) {
				readLocalData(todayNextPage, WHAT_REFRESH_DAY, false);
			}
			break;
		case WHAT_REFRESH_WEEK:
			managerFactory = ManagerFactory.getManager();
			ver = "";
			isOk = mParentActivity.sendRequest(CommandEnum.getWeekRank,
					DataWrapper.getWeekRankData(ver, weekNextPage));
			if (!isOk) {
				readLocalData(weekNextPage, WHAT_REFRESH_WEEK, false);
			}
			break;
		case WHAT_REFRESH_MONTH:
			managerFactory = ManagerFactory.getManager();
			ver = "";
			isOk = mParentActivity.sendRequest(CommandEnum.getMonthRank,
					DataWrapper.getMonthRankData(ver, monthNextPage));
			if (!isOk) {
				readLocalData(monthNextPage, WHAT_REFRESH_MONTH, false);
			}
			break;
		default:
			break;
		}
	}

	/** 刷新视图 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The callbacks post here instead of touching views, so adapter and footer updates run
			// on the thread whose looper this Handler was created on.
			switch (msg.what) {
			case WHAT_REFRESH_DAY:
				mRankAdapter.notifyDataSetChanged();
				// While more pages remain, the footer is put back into loading mode. On the last
				// page it is stopped.
				if (isTodayEnd) {
					onLoad(false);
				} else {
					onLoad(true);
				}
				break;
			case WHAT_REFRESH_WEEK:
				mRankAdapter.notifyDataSetChanged();
				if (isWeekEnd) {
					onLoad(false);
				} else {
					onLoad(true);
				}
				break;
			case WHAT_REFRESH_MONTH:
				mRankAdapter.notifyDataSetChanged();
				if (isMonthEnd) {
					onLoad(false);
				} else {
					onLoad(true);
				}
				break;
			case WHAT_REFRESH_STOP:
				onLoad(false);
				break;
			default:
				mXListView.stopLoadMore();
				mRankAdapter.notifyDataSetChanged();
				mXListView.setSelection(0);
				break;
			}
		}
	};

	private void onLoad(boolean isMore) {
		if (isMore) {
			mXListView.startLoadMore();
		} else {
			mXListView.stopLoadMore();
		}
	}

	@Override
	public void onFollow(String babyId) {
		// The babyId is also passed as the last argument. The praise response handler adds its
		// callback string to the follows list.
		mParentActivity.sendRequest(CommandEnum.praise,
				DataWrapper.getPraiseData(babyId), null, babyId);
	}

	/**
	 * 从本地读取rank
	 * 
	 * @param nextpage
	 * @param commandId
	 * @param isReadfirstPage
	 */
	public void readLocalData(long nextpage, int commandId,
			boolean isReadfirstPage) {
		List<RankInfo> rankInfos = null;
		// The nextpage argument is used only when isReadfirstPage is true. Otherwise the stored
		// page counter for the range is used, and every caller here passes false.
		if (isReadfirstPage) {
			rankInfos = ManagerFactory.getManager().queryRank(nextpage,
					commandId);
		} else {
			switch (commandId) {
			case 1:
				rankInfos = ManagerFactory.getManager().queryRank(
						todayNextPage, commandId);
				break;
			case 2:
				rankInfos = ManagerFactory.getManager().queryRank(weekNextPage,
						commandId);
				break;
			case 3:
				rankInfos = ManagerFactory.getManager().queryRank(
						monthNextPage, commandId);
				break;
			default:
				break;
			}
		}
		if (rankInfos != null && rankInfos.size() > 0) {
			for (int i = 0; i < rankInfos.size(); i++) {
				RankInfo rankInfo = rankInfos.get(i);
				// Each row's follow flag is rebuilt from the follows list, so a row is marked
				// followed only if its babyId appears there.
				rankInfo.setIsFollow(false);
				for (int j = 0; j < AppConstant.self().followsList.size(); j++) {
					String BabyId = AppConstant.self().followsList.get(j);
					if (rankInfo.getBabyId().equals(BabyId)) {
						rankInfo.setIsFollow(true);
						break;
					}
				}
				rankInfos.set(i, rankInfo);
			}
			// The first row's next-page value stands in for the page, then goes through the same
			// callback as a network result, including the end-of-list check.
			switch (commandId) {
			case 1:
				callbackPro112(rankInfos.get(0).getNextPage(), rankInfos);
				break;
			case 2:
				callbackPro113(rankInfos.get(0).getNextPage(), rankInfos);
				break;
			case 3:
				callbackPro114(rankInfos.get(0).getNextPage(), rankInfos);
				break;
			default:
				break;
			}
		} else {
			// With no local rows the footer is stopped and the adapter is not notified, so the
			// list keeps what it already shows.
			mHandler.sendEmptyMessage(WHAT_REFRESH_STOP);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mParentActivity = (HealthActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The load methods, onLoadMore and onFollow all call mParentActivity, so they need the
		// fragment attached.
		mParentActivity = null;
	}

}
