/*
 * Stores one slot, with start and end kept as strings, as a LitePal row via DataSupport.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One time slot of a guard area (GuardSetting).
 */
public class GuardTime extends DataSupport {

    /**
     * id is filled by LitePal on save and has no setter; timeId is a separate value set by the
     * caller.
     */
    private int id;
    private int timeId;
    /**
     * Holds the owning GuardSetting's id, so that row must be saved first for its id to be known.
     */
    private int guardsettingId;
    private String start;
    private String end;

    public GuardTime() {
    }

    public int getId() {
        return id;
    }

    public int getTimeId() {
        return timeId;
    }

    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }

    public void setGuardsettingId(int guardsettingId) {
        this.guardsettingId = guardsettingId;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
