/*
 * Lists the watches bound to the active account, with the current primary watch first, and lets
 * the user switch to another one. doBusiness registers the getBindWatchList callback and fills
 * mList from the local database. It then binds the adapter to that same list object and asks the
 * server for the list. The reply handler ignores the reply's content, reloads from the database
 * and refreshes the adapter. Tapping a different watch asks for confirmation before sending
 * switchWatch.
 */
package com.galtefen.watch.ui.account;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.database.model.BindedWatch;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.BindedWatchManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.WatchManager;
import com.galtefen.watch.i.R;
import com.galtefen.watch.ui.adapter.BindedWatchAdater;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定手表列表
 */

public class BindedWatchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private List<BindedWatch> mList = new ArrayList<>();
	private BindedWatchAdater mAdater;
	private ListView listview;
	private ImageView backImg;
	private Handler mHandler = new Handler();
	private String currentSn;

	@Override
	protected int bindView() {
		return R.layout.layout_watch_accountlist;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, getResources().getString(R.string.appset_account));
		backImg = (ImageView) findViewById(R.id.titlebar_back);
		listview = (ListView) findViewById(R.id.accountlist_listview);
		backImg.setOnClickListener(this);

	}

	@Override
	protected void doBusiness() {
		registerCallBack(CommandEnum.getBindWatchList, "getBindWatchList");
		getData();
		mAdater = new BindedWatchAdater(this, mList);
		listview.setAdapter(mAdater);
		listview.setOnItemClickListener(this);
		sendRequest(CommandEnum.getBindWatchList);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_back:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Reloads the list from the local database and moves the current primary watch to index 0. It
	 * returns early on null or empty, which leaves mList empty in either case.
	 */
	public void getData() {
		AccountManger accountManger = ManagerFactory.getAccountManger();
		// The account's primary watch serial is stored in currentSn. It decides which entry moves
		// to the top and which tap is ignored.
		int accountId = accountManger.getAliveAccount().getId();
		WatchManager watchManager = ManagerFactory.getWatchManager();
		int watchId = accountManger.getAliveAccount().getPrimaryWatch();
		currentSn = watchManager.queryWatchInfo(watchId).getSn();
		BindedWatchManager bindedWatchManager = ManagerFactory.getBindedWatchManager();
		// This refills the list object the adapter was built with, so notifyDataSetChanged after a
		// reload shows the new entries.
		List<BindedWatch> watches = bindedWatchManager.queryBindedWatch(accountId);
		// A null query result becomes an empty list, and any other result is copied. The remove
		// and add below therefore change only this activity's list.
		watches = watches == null ? new ArrayList<BindedWatch>() : new ArrayList<>(watches);
		mList.clear();
		mList.addAll(watches);
		BindedWatch bindedWatch = new BindedWatch();
		if (mList == null || mList.size() == 0)
			return;
		// 当前手表排在第一位
		for (int i = 0; i < mList.size(); i++) {
			if (currentSn.equals(mList.get(i).getSn())) {
				bindedWatch = mList.get(i);
				mList.remove(i);
				break;
			}

		}
		mList.add(0, bindedWatch);
	}

	/**
	 * Runs on the socket callback path and posts to the handler before touching the adapter and
	 * views.
	 */
	public void getBindWatchList(SocketResponse response) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				getData();
				mAdater.notifyDataSetChanged();
				// The list view is made visible only once it has at least one entry.
				if (mList.size() > 0) {
					listview.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 切换手表
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		BindedWatch bean = mList.get(position);
		final String sn = bean.getSn();
		// Tapping the watch that is already current does nothing.
		if (currentSn.equals(sn))
			return;
		
		new AlertDialog(this).builder().setMTitle(getResources().getString(R.string.SwitchWatch))  //切换手表
				.setMsg(getResources().getString(R.string.Switchto) + " " + mList.get(position).getNickName())  //切换到
				.setPositiveButton(getResources().getString(R.string.pickerview_submit), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This switch request is the same one the binding waiting screen sends,
						// with 30*1000L passed to loading.
						sendRequest(CommandEnum.switchWatch, DataWrapper.getSwitchWatchData(sn));					
						loading(getString(R.string.bindstep3_switching), 30*1000L);
					}
				}).setNegativeButton(getResources().getString(R.string.pickerview_cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
	}

}
