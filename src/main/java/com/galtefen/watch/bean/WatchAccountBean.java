package com.galtefen.watch.bean;

/**
 * One watch shown in the watch account list.
 */
public class WatchAccountBean {

    /**
     * There are no setters or constructor arguments, so all three fields stay null unless they are
     * set by reflection.
     */
    private String sn;
    private String nickName;
    private String icon;

    public String getSn() {
        return sn;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }
}
