/*
 * LitePal model for one per-day sport summary row of a watch. It is persisted through DataSupport,
 * and HealthManager.querySportData reads it by watchId and tag.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * 运动汇总数据
 */

public class SportData extends DataSupport {

    private Integer id;

    /**
     * 绑定的设备Id
     */
    private Integer watchId;

    /**
     * 哪一天的
     */
    private Integer tag;

    /**
     * 汇总步数
     */
    private String steps;

    /**
     * 米
     */
    private String metres;

    /**
     * 卡
     */
    private String cary;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getWatchId() {
        return watchId;
    }

    public void setWatchId(Integer watchId) {
        this.watchId = watchId;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    /**
     * Steps, metres and cary are stored as strings, so callers must parse them before doing
     * arithmetic.
     */
    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getMetres() {
        return metres;
    }

    public void setMetres(String metres) {
        this.metres = metres;
    }

    public String getCary() {
        return cary;
    }

    public void setCary(String cary) {
        this.cary = cary;
    }
}
