/*
 * Lists the watches bound to the logged-in account with the account's primary watch first, and
 * lets the user switch to another one. getData fills mList from the local database, the adapter
 * shows it at once, and a list request goes to the server. The reply handler rereads the database
 * on the main thread and refreshes the adapter. Tapping any watch other than the current one asks
 * for confirmation, then sends a switch request and shows a loading message.
 */
package com.galtefen.watch.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.adapter.BindedWatchAdater;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.BindedWatchBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.BindedWatchManager;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.WatchInfoManager;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class BindedWatchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ListView listview;
	private ImageView backImg;
	private List<BindedWatchBean> mList = new ArrayList<BindedWatchBean>();
	private BindedWatchAdater mAdater;
	private Handler mHandler = new Handler();
  /**
   * Serial of the account's primary watch, set in getData; it decides which entry goes first and
   * which taps are ignored.
   */
  private String currentSn;

	@Override
	protected int bindView() {
		return R.layout.layout_watch_accountlist;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(R.string.appset_account));
		backImg = (ImageView) findViewById(R.id.title_back);
		listview = (ListView) findViewById(R.id.accountlist_listview);
		backImg.setOnClickListener(this);
	}

	@Override
	protected void doBusiness() {
      registerCallBack(CommandEnum.getBindWatchList, "getBindWatchList");
      // Runs before the adapter is created, and mList must stay the same instance because the
      // adapter holds it.
      getData();
      mAdater = new BindedWatchAdater(this, mList);
      listview.setAdapter(mAdater);
      listview.setOnItemClickListener(this);
     	sendRequest(CommandEnum.getBindWatchList);


	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back://返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 从本地读取已绑定手表列表，当前手表排在首位
	 */
	 public void getData(){
     AccountManger accountManger = ManagerFactory.getAccountManger();
     int accountId = accountManger.getAliveAccount().getId();
     WatchInfoManager watchInfoManager = ManagerFactory.getWatchManager();
     int watchId = accountManger.getAliveAccount().getPrimaryWatch();
     currentSn = watchInfoManager.queryWatchInfoById(watchId).getSn();
     BindedWatchManager bindedWatchManger = ManagerFactory.getBindedWatchManager();
     // The adapter keeps the list given in doBusiness, so it is refilled in place.
     List<BindedWatchBean> stored = bindedWatchManger.queryBindedWatch(accountId);
     mList.clear();
     if (stored != null) {
       mList.addAll(stored);
     }
     BindedWatchBean bindedWatch = new BindedWatchBean();
     if(mList==null||mList.size()==0){
       return ;
     }
     // For example, with [A, B, C] and B current, B is removed from index 1 and reinserted at 0,
     // giving [B, A, C].
     for(int i=0;i<mList.size();i++){
       if(currentSn.equals(mList.get(i).getSn())){
         bindedWatch = mList.get(i);
         mList.remove(i);
         break;
       }
     }
     mList.add(0,bindedWatch);
   }
	public void getBindWatchList(final SocketResponse response){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				getData();
        // Refreshes the adapter after getData has refilled the shared list in place.
        mAdater.notifyDataSetChanged();
        // The list is only ever made visible here, never hidden.
        if(mList.size() > 0){
          listview.setVisibility(View.VISIBLE);
        }
			}
		});
	}

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
    final BindedWatchBean bean = mList.get(i);
    final String sn = bean.getSn();
    // Taps on the current watch do nothing.
    if(!currentSn.equals(sn)){
      new AlertDialog(this)
              .builder()
              .setMTitle(getResources().getString(R.string.switch_watch))
              .setMsg(getResources().getString(R.string.switch_to)+" "+mList.get(i).getNickName())
              .setPositiveButton(getResources().getString(R.string.pickerview_submit),new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  sendRequest(CommandEnum.switchWatch, DataWrapper.getSwitchWatchData(sn));
                  // 30000L is passed as the loading limit, in milliseconds, while the switch reply
                  // is pending.
                  loading(getString(R.string.bindstep3_switching),30000L);
                }
              })
              .setNegativeButton(getResources().getString(R.string.pickerview_cancel),new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
              })
              .show();
    }
  }
}
