/*
 * Stores one chart point as a LitePal row via DataSupport: a name label and a step count for a
 * watchId and tag pair.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One point of the step chart of a bound watch, keyed by watchId and tag.
 */
public class SportDraw extends DataSupport {

    private int watchId;
    private int tag;
    private String name;
    /**
     * step is a boxed Integer, so getStep returns null until setStep is called.
     */
    private Integer step;

    public SportDraw() {
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }
}
