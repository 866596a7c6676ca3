/*
 * Runs the chat screen for the account's primary watch: it pages stored messages into the list,
 * sends text and voice messages, and tracks the server's replies. QueryTask loads 20 rows per page
 * in the background, and handleMessage puts them ahead of the rows already shown, sorted by time.
 * It then marks which rows show a time stamp and asks mHandler to refresh and position the list. A
 * sent message is saved and added as status 1, with its local chatTime passed as the callback tag;
 * sendChatMsg later uses that tag to find the row and set the server time, item id and status 3.
 * The shared list is the adapter's data, and every change to it is followed by
 * notifyDataSetChanged, either directly or through mHandler.
 */
package com.galtefen.watch.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.dradenix.app.proto.CommonProto;
import com.galtefen.po.record.AudioRecordButton;
import com.galtefen.po.record.MediaManager;
import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.socket.util.DataWrapper;
import com.galtefen.watch.adapter.ChatAdapter;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.app.AppSP;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.database.model.ChatBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.FileUtil;
import com.allero.sdk.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Receives the adapter's ChatListener callbacks (resend, checkVisible and showModeView) next to
 * its own click handling.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener ,ChatAdapter.ChatListener {
	private ImageView back,audio,keyboard;
	private TextView mode,send;
	private EditText input;
	private AudioRecordButton record;
	private View header;
	private ImageView header_iv;
	private ListView listView;
	private RelativeLayout title;
	
	
	private ChatAdapter adapter;
	/**
	 * Ordered oldest first at index 0. This is the same instance handed to ChatAdapter, so it is
	 * never replaced, only changed in place.
	 */
	private List<ChatBean> list=new ArrayList<ChatBean>();
	private int watchId;
	private String myId;
	/**
	 * Counts the extra 20-row pages requested by scrolling to the top; 0 means only the newest
	 * page has been asked for.
	 */
	private int page;
	/**
	 * Added to the paging offset so that rows appended after opening do not come back as history.
	 */
	private int newCount;//页面打开后发送或推送新增的消息数
	private InputMethodManager imm;
	/**
	 * Message codes for mHandler; only WHAT_HISTORY_AFTER positions differently, the others scroll
	 * to the bottom.
	 */
	private final int WHAT_PUSH_REFRESH=0x001;
	private final int WHAT_SEND_REFRESH=0x002;
	private final int WHAT_HISTORY_BEFORE=0x004;
	private final int WHAT_HISTORY_AFTER=0x005;
	private PopupWindow popupWindow;
	
	/**
	 * The first history load jumps to the newest rows; later loads keep the reader's place.
	 */
	private boolean isFirstIn=true;
	private long timeMark=-1;
	/**
	 * Adapter position to restore after an older page is put in front; it counts the header view
	 * at position 0.
	 */
	private int itemPosition;
	private long DEAULT_TIME=180*1000;//3分钟为默认时间戳间隔
	@Override
	protected int bindView() {
		return R.layout.activity_chat;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, false, false, getResources().getString(R.string.chat_title));
		back=(ImageView) findViewById(R.id.title_back);
		back.setOnClickListener(this);
		title=(RelativeLayout) findViewById(R.id.chat_title);
		listView=(ListView) findViewById(R.id.chat_lv);
		header=LayoutInflater.from(this).inflate(R.layout.header_chat_lv,null);
		header_iv=(ImageView) header.findViewById(R.id.header_chat_lv_iv);
		// The header holds the animated loading image and is added as not selectable. Because it
		// takes position 0, each message's list position is its list index plus one.
		listView.addHeaderView(header,null,false);
		AnimationDrawable drawable=(AnimationDrawable) header_iv.getBackground();
		drawable.start();
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                	if(listView.getLastVisiblePosition()==listView.getCount()-1){
                	}
                	// The header is visible at position 0, so the user has reached the oldest row
                	// shown and the next older page is requested.
                	if(listView.getFirstVisiblePosition()==0){
                		// Incremented before the task is built, because QueryTask reads page when
                		// it is constructed.
                		page=page+1;
                		new QueryTask().execute();
                	}
                break;
				default:
					break;
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				
			}
		});
		
		audio=(ImageView) findViewById(R.id.chat_audio);
		audio.setOnClickListener(this);
		keyboard=(ImageView) findViewById(R.id.chat_keyboard);
		keyboard.setOnClickListener(this);
		input=(EditText) findViewById(R.id.chat_input);
		input.addTextChangedListener(watcher);
		record=(AudioRecordButton) findViewById(R.id.chat_record);
		// The screen opens in voice mode: record button shown, text field hidden.
		input.setVisibility(View.GONE);
		record.setVisibility(View.VISIBLE);
		send=(TextView) findViewById(R.id.chat_send);
		send.setOnClickListener(this);
		send.setVisibility(View.GONE);
		
		//此监听在录音后执行
		record.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
			
			@Override
			public void onFinished(final float seconds,final String filePath,byte[] content) {
				// The length is read back from the file, and a result of 0 is handled as a failed
				// recording.
				float duration=MediaManager.getAmrDuration(filePath);
				if(duration==0){
					handleFailRecord();
				}else{
					ChatBean chatBean=new ChatBean();
					long chatTime = System.currentTimeMillis();
					chatBean.setWatchId(watchId);
					chatBean.setUserId(myId);
					chatBean.setChatTime(chatTime);
					chatBean.setDirection(2);//发送
					chatBean.setSentStatus(1);//发送中
					chatBean.setIsRead(true);
					chatBean.setMessageType(1);//语音
					// Rounds to whole seconds with a floor of 1, so 0.4 s becomes 1 and 2.6 s
					// becomes 3.
					chatBean.setAudioDuration(Math.round(duration)>=1?Math.round(duration):1);
					chatBean.setAudioPath(filePath);
					// The chatTime string is the callback tag that sendChatMsg uses to find this
					// row. A false return marks the row failed at once.
					boolean success = sendBGRequest(CommandEnum.sendChatMsg, DataWrapper.getSendChatMsgData(null, chatBean.getAudioDuration()), content,String.valueOf(chatTime));
					if(!success){
						chatBean.setSentStatus(2);//发送失败
					}
					list.add(chatBean);
					newCount++;
					// Saved after the status is settled, so the stored row matches what the list
					// shows.
					chatBean.save();
					
					adapter.notifyDataSetChanged();
					listView.setSelection(listView.getBottom());
				}
				
				
			}
		});
		
		initPopuWindow();
		
		// Set while this screen exists and cleared in onDestroy.
		AppConstant.isChatLock=true;
		int accountId=ManagerFactory.getAccountManger().getAliveAccount().getId();
		
		// watchId and myId must be set before QueryTask runs, because the query and new messages
		// use them.
		watchId=ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
		String watchSn = ManagerFactory.getWatchManager().queryWatchInfoById(watchId).getSn();
		myId = ManagerFactory.getProfileManager().queryUserId(accountId, watchSn);
		adapter=new ChatAdapter(ChatActivity.this, list);
		listView.setAdapter(adapter);
		adapter.setListener(ChatActivity.this);
		// The first query runs with page 0 and newCount 0, so its offset is 0.
		new QueryTask().execute();
		
		initPlayerMode();
		imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		
		// The names given here must match the public methods sendChatMsg and chatPush below.
		registerCallBack(CommandEnum.sendChatMsg, "sendChatMsg");
		registerCallBack(CommandEnum.chatPush, "chatPush");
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
		case  R.id.chat_audio:
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if(record.getVisibility()==View.GONE){
				record.setVisibility(View.VISIBLE);
			}
			if(keyboard.getVisibility()==View.GONE){
				keyboard.setVisibility(View.VISIBLE);
			}
			if(input.getVisibility()==View.VISIBLE){
				input.setVisibility(View.GONE);
			}
			if(audio.getVisibility()==View.VISIBLE){
				audio.setVisibility(View.GONE);
			}
			break;
		case R.id.chat_keyboard:
			
			// Switches to text mode but does not open the soft keyboard; the user taps the field
			// for that.
			if(record.getVisibility()==View.VISIBLE){
				record.setVisibility(View.GONE);
			}
			if(keyboard.getVisibility()==View.VISIBLE){
				keyboard.setVisibility(View.GONE);
			}
			if(input.getVisibility()==View.GONE){
				input.setVisibility(View.VISIBLE);
			}
			if(audio.getVisibility()==View.GONE){
				audio.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.chat_send:
			String content=input.getEditableText().toString();
			if(!TextUtils.isEmpty(content)){
				long chatTime=System.currentTimeMillis();
				ChatBean chatBean=new ChatBean();
				chatBean.setUserId(myId);
				chatBean.setWatchId(watchId);
				chatBean.setDirection(2);//发送
				chatBean.setMessageType(2);//文本
				chatBean.setSentStatus(1);//发送中
				chatBean.setContent(content);
				chatBean.setIsRead(true);
				chatBean.setChatTime(chatTime);
				
				// A text message sends no byte payload and a duration of 0.
				boolean success = sendBGRequest(CommandEnum.sendChatMsg, DataWrapper.getSendChatMsgData(content, 0), null,String.valueOf(chatTime));
				if(!success){
					chatBean.setSentStatus(2);//发送失败
				}
				list.add(chatBean);
				newCount++;
				chatBean.save();
				adapter.notifyDataSetChanged();
				listView.setSelection(listView.getBottom());
				// Clearing the text also fires afterTextChanged, which leaves send hidden and
				// audio shown, the same state set just below.
				input.setText("");
				send.setVisibility(View.GONE);
				audio.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(ChatActivity.this, R.string.chat_content_null,0).show();
			}
			
			break;
		default:
			break;
		}
		
	}

	
	/**
	 * The dialog appears only when two failures fall within 120000 ms. Failures at 0 s and 90 s
	 * show it, while failures at 0 s and 150 s do not. The time is stored on every call, so each
	 * failure starts a new window.
	 */
	protected void handleFailRecord() {
		long temp=AppSP.getLong("LAST_FAIL_TIME");
		long curr =System.currentTimeMillis();
		if(curr-temp<120000){
			new AlertDialog(this)
			.builder()
			.setMsg(this.getResources().getString(R.string.chat_no_authority))
			.setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Settings.ACTION_SETTINGS);
							startActivity(intent);
							finish();
						}
					}).show();
			
		}
		AppSP.setLong("LAST_FAIL_TIME", curr);
	}
	
	/**
	 * The popup shows the playback mode. The background drawable is set so that touches outside it
	 * can dismiss it.
	 */
	private void  initPopuWindow(){
		View rootview=getLayoutInflater().inflate(R.layout.popuwindow_caht_play, null);
		mode=(TextView) rootview.findViewById(R.id.play_mode);
		popupWindow=new PopupWindow(rootview,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	public void showPopupWindwow(){
		if(AppConstant.self().isSpeakerOn()){
			mode.setText(R.string.play_mode_speaker);
		}else{
			mode.setText(R.string.play_mode_receiver);
		}
		popupWindow.showAsDropDown(title, 0, 10);
	}
	
	//按保存的设置同步扬声器模式
		private void initPlayerMode() {
			boolean isSpeakerOn = AppSP.get("KEY_SPEAKER_ON");
			if (isSpeakerOn) {
				if (!AppConstant.self().isSpeakerOn()) {
					AppConstant.self().switchPlayer(ChatActivity.this);
				}
			} else {
				if (AppConstant.self().isSpeakerOn()) {
					AppConstant.self().switchPlayer(ChatActivity.this);
				}
			}
		}

	
	
	/**
	 * Fewer than 20 rows means no older page is left, so the scroll listener is removed and the
	 * loading image hidden. The rows are sorted by time and inserted at indices 0 to n-1, so the
	 * older block keeps its order ahead of the existing rows.
	 */
	public void handleMessage(final List<ChatBean> _list){
		if(_list==null||_list.size()<20){
			listView.setOnScrollListener(null);
			header_iv.setVisibility(View.INVISIBLE);
		}
		if(_list==null||_list.size()==0){
		}else{
			// For 20 rows this gives 21: the header, then 20 new rows, so position 21 is the row
			// that was at the top before.
			itemPosition=_list.size()+1;//得到list中最后一个位置+1,用于之后定位
			Collections.sort(_list, new Comparator<ChatBean>() {
				@Override
				public int compare(ChatBean arg0, ChatBean arg1) {
					return arg0.getChatTime().compareTo(arg1.getChatTime());
				}
			});
			for (int i=0;i<_list.size();i++) {
				ChatBean bean=_list.get(i);
				// Only the in-memory copy changes here; the stored row keeps status 1.
				if(bean.getSentStatus()==1){//发送中的标记为发送失败
					bean.setSentStatus(2);
				}
				list.add(i, bean);
			}
			if(isFirstIn){//如果是第一次进来
				isFirstIn=false;
				setShowTimeStamp();
				mHandler.sendEmptyMessage(WHAT_HISTORY_BEFORE);
			}else{
				setShowTimeStamp();
				mHandler.sendEmptyMessage(WHAT_HISTORY_AFTER);
			}
		}
		
	}
	
	
	//socket请求返回
	public void sendChatMsg(SocketResponse response){
		// Turns the tag back into the local chatTime that was set when the message was sent.
		long chatTime = Long.valueOf(response.getCallBack());
		try {
			CommonProto.IntLongMessage message=CommonProto.IntLongMessage.parseFrom(response.getByteData());
			if(message!=null){
				// The server returns seconds; multiplying by 1000L gives milliseconds as a long
				// without int overflow.
				long realChatTime = message.getIntval()*1000L;
				long itemId = message.getLongval();
				ChatBean chatBean=ManagerFactory.getChatManager().queryChatByChatTime(chatTime);
				if(chatBean!=null){
					chatBean.setChatTime(realChatTime);
					chatBean.setItemId(itemId);
					chatBean.setSentStatus(3);//已发送
					chatBean.save();
				}
				
				// Only the first row with that local time is updated. Time stamps are recomputed
				// because the row's time changed.
				for (int i = 0; i < list.size(); i++) {
					if(list.get(i).getChatTime() == chatTime){
						list.get(i).setChatTime(realChatTime);
						list.get(i).setItemId(itemId);
						list.get(i).setSentStatus(3);
						setShowTimeStamp();
						mHandler.sendEmptyMessage(WHAT_SEND_REFRESH);
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
	
	//push
	public void chatPush(SocketResponse response){
		// The newest row's time marks where to start, and 0 is used when the list is empty;
		// queryNewChat returns rows after it, which are appended.
		Long chatTime = 0L;
		if(list.size() > 0){
			chatTime = list.get(list.size()-1).getChatTime();
		}
		List<ChatBean> tempList = ManagerFactory.getChatManager().queryNewChat(chatTime, watchId);
		if(tempList != null){
			list.addAll(tempList);
			// Keeps the next history offset past the rows just pushed.
			newCount += tempList.size();
		}
		if(!list.isEmpty()){
			setShowTimeStamp();
		}
		mHandler.sendEmptyMessage(WHAT_PUSH_REFRESH);
	}
	
	
	private class QueryTask extends AsyncTask<Void, Void, List<ChatBean>>{
		/**
		 * Computed when the task is constructed, so later changes to page or newCount do not
		 * affect this query.
		 */
		private final int offset = page * 20 + newCount;

		@Override
		protected List<ChatBean> doInBackground(Void... params) {
			// Pages of 20 from the newest, skipping the pages shown and the rows sent or pushed
			// since the screen opened: page 2 with 3 new rows starts at 43.
			return ManagerFactory.getChatManager().queryChatByWatchId(watchId, offset);
		}
		
		@Override
		protected void onPostExecute(List<ChatBean> result) {
			super.onPostExecute(result);
			handleMessage(result);
		}
		
	}
	
	

	/**
	 * Needs a non-empty list. The first row always shows a time, and each later row shows one when
	 * it is more than 180000 ms from the last row shown. For times 0, 100, 200 and 250 s, rows 0
	 * and 200 s show a time.
	 */
	private void setShowTimeStamp(){
				timeMark=list.get(0).getChatTime();
				list.get(0).setIsShowTime(true);
				for(int i=1;i<list.size();i++){
					if(Math.abs(list.get(i).getChatTime()-timeMark)>DEAULT_TIME){
						list.get(i).setIsShowTime(true);
						timeMark=list.get(i).getChatTime();
		}else{
			list.get(i).setIsShowTime(false);
		}
	}
}
	
	
	/**
	 * Any edit shows send and hides audio; an edit that leaves the text empty restores audio.
	 */
	private TextWatcher watcher=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(send.getVisibility()==View.GONE){
				send.setVisibility(View.VISIBLE);
				audio.setVisibility(View.GONE);
			}
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(TextUtils.isEmpty(s.toString())){
				send.setVisibility(View.GONE);
				audio.setVisibility(View.VISIBLE);
			}
			
		}
	};


	//根据what刷新列表并定位
	
	private Handler mHandler=new Handler(){
    	// Runs on the thread that created the handler, the UI thread for this field, so list
    	// refreshes posted from callbacks happen there.
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
			case WHAT_PUSH_REFRESH:
				adapter.notifyDataSetChanged();
				listView.setSelection(listView.getBottom());
				break;
			case WHAT_SEND_REFRESH:
				adapter.notifyDataSetChanged();
				listView.setSelection(listView.getBottom());
				break;
			case WHAT_HISTORY_BEFORE:
				adapter.notifyDataSetChanged();
				listView.setSelection(listView.getBottom());
				break;
			case WHAT_HISTORY_AFTER:
				adapter.notifyDataSetChanged();
				listView.setSelection(itemPosition);
				mHandler.post(new Runnable() {//针对listview有headerview不准问题
					
					@Override
					public void run() {
						listView.setSelection(itemPosition);
					}
				});
				break;
			default:
				adapter.notifyDataSetChanged();
				break;
			}
    	}
    };

	@Override
	public void resend(ChatBean chatBean) {
		if(chatBean.getMessageType() == 1){//音频消息
			chatBean.setSentStatus(1);
			byte[] data = FileUtil.readFile(chatBean.getAudioPath());
			boolean success = sendBGRequest(CommandEnum.sendChatMsg, DataWrapper.getSendChatMsgData(null, chatBean.getAudioDuration()), data,String.valueOf(chatBean.getChatTime()));
			if(!success){
				chatBean.setSentStatus(2);
			}
		}else{//文本消息
			chatBean.setSentStatus(1);
			boolean success = sendBGRequest(CommandEnum.sendChatMsg, DataWrapper.getSendChatMsgData(chatBean.getContent(), 0), null,String.valueOf(chatBean.getChatTime()));
			if(!success){
				chatBean.setSentStatus(2);
			}
		}
		// Finds the row's index by chatTime so the list can be scrolled to it.
		int position=0;
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).getChatTime() == chatBean.getChatTime()){
				position=i;
				break;
			}
		}
		
		list.set(position, chatBean);
		adapter.notifyDataSetChanged();
		listView.setSelection(position);
	}
	
	
	//如果对应子View不可见,调setSelection方法滚动到该位置
	@Override
	public void checkVisible(int position, ChatBean chatBean) {
		boolean flag=false;
		// Compares only the rows currently laid out, matching each view's ViewHolder tag by
		// reference.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View view = listView.getChildAt(i);
			ChatAdapter.ViewHolder holder = (ChatAdapter.ViewHolder) view.getTag();
			if(holder != null&&holder.chatBean == chatBean){
				 flag=true;
				 break;
			}
		}
		if(!flag){
			listView.setSelection(position);
		}
		
	}


	@Override
	public void showModeView() {
		// The check keeps a second dismiss timer from starting while the popup is already showing.
		if(!popupWindow.isShowing()){
			showPopupWindwow();
			//2000毫秒后自动消失
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					popupWindow.dismiss();
				}
			},2000);
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MediaManager.pause();
	}
	@Override
	protected void onResume() {
		// The soft keyboard is hidden 200 ms after resume instead of at once.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			}
		}, 200);
		super.onResume();
		MediaManager.resume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppConstant.isChatLock=false;
		// The lock is cleared and playback released when the screen is destroyed.
		MediaManager.release();
	}
	
	
}
