/*
 * Stores one SMS as a LitePal row via DataSupport: sender number, text, time and a myself flag for
 * each watchId.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One SMS received or sent by a bound watch.
 */
public class WatchSms extends DataSupport {

    private int id;
    private int watchId;
    private String sourceNumber;
    private String content;
    /**
     * Boxed, so getTime returns null until setTime is called; because the setter takes a long,
     * null can't be stored back.
     */
    private Long time;
    /**
     * Read through isMyself, the usual boolean accessor form, unlike the getIs style of other
     * models here.
     */
    private boolean myself;

    public WatchSms() {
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

    public String getSourceNumber() {
        return sourceNumber;
    }

    public void setSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMyself() {
        return myself;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }
}
