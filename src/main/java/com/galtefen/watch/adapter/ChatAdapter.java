/*
 * Binds a list of ChatBean messages to chat rows in four layouts: text or voice, each sent or
 * received, chosen by messageType and direction. getView inflates or reuses a row and fills a
 * ViewHolder. It then calls handleTime and either handleTextMessage or handleVoiceMessage, which
 * take the avatar and name from the contact store or, for userId "000", from the watch info loaded
 * in the constructor. Voice playback state lives on each ChatBean as playStatus. A tap calls
 * startPlay, whose completion callback calls playNext, which marks the next unread item PLAY_START
 * and refreshes the list so the following bind starts it; the adapter-wide isCancel flag stops
 * that chain after a user stop.
 */
package com.galtefen.watch.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtefen.po.record.MediaManager;
import com.galtefen.watch.app.AppConstant;
import com.galtefen.watch.database.model.ChatBean;
import com.galtefen.watch.database.model.ContactBean;
import com.galtefen.watch.database.model.WatchInfoBean;
import com.galtefen.watch.database.presenter.AccountManger;
import com.galtefen.watch.database.presenter.ManagerFactory;
import com.galtefen.watch.database.presenter.WatchInfoManager;
import com.galtefen.watch.i.R;
import com.galtefen.watch.util.DebugLog;
import com.galtefen.po.util.DensityUtil;
import com.allero.sdk.util.TimeFormatUtils;
import com.allero.sdk.widget.dialog.AlertDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ChatAdapter extends BaseAdapter{
    String TAG =  getClass().getName();
    /**
     * Held by reference, so changes the caller makes to this same list show up after
     * notifyDataSetChanged.
     */
    private List<ChatBean> list;
    private ChatListener chatListener;
    /**
     * Primary watch of the active account, read once in the constructor and used as the first key
     * of every contact lookup in the bind methods.
     */
    private int watchId;
    /**
     * Info for that watch; it supplies the icon and nickname for messages whose userId is "000".
     */
    private WatchInfoBean watchInfoBean;
    private Activity context;
    /**
     * Shared by all rows: true after a tap stops a playing message, so the completion callback in
     * startPlay does not chain to playNext; the next tap that starts playback resets it to false.
     */
    private boolean isCancel = false;

    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount()-1.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_VOICE = 2;
    private static final int MESSAGE_TYPE_RECV_VOICE = 3;

    /**
     * Values stored in ChatBean playStatus; handleVoiceMessage compares against the literals 1 and
     * 2, which equal PLAY_START and PLAY_PLAYING.
     */
    private final int PLAY_NORMAL = 0;
    private final int PLAY_START = 1;
    private final int PLAY_PLAYING = 2;

    /**
     * Needs an active account with a primary watch: its id and WatchInfoBean are read once, here,
     * at construction.
     */
    public ChatAdapter(Activity context, List<ChatBean> list){
        this.context = context;
        this.list = list;
        WatchInfoManager infoManager = ManagerFactory.getWatchManager();
        AccountManger accountManger = ManagerFactory.getAccountManger();
        watchId = accountManger.getAliveAccount().getPrimaryWatch();
        watchInfoBean = infoManager.queryWatchInfoById(watchId);
    }

    public void setListener(ChatListener listener){
        chatListener = listener;
    }

    /**
     * Callbacks into the hosting screen: showModeView before a tapped voice message plays,
     * checkVisible with the index playNext chose, and resend when a failed message's state icon is
     * tapped.
     */
    public interface  ChatListener{
        void  showModeView();
        void  checkVisible(int position,ChatBean chatBean);
        void  resend(ChatBean chatBean);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ChatBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // messageType 2 is text and every other value is voice; direction 1 is received and every
        // other value is sent. For example messageType 1 with direction 2 gives
        // MESSAGE_TYPE_SENT_VOICE (2).
        ChatBean chatBean = list.get(position);
        if (chatBean.getMessageType()==2) {
            return chatBean.getDirection() == 1 ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
        } else {
            return chatBean.getDirection() == 1 ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four MESSAGE_TYPE constants, so the ListView only passes back a convertView
        // that was inflated for the same type.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        final ChatBean chatBean = getItem(position);
        ViewHolder viewHolder = null;
        // A new row gets a fresh holder; the text branch looks up the content view, the voice
        // branch the audio icon, duration, bubble and unread dot, and each leaves the other
        // branch's fields null.
        if(convertView == null){
            viewHolder = new ViewHolder();
            ChatBean bean = list.get(position);
            convertView = createViewByMessage(bean);
            if (chatBean.getMessageType()==2) {
                viewHolder.time = (TextView)convertView.findViewById(R.id.chat_item_time);
                viewHolder.name= (TextView) convertView.findViewById(R.id.chat_tv_name);
                viewHolder.head = (ImageView)convertView.findViewById(R.id.chat_iv_head);
                viewHolder.content = (TextView)convertView.findViewById(R.id.chat_tv_content);
                viewHolder.progressBar = (ImageView)convertView.findViewById(R.id.chat_progress);
                viewHolder.state = (ImageView) convertView.findViewById(R.id.chat_iv_state);
            }else {
                viewHolder.time = (TextView)convertView.findViewById(R.id.chat_item_time);
                viewHolder.name= (TextView) convertView.findViewById(R.id.chat_tv_name);
                viewHolder.head = (ImageView)convertView.findViewById(R.id.chat_iv_head);
                viewHolder.audio =(ImageView) convertView.findViewById(R.id.chat_iv_voice);
                viewHolder.audioDuration = (TextView)convertView.findViewById(R.id.chat_tv_voice_time);
                viewHolder.audioContent =(LinearLayout) convertView.findViewById(R.id.chat_ll_content);
                viewHolder.progressBar = (ImageView)convertView.findViewById(R.id.chat_progress);
                viewHolder.state = (ImageView) convertView.findViewById(R.id.chat_iv_state);
                viewHolder.unreadiv =(ImageView) convertView.findViewById(R.id.chat_iv_unread);
            }
            convertView.setTag(viewHolder);
        }else {
            // Reuse is sound because the view type fixes the layout, so the stored holder has the
            // fields this item needs.
            viewHolder= (ViewHolder) convertView.getTag();
        }
        viewHolder.chatBean = chatBean;
        handleTime(chatBean, viewHolder);
        // A messageType other than 1 or 2 gets the voice layout, but only its time is filled.
        if (chatBean.getMessageType()==2){ //文本消息

            handleTextMessage(chatBean, viewHolder);
        }else if (chatBean.getMessageType()==1){
            // 语音消息
            handleVoiceMessage(chatBean, viewHolder,position);
        }
        return convertView;
    }

    /**
     * 通过Bean来判断要生成的view的类型（文本消息或语音消息，发送或接收）。
     */
    private View createViewByMessage(ChatBean bean) {
        // direction 2 selects a send layout and every other value a receive layout.
        if (bean.getMessageType() == 2) {//文本消息
            return View.inflate(context, bean.getDirection() == 2 ? R.layout.chat_item_txt_send
                    : R.layout.chat_item_text_recive, null);
        } else {//语音消息
            return View.inflate(context, bean.getDirection() == 2 ? R.layout.chat_item_audio_send
                    : R.layout.chat_item_audio_recive, null);
        }
    }

    /**
     * 播放下一条未读信息
     *
     * @param position
     *            当前播放的语音消息
     */
    private void playNext(int position) {
        // Scans from position inclusive and only considers items with a non-empty userId.
        // startPlay has already marked the item just played as read, so the first unread item at
        // or after it is chosen. Example: after item 3 finishes, with item 4 read and item 5
        // unread, item 5 is set to PLAY_START.
        for (int i = position; i < getCount(); i++) {
            ChatBean messageInfo = getItem(i);
            String voiceUrl = messageInfo.getUserId();
            if (!TextUtils.isEmpty(voiceUrl)) {
                if (!messageInfo.getIsRead()) {
                    messageInfo.setPlayStatus(PLAY_START);
                    // The refresh rebinds visible rows, and handleVoiceMessage starts playback for
                    // a bound item whose status is PLAY_START; checkVisible then hands the chosen
                    // index and item to the host.
                    notifyDataSetChanged();
                    if (chatListener != null)
                        chatListener.checkVisible(i,getItem(i));
                    break;
                }
            }
        }
    }
    /**
     * Offers to toggle audio output: the message names the mode to switch to, chosen from
     * AppConstant.isSpeakerOn(). OK calls switchPlayer and then toasts the mode now in effect;
     * Cancel does nothing. Button labels come from framework resources via Resources.getSystem().
     */
    private void switchAudioPlayer(){
        String msg;
        if(AppConstant.self().isSpeakerOn()){
            msg = context.getResources().getString(R.string.chat_switchto_reciver);
        }else{
            msg = context.getResources().getString(R.string.chat_switchto_speaker);
        }
        new AlertDialog(context).builder().setMsg(msg)
                .setPositiveButton(Resources.getSystem().getString(android.R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppConstant.self().switchPlayer(context);
                        if(AppConstant.self().isSpeakerOn()){
                            Toast.makeText(context, context.getResources().getString(R.string.play_switch_speaker) + "",
                                    Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(context, context.getResources().getString(R.string.play_switch_receiver) + "",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton(Resources.getSystem().getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
    /**
     * Marks the message read both in memory and in its stored record found by itemId. Then, if the
     * audio file exists, it sets PLAY_PLAYING, animates the voice icon and plays the file through
     * MediaManager. holder.unreadiv must be non-null, so only voice rows can call this.
     */
    private void startPlay(final ChatBean chatBean, final ViewHolder holder, final int position) {
        holder.unreadiv.setVisibility(View.GONE);
        if (!chatBean.getIsRead()) { // 未读语音
            chatBean.setIsRead(true);
            ChatBean dbChatBean = ManagerFactory.getChatManager().queryChatByItemId(chatBean.getItemId());
            if( dbChatBean != null ){
                dbChatBean.setIsRead(true);
                dbChatBean.save();
            }
        }
        // When the file is missing, only a debug line is logged and playStatus keeps its previous
        // value.
        File file = new File(chatBean.getAudioPath());
        if (file != null && file.exists()) {
            // Setting PLAY_PLAYING first means later binds skip the PLAY_START branch, and a tap
            // on this row stops playback instead of restarting it.
            chatBean.setPlayStatus(PLAY_PLAYING);
            if (chatBean.getDirection()==1)
            holder.audio.setBackgroundResource(R.drawable.play_left);
            else
            holder.audio.setBackgroundResource(R.drawable.play_right);
            // The cast requires play_left and play_right to be animation-list drawables.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.audio.getBackground();
            animationDrawable.start();
            MediaManager.playSound(chatBean.getAudioPath(), new MediaManager.OnFinishListener() {
                @Override
                public void onCompletion() {
                    // On completion the status returns to PLAY_NORMAL and the static icon for the
                    // direction is restored before looking for the next unread message.
                    MediaManager.playMusic4(context);
                    chatBean.setPlayStatus(PLAY_NORMAL);
                    if (chatBean.getDirection()==1)
                      holder.audio.setBackgroundResource(R.drawable.icon_left_voice3);
                    else
                      holder.audio.setBackgroundResource(R.drawable.icon_right_voice3);
                    // isCancel is read when the callback runs, so a stop tap made before
                    // completion prevents chaining.
                    if ( !isCancel ) {
                        playNext(position);
                    }
                }
            });
        } else {
            DebugLog.d(TAG,"声音文件不存在!");
        }
    }
    /**
     * 处理语音信息
     */
    private void handleVoiceMessage(final ChatBean chatBean, final ViewHolder viewHolder,final int position) {
        final ViewHolder holder = viewHolder;
        int duration = chatBean.getAudioDuration();

        // A zero or negative duration leaves the bubble width and duration label as the reused row
        // had them.
        if (duration > 0) {
            changeViewWidth(viewHolder, duration);
        }
        viewHolder.audioContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false does not report the long press as consumed.
                switchAudioPlayer();
                return false;
            }
        });
        // playNext sets PLAY_START, and this is where that chained playback actually begins.
        if (chatBean.getPlayStatus()==1) {
            startPlay(chatBean, holder, position);
        }
        // 不论是接收还是发送语音消息，都允许用户点击重新播放这条语音消息
        viewHolder.audioContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A tap on the message that is playing stops it and sets isCancel; any other tap
               // clears isCancel, notifies the host, then plays.
               if(chatBean.getPlayStatus()==2){
                   isCancel  = true;
                   MediaManager.stop();
               }else {
                   isCancel  = false;
                   // 通知界面中止音乐播放
                   if (chatListener != null)
                       chatListener.showModeView();

                   startPlay(chatBean, holder, position);
               }

            }
        });
        String userId = chatBean.getUserId();
        //通过查询数据库，返回相应联系人或者宝宝的头像和昵称
        ContactBean contactBean = ManagerFactory.getContactManager().query(watchId, userId);
        //对发送状态分情况处理，更新UI
        if (chatBean.getDirection()==2) {
            if (contactBean != null) {
                String icon = contactBean.getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    Picasso.with(context)
                            .load(icon)
                            .into(viewHolder.head);
                } else {
                    viewHolder.head.setImageResource(R.drawable.icon_contact_nor);
                }
            }
            viewHolder.unreadiv.setVisibility(View.GONE);
            // sentStatus 1 shows the animated progress icon in place of the voice icon and
            // duration. 2 shows the voice icon and a state icon wired to resend. 3 shows both
            // voice icon and duration. Other values keep the reused row's previous visibility.
            switch(chatBean.getSentStatus()){
                case 1://发送中
                    viewHolder.audioDuration.setVisibility(View.GONE);
                    viewHolder.audio.setVisibility(View.GONE);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    // The progress icon's background must be an AnimationDrawable for these casts.
                    AnimationDrawable anim = (AnimationDrawable) viewHolder.progressBar.getBackground();
                    anim.start();
                    viewHolder.state.setVisibility(View.GONE);
                    break;
                case 2: //发送失败
                    viewHolder.audioDuration.setVisibility(View.GONE);
                    viewHolder.audio.setVisibility(View.VISIBLE);
                    AnimationDrawable anim1 = (AnimationDrawable) viewHolder.progressBar.getBackground();
                    anim1.stop();
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (chatListener != null){
                                chatListener.resend(chatBean);
                            }
                        }
                    });
                    break;
                case 3://发送成功
                    viewHolder.audio.setVisibility(View.VISIBLE);
                    viewHolder.audioDuration.setVisibility(View.VISIBLE);
                    AnimationDrawable anim2 = (AnimationDrawable) viewHolder.progressBar.getBackground();
                    anim2.stop();
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.state.setVisibility(View.GONE);
                    break;
            }

        }else{
            //需要判断是否为宝宝发送
            String icon ="";
            String name = "";
            // userId "000" takes icon and nickname from the watch info, with the baby string
            // appended; other senders come from the contact record, if one exists.
            if("000".equals(userId)){
                icon = watchInfoBean.getIcon();
                name = watchInfoBean.getNickName()+context.getResources().getString(R.string.baby);
            }else if(contactBean!=null){
               icon = contactBean.getIcon();
               name = contactBean.getNickName();
            }
            if (!TextUtils.isEmpty(icon)) {
                Picasso.with(context)
                        .load(icon)
                        .into(viewHolder.head);
            } else {
                viewHolder.head.setImageResource(R.drawable.icon_contact_nor);
            }
            // An empty name leaves whatever text the reused row displayed.
            if(!TextUtils.isEmpty(name)){
                viewHolder.name.setText(name);
            }
            // The unread dot tracks isRead, which startPlay sets to true.
            if (chatBean.getIsRead()) {
                viewHolder.unreadiv.setVisibility(View.GONE);
            }else {
                viewHolder.unreadiv.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * 更改控件宽度
     */
    private void changeViewWidth(ViewHolder viewHolder, int duration) {
        // Example: duration 5 shows 5" and sets the bubble width to dip2px(60) plus 100; the 20
        // per unit is added in raw pixels.
        viewHolder.audioDuration.setText(duration+"\"");
        ViewGroup.LayoutParams layoutParams = viewHolder.audioContent.getLayoutParams();
        int viewWidth = 60;
        layoutParams.width = DensityUtil.dip2px(context, viewWidth) + duration * 20;
    }

    /**
     * 处理文本信息
     */
    private void handleTextMessage(final ChatBean chatBean, final ViewHolder viewHolder) {
        viewHolder.content.setText(chatBean.getContent()+"");
        //通过联系人Id和机器Id来取得联系人或者宝宝的信息
        String userId = chatBean.getUserId();
        // Same contact lookup and sent/received split as voice messages, without the unread dot.
        ContactBean contactBean = ManagerFactory.getContactManager().query(watchId, userId);
        //对发送状态分情况处理，更新UI
        if (chatBean.getDirection()==2) {
            if (contactBean != null) {
                String icon = contactBean.getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    Picasso.with(context)
                            .load(icon)
                            .into(viewHolder.head);
                } else {
                    viewHolder.head.setImageResource(R.drawable.icon_contact_nor);
                }
            }

            // Visibility changes null-check progressBar and state; a failed message gets a resend
            // click on the state icon.
            switch (chatBean.getSentStatus()) {
                case 1://发送中
                    if (viewHolder.progressBar != null) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                    }
                    if (viewHolder.state != null) {
                        viewHolder.state.setVisibility(View.GONE);
                    }
                    break;

                case 2://发送失败
                    if (viewHolder.progressBar != null) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                    if (viewHolder.state != null) {
                        viewHolder.state.setVisibility(View.VISIBLE);
                    }
                    viewHolder.state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (chatListener != null){
                                chatListener.resend(chatBean);
                            }
                        }
                    });
                    break;

                case 3://发送成功
                    if (viewHolder.progressBar != null) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                    if (viewHolder.state != null) {
                        viewHolder.state.setVisibility(View.GONE);
                    }
                    break;
            }
        }else{
            //需要判断是否为宝宝发送
            String icon =null;
            String name = null;
            if("000".equals(userId)){
                icon = watchInfoBean.getIcon();
                name = watchInfoBean.getNickName()+context.getResources().getString(R.string.baby);
            }else if(contactBean!=null){
                icon = contactBean.getIcon();
                name = contactBean.getNickName();
            }
            if (!TextUtils.isEmpty(icon)) {
                Picasso.with(context)
                        .load(icon)
                        .into(viewHolder.head);
            } else {
                viewHolder.head.setImageResource(R.drawable.icon_contact_nor);
            }
            if(!TextUtils.isEmpty(name)){
                viewHolder.name.setText(name);
            }
        }
    }


    private void handleTime(ChatBean chatBean, ViewHolder viewHolder) {
        if (viewHolder.time != null) {
            // Visibility follows isShowTime, and the friendly-formatted chat time is written only
            // when the label is shown.
            if ( chatBean.getIsShowTime() ) {
                viewHolder.time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.time.setVisibility(View.GONE);
            }
            if ( viewHolder.time.getVisibility() == View.VISIBLE ) {
                viewHolder.time.setText(TimeFormatUtils.friendlyFormatdefault(
                        this.context, chatBean.getChatTime()));
            }
        }
    }

    /**
     * Per-row view references: both kinds share time, name, head, progressBar and state, while a
     * text row leaves audio, audioDuration, audioContent and unreadiv null.
     */
    public class ViewHolder{
        TextView time;
        ImageView head;
        ImageView progressBar;
        ImageView state;
        LinearLayout audioContent;
        TextView name;
        TextView content;
        TextView audioDuration;
        ImageView unreadiv,audio;
        public ChatBean chatBean;
    }

}
