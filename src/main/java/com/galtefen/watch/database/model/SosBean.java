/*
 * Stores one SOS record as a LitePal row via DataSupport, bundling a voice path and length with
 * the position and place text of the alert. Every field has a plain getter and setter.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One SOS alert of a bound watch.
 */
public class SosBean extends DataSupport {

    private int watchId;
    /**
     * itemId is a long set by the caller; the class declares no id field of its own.
     */
    private long itemId;
    private String voicePath;
    /**
     * voiceTime is an int; when unset it reads 0.
     */
    private int voiceTime;
    /**
     * lat and lon are strings, so callers parse them before any numeric use.
     */
    private String lat;
    private String lon;
    private String location;
    private long time;
    private int type;
    /**
     * radius alone is a boxed Integer and returns null until set; type and position are plain ints
     * that read 0.
     */
    private Integer radius;
    private int position;

    public SosBean() {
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

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
