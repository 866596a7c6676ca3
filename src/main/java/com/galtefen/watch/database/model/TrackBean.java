/*
 * Stores one track point as a LitePal row via DataSupport. Each point has a string date alongside
 * a long time, its position as lat and lon strings, place text, a type and two radius values.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One point of the track of a bound watch.
 */
public class TrackBean extends DataSupport {

    private int watchId;
    /**
     * date is a String and time a long, kept as separate columns; neither is derived from the
     * other in this class.
     */
    private String date;
    private long time;
    private String lat;
    private String lon;
    private String location;
    private int type;
    /**
     * radius and realRadius are independent ints set by separate setters; nothing here keeps them
     * in step.
     */
    private int radius;
    private int realRadius;

    public TrackBean() {
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public int getRealRadius() {
        return realRadius;
    }

    public void setRealRadius(int realRadius) {
        this.realRadius = realRadius;
    }
}
