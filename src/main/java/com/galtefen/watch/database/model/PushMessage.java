/*
 * Stores one pushed message as a LitePal row via DataSupport, with an accessor pair for each
 * column except id.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One pushed message of a bound watch.
 */
public class PushMessage extends DataSupport {

    /**
     * Filled by LitePal when the row is saved; reads 0 before.
     */
    private int id;
    private int watchId;
    /**
     * itemId is a long of its own, separate from the LitePal id.
     */
    private long itemId;
    private int type;
    private long messageTime;
    private String title;
    private String content;
    /**
     * Boxed Boolean, so getIsRead returns null until set, and an unboxing test such as if
     * (msg.getIsRead()) throws on that null.
     */
    private Boolean isRead;

    public PushMessage() {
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

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }
}
