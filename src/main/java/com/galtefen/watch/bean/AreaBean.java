package com.galtefen.watch.bean;

import java.io.Serializable;

/**
 * One area (country) of the area list: its name, ISO country code, phone code and the server to
 * use there. Read with Gson from the area JSON, so the field names are the JSON keys; sortLetters
 * is filled locally for the sorted list.
 */
public class AreaBean implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String area;
    private String phoneCode;
    private String ip;
    /**
     * Boxed, so an area entry with no port stays null.
     */
    private Integer port;
    /**
     * This is not in the JSON. It stays null until it is filled after loading.
     */
    private String sortLetters;

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getIp() {
        return ip;
    }

    public Integer getPort() {
        return port;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
