/*
 * Stores one warning record as a LitePal row via DataSupport; each field is a column, set and read
 * only through its plain accessor.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One guard-area warning of a bound watch.
 */
public class DefendBean extends DataSupport {

    private int watchId;
    /**
     * defendId is a long, as is the defendId of GuardSetting; watchId is an int in both.
     */
    private long defendId;
    /**
     * time and distance are plain longs, so they read 0 until set.
     */
    private long time;
    private String location;
    /**
     * lat and lon are held as strings, not numbers, so any parsing happens in the code that uses
     * them.
     */
    private String lat;
    private String lon;
    private long distance;

    public DefendBean() {
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public long getDefendId() {
        return defendId;
    }

    public void setDefendId(long defendId) {
        this.defendId = defendId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }
}
