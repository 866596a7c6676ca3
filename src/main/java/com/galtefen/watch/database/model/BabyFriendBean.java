/*
 * LitePal row for one friend of the child on a watch, tied to that watch by watchId. The friend's
 * id, name, phone and icon are all kept as strings. The class declares no id field of its own.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One friend of the child on a bound watch.
 */
public class BabyFriendBean extends DataSupport {

    /**
     * watchId is an int link to a watch, while babyId holds the friend's own id as text.
     */
    private int watchId;
    private String babyId;
    private String name;
    private String phone;
    private String icon;

    public BabyFriendBean() {
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
