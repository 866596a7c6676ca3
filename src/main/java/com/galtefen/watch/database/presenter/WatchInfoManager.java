/*
 * Keeps watch profile rows keyed by serial number sn and hands the row id back to callers as the
 * watch id. add upserts a full profile by sn, and addBySN replaces the row with a bare one holding
 * only sn. The update methods change fields of a row found by id. Every lookup by sn takes the
 * first matching row.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.WatchInfoBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class WatchInfoManager {


    /**
     * 通过id查询手表信息
     *
     * @param id
     */
    public WatchInfoBean queryWatchInfoById(int id) {
        // Loads by primary key; the null checks in the update methods cover an id that has no row.
        return DataSupport.find(WatchInfoBean.class, id);
    }

    /**
     * 更新手表信息
     *
     * @param model
     * @param operator
     * @param phone
     * @param sn
     * @param version
     * @param babyId
     * @param shortPhone
     */
    public int add(String babyId, String model, String operator, String phone, String shortPhone, String sn, String version,
                   String nickName, int sex, String grade, String birthday, String icon, double height, double weight) {
        // id stays 0 only until one of the two branches below sets it.
        int id = 0;
        List<WatchInfoBean> listInfo = DataSupport.where("sn=?", sn).find(WatchInfoBean.class);
        WatchInfoBean watchInfoBean = new WatchInfoBean();
        watchInfoBean.setBabyId(babyId);
        watchInfoBean.setModel(model);
        watchInfoBean.setOperator(operator);
        watchInfoBean.setPhone(phone);
        watchInfoBean.setShortPhone(shortPhone);
        watchInfoBean.setSn(sn);
        watchInfoBean.setVersion(version);
        watchInfoBean.setNickName(nickName);
        // update(id) skips fields left at their Java default, so a sex of 0 would leave the stored
        // value unchanged. setToDefault forces the column back to its default.
        if (0 == sex) {
            watchInfoBean.setToDefault("sex");
        } else {
            watchInfoBean.setSex(sex);
        }
        watchInfoBean.setGrade(grade);
        watchInfoBean.setBirthday(birthday);
        watchInfoBean.setIcon(icon);
        watchInfoBean.setHeight(height);
        watchInfoBean.setWeight(weight);
        if (null != listInfo && listInfo.size() > 0) {
            //存在的
            id = listInfo.get(0).getId();
            // Updates the first row that already has this sn, keeping its id.
            watchInfoBean.update(id);
        } else {
            //新添一条数据
            watchInfoBean.save();
            // The new id is read back by querying sn again after the insert.
            id = DataSupport.where("sn=?", sn).find(WatchInfoBean.class).get(0).getId();
        }
        return id;
    }

    public WatchInfoBean queryWatchInfo(String sn) {
        List<WatchInfoBean> listInfo = DataSupport.where("sn=?", sn).find(WatchInfoBean.class);
        return null != listInfo && listInfo.size() != 0 ? listInfo.get(0) : null;
    }

    /**
     * Replaces the existing profile for sn with an empty one that carries only sn, so earlier
     * profile fields are dropped, and returns the new row's id.
     */
    public int addBySN(String sn) {
        this.deleteBySN(sn);
        WatchInfoBean watchInfoBean = new WatchInfoBean();
        watchInfoBean.setSn(sn);
        watchInfoBean.save();
        List<WatchInfoBean> list = DataSupport.where("sn=?", sn).find(WatchInfoBean.class);
        return list.get(0).getId();
    }

    public void deleteBySN(String sn) {
        List<WatchInfoBean> list = DataSupport.where("sn=?", sn).find(WatchInfoBean.class);
        if (null != list && list.size() > 0) {
            // Only the first row with this sn is deleted.
            DataSupport.delete(WatchInfoBean.class, list.get(0).getId());
        }
    }

    public void update(int id, String phone) {
        WatchInfoBean info = queryWatchInfoById(id);
        if (null != info) {
            info.setPhone(phone);
            // info was loaded from the database, so save() updates that row rather than inserting
            // a new one.
            info.save();
        }
    }

    public void updateInfo(int id, String nickName, int sex, String grade, String birthday, String icon, String phone, String shortPhone,
                           double height, double weight) {
        WatchInfoBean info = queryWatchInfoById(id);
        if (null != info) {
            info.setNickName(nickName);
            info.setSex(sex);
            info.setGrade(grade);
            info.setBirthday(birthday);
            info.setIcon(icon);
            info.setPhone(phone);
            info.setShortPhone(shortPhone);
            info.setHeight(height);
            info.setWeight(weight);
            info.save();
        }
    }

    /**
     * Also rewrites sn, so after this call a lookup by the old serial number no longer finds the
     * row.
     */
    public void update(int id, String model, String operator, String sn, String version) {
        WatchInfoBean info = queryWatchInfoById(id);
        if (null != info) {
            info.setSn(sn);
            info.setModel(model);
            info.setVersion(version);
            info.setOperator(operator);
            info.save();
        }
    }

}
