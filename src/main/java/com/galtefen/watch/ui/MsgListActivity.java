/*
 * Shows the stored push messages of one category, chosen by an integer intent extra, newest first,
 * and lets the user delete one after confirming. initView reads the type, picks the title and
 * wires the back button and list. doBusiness then queries the manager for that type, sorts the
 * results into mList and hands mList to the adapter, so it relies on initView having set mListView
 * first. The long-click handler removes the message from the database and from mList, and depends
 * on manager and mAdapter set in doBusiness.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galtefen.watch.adapter.MsgListAdapter;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.PushMessage;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener{

	private ImageView backBt;
	private ListView mListView;
	/**
	 * Backing list for the adapter; it starts empty, so a null query result leaves an empty list
	 * rather than null.
	 */
	private List<PushMessage> mList = new ArrayList<>();
	private MsgListAdapter mAdapter;
	private ManagerFactory manager;
	/**
	 * Message category from the intent; it is -1 when the extra is absent, which falls through to
	 * the default title.
	 */
	private int type;

	@Override
	protected int bindView() {
		return R.layout.layout_messge_list;
	}
	
	@Override
	protected void initView() {
		Intent intent = getIntent();
		type = intent.getIntExtra(MsgRecordActivity.INTENT_EXTRA_TYPE, -1);
		String title;
		// Types 1 to 6 each map to their own title string; any other value, including -1, uses
		// message_record_title5.
		switch (type) {
		case 1:
			title = getResources().getString(R.string.message_record_title2);
			break;
		case 2:
			title = getResources().getString(R.string.message_record_title6);
			break;
		case 3:
			title = getResources().getString(R.string.message_record_title3);
			break;
		case 4:
			title = getResources().getString(R.string.message_record_title4);
			break;
		case 5:
			title = getResources().getString(R.string.message_record_title1);
			break;
		case 6:
			title = getResources().getString(R.string.message_record_title7);
			break;
		default:
			title = getResources().getString(R.string.message_record_title5);
			break;
		}
		showTitleBar(true, false, false,false, title);
		backBt=(ImageView) findViewById(R.id.title_back);
		backBt.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.message_list_listview);
		mListView.setOnItemLongClickListener(this);
	}

	@Override
	protected void doBusiness() {
		manager = ManagerFactory.getManager();
		List<PushMessage> friendInfoRecord = manager.queryPushMsg(type);
		if (friendInfoRecord!=null) {
			mList.addAll(friendInfoRecord);
		}
		
		// newest messages first
		Collections.sort(mList, new Comparator<PushMessage>() {
			public int compare(PushMessage arg0, PushMessage arg1) {
				// Compares arg1 to arg0 to get descending order: for times 100 and 200, 200
				// compared with 100 is positive, so the 100 item sorts after the 200 one.
				return Long.valueOf(arg1.getMessageTime()).compareTo(Long.valueOf(arg0.getMessageTime()));
			}
		});
		
		mAdapter = new MsgListAdapter(this, mList);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		new AlertDialog(this).builder().setMsg(getResources().getString(R.string.msglist_delete)).setPositiveButton(getResources().getString(R.string.app_ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the item before removing it; position is the one captured at long-click
				// time and indexes mList in its sorted order.
				PushMessage pushMessage = mList.get(position);
				manager.deletePushMessage(pushMessage.getId());
				mList.remove(position);
				mAdapter.notifyDataSetChanged();
			}
		}).setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).show();
		// Returning false does not consume the long click; the dialog has already been shown
		// either way.
		return false;
	}

}
