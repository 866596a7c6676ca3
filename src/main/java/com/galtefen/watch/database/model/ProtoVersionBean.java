/*
 * Records, as a LitePal row via DataSupport, one version string and a long date for each watchId
 * and protoId pair.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * The version of one kind of data of a bound watch last read from the server.
 */
public class ProtoVersionBean extends DataSupport {

    private int id;
    private int watchId;
    /**
     * protoId is set-only, so a row's kind is written here but not read back through this class;
     * id is filled by LitePal on save.
     */
    private int protoId;
    private String version;
    private long date;

    public ProtoVersionBean() {
    }

    public int getId() {
        return id;
    }

    public int getWatchId() {
        return watchId;
    }

    public void setWatchId(int watchId) {
        this.watchId = watchId;
    }

    public void setProtoId(int protoId) {
        this.protoId = protoId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
