/*
 * Stores and reads AlarmInfo rows per watch, treating watchId plus itemId as the key of an alarm,
 * so add() either inserts a new alarm or overwrites an existing one.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.AlarmInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :闹钟相关处理
 */
public class AlarmManager {

    public void add(int watchId, long itemId, String clock_Time, String weekDate,
                    String title, int status){
        //查询是否有重复
        List<AlarmInfo> alarmInfoList = DataSupport.where("watchId=? and itemId=?",
                    String.valueOf(watchId), String.valueOf(itemId)).
                    find(AlarmInfo.class);

        AlarmInfo alarmInfo = new AlarmInfo();

        alarmInfo.setWatchId(watchId);
        alarmInfo.setItemId(itemId);
        alarmInfo.setClockTime(clock_Time);
        alarmInfo.setStatus(status);
        alarmInfo.setTitle(title);
        alarmInfo.setWeekDate(weekDate);

        // When a row with the same key exists, the first match is overwritten by its id; otherwise
        // a new row is saved.
        if(alarmInfoList!= null && alarmInfoList.size() > 0) {
            int id = alarmInfoList.get(0).getId();
            // LitePal's update skips fields holding their default value, so a status of 0 must be
            // forced with setToDefault. Without it, the old status would remain.
            if (status == 0) {
                alarmInfo.setToDefault("status");
            }
            alarmInfo.update(id);
        }else {
            alarmInfo.save();
        }
    }


    public List<AlarmInfo> query(int watchId){
        return DataSupport.where("watchId=?", String.valueOf(watchId)).
                find(AlarmInfo.class);
    }

    public void delete(int watchId){
        DataSupport.deleteAll(AlarmInfo.class,"watchId=?", String.valueOf(watchId));
    }


}
