/*
 * LitePal row for one chat message of a watch. It holds the sender id, an item id, the time, the
 * direction and the message type. The content is text, or a recorded audio file with its duration.
 * It also keeps the sending and playback state and two flags, read and show-time.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One chat message between the family and a bound watch.
 */
public class ChatBean extends DataSupport {

    /**
     * Filled by LitePal on save; there is no setter.
     */
    private int id;
    private int watchId;
    private String userId;
    private long itemId;
    /**
     * Long, so a message without a time reads null. The setter takes a primitive long, so it can
     * never set null back.
     */
    private Long chatTime;
    private int direction;
    private int messageType;
    private String content;
    private String audioPath;
    private int audioDuration;
    private int sentStatus;
    private int playStatus;
    /**
     * The boolean fields named isX get getIsX and setIsX accessors rather than the usual isX form.
     */
    private boolean isRead;
    private boolean isShowTime;

    public ChatBean() {
    }

    public int getId() {
        return id;
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public Long getChatTime() {
        return chatTime;
    }

    /**
     * The primitive argument is autoboxed into the Long field.
     */
    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsShowTime() {
        return isShowTime;
    }

    public void setIsShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }
}
