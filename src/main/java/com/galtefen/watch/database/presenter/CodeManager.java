/*
 * Keeps server error codes in LitePal. add inserts a row without checking for an existing code, so
 * replacing the list means calling deleteAll and then add for each entry.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.ErrorCode;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :服务器错误码
 */
public class CodeManager {

    public void add(int code, String msg){
        ErrorCode errorCode = new ErrorCode();

        errorCode.setCode(code);
        errorCode.setMsg(msg);
        errorCode.save();
    }

    public void deleteAll(){
        DataSupport.deleteAll(ErrorCode.class);
    }

    public List<ErrorCode> queryAll(){
        return DataSupport.findAll(ErrorCode.class);
    }
}
