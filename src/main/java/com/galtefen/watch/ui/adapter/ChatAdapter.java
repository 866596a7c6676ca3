/*
 * Drives a chat list with four row kinds, text or voice, each sent or received, keeping its own
 * copy of the messages that notify(List) replaces in full. getView picks a layout from the message
 * type and direction, fills a ViewHoder, then hands off to handleTime and to the text or voice
 * handler, which look up the sender's contact for the head icon and name and show the send state.
 * A click on a voice row starts or stops playback through MediaManager; when a sound finishes,
 * playNext marks the next unread message from the same user as PLAY_START and refreshes, so
 * binding that row starts it and unread voice messages play in a chain. Play state lives on each
 * MessageBean, while isCancel, shared by all rows, stops the chain once the user stops playback.
 */
package com.galtefen.watch.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.socket.DebugLog;
import com.galtefen.watch.app.AppConfig;
import com.galtefen.watch.bean.MessageBean;
import com.galtefen.watch.bean.MessageBean.MessageDirection;
import com.galtefen.watch.bean.MessageBean.MessageType;
import com.galtefen.watch.database.model.Contact;
import com.galtefen.watch.database.model.WatchInfo;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.DensityUtil;
import com.allero.sdk.record.MediaManager;
import com.allero.sdk.record.MediaManager.OnFinishListener;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面adapter
 */
public class ChatAdapter extends BaseAdapter {
    String TAG = getClass().getName();
    /**
     * These values come back from getItemViewType and must stay within 0 to getViewTypeCount()
     * minus 1, here 0 to 3, so ListView only hands back a recycled view built from the same
     * layout.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_VOICE = 2;
    private static final int MESSAGE_TYPE_RECV_VOICE = 3;
    /**
     * Filled by copying in the constructor and in notify, so changes to the caller's list show
     * only after notify is called.
     */
    private List<MessageBean> messages = new ArrayList<MessageBean>();

    private Activity context;
    private ChatListener chatListener;
    private ManagerFactory manager = ManagerFactory.getManager();

    /**
     * Read once in the constructor and used for rows whose user id is "000"; a later change of
     * watch is not seen by this instance.
     */
    private WatchInfo watchInfo;

    /**
     * Host callbacks: reSend when the retry icon of a failed message is tapped, checkVisible with
     * the position of the voice message queued to play next, and showModeView before a tap starts
     * playback.
     */
    public interface ChatListener {
        public void reSend(MessageBean message);

        public void checkVisible(int position, MessageBean message);

        public void showModeView();
    }

    public ChatAdapter(Activity context, List<MessageBean> messages) {
        super();
        this.context = context;
        this.messages.addAll(messages);
        watchInfo = manager.getWatchInfo();
    }

    public void setListener(ChatListener listener) {
        chatListener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageBean getItem(int position) {

        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces every message with a copy of the given list and redraws the rows.
     */
    public void notify(List<MessageBean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every type other than TextMessage is counted as voice here, while getView binds only
        // TextMessage and VoiceMessage.
        MessageBean message = messages.get(position);
        if (message.getType() == MessageType.TextMessage) {
            return message.getDirection() == MessageDirection.RECEIVE ? MESSAGE_TYPE_RECV_TXT
                    : MESSAGE_TYPE_SENT_TXT;
        } else {
            return message.getDirection() == MessageDirection.RECEIVE ? MESSAGE_TYPE_RECV_VOICE
                    : MESSAGE_TYPE_SENT_VOICE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 4;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHoder viewHoder;
        final MessageBean message = getItem(position);
        // Because getItemViewType separates the four layouts, a recycled convertView was built for
        // the same type and direction as this message, so its tag holds the fields this message
        // needs.
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = createViewByMessage(messages.get(position));
            if (message.getType() == MessageType.TextMessage) {// 文字聊天
                viewHoder.time = (TextView) convertView.findViewById(R.id.chat_item_time);
                viewHoder.name = (TextView) convertView.findViewById(R.id.chat_tv_name);
                viewHoder.head = (ImageView) convertView.findViewById(R.id.chat_iv_head);
                viewHoder.content = (TextView) convertView.findViewById(R.id.chat_tv_content);
                viewHoder.progressBar = (ImageView) convertView.findViewById(R.id.chat_progress);
                viewHoder.state = (ImageView) convertView.findViewById(R.id.chat_iv_state);

            } else {// 语音聊天
                viewHoder.time = (TextView) convertView.findViewById(R.id.chat_item_time);
                viewHoder.name = (TextView) convertView.findViewById(R.id.chat_tv_name);
                viewHoder.head = (ImageView) convertView.findViewById(R.id.chat_iv_head);
                viewHoder.voice = (ImageView) convertView.findViewById(R.id.chat_iv_voice);
                viewHoder.voiceTime = (TextView) convertView.findViewById(R.id.chat_tv_voice_time);
                viewHoder.voiceGroup = (LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                viewHoder.progressBar = (ImageView) convertView.findViewById(R.id.chat_progress);
                viewHoder.state = (ImageView) convertView.findViewById(R.id.chat_iv_state);
                viewHoder.unreadImageview = (ImageView) convertView.findViewById(R.id.chat_iv_unread);
            }
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        viewHoder.message = message;
        // The time is handled for every row before the type-specific binding.
        handleTime(message, viewHoder, position);
        if (message.getType() == MessageType.TextMessage) {
            handleTextMessage(message, viewHoder, position);
        } else if (message.getType() == MessageType.VoiceMessage) {
            handleVoiceMessage(message, viewHoder, position);
        }

        return convertView;
    }

    /**
     * Scans forward from curPosition, inclusive, for the first unread message from the same user,
     * skipping messages with no user id; the current message is already marked read by startPlay,
     * so it is passed over. Example: after row 5 of user u plays, row 6 (read) is skipped and row
     * 7 (unread) is queued; if none is found the chain ends.
     */
    private void playNext(int curPosition, String userID) {
        for (int i = curPosition; i < getCount(); i++) {
            MessageBean item = getItem(i);
            String user = item.getUserId();
            if (TextUtils.isEmpty(user))
                continue;

            if (user.equals(userID) && !item.isRead()) {
                // PLAY_START takes effect only when handleVoiceMessage binds that row again, which
                // then calls startPlay.
                item.setPlayState(PLAY_START);
                notifyDataSetChanged();
                if (chatListener != null) {
                    chatListener.checkVisible(i, item);
                }
                break;

            }
        }
    }

    /**
     * Play states kept on each MessageBean: PLAY_NORMAL when idle, PLAY_START when queued to start
     * at the next bind, PLAY_PLAYING while MediaManager plays it.
     */
    private final int PLAY_NORMAL = 0;// 正常状态
    private final int PLAY_START = 1;
    private final int PLAY_PLAYING = 2;

    /**
     * Shared by all rows; onCompletion moves on to playNext only while this is false, a tap that
     * stops playback sets it true, and a tap that starts playback sets it back to false.
     */
    private boolean isCancel = false;

    private void switchAudioPlayer() {
        String message = "";
        // The prompt offers the output that is not in use; confirming calls switchPlayer and then
        // toasts the mode read after the switch.
        if (AppConfig.self().isSpeakerOn()) {
            message = context.getResources().getString(R.string.chat_switchto_reciver) + "?";
        } else {
            message = context.getResources().getString(R.string.chat_switchto_speaker) + "?";
        }
        new AlertDialog(context).builder().setMsg(message)
                .setPositiveButton(
                        Resources.getSystem()
                                .getString(android.R.string.ok),
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                AppConfig.self().switchPlayer(context);
                                if (AppConfig.self().isSpeakerOn()) {
                                    Toast.makeText(
                                            context,
                                            "" + context.getResources().getString(R.string.play_switch_speaker),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(
                                            context,
                                            "" + context.getResources().getString(R.string.play_switch_receiver),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                .setNegativeButton(
                        Resources.getSystem()
                                .getString(android.R.string.cancel),
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
    }

    /**
     * Marks the message read on the bean and in storage, by user id and chat time, before playing,
     * so the unread dot stays off and playNext will not pick it again. When the voice file is
     * missing, only a log line is written.
     */
    private void startPlay(final MessageBean message, final ViewHoder holder, final int position) {
        holder.unreadImageview.setVisibility(View.GONE);
        if (!message.isRead()) {
            message.setRead(true);
            manager.updateChatReadStatus(message.getUserId(), message.getChatTime(), true);
        }
        File f = new File(message.getVoicePath());
        if (f != null && f.exists()) {
            message.setPlayState(PLAY_PLAYING);
            if (message.getDirection() == MessageDirection.RECEIVE) {
                holder.voice.setBackgroundResource(R.drawable.play_left);
            } else {
                holder.voice.setBackgroundResource(R.drawable.play_right);
            }
            // The drawable set just above is cast to AnimationDrawable, so play_left and
            // play_right must be animation drawables.
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.voice.getBackground();
            voiceAnimation.start();
            MediaManager.playSound(message.getVoicePath(), new OnFinishListener() {
                @Override
                public void onCompletion() {
                    MediaManager.playMusic4(context);
                    // On completion the message goes back to PLAY_NORMAL with a still voice icon
                    // for its direction, and the chain continues unless playback was stopped.
                    message.setPlayState(PLAY_NORMAL);
                    if (message.getDirection() == MessageDirection.RECEIVE) {
                        holder.voice.setBackgroundResource(R.drawable.icon_left_voice3);
                    } else {
                        holder.voice.setBackgroundResource(R.drawable.icon_right_voice3);
                    }
                    if (!isCancel) {
                        playNext(position, message.getUserId());
                    }

                }
            });
        } else {
            DebugLog.d(TAG, "声音文件不存在!");
        }
    }

    /**
     * 处理语音消息
     */
    private void handleVoiceMessage(final MessageBean message, final ViewHoder holder, final int position) {
        // 处理布局
        int voiceTime = message.getVoiceTime();
        if (voiceTime > 0) {
            // Sets the duration text and stretches the bubble to match the length.
            changeViewWidth(holder, voiceTime);
        }
        holder.voiceGroup.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                switchAudioPlayer();
                return false;
            }
        });
        // A row queued by playNext starts playing as soon as it is bound.
        if (message.getPlayState() == PLAY_START) {
            startPlay(message, holder, position);
        }
        // 处理点击事件
        holder.voiceGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the message now playing stops it and blocks the chain; a tap in any
                // other state starts playback with chaining on.
                if (message.getPlayState() == PLAY_PLAYING) {// 播放中，点击停止播放
                    isCancel = true;
                    MediaManager.stop();
                } else {
                    isCancel = false;
                    DebugLog.d(TAG, position + "播放地址:" + message.getVoicePath());
                    if (chatListener != null) {
                        chatListener.showModeView();
                    }
                    startPlay(message, holder, position);
                }
            }
        });

        // 设置头像
        String userId = message.getUserId();
        // The contact is looked up by the active account's primary watch and the message's user
        // id, and is null when there is no match.
        int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        Contact contacts = ManagerFactory.getContactManager().query(watchId, userId);
        // For sent messages only the head icon comes from the contact; the name view is not set in
        // this branch.
        if (message.getDirection() == MessageDirection.SEND) {
            if (contacts != null) {
                String headIcon = contacts.getIcon();
                if (!TextUtils.isEmpty(headIcon)) {
                    Picasso.with(context).load(headIcon).into(holder.head);
                }
            }

            holder.unreadImageview.setVisibility(View.GONE);
            switch (message.getSentStatus()) {
                // Failed: the voice icon stays, the spinner is stopped and hidden, and the state
                // icon becomes a retry button that calls reSend.
                case FAILED:
                    holder.voiceTime.setVisibility(View.GONE);
                    holder.voice.setVisibility(View.VISIBLE);
                    AnimationDrawable drawableA = (AnimationDrawable) holder.progressBar.getBackground();
                    drawableA.stop();
                    holder.progressBar.setVisibility(View.GONE);
                    holder.state.setVisibility(View.VISIBLE);
                    holder.state.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (chatListener != null)
                                chatListener.reSend(message);
                        }
                    });
                    break;
                // Sending hides the voice icon and duration while the spinner animation runs.
                case SENDING:
                    // 发送中，显示加载动画
                    holder.voiceTime.setVisibility(View.GONE);
                    holder.voice.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    AnimationDrawable drawable = (AnimationDrawable) holder.progressBar.getBackground();
                    drawable.start();
                    holder.state.setVisibility(View.GONE);
                    break;
                // Sent shows the voice icon and duration and stops and hides the spinner.
                case SENT:
                    holder.voice.setVisibility(View.VISIBLE);
                    holder.voiceTime.setVisibility(View.VISIBLE);
                    AnimationDrawable drawableB = (AnimationDrawable) holder.progressBar.getBackground();
                    drawableB.stop();
                    holder.progressBar.setVisibility(View.GONE);
                    holder.state.setVisibility(View.GONE);
                    break;
            }
        } else {
            String icon = "";
            String nickName = "";
            // User id "000" takes the current watch's icon and nickname with the baby_baby string
            // appended; other user ids take both from the matched contact.
            if ("000".equals(userId)) {
                icon = watchInfo.getIcon();
                nickName = watchInfo.getNickName() + context.getResources().getString(R.string.baby_baby);
            } else if (contacts != null) {
                icon = contacts.getIcon();
                nickName = contacts.getNickName();
            }
            if (!TextUtils.isEmpty(icon)) {
                Picasso.with(context).load(icon).into(holder.head);
            }

            if (!TextUtils.isEmpty(nickName)) {
                holder.name.setText(nickName);
            }
            // The unread dot follows isRead, which startPlay sets once the message is played.
            if (message.isRead()) {
                holder.unreadImageview.setVisibility(View.GONE);
            } else {
                holder.unreadImageview.setVisibility(View.VISIBLE);
            }

        }

    }

    private void changeViewWidth(ViewHoder holder, int voiceTime) {
        holder.voiceTime.setText(voiceTime + "\"");
        // Width grows linearly with voiceTime: 60dp converted to pixels plus 20 pixels per unit;
        // for voiceTime 5, if dip2px gives 120, the width is 120 + 100 = 220 px and the text reads
        // 5".
        holder.voiceGroup.getLayoutParams().width = DensityUtil.dip2px(context, 60) + (voiceTime * 20);
    }

    private void handleTextMessage(final MessageBean message, final ViewHoder holder, final int position) {
        holder.content.setText("" + message.getContent());
        // 设置头像

        String userId = message.getUserId();
        int watchId = ManagerFactory.getAccountManger().getAliveAccount().getPrimaryWatch();
        Contact contacts = ManagerFactory.getContactManager().query(watchId, userId);
        if (message.getDirection() == MessageDirection.SEND) {
            if (contacts != null) {
                String headIcon = contacts.getIcon();
                if (!TextUtils.isEmpty(headIcon)) {
                    Picasso.with(context).load(headIcon).into(holder.head);
                }
            }
            // Same three send states as voice rows, but only the progress and state views change
            // and no spinner animation is started or stopped here.
            switch (message.getSentStatus()) {
                case FAILED:
                    if (holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                    if (holder.state != null) {
                        holder.state.setVisibility(View.VISIBLE);
                    }
                    holder.state.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (chatListener != null)
                                chatListener.reSend(message);
                        }
                    });
                    break;
                case SENDING:
                    if (holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                    if (holder.state != null) {
                        holder.state.setVisibility(View.GONE);
                    }
                    break;
                case SENT:
                    if (holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                    if (holder.state != null) {
                        holder.state.setVisibility(View.GONE);
                    }
                    break;

            }
        } else {
            String icon = null;
            String nickName = null;
            if ("000".equals(userId)) {
                icon = watchInfo.getIcon();
                nickName = watchInfo.getNickName() + context.getResources().getString(R.string.baby_baby);
            } else if (contacts != null) {
                icon = contacts.getIcon();
                nickName = contacts.getNickName();
            }
            if (!TextUtils.isEmpty(icon)) {
                Picasso.with(context).load(icon).into(holder.head);
            }

            if (!TextUtils.isEmpty(nickName)) {
                holder.name.setText(nickName);
            }
        }
    }

    /**
     * 处理时间
     */
    private void handleTime(MessageBean message, ViewHoder viewHoder, int position) {
        // Only layouts that contain chat_item_time show a time, and its text is formatted only
        // when the message asks for a timestamp.
        if (viewHoder.time != null) {
            if (message.isShowTimeStamp()) {
                viewHoder.time.setVisibility(View.VISIBLE);
            } else {
                viewHoder.time.setVisibility(View.GONE);
            }
            if (viewHoder.time.getVisibility() == View.VISIBLE) {
                viewHoder.time.setText(TimeFormatUtils.friendlyFormatdefault(context, message.getChatTime()));
            }
        }
    }

    /**
     * Picks one of four layouts from type and direction; any message that is not text gets a voice
     * layout.
     */
    private View createViewByMessage(MessageBean message) {
        return message.getType() == MessageType.TextMessage ? View
                .inflate(context,
                        message.getDirection() == MessageDirection.SEND ? R.layout.layout_chat_item_txt_send
                                : R.layout.layout_chat_item_text_recive, null)
                :

                View.inflate(context, message.getDirection() == MessageDirection.SEND ? R.layout.layout_chat_item_voice_send
                        : R.layout.layout_chat_item_voice_recive, null);
    }

    /**
     * Text rows fill time, name, head, content, progressBar and state; voice rows also fill voice,
     * voiceTime, voiceGroup and unreadImageview, and fields missing from the inflated layout stay
     * null.
     */
    public class ViewHoder {
        TextView time;// 聊天的时间
        TextView name;// 姓名
        ImageView head;// 头像
        ImageView state;// 发送失败状态
        ImageView progressBar;// 发送中状态
        TextView content;// 文本消息内容
        ImageView voice;// 语音播放
        ImageView unreadImageview;// 未读标示
        TextView voiceTime;// 语音时间长度
        LinearLayout voiceGroup;// 语音聊天整个View内容
        /**
         * Set to the message last bound to this row on each getView.
         */
        public MessageBean message;
    }

}
