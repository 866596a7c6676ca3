/*
 * Stores one guard-area setting as a LitePal row through DataSupport, with a plain accessor pair
 * for most columns. The title, location text, latLon string, radius and week text describe the
 * area.
 */
package com.galtefen.watch.database.model;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * One guard area of a bound watch; its time slots are GuardTime rows linked by guardsettingId.
 */
public class GuardSetting extends DataSupport {

    /**
     * id has only a getter: LitePal treats an int field named id as the row's own key and fills it
     * when the row is saved, so it reads 0 before that.
     */
    private int id;
    private int watchId;
    private long defendId;
    private String title;
    private String location;
    private String latLon;
    /**
     * radius, status and notDisturb are boxed Integers, so their getters return null until set,
     * and unboxing such a null throws.
     */
    private Integer radius;
    private Integer status;
    private Integer notDisturb;
    private String weekDate;
    /**
     * The list has a setter but no getter, so it can be handed in but not read back through this
     * class.
     */
    private List<GuardTime> guardTime;

    public GuardSetting() {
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

    public long getDefendId() {
        return defendId;
    }

    public void setDefendId(long defendId) {
        this.defendId = defendId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatLon() {
        return latLon;
    }

    public void setLatLon(String latLon) {
        this.latLon = latLon;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getNotDisturb() {
        return notDisturb;
    }

    public void setNotDisturb(Integer notDisturb) {
        this.notDisturb = notDisturb;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public void setGuardTime(List<GuardTime> guardTime) {
        this.guardTime = guardTime;
    }
}
