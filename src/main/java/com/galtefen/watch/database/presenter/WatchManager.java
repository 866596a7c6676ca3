/*
 * Persists watch records in LitePal, looked up by serial number (sn) or by row id. add and addBySN
 * write a record for an sn and return its row id, which the other methods take to load, change and
 * save that record. queryWatchInfo(String) maps an sn back to its record, taking the first match.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.WatchInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

public class WatchManager {
    public int add(String babyId, String model, String operator, String phone, String shortPhone, String sn, String version, String nickName, int sex, String grade, String birthday, String icon, double height, double weight) {
        // The sn lookup decides between updating the first match and inserting a new row.
        List<WatchInfo> list = DataSupport.where("sn=?", sn)
                .find(WatchInfo.class);
        WatchInfo watchInfo = new WatchInfo();
        watchInfo.setBabyId(babyId);
        watchInfo.setModel(model);
        watchInfo.setOperator(operator);
        watchInfo.setPhone(phone);

        watchInfo.setShortPhone(shortPhone);
        watchInfo.setSn(sn);
        watchInfo.setVersion(version);
        watchInfo.setNickName(nickName);

        // Sex 0 would be skipped by LitePal's update as a default value, so it is reset
        // explicitly; height and weight of 0.0 get no such reset and keep any stored value on
        // update.
        if (sex == 0) {
            watchInfo.setToDefault("sex");
        } else {
            watchInfo.setSex(sex);
        }
        watchInfo.setGrade(grade);
        watchInfo.setBirthday(birthday);
        watchInfo.setIcon(icon);
        watchInfo.setHeight(height);
        watchInfo.setWeight(weight);
        int id = 0;
        // For a known sn the first match is updated and its id returned; otherwise the new row is
        // saved and read back by sn to learn the id that save assigned.
        if (list != null && list.size() > 0) {
            id = list.get(0).getId();
            watchInfo.update(id);
        } else {
            watchInfo.save();
            List<WatchInfo> results = DataSupport.where("sn=?", sn)
                    .find(WatchInfo.class);
            id = results.get(0).getId();
        }
        return id;
    }

    public WatchInfo queryWatchInfo(String sn) {
        List<WatchInfo> list = DataSupport.where("sn=?", sn)
                .find(WatchInfo.class);
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Replaces the record for an sn with a bare one holding only the sn: the first existing match
     * is deleted, a new row is saved and its id is read back by sn.
     */
    public int addBySN(String sn) {
        deleteBySN(sn);
        WatchInfo info = new WatchInfo();
        info.setSn(sn);
        info.save();
        List<WatchInfo> results = DataSupport.where("sn=?", sn)
                .find(WatchInfo.class);
        return results.get(0).getId();
    }

    /**
     * Deletes only the first row with this sn; nothing happens when there is none.
     */
    public void deleteBySN(String sn) {
        List<WatchInfo> list = DataSupport.where("sn=?", sn)
                .find(WatchInfo.class);
        if (list != null && list.size() > 0) {
            DataSupport.delete(WatchInfo.class, list.get(0).getId());
        }
    }

    /**
     * Loads by row id; each update method below does nothing when this finds no row.
     */
    public WatchInfo queryWatchInfo(int id) {
        return DataSupport.find(WatchInfo.class, id);
    }

    /**
     * Changes only the phone and saves the loaded row back under its id.
     */
    public void update(int id, String phone) {
        WatchInfo watchInfo = queryWatchInfo(id);
        if (watchInfo != null) {
            watchInfo.setPhone(phone);
            watchInfo.save();
        }
    }

    /**
     * Overwrites the profile and contact fields of an existing record and saves it.
     */
    public void updateInfo(int id, String nickName, int sex, String grade,
                           String birthday, String icon, String phone, String shortPhone, double height, double weight) {
        WatchInfo watchInfo = queryWatchInfo(id);
        if (watchInfo != null) {
            watchInfo.setNickName(nickName);
            watchInfo.setSex(sex);
            watchInfo.setGrade(grade);
            watchInfo.setBirthday(birthday);
            watchInfo.setIcon(icon);
            watchInfo.setPhone(phone);
            watchInfo.setShortPhone(shortPhone);
            watchInfo.setHeight(height);
            watchInfo.setWeight(weight);
            watchInfo.save();
        }
    }

    /**
     * Also rewrites the sn itself, so later sn lookups find this record under the new value.
     */
    public void update(int id, String model,
                       String operator, String sn, String version) {
        WatchInfo watchInfo = queryWatchInfo(id);
        if (watchInfo != null) {
            watchInfo.setSn(sn);
            watchInfo.setModel(model);
            watchInfo.setVersion(version);
            watchInfo.setOperator(operator);
            watchInfo.save();
        }
    }
}
