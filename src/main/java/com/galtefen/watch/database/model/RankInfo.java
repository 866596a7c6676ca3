/*
 * Holds one ranking row as a LitePal model via DataSupport; along with the entry's own data, each
 * row carries page and nextPage values.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One entry of the step ranking.
 */
public class RankInfo extends DataSupport {

    /**
     * page is set-only, while nextPage has both accessors, so only nextPage can be read back from
     * a stored row.
     */
    private long page;
    private long nextPage;
    private String babyId;
    private String name;
    private String icon;
    /**
     * steps, follows and tag are plain ints and isFollow a plain boolean, so unset values read 0
     * or false, never null.
     */
    private int steps;
    private int follows;
    private boolean isFollow;
    private int tag;

    public RankInfo() {
    }

    public void setPage(long page) {
        this.page = page;
    }

    public long getNextPage() {
        return nextPage;
    }

    public void setNextPage(long nextPage) {
        this.nextPage = nextPage;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
