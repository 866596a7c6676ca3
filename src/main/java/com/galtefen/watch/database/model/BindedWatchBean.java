/*
 * LitePal row that links one watch, named by its serial number sn, to the account in accountId. It
 * also holds the watch's nickname, phone number and icon.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One watch bound to an account.
 */
public class BindedWatchBean extends DataSupport {

    /**
     * Only a setter exists for this field, so this class never reads the account link back.
     */
    private int accountId;
    private String sn;
    private String nickName;
    private String phone;
    private String icon;

    public BindedWatchBean() {
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
