/*
 * Stores one key and value pair for a watchId as a LitePal row via DataSupport; both key and value
 * are strings, so any typed setting is converted by the caller.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One setting (key/value) of a bound watch.
 */
public class WatchSetBean extends DataSupport {

    /**
     * Filled by LitePal on save; no setter.
     */
    private int id;
    private int watchId;
    private String key;
    private String value;

    public WatchSetBean() {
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
