/*
 * LitePal table row for one app login: the name and password, the two tokens stored with them, and
 * the chosen primary watch. The active flag can only be written through this class; it has no
 * getter.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One login account of the app; isActive=1 marks the account currently signed in.
 */
public class Account extends DataSupport {

    /**
     * id has no setter; LitePal assigns it when the row is saved.
     */
    private int id;
    private String name;
    private String pwd;
    private String token;
    private String uploadToken;
    /**
     * Integer, so an account with no primary watch stores null rather than 0.
     */
    private Integer primaryWatch;
    private int isActive;

    public Account() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public Integer getPrimaryWatch() {
        return primaryWatch;
    }

    public void setPrimaryWatch(Integer primaryWatch) {
        this.primaryWatch = primaryWatch;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }
}
