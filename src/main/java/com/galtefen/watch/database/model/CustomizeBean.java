/*
 * Holds one customised message as a LitePal row: extending DataSupport lets each instance be saved
 * and queried as a table row whose columns are these fields, read and written through plain
 * getters and setters.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One customised text message exchanged with a bound watch.
 */
public class CustomizeBean extends DataSupport {

    private int watchId;
    private String userId;
    /**
     * Boxed, so getChatTime returns null until setChatTime is called; the setter takes a primitive
     * long, so null can't be stored back through it.
     */
    private Long chatTime;
    private int direction;
    private int status;
    private String content;
    /**
     * Both booleans use getIs/setIs accessor names rather than the usual is prefix.
     */
    private boolean isRead;
    private boolean isShowTime;

    public CustomizeBean() {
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

    public Long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
