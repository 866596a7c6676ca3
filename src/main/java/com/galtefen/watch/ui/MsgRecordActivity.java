/*
 * Shows a summary screen of stored push messages sorted into seven categories, one row per
 * category, each with the latest message text and a red dot when any of its messages is unread.
 * doBusiness first loads from the local store on a background task. It then sends a getMsgList
 * socket request 500 ms later, and a successful reply triggers another load. readData sorts every
 * stored message into the seven lists by type and posts WHAT_REFRESH to mHandler, which redraws
 * all rows on the main thread. A tap marks a category read and opens MsgListActivity for that
 * type, and a long press offers to delete the whole category.
 */
package com.galtefen.watch.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.PushMessage;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are not wired in type order: type 5 uses mr_layout1, layout1, iv1 and unbindTv; type 1 uses
 * the second set; types 3, 4 and 6 use the set with their own number; type 2 uses the fifth set;
 * every other type, sent as -1, uses the seventh. onClick, onLongClick, showDeleteDialog and
 * mHandler each repeat this mapping, so a change to it must be made in all four.
 */
public class MsgRecordActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener {

	/**
	 * Key under which the category type is put into the Intent that starts MsgListActivity; the
	 * values used are 1 to 6, or -1 for the remaining category.
	 */
	public static String INTENT_EXTRA_TYPE = "INTENT_EXTRA_TYPE";
	private ManagerFactory manager;
	private ImageView backBt,iv1,iv2,iv3,iv4,iv5,iv6,iv7;
	private TextView setTv,unbindTv,phoneTv,friendTv,joinTv,defendTv,otherTv;
	private LinearLayout layout1,layout2,layout3,layout4,layout5,layout6,layout7;
	/**
	 * Per-category lists, refilled by readData and read by mHandler and onClick; each keeps the
	 * order returned by queryAllPushMsg, so its last element is the message a row shows.
	 */
	private List<PushMessage> mSetMessageList = new ArrayList<PushMessage>();
	private List<PushMessage> mJoinMessageList = new ArrayList<PushMessage>();
	private List<PushMessage> mPhoneMessageList = new ArrayList<PushMessage>();
	private List<PushMessage> mFriendMessageList = new ArrayList<PushMessage>();
	private List<PushMessage> mUnbindMessageList = new ArrayList<PushMessage>();
	private List<PushMessage> mDefendMessageList = new ArrayList<PushMessage>();
	private List<PushMessage> mOtherMessageList = new ArrayList<PushMessage>();
	private RelativeLayout setLayout,joinLayout,friendLayout,phoneLayout,unbindLayout,guardLayout,otherLayout;
	@Override
	protected int bindView() {
		return R.layout.layout_message_record;
	}

	/**
	 * Message code that readData posts and mHandler handles to redraw the rows.
	 */
	final private int WHAT_REFRESH = 0x01;
	
	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(R.string.message_record));
		backBt = (ImageView) this.findViewById(R.id.title_back);
		backBt.setOnClickListener(this);	
		
		setTv = (TextView)findViewById(R.id.message_record_set);
		unbindTv = (TextView)findViewById(R.id.message_record_unbind);
		phoneTv = (TextView)findViewById(R.id.message_record_phone);
		friendTv = (TextView)findViewById(R.id.message_record_friend);
		joinTv = (TextView)findViewById(R.id.message_record_join);
		defendTv = (TextView)findViewById(R.id.message_record_defend);
		otherTv = (TextView)findViewById(R.id.message_record_other);
		
		// Every category row answers both taps and long presses through this activity's handlers;
		// note that setLayout is mr_layout2 and unbindLayout is mr_layout1.
		setLayout = (RelativeLayout)this.findViewById(R.id.mr_layout2);
		setLayout.setOnClickListener(this);
		setLayout.setOnLongClickListener(this);
		unbindLayout = (RelativeLayout)this.findViewById(R.id.mr_layout1);
		unbindLayout.setOnClickListener(this);
		unbindLayout.setOnLongClickListener(this);
		phoneLayout = (RelativeLayout)this.findViewById(R.id.mr_layout3);
		phoneLayout.setOnClickListener(this);
		phoneLayout.setOnLongClickListener(this);
		friendLayout = (RelativeLayout)this.findViewById(R.id.mr_layout4);
		friendLayout.setOnClickListener(this);
		friendLayout.setOnLongClickListener(this);
		joinLayout = (RelativeLayout)this.findViewById(R.id.mr_layout5);
		joinLayout.setOnClickListener(this);
		joinLayout.setOnLongClickListener(this);
		guardLayout = (RelativeLayout)this.findViewById(R.id.mr_layout6);
		guardLayout.setOnClickListener(this);
		guardLayout.setOnLongClickListener(this);
		otherLayout = (RelativeLayout)this.findViewById(R.id.mr_layout7);
		otherLayout.setOnClickListener(this);
		otherLayout.setOnLongClickListener(this);
		layout1 = (LinearLayout)findViewById(R.id.mr_linear1);
		layout2 = (LinearLayout)findViewById(R.id.mr_linear2);
		layout3 = (LinearLayout)findViewById(R.id.mr_linear3);
		layout4 = (LinearLayout)findViewById(R.id.mr_linear4);
		layout5 = (LinearLayout)findViewById(R.id.mr_linear5);
		layout6 = (LinearLayout)findViewById(R.id.mr_linear6);
		layout7 = (LinearLayout)findViewById(R.id.mr_linear7);
		
		iv1 = (ImageView)findViewById(R.id.message_record_reddot1);
		iv2 = (ImageView)findViewById(R.id.message_record_reddot2);
		iv3 = (ImageView)findViewById(R.id.message_record_reddot3);
		iv4 = (ImageView)findViewById(R.id.message_record_reddot4);
		iv5 = (ImageView)findViewById(R.id.message_record_reddot5);
		iv6 = (ImageView)findViewById(R.id.message_record_reddot6);
		iv7 = (ImageView)findViewById(R.id.message_record_reddot7);
		// All rows and red dots start hidden until the first refresh shows the categories that
		// have messages.
		hide();
	}
	
	/**
	 * The refresh handler calls this first, so a category that has become empty since the last
	 * read does not keep a stale row or dot.
	 */
	private void hide(){
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		layout3.setVisibility(View.GONE);
		layout4.setVisibility(View.GONE);
		layout5.setVisibility(View.GONE);
		layout6.setVisibility(View.GONE);
		layout7.setVisibility(View.GONE);
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.GONE);
		iv5.setVisibility(View.GONE);
		iv6.setVisibility(View.GONE);
		iv7.setVisibility(View.GONE);
	}

	@Override
	protected void doBusiness() {
		// Set here and cleared in onDestroy, so the flag is true only while this screen exists.
		AppConstant.isNewMsgNofity = true;
		registerEvent();

		// The local store is read at once, so rows can appear before the server answers.
		new UpdateTask().execute();
		// The field must be set before any delete dialog is confirmed, since showDeleteDialog uses
		// it; readData and onClick fetch their own local manager instead.
		manager = ManagerFactory.getManager();
		
		// The getMsgList request goes out 500 ms after the local load was started.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				sendRequest(CommandEnum.getMsgList);
			}
		}, 500);
		
	}
	
	protected void registerEvent() {
		// Links the getMsgList command to a callback; the string matches the name of the
		// getMsgList method below.
		registerCallBack(CommandEnum.getMsgList, "getMsgList");
	}
	
	/**
	 * synchronized makes calls from UpdateTask and from the getMsgList reply run one at a time, so
	 * one pass's clearing and filling are not interleaved with another's. All lists are cleared
	 * first, then each message goes to exactly one list by getType; for example types 7, 0 or -1
	 * all land in mOtherMessageList. An empty query leaves all seven lists empty, and the refresh
	 * then hides every row.
	 */
	private synchronized void readData() {
		ManagerFactory manager = ManagerFactory.getManager();
		List<PushMessage> messageList = manager.queryAllPushMsg();
		mSetMessageList.clear();
		mJoinMessageList.clear();
		mPhoneMessageList.clear();
		mFriendMessageList.clear();
		mUnbindMessageList.clear();
		mDefendMessageList.clear();
		mOtherMessageList.clear();
		PushMessage message;
		for (int i = 0; i < messageList.size(); i++) {
			message = messageList.get(i);
			switch (message.getType()) {
			case 1:
				mSetMessageList.add(message);
				break;
			case 2:
				mJoinMessageList.add(message);
				break;
			case 3:
				mPhoneMessageList.add(message);
				break;
			case 4:
				mFriendMessageList.add(message);
				break;
			case 5:
				mUnbindMessageList.add(message);
				break;
			case 6:
				mDefendMessageList.add(message);
				break;
			default:
				mOtherMessageList.add(message);
				break;
			}
		}
		// Views are changed through mHandler rather than here, because readData also runs on the
		// AsyncTask's background thread.
		mHandler.sendEmptyMessage(WHAT_REFRESH);
	}
	
	/**
	 * Only response code 1 reloads the local store; any other code goes to handleResponseCode and
	 * the rows stay as they were. The method always returns null.
	 */
	public SocketRequest getMsgList(SocketResponse response){
		int rspCode = response.getRspCode();
		if (rspCode != 1) {
			AppConstant.self().handleResponseCode(rspCode);
		} else {
			readData();
		}
		return null;
	}
	@Override
	public void onClick(View v) {
		ManagerFactory manager = ManagerFactory.getManager();
		Intent intent = new Intent();
		switch (v.getId()) {
		// Back returns result code 0, which is Activity.RESULT_CANCELED, together with the intent
		// this activity was started with.
		case R.id.title_back:
			intent = this.getIntent();
			setResult(0, intent);
			finish();
			break;
		case R.id.mr_layout1:
			// Each unread message in the category is marked read in the store and the red dot is
			// hidden; if all were already read, the loop changes nothing. The dot is set INVISIBLE
			// rather than GONE, so the row keeps its layout.
			for(int i=0;i<mUnbindMessageList.size();i++){
				if(!mUnbindMessageList.get(i).getIsRead()){
					manager.updatePushMessage(mUnbindMessageList.get(i).getId(), true);
					iv1.setVisibility(RelativeLayout.INVISIBLE);
				}
			}
			// The type sent matches the one readData used to fill this list: 5 for the first row.
			intent.putExtra(INTENT_EXTRA_TYPE, 5);
			intent.setClass(this, MsgListActivity.class);
			startActivity(intent);;
			break;
		case R.id.mr_layout2:
			for(int i=0;i<mSetMessageList.size();i++){
				if(!mSetMessageList.get(i).getIsRead()){
					manager.updatePushMessage(mSetMessageList.get(i).getId(), true);
					iv2.setVisibility(RelativeLayout.INVISIBLE);
				}
			}
			intent.putExtra(INTENT_EXTRA_TYPE, 1);
			intent.setClass(this, MsgListActivity.class);
			startActivity(intent);;
			break;
		case R.id.mr_layout3:
			for(int i=0;i<mPhoneMessageList.size();i++){
				if(!mPhoneMessageList.get(i).getIsRead()){
					manager.updatePushMessage(mPhoneMessageList.get(i).getId(), true);
					iv3.setVisibility(RelativeLayout.INVISIBLE);
				}
			}
			intent.putExtra(INTENT_EXTRA_TYPE, 3);
			intent.setClass(this, MsgListActivity.class);
			startActivity(intent);;
			break;
		case R.id.mr_layout4:
			for(int i=0;i<mFriendMessageList.size();i++){
				if(!mFriendMessageList.get(i).getIsRead()){
					manager.updatePushMessage(mFriendMessageList.get(i).getId(), true);
					iv4.setVisibility(RelativeLayout.INVISIBLE);
				}
			}
			intent.putExtra(INTENT_EXTRA_TYPE, 4);
			intent.setClass(this, MsgListActivity.class);
			startActivity(intent);;
			break;
		case R.id.mr_layout5:
			for(int i=0;i<mJoinMessageList.size();i++){
				if(!mJoinMessageList.get(i).getIsRead()){
					manager.updatePushMessage(mJoinMessageList.get(i).getId(), true);
					iv5.setVisibility(RelativeLayout.INVISIBLE);
				}
			}
			intent.putExtra(INTENT_EXTRA_TYPE, 2);
			intent.setClass(this, MsgListActivity.class);
			startActivity(intent);;
			break;
		case R.id.mr_layout6:
			for(int i=0;i<mDefendMessageList.size();i++){
				if(!mDefendMessageList.get(i).getIsRead()){
					manager.updatePushMessage(mDefendMessageList.get(i).getId(), true);
					iv6.setVisibility(RelativeLayout.INVISIBLE);
				}	
			}
			intent.putExtra(INTENT_EXTRA_TYPE, 6);
			intent.setClass(this, MsgListActivity.class);
			startActivity(intent);;
			break;
		case R.id.mr_layout7:
			for(int i=0;i<mOtherMessageList.size();i++){
				if(!mOtherMessageList.get(i).getIsRead()){
					manager.updatePushMessage(mOtherMessageList.get(i).getId(), true);
					iv7.setVisibility(RelativeLayout.INVISIBLE);
				}	
			}
			// -1 covers every type outside 1 to 6, matching the default branch of readData.
			intent.putExtra(INTENT_EXTRA_TYPE, -1);
			intent.setClass(this, MsgListActivity.class);
			startActivity(intent);;
			break;
		default:
			break;
		}
	}
	
	/**
	 * On OK, deletes all stored messages of the given type and hides the matching row, using the
	 * same type-to-row mapping as readData, so any value outside 1 to 6 hides the seventh row.
	 * Cancel does nothing.
	 */
	private void showDeleteDialog(final int type){
		 new AlertDialog(this).builder()
			.setMsg(getResources().getString(R.string.allmsg_delete))
			.setPositiveButton(getResources().getString(R.string.app_ok),  
					new View.OnClickListener() {  
		    
						@Override  
						public void onClick(View v) {  
							manager.deleteAllPushMessage(type);
		
							switch (type) {
							case 1:
								layout2.setVisibility(View.GONE);
								break;
							case 2:
								layout5.setVisibility(View.GONE);
								break;
							case 3:
								layout3.setVisibility(View.GONE);
								break;
							case 4:
								layout4.setVisibility(View.GONE);
								break;
							case 5:
								layout1.setVisibility(View.GONE);
								break;
							case 6:
								layout6.setVisibility(View.GONE);
								break;
							default:
								layout7.setVisibility(View.GONE);
								break;
							}
						}  
					}).setNegativeButton(getResources().getString(R.string.app_cancel),  
					new View.OnClickListener() {  
						@Override  
						public void onClick(View v) {  
					
						}  
					}).show();
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.mr_layout1:
			showDeleteDialog(5);
			break;
		case R.id.mr_layout2:
			showDeleteDialog(1);
			break;
		case R.id.mr_layout3:
			showDeleteDialog(3);
			break;
		case R.id.mr_layout4:
			showDeleteDialog(4);
			break;
		case R.id.mr_layout5:
			showDeleteDialog(2);
			break;
		case R.id.mr_layout6:
			showDeleteDialog(6);
			break;
		case R.id.mr_layout7:
			showDeleteDialog(-1);
			break;
		default:
			break;
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key ends the screen the same way as the title back icon, with result code 0,
		// and the event is still passed on to super.onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = this.getIntent();
			setResult(0, intent);
			finish();	
		}
		return super.onKeyDown(keyCode, event);
	}  

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the flag set in doBusiness.
		AppConstant.isNewMsgNofity = false;
	}
	
	/**
	 * Runs readData once off the main thread; its result reaches the screen through mHandler.
	 */
	private class UpdateTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			readData();
			return null;
		}
		
	}
	
	/**
	 * Built with no Looper argument while the activity is constructed, so it handles messages on
	 * the main thread's looper, where views may be changed.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case WHAT_REFRESH : 
				// For each non-empty list, the red dot shows if any message is unread, and the row
				// text is the last message's content. Example: a list of three messages where only
				// the second is unread shows the dot and the third message's text.
				hide();
				if (mSetMessageList.size() > 0) {
					for(int i=0;i<mSetMessageList.size();i++){
						if(!mSetMessageList.get(i).getIsRead()){
							iv2.setVisibility(RelativeLayout.VISIBLE);
						}
					}
					PushMessage  message = (PushMessage)(mSetMessageList.get(mSetMessageList.size()-1));	
					setTv.setText(message.getContent());
					layout2.setVisibility(View.VISIBLE);
				}
				if (mJoinMessageList.size() > 0) {
					for(int i=0;i<mJoinMessageList.size();i++){
						if(!mJoinMessageList.get(i).getIsRead()){
							iv5.setVisibility(RelativeLayout.VISIBLE);
						}
					}
					PushMessage  message = (PushMessage)(mJoinMessageList.get(mJoinMessageList.size()-1));	
					joinTv.setText(message.getContent());
					layout5.setVisibility(View.VISIBLE);
				}
				if (mPhoneMessageList.size() > 0) {
					for(int i=0;i<mPhoneMessageList.size();i++){
						if(!mPhoneMessageList.get(i).getIsRead()){
							iv3.setVisibility(RelativeLayout.VISIBLE);
						}
					}
					PushMessage  message = (PushMessage)(mPhoneMessageList.get(mPhoneMessageList.size()-1));	
					phoneTv.setText(message.getContent());
					layout3.setVisibility(View.VISIBLE);
				}
				if (mFriendMessageList.size() > 0) {
					for(int i=0;i<mFriendMessageList.size();i++){
						if(!mFriendMessageList.get(i).getIsRead()){
							iv4.setVisibility(RelativeLayout.VISIBLE);
						}
					}
					PushMessage  message = (PushMessage)(mFriendMessageList.get(mFriendMessageList.size()-1));	
					friendTv.setText(message.getContent());
					layout4.setVisibility(View.VISIBLE);
				}
				if (mUnbindMessageList.size() > 0) {
					for(int i=0;i<mUnbindMessageList.size();i++){
						if(!mUnbindMessageList.get(i).getIsRead()){
							iv1.setVisibility(RelativeLayout.VISIBLE);
						}
					}
					PushMessage  message = (PushMessage)(mUnbindMessageList.get(mUnbindMessageList.size()-1));	
					unbindTv.setText(message.getContent());
					layout1.setVisibility(View.VISIBLE);
				}
				if (mDefendMessageList.size() > 0) {
					for(int i=0;i<mDefendMessageList.size();i++){
						if(!mDefendMessageList.get(i).getIsRead()){
							iv6.setVisibility(RelativeLayout.VISIBLE);
						}
					}
					PushMessage  message = (PushMessage)(mDefendMessageList.get(mDefendMessageList.size()-1));	
					defendTv.setText(message.getContent());
					layout6.setVisibility(View.VISIBLE);
				}
				if (mOtherMessageList.size() > 0) {
					for(int i=0;i<mOtherMessageList.size();i++){
						if(!mOtherMessageList.get(i).getIsRead()){
							iv7.setVisibility(RelativeLayout.VISIBLE);
						}
					}
					PushMessage  message = (PushMessage)(mOtherMessageList.get(mOtherMessageList.size()-1));	
					otherTv.setText(message.getContent());
					layout7.setVisibility(View.VISIBLE);
				}
				break;			
			default:
				break;
			}
		}
	};
}
