/*
 * Maintains GuardSetting rows in LitePal, keyed by defendId and watchId. add inserts or overwrites
 * a setting and returns its row id, and delete returns the id of the removed setting. The
 * remaining methods read or clear settings by the same key or by watch.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.GuardSetting;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :守护模式相关
 */
public class GuardManager {

    public int add(long defendId, String title, String location, String latLon, int radius, int status, int des, String weekdate, int watchId) {
        List<GuardSetting> guardSettingList = DataSupport.where("defendId=? and watchId=?",
                String.valueOf(defendId), String.valueOf(watchId)).find(GuardSetting.class);
        GuardSetting guardSetting = new GuardSetting();

        guardSetting.setDefendId(defendId);
        guardSetting.setTitle(title);
        guardSetting.setLocation(location);
        guardSetting.setLatLon(latLon);
        guardSetting.setRadius(radius);
        guardSetting.setStatus(status);
        guardSetting.setNotDisturb(des);
        guardSetting.setWeekDate(weekdate);
        guardSetting.setWatchId(watchId);
        int id;
        // When a setting with this key exists, the first match is overwritten in place and its id
        // is returned unchanged; for example, an existing id of 7 yields 7.
        if(guardSettingList!= null && guardSettingList.size() > 0) {

            id = guardSettingList.get(0).getId();

            guardSetting.update(id);
        }else {
            // After a fresh save, the id is read back by querying the same key and taking the
            // first match.
            guardSetting.save();

            List<GuardSetting> guardSettingList2 = DataSupport.where("defendId=? and watchId=?",
                    String.valueOf(defendId), String.valueOf(watchId)).find(GuardSetting.class);

            id = guardSettingList2.get(0).getId();
        }

        return id;

    }

    public GuardSetting query(long defendId, int watchId) {
        List<GuardSetting> guardSettingList = DataSupport.where("defendId=? and watchId=?",
                String.valueOf(defendId), String.valueOf(watchId)).find(GuardSetting.class);

        return guardSettingList != null && guardSettingList.size() > 0 ?
                guardSettingList.get(0) : null;
    }

    @SuppressWarnings("all")
    public int delete(long defendId, int watchId){
        // The id is read before the delete because the row cannot be found afterwards.
        GuardSetting guardSetting = query(defendId, watchId);
        int id = guardSetting.getId();
        DataSupport.deleteAll(GuardSetting.class,
                "defendId=? and watchId=?",
                String.valueOf(defendId), String.valueOf(watchId));
        return id;

    }

    public List<GuardSetting> query(int watchId){
        return DataSupport.where("watchId=?", String.valueOf(watchId)).find(GuardSetting.class);
    }

    /**
     * Removes every setting of the watch, whatever its defendId.
     */
    public void clear(int watchId){
        DataSupport.deleteAll(GuardSetting.class, "watchId=?", String.valueOf(watchId));
    }
}
