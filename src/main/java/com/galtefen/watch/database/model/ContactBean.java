/*
 * LitePal row for one phone-book entry of a watch, tied to that watch by watchId. It holds the
 * contact id and display name, full and short phone numbers, and the relation. It also holds an
 * icon and an authority value.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One phone-book contact of a bound watch.
 */
public class ContactBean extends DataSupport {

    /**
     * An int link to the watch; the contact's own id, contactId, is kept as text.
     */
    private int watchId;
    private String contactId;
    private String nickName;
    private String phone;
    private String shortPhone;
    private String relation;
    private String icon;
    /**
     * Integer, so a contact without an authority value stores null. Unboxing that null to int
     * throws a NullPointerException.
     */
    private Integer authority;

    public ContactBean() {
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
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

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getAuthority() {
        return authority;
    }

    public void setAuthority(Integer authority) {
        this.authority = authority;
    }
}
