/*
 * Shows the friends of the account's primary watch, read from the local BabyFriend store, and asks
 * the server for the friend list when the screen opens. When that reply arrives, getFriendList
 * reloads the rows from the local store on the handler's thread. Tapping a friend who has a phone
 * number offers to call it. A long press is enabled only when the account's auth on the watch is
 * above 0; it asks for confirmation and then sends a delete request. The long-pressed index is
 * kept in position, and deleteFirend uses it when the server replies, removing that friend from
 * the store and from mList.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.adapter.BabyFriendAdapter;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.BabyFriendBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝好友
 */
public class BabyFriendActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

	private ListView mListView;
	private ImageView iv_back;
	private BabyFriendAdapter mBabyFriendAdapter;
	private List<BabyFriendBean> mList = new ArrayList<BabyFriendBean>();
	private TextView tv_hint;
	private Handler handler = new Handler();
	private View v;
	/**
	 * The primary watch id is set once in initView, and both the store query and the store delete
	 * use it.
	 */
	private int watchId;
	/**
	 * This holds only the most recent long press; deleteFirend reads it when the reply arrives, so
	 * it decides which row is removed.
	 */
	private int position;
	@Override
	protected int bindView() {
		return R.layout.activity_baby_friend;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false,getResources().getString(R.string.baby_friend_title));
		
		iv_back = (ImageView) findViewById(R.id.title_back);
		iv_back.setOnClickListener(this);
		
		v = findViewById(R.id.baby_friend_v);
		tv_hint = (TextView) findViewById(R.id.baby_friend_tv_hint);
		
		mListView = (ListView) findViewById(R.id.baby_firend_lv);
		
		
		mBabyFriendAdapter = new BabyFriendAdapter(BabyFriendActivity.this, mList);
		mListView.setAdapter(mBabyFriendAdapter);
		mListView.setOnItemClickListener(this);
		
		//查询关注的宝贝，权限为管理员以上的可删除宝贝好友
		this.watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
		int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
		int accountId = ManagerFactory.getAccountManger().getAliveAccount().getId();
		WatchInfoBean watchInfoBean = ManagerFactory.getWatchManager().queryWatchInfoById(watchId);
		if (watchInfoBean != null) {
			// Auth above 0 enables long-press deletion. An auth of 0 or less, or no stored info
			// for the watch, leaves only the call action.
			int mAuth = ManagerFactory.getProfileManager().queryAuth(accountId, watchInfoBean.getSn());
			if(mAuth>0){
				mListView.setOnItemLongClickListener(this);
			}
		}
		
		
		// Stored rows are shown right away, before the server answers the request sent next.
		loadData();
		//获得宝贝好友列表
		sendRequest(CommandEnum.getFriendList);
		
		// Each string must match the public method of the same name below, which receives that
		// command's response.
		registerCallBack(CommandEnum.getFriendList,"getFriendList");
		registerCallBack(CommandEnum.deleteFirend,"deleteFirend");
	}
	
	

	@Override
	protected void doBusiness() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.title_back:
			finish();
			break;
		}
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		// Clearing first keeps rows from doubling when loadData runs again after a server reply.
		mList.clear();
		List<BabyFriendBean> list = ManagerFactory.getBabyFriendManager().queryAll(watchId);
		
		// An empty result hides the hint and divider, and the adapter is notified that mList
		// was cleared above.
		if (list==null || list.size()==0) {
			 v.setVisibility(View.GONE);
			 tv_hint.setVisibility(View.GONE);
			 mBabyFriendAdapter.notifyDataSetChanged();
		}else {
			// This branch leaves the visibility of v and tv_hint unchanged; neither is made
			// visible here.
			mList.addAll(list);
			mBabyFriendAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 获得宝贝列表，刷新列表
	 * @param response
	 */
	public void getFriendList(SocketResponse response){
		
		// The response body is not read; the list is rebuilt from the local store inside
		// handler.post, because the rebuild changes mList and notifies the adapter.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				loadData();
				
			}
		});
	
	
	}
	
	/**
	 * 删除宝贝
	 */
	public void deleteFirend(SocketResponse response){
		
	
		// The friend is looked up by the saved index before the post. For example, a long press on
		// row 2 deletes mList[2]'s babyId from the store, and then the posted step removes index 2
		// from mList.
		String babyId = mList.get(position).getBabyId();
		ManagerFactory.getBabyFriendManager().deleteByBabyId(watchId, babyId);
		
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				mList.remove(position);
				mBabyFriendAdapter.notifyDataSetChanged();
				
			}
		});
		
	
		
	}
	
	/**
	 * 长按删除宝贝
	 */

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		
		// The index is saved because deleteFirend gets only the server response and has to find
		// the row itself.
		this.position = position;
		final BabyFriendBean babyFriendBean = mList.get(position);
		new AlertDialog(this).builder()
		.setMsg(getResources().getString(R.string.baby_friend_delete_title))
		.setPositiveButton((Resources.getSystem().getString(android.R.string.ok)), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the request is sent; the store and the list change when the deleteFirend
				// reply arrives.
				sendRequest(CommandEnum.deleteFirend, DataWrapper.getBabyId(babyFriendBean.getBabyId()));
					
			}
		})
		.setNegativeButton((Resources.getSystem().getString(android.R.string.cancel)), new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
			}
		})
		.show();
		
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	/**
	 * 呼叫宝贝好友
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		
		String phone = mList.get(position).getPhone();
		// A friend without a phone number ignores the tap.
		if (!TextUtils.isEmpty(phone)) {
			new AlertDialog(this).builder()
			.setMsg(getResources().getString(R.string.baby_friend_call)+" "+mList.get(position).getPhone()+"?")
			.setPositiveButton((Resources.getSystem().getString(android.R.string.ok)), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// ACTION_CALL starts the call directly rather than opening the dialer, which
					// on Android needs the CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mList.get(position).getPhone()));
					startActivity(intent);
					
				}
			})
			.setNegativeButton((Resources.getSystem().getString(android.R.string.cancel)), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
				}
			})
			.show();
		}
		
	}

}
