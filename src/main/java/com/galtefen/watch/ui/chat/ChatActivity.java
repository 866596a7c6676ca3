/*
 * Runs a chat screen that lists stored and pushed messages, sends typed text or recorded voice
 * through the sendChatMsg socket command, and pages older history in from a local store on
 * pull-down. All changes go into one list, messages, which the adapter shares. Sending, resending,
 * push arrival, history loading and the send-result callback each update that list and then ask
 * the adapter to redraw, mostly through mHandler. An outgoing message is keyed by its creation
 * time in milliseconds, which is also the request's tag string, so callbackPro91 and reSend find a
 * message by matching that time. doBusiness depends on initView having run, because it binds the
 * adapter to mListView and starts the first history query.
 */
package com.galtefen.watch.ui.chat;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.socket.CommandEnum;
import com.galtefen.socket.DebugLog;
import com.galtefen.socket.codec.SocketRequest;
import com.galtefen.socket.codec.SocketResponse;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.app.AppPref;
import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.base.DataWrapper;
import com.galtefen.watch.bean.MessageBean;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.socket.PushObserver;
import com.galtefen.watch.ui.adapter.ChatAdapter;
import com.galtefen.watch.ui.presenter.Pro91Presenter;
import com.galtefen.watch.view.RecordAuthDialog;
import com.allero.sdk.record.AudioRecordButton;
import com.allero.sdk.record.MediaManager;
import com.allero.sdk.widget.pulltorefresh2.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatActivity extends BaseActivity implements View.OnClickListener, Pro91Presenter.Pro91Listener,
    XListView.IXListViewListener, PushObserver.NotifyListener, ChatAdapter.ChatListener {

  private final int WHAT_PUSH_REFRESH = 1;
  private final int WHAT_SEND_REFRESH = 2;
  private final int WHAT_STOP_LOAD = 3;
  private final int WHAT_HISTORY_BEFORE = 4;
  private final int WHAT_HISTORY_AFTER = 5;

  private Pro91Presenter mPro91Presenter;
  private XListView mListView;
  private ChatAdapter mChatAdapter;

  private ImageView backBt;

  private EditText inputEx;
  private ImageView voiceBt;
  private ImageView kboardBt;
  private AudioRecordButton recordBt;
  private TextView sendTv;

  private TextView modeTv;
  private RelativeLayout root;
  private PopupWindow mPopupWindow;

  private ManagerFactory mAccountManager;

  private List<MessageBean> messages;

  private String mUserID;
  private int mHistoryChatCount;
  private int mHistoryPage;

  /**
   * Holds the UI follow-up for each list change. It is built as a field, so it runs on the thread
   * that created the activity.
   */
  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_PUSH_REFRESH: // 收到push
          mChatAdapter.notify(messages);
          scrollToBottom();
          break;
        case WHAT_SEND_REFRESH: // 主动push
          mChatAdapter.notify(messages);
          scrollToBottom();
          break;
        case WHAT_STOP_LOAD: // 加载历史
          // Each finished history query moves the offset on by one page of 10 rows, so the next
          // pull after page 2 reads from offset 30.
          mHistoryPage++;
          onLoad();
          break;
        case WHAT_HISTORY_BEFORE: // 加载历史
          mChatAdapter.notify(messages);
          scrollToBottom();
          break;
        case WHAT_HISTORY_AFTER:
          mChatAdapter.notify(messages);
          break;
        default:
          mChatAdapter.notify(messages);
          break;
      }
    }
  };
  /**
   * Swaps the send button with the voice button: the first typed character shows send, and
   * clearing the field brings voice back.
   */
  private TextWatcher watcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (sendTv.getVisibility() == View.GONE) {
        setSendVisible();
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      if (TextUtils.isEmpty(s.toString())) {
        setSendGone();
      }
    }
  };
  /**
   * Set once a history query returns null or fewer than 10 rows; after that a pull only stops the
   * refresh header.
   */
  private boolean isEndPage = false;
  /**
   * Chat time of the last message given a visible timestamp during a setShowTimeStamp pass.
   */
  private long timeMark = -1;
  /**
   * A message gets its own timestamp only when it is more than this gap (one minute) from the last
   * stamped one.
   */
  private long DEAULT_TIME = 60 * 1000; // 毫秒

  @Override
  protected int bindView() {
    return R.layout.layout_chat_main;
  }

  @Override
  protected void initView() {
    showTitleBar(true, false, true, false, getString(R.string.home_wechat));
    backBt = (ImageView) findViewById(R.id.titlebar_back);
    backBt.setOnClickListener(this);

    root = (RelativeLayout) findViewById(R.id.chat_main_titlebar);

    mListView = (XListView) findViewById(R.id.chat_main_listview);
    // Only pull-down is used, and it loads older history; bottom loading is off, so onLoadMore
    // stays empty.
    mListView.setPullRefreshEnable(true);
    mListView.setPullLoadEnable(false);
    mListView.setAutoLoadEnable(false);
    mListView.setXListViewListener(this);
    mListView.setRefreshTime(getTime());

    voiceBt = (ImageView) findViewById(R.id.chat_main_voice);
    voiceBt.setOnClickListener(this);

    kboardBt = (ImageView) findViewById(R.id.chat_main_keyboard);
    kboardBt.setOnClickListener(this);

    inputEx = (EditText) findViewById(R.id.chat_main_et);
    inputEx.addTextChangedListener(watcher);

    recordBt = (AudioRecordButton) findViewById(R.id.chat_main_record);
    recordBt.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {

      @Override
      public void onFinished(float seconds, String filePath, byte[] data) {

        // The length is read back from the saved file. A zero length counts as a failed recording
        // and goes to handleFailRecord instead of being sent.
        float duration = MediaManager.getAmrDuration(filePath);

        if (duration == 0) {
          handleFailRecord();
        } else {

          MessageBean message = new MessageBean();

          // This local time shadows the field of the same name and becomes both the message's key
          // and the request tag.
          long timeMark = System.currentTimeMillis();

          message.setUserId(mUserID);
          message.setChatTime(timeMark);
          message.setDirection(MessageBean.MessageDirection.SEND);
          message.setSentStatus(MessageBean.SentStatus.SENDING);
          message.setVoice(data);
          message.setRead(true);
          message.setType(MessageBean.MessageType.VoiceMessage);
          // Rounds to whole seconds with a floor of 1, so 0.4 s is stored as 1 and 2.6 s as 3.
          message.setVoiceTime(Math.round(duration) >= 1 ? Math.round(duration) : 1);
          message.setVoicePath(filePath);

          boolean sendCode =
              sendRequest(CommandEnum.sendChatMsg,
                  DataWrapper.getSendChatMsgData(null, message.getVoiceTime()), message.getVoice(),
                  String.valueOf(timeMark));

          // When the request cannot be sent, the message is still shown and stored, but marked
          // FAILED so the user can resend it.
          if (!sendCode) {
            message.setSentStatus(MessageBean.SentStatus.FAILED);
          }

          messages.add(message);
          mAccountManager.addNewChatRecordMy(message);
          mChatAdapter.notify(messages);
          scrollToBottom();

        }
      }
    });
    // The screen opens in voice mode: the record button is shown, and the text field and send
    // button are hidden.
    inputEx.setVisibility(View.GONE);
    recordBt.setVisibility(View.VISIBLE);
    sendTv = (TextView) findViewById(R.id.chat_main_send);
    sendTv.setOnClickListener(this);
    sendTv.setVisibility(View.GONE);

    initPopuWindow();

    // Stays true while this screen exists and is cleared in onDestroy.
    AppConfig.isChatLock = true;
  }

  /**
   * Shows the record-permission dialog only when a failure comes within two minutes of the one
   * before, then stores the current time. A failure 90 s after the last one shows it; one 150 s
   * after does not.
   */
  protected void handleFailRecord() {
    long failTime = AppPref.getLong("KEY_LAST_FAIL_TIME");
    long curTime = System.currentTimeMillis();

    if ((curTime - failTime) < 2 * 60 * 1000) {
      new RecordAuthDialog(this).builder().show();
    }

    AppPref.setLong("KEY_LAST_FAIL_TIME", curTime);
  }

  @SuppressLint("InflateParams")
  private void initPopuWindow() {
    View rootview = this.getLayoutInflater().inflate(R.layout.layout_attention_pop, null);
    modeTv = (TextView) rootview.findViewById(R.id.play_mode);

    mPopupWindow = new PopupWindow(rootview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        true);
    mPopupWindow.setOutsideTouchable(true);
    // Gives the popup a background so that touches outside it can dismiss it.
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
  }

  /**
   * Labels the popup with the current output (speaker or receiver) and shows it 10 pixels below
   * the title bar.
   */
  public void popupWindw() {

    if (AppConfig.self().isSpeakerOn()) {
      modeTv.setText(R.string.play_mode_speaker);
    } else {
      modeTv.setText(R.string.play_mode_receiver);
    }

    mPopupWindow.showAsDropDown(root, 0, 10);
  }

  public void dismissWindow() {
    mPopupWindow.dismiss();
  }

  private void setSendVisible() {
    sendTv.setVisibility(View.VISIBLE);
    voiceBt.setVisibility(View.GONE);
  }

  private void setSendGone() {
    sendTv.setVisibility(View.GONE);
    voiceBt.setVisibility(View.VISIBLE);
  }

  /**
   * 方法注册
   */
  private void registerEvent() {
    // The string is the name of the response handler method sendChatMsg below.
    registerCallBack(CommandEnum.sendChatMsg, "sendChatMsg");
    PushObserver.addObserver(CommandEnum.chatPush, this);
  }

  @Override
  protected void doBusiness() {
    mAccountManager = ManagerFactory.getManager();
    mUserID = mAccountManager.queryUserIdProfile();
    registerEvent();
    mPro91Presenter = new Pro91Presenter(this);
    // The adapter gets this same list instance, so in-place changes show up once notify is called.
    messages = new ArrayList<MessageBean>();
    mChatAdapter = new ChatAdapter(this, messages);
    mListView.setAdapter(mChatAdapter);
    mChatAdapter.setListener(this);
    // Read once. This total is passed with every page offset to the history query.
    mHistoryChatCount = mAccountManager.getHistoryChatCount();
    mHistoryPage = 0;
    load();
    initPlayerMode();
  }

  /**
   * Brings the player output in line with the stored preference. switchPlayer toggles the output,
   * so it is called only when the two differ.
   */
  private void initPlayerMode() {
    boolean curIsSpeaker = AppPref.get("KEY_SPEAKER_ON");

    if (curIsSpeaker) {
      if (!AppConfig.self().isSpeakerOn()) {
        AppConfig.self().switchPlayer(this);
      }
    } else {
      if (AppConfig.self().isSpeakerOn()) {
        AppConfig.self().switchPlayer(this);
      }
    }
  }

  /**
   * Response codes other than 1 first go to the shared handler. The payload is then parsed in
   * every case by the presenter, which was built with this activity as its listener.
   */
  public SocketRequest sendChatMsg(SocketResponse response) {
    if (response.getRspCode() != 1) {
      AppConfig.self().handleResponseCode(response.getRspCode());
    }
    mPro91Presenter.parse(response.getByteData(), response.getCallBack(), response.getRspCode());
    return null;
  }

  @SuppressLint("SimpleDateFormat")
  private String getTime() {
    // Produces the month-day hour:minute label shown in the pull-to-refresh header.
    return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.chat_main_keyboard:
        // Keyboard mode hides the record and keyboard buttons and shows the text field and the
        // voice button.
        if (recordBt.getVisibility() == View.VISIBLE) {
          recordBt.setVisibility(View.GONE);
        }
        if (kboardBt.getVisibility() == View.VISIBLE) {
          kboardBt.setVisibility(View.GONE);
        }
        if (inputEx.getVisibility() == View.GONE) {
          inputEx.setVisibility(View.VISIBLE);
        }
        if (voiceBt.getVisibility() == View.GONE) {
          voiceBt.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.chat_main_send:
        String text = inputEx.getEditableText().toString();
        // Empty input sends nothing and only shows a toast.
        if (TextUtils.isEmpty(text)) {
          Toast.makeText(this, R.string.wechat_content_null, Toast.LENGTH_SHORT).show();
        } else {
          long timeMark = System.currentTimeMillis();

          MessageBean message = new MessageBean();

          message.setUserId(mUserID);
          message.setDirection(MessageBean.MessageDirection.SEND);
          message.setType(MessageBean.MessageType.TextMessage);
          message.setSentStatus(MessageBean.SentStatus.SENDING);
          message.setContent(text);
          message.setRead(true);
          message.setChatTime(timeMark);

          boolean sendCode =
              sendRequest(CommandEnum.sendChatMsg,
                  DataWrapper.getSendChatMsgData(message.getContent(), 0), null,
                  String.valueOf(timeMark));

          if (!sendCode) {
            message.setSentStatus(MessageBean.SentStatus.FAILED);
          }

          messages.add(message);
          mChatAdapter.notify(messages);
          scrollToBottom();

          mAccountManager.addNewChatRecordMy(message);

          // Clearing the text also fires the watcher's afterTextChanged, and setSendGone leaves
          // the buttons in the same state.
          inputEx.setText("");
          setSendGone();
        }
        break;
      case R.id.chat_main_voice:
        if (recordBt.getVisibility() == View.GONE) {
          recordBt.setVisibility(View.VISIBLE);
        }
        if (kboardBt.getVisibility() == View.GONE) {
          kboardBt.setVisibility(View.VISIBLE);
        }
        if (inputEx.getVisibility() == View.VISIBLE) {
          inputEx.setVisibility(View.GONE);
        }
        if (voiceBt.getVisibility() == View.VISIBLE) {
          voiceBt.setVisibility(View.GONE);
        }
        break;
      case R.id.titlebar_back:
        finish();
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Voice playback follows the activity's pause and resume.
    MediaManager.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MediaManager.resume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AppConfig.isChatLock = false;
    MediaManager.release();
    // Stops push delivery to this screen. The shared list is not touched after destruction.
    PushObserver.deleteObserver(CommandEnum.chatPush);
  }

  @Override
  public void callbackPro91(long oldTime, long newTime, int status) {

    for (int i = 0; i < messages.size(); i++) {
      MessageBean message = messages.get(i);
      if (message.getChatTime() == oldTime) {
        message.setChatTime(newTime);
        message.setSentStatus(MessageBean.SentStatus.get(status));
        messages.set(i, message);
        setShowTimeStamp();
        mHandler.sendEmptyMessage(WHAT_SEND_REFRESH);
        break;
      }
    }

  }

  /**
   * Ends the refresh animation and stamps the header with the current time.
   */
  private void onLoad() {
    mListView.stopRefresh();
    mListView.setRefreshTime(getTime());
  }

  @Override
  public void onRefresh() {
    load();
  }

  @Override
  public void onLoadMore() {
  }

  private void scrollToBottom() {
    mListView.setSelection(mListView.getBottom());
  }

  /**
   * Once the end of history is reached, no more queries are started.
   */
  private void load() {
    if (isEndPage) {
      onLoad();
    } else {
      new QueryTask().execute();
    }
  }

  private class QueryTask extends AsyncTask<Void, Void, List<MessageBean>> {

    @Override
    protected List<MessageBean> doInBackground(Void... params) {
      // Reads one page of 10 rows: page 0 starts at offset 0, page 1 at offset 10.
      return mAccountManager.getHistoryChat(mHistoryChatCount, mHistoryPage * 10);
    }

    @Override
    protected void onPostExecute(List<MessageBean> result) {
      super.onPostExecute(result);
      handleHistoryMessage(result);
    }
  }

  /**
   * Needs a non-empty list because it reads index 0. The first message is always stamped. For
   * times 0 s, 30 s, 90 s, 100 s and 200 s, stamps go on 0, 90 and 200.
   */
  private void setShowTimeStamp() {
    timeMark = messages.get(0).getChatTime();
    messages.get(0).setShowTimeStamp(true);
    for (int i = 1; i < messages.size(); i++) {
      if (Math.abs(messages.get(i).getChatTime() - timeMark) > DEAULT_TIME) {
        messages.get(i).setShowTimeStamp(true);
        timeMark = messages.get(i).getChatTime();
      } else {
        messages.get(i).setShowTimeStamp(false);
      }
    }
  }

  /**
   * Tells the first history load, which scrolls to the bottom, from later pages, which keep the
   * scroll position.
   */
  private boolean isFirstIn = true;

  /**
   * The parameter shadows the field. Rows are sorted by ascending chat time and inserted at
   * indexes 0 to n−1, so an older page lands before what is already shown, still in time order.
   */
  public void handleHistoryMessage(List<MessageBean> messages) {

    // A short or null page marks the end of history.
    if (messages == null || messages.size() < 10) { // 加载历史记录，需要一个标志
      isEndPage = true;
    }

    if (messages != null) {
      Collections.sort(messages, new Comparator<MessageBean>() {
        @Override
        public int compare(MessageBean lhs, MessageBean rhs) {
          Long a = Long.valueOf(lhs.getChatTime());
          Long b = Long.valueOf(rhs.getChatTime());
          return a.compareTo(b);
        }
      });

      for (int i = 0; i < messages.size(); i++) {
        MessageBean message = messages.get(i);

        // A stored row still marked SENDING is shown as FAILED so it can be resent.
        if (message.getSentStatus() == MessageBean.SentStatus.SENDING) {
          message.setSentStatus(MessageBean.SentStatus.FAILED);
        }

        this.messages.add(i, message);
      }

      if (isFirstIn) {
        isFirstIn = false;
        if (!this.messages.isEmpty()) setShowTimeStamp();
        mHandler.sendEmptyMessage(WHAT_HISTORY_BEFORE);
      } else {
        if (!this.messages.isEmpty()) setShowTimeStamp();
        mHandler.sendEmptyMessage(WHAT_HISTORY_AFTER);
      }
    }
    // Sent even for a null result, so the refresh header always stops and the page counter always
    // advances.
    mHandler.sendEmptyMessage(WHAT_STOP_LOAD);
  }

  @Override
  public void notify(Object message) {
    messages.add((MessageBean) message);

    setShowTimeStamp();

    mHandler.sendEmptyMessage(WHAT_PUSH_REFRESH);
  }

  @Override
  public void reSend(MessageBean message) {
    if (message.getType() == MessageBean.MessageType.VoiceMessage) {
      message.setSentStatus(MessageBean.SentStatus.SENDING);
      boolean sendCode =
          sendRequest(CommandEnum.sendChatMsg,
              DataWrapper.getSendChatMsgData(null, message.getVoiceTime()), message.getVoice(),
              String.valueOf(message.getChatTime()));
      if (!sendCode) {
        message.setSentStatus(MessageBean.SentStatus.FAILED);
      }
    } else {
      message.setSentStatus(MessageBean.SentStatus.SENDING);
      boolean sendCode =
          sendRequest(CommandEnum.sendChatMsg,
              DataWrapper.getSendChatMsgData(message.getContent(), 0), null,
              String.valueOf(message.getChatTime()));
      if (!sendCode) {
        message.setSentStatus(MessageBean.SentStatus.FAILED);
      }
    }

    int position = 0;
    for (int i = 0; i < messages.size(); i++) {
      if (messages.get(i).getChatTime() == message.getChatTime()) {
        position = i;
        break;
      }
    }

    DebugLog.d(TAG, "重发:" + message.getChatTime());


    messages.set(position, message);

    mChatAdapter.notify(messages);
  }

  @Override
  public void checkVisible(final int position, MessageBean message) {
    boolean isIn = false;
    for (int i = 0; i < mListView.getChildCount(); i++) {
      View view = mListView.getChildAt(i);
      ChatAdapter.ViewHoder holder = (ChatAdapter.ViewHoder) view.getTag();
      if (holder != null && holder.message == message) {
        isIn = true;
        break;
      }
    }
    if (!isIn) {
      mListView.setSelection(position);
    }
  }

  @Override
  public void showModeView() {
    if (!mPopupWindow.isShowing()) {
      popupWindw();
      mHandler.postDelayed(new Runnable() {

        @Override
        public void run() {
          dismissWindow();
        }
      }, 2000L);
    }
  }

}
