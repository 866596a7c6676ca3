/*
 * Stores one status snapshot as a LitePal row via DataSupport; each field except id has a plain
 * getter and setter, and LitePal fills id on save.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * The last reported status (position, power, signal) of a bound watch.
 */
public class WatchStatusBean extends DataSupport {

    private int id;
    private int watchId;
    /**
     * lat and lon are strings, kept apart from the location text.
     */
    private String lat;
    private String lon;
    private String location;
    /**
     * time is a long, as in TrackBean and SosBean.
     */
    private long time;
    private int type;
    private int radius;
    /**
     * power and powerStatus are separate ints; nothing here derives one from the other.
     */
    private int power;
    private int powerStatus;
    /**
     * signal alone is boxed, so getSignal returns null until setSignal is called; the setter takes
     * an int, so the value can't be cleared back to null.
     */
    private Integer signal;

    public WatchStatusBean() {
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

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public Integer getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}
