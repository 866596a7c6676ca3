/*
 * LitePal row for one alarm of a watch, tied to that watch by watchId. It also implements
 * Serializable, so the whole object can be passed through Java serialization.
 */
package com.galtefen.watch.database.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One alarm clock of a bound watch.
 */
public class AlarmInfo extends DataSupport implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Assigned by LitePal on save; there is no setter.
     */
    private int id;
    private int watchId;
    /**
     * itemId is a long kept apart from the local id, and it has its own setter.
     */
    private long itemId;
    private String clockTime;
    private String weekDate;
    private String title;
    private int status;

    public AlarmInfo() {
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

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
