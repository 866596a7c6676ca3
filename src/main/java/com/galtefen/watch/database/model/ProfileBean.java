/*
 * Stores one account-to-watch role as a LitePal row via DataSupport.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * The role of an account on one bound watch.
 */
public class ProfileBean extends DataSupport {

    /**
     * id has no setter; LitePal fills it on save.
     */
    private int id;
    /**
     * accountId is set-only: it is written into the row but not read back through this class.
     */
    private int accountId;
    private String sn;
    private String userId;
    /**
     * authority is a plain int, so an unset row reads 0.
     */
    private int authority;
    private String relation;

    public ProfileBean() {
    }

    public int getId() {
        return id;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
