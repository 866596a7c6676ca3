/*
 * Keeps one code and its message text as a LitePal row via DataSupport, with one accessor pair per
 * column.
 */
package com.galtefen.watch.database.model;

import org.litepal.crud.DataSupport;

/**
 * One server response code and its message.
 */
public class ErrorCode extends DataSupport {

    private int code;
    private String msg;

    public ErrorCode() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
