/*
 * Stores one join request as a LitePal row via DataSupport, with one accessor pair for each of its
 * five columns.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One request of a user to join a bound watch.
 */
public class JoinBean extends DataSupport {

    private int watchId;
    /**
     * userId is a long here, while ProfileBean and CustomizeBean keep userId as a String, so
     * values must be converted when they are matched.
     */
    private long userId;
    private String nickName;
    private String phone;
    private String relation;

    public JoinBean() {
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
