/*
 * Shows a chat-style list of stored SMS messages and lets the user send flow or phone-fee queries
 * to the watch. doBusiness registers the socket callbacks, asks for an SMS list notification,
 * records the newest local SMS id and loads the first page. load reads one page from the local
 * store, sorts it by time and puts it at the front of mList. It then sends WHAT_TO_REFRESH so the
 * handler redraws, scrolls and moves to the next page. Pulling the header loads an older page. An
 * smsListNofity reply reloads from page 0 when the newest id has changed.
 */
package com.galtefen.watch.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.adapter.SmsAdapter;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.WatchSms;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 电话费查询
 * 
 */
public class FeeQueryActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private ListView lv;
	private LinearLayout ll_flow;
	private LinearLayout ll_fee;
	private ManagerFactory manager;
	private List<WatchSms> mList = new ArrayList<WatchSms>();
	private SmsAdapter mAdapter;
	private PullToRefreshView refreshView;
	/**
	 * Newest SMS id when paging started; every page query is anchored to it, so messages arriving
	 * later are only picked up by the reload in smsListNofity.
	 */
	private int lastSmsId;
	/**
	 * Index of the next page to read; 0 means the first page has not been shown yet.
	 */
	private int mHistoryPage;
	/**
	 * Row count of the most recent page, used to keep the old top row in place after older rows
	 * are put in front.
	 */
	private int num;
	/**
	 * Set once a page comes back with fewer than 10 rows; load then only shows a toast.
	 */
	private boolean isEndPage;
	private final int WHAT_TO_REFRESH = 1;
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case WHAT_TO_REFRESH:
				// On later pages, selecting num keeps the row that was on top before in view. For
				// example, with 10 rows put in front, the old first row is now at index 10. The
				// first page instead scrolls to the newest message at the bottom.
				mAdapter.notify(mList);
				if (mHistoryPage != 0) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							lv.setSelection(num);
						}
					});
				} else {
					lv.setSelection(mAdapter.getCount());
				}
				// load has already queried with the current page number, so it is increased only
				// afterwards and stops growing at the last page.
				if (!isEndPage)
					mHistoryPage++;
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected int bindView() {
		return R.layout.layout_phonefees;
	}

	@Override
	protected void initView() {

		this.showTitleBar(true, false, false, false,
				getResources().getString(R.string.fee_title));
		ImageView backBt = (ImageView) findViewById(R.id.title_back);
		backBt.setOnClickListener(this);
		ll_flow = (LinearLayout) findViewById(R.id.query_fee_leftlayout);
		ll_fee = (LinearLayout) findViewById(R.id.query_fee_rightlayout);
		ll_flow.setOnClickListener(this);
		ll_fee.setOnClickListener(this);
		refreshView = (PullToRefreshView) findViewById(R.id.query_fee_pull_refresh);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		lv = (ListView) findViewById(R.id.query_fee_listview);
	}

	@Override
	protected void doBusiness() {
		// Callbacks are bound by method name, so the methods queryFlowFee and smsListNofity below
		// must keep these exact names.
		registerCallBack(CommandEnum.queryFlowFee, "queryFlowFee");
		registerCallBack(CommandEnum.smsListNofity, "smsListNofity");
		sendRequest(CommandEnum.smsListNofity);
		manager = ManagerFactory.getManager();

		mAdapter = new SmsAdapter(this, mList);
		lv.setAdapter(mAdapter);
		lastSmsId = manager.querySmsLastId();
		mHistoryPage = 0;
		load();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.query_fee_leftlayout:
			// The request is echoed locally as the user's own message: it is stored, shown at the
			// bottom of the list, and then sent.
			WatchSms watchFlow = new WatchSms();
			watchFlow.setMyself(true);
			watchFlow.setSourceNumber("");
			watchFlow.setTime(System.currentTimeMillis());
			watchFlow.setContent(getResources().getString(R.string.query_flow));
			manager.addNewSms("", watchFlow.getContent(), watchFlow.getTime(),
					true);
			mList.add(watchFlow);
			mAdapter.notify(mList);
			lv.setSelection(mAdapter.getCount());
			sendRequest(CommandEnum.queryFlowFee,
					DataWrapper.getQueryFeeFlowData(1));
			break;
		case R.id.query_fee_rightlayout:
			WatchSms watchPhoneFee = new WatchSms();
			watchPhoneFee.setMyself(true);
			watchPhoneFee.setSourceNumber("");
			watchPhoneFee.setTime(System.currentTimeMillis());
			watchPhoneFee.setContent(getResources()
					.getString(R.string.query_fee));
			manager.addNewSms("", watchPhoneFee.getContent(),
					watchPhoneFee.getTime(), true);
			mList.add(watchPhoneFee);
			mAdapter.notify(mList);
			lv.setSelection(mAdapter.getCount());
			sendRequest(CommandEnum.queryFlowFee,
					DataWrapper.getQueryFeeFlowData(0));
			break;
		}

	}

	/**
	 * 订阅流量返回
	 * 
	 * @param response
	 */
	public void queryFlowFee(SocketResponse response) {
		// The reply only confirms success with a toast, run through mHandler on the thread that
		// created it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				tipToast(getString(R.string.query_success), true);
			}
		});
	}

	private void load() {
		if (isEndPage) {

			tipToast("全部数据已加载", true);
		} else {
			List<WatchSms> list = manager.querySms(lastSmsId, mHistoryPage);
			num = list.size();
			// A page shorter than 10 rows is taken as the last one.
			if (list == null || list.size() < 10)
				isEndPage = true;
			if (list != null && list.size() > 0) {
				// Sorted from oldest to newest so the list reads top to bottom in time order.
				Collections.sort(list, new Comparator<WatchSms>() {

					@Override
					public int compare(WatchSms lhs, WatchSms rhs) {
						return lhs.getTime().compareTo(rhs.getTime());
					}
				});
				// Putting row i at index i keeps the batch in order ahead of the existing rows.
				// For example, [C] plus batch [A,B] gives [A,C] and then [A,B,C].
				for (int i = 0; i < list.size(); i++) {
					mList.add(i, list.get(i));
				}
				mHandler.sendEmptyMessage(WHAT_TO_REFRESH);
			}
		}
	}

	public void smsListNofity(SocketResponse response) {
		// Waits a second before re-reading the store. If the newest id changed, it clears the list
		// and paging state and loads from the first page.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				int neLastSmsId = manager.querySmsLastId();
				if (lastSmsId != neLastSmsId) {
					lastSmsId = neLastSmsId;
					mHistoryPage = 0;
					mList.removeAll(mList);
					isEndPage = false;
					load();
				}

			}
		}, 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer pull loads nothing; it only closes the refresh indicator.
		refreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshView.onFooterRefreshComplete();
			}
		}, 1);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// A header pull loads the next older page and then closes the indicator.
				load();
				refreshView.onHeaderRefreshComplete();
			}
		}, 300);

	}
}
