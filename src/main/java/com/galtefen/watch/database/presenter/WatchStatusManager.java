/*
 * Keeps a status row per watch that holds its last location and its device state. updateLocation
 * and updateStatus each build a fresh bean with only their own fields. Each then writes that bean
 * over the watch's existing row, or inserts it when there is none. Because update skips fields at
 * their Java default, one call leaves the other call's fields in place, and zero values for type,
 * power and powerStatus are written through setToDefault.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.WatchStatusBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class WatchStatusManager {


    /**
     * 获取手表数据
     *
     * @param watchId
     */
    public WatchStatusBean query(int watchId) {
        List<WatchStatusBean> list = DataSupport.where("watchId=?",
                String.valueOf(watchId)).find(WatchStatusBean.class);
        // With more than one row for a watch only the first is returned, and no row gives null.
        return (null != list && list.size() > 0) ? list.get(0) : null;
    }

    /**
     * 修改当前手表的定位信息
     *
     * @param watchId
     * @param time
     * @param lat
     * @param lon
     * @param location
     */
    public void updateLocation(int watchId, long time, String lat, String lon, String location, int type, int radius) {
        List<WatchStatusBean> toDosStatuList = DataSupport.where("watchId=?", String.valueOf(watchId))
                .limit(1).find(WatchStatusBean.class);
        // A new bean is used rather than the loaded one, so only the fields set here are written
        // on update.
        WatchStatusBean bean = new WatchStatusBean();
        bean.setWatchId(watchId);
        bean.setTime(time);
        bean.setLat(lat);
        bean.setLon(lon);
        bean.setLocation(location);
        // A type of 0 is forced to the column default; otherwise update would skip it and keep the
        // old type.
        if (0 == type) {
            bean.setToDefault("type");
        } else {
            bean.setType(type);
        }
        bean.setRadius(radius);
        if (null != toDosStatuList && toDosStatuList.size() > 0) {
            bean.update(toDosStatuList.get(0).getId());
        } else {
            // The first location for a watch creates its status row, with the status fields at
            // their defaults.
            bean.save();
        }
    }


    /**
     * 更新手表状态数据
     *
     * @param power
     * @param signal
     * @param bluetooth
     */
    public void updateStatus(int watchId, int power, int signal, int bluetooth, int powerStatus) {
        List<WatchStatusBean> statusList = DataSupport.where("watchId=?", String.valueOf(watchId))
                .limit(1).find(WatchStatusBean.class);
        WatchStatusBean bean = new WatchStatusBean();
        bean.setWatchId(watchId);
        // A power of 0 must be forced explicitly; otherwise going from 40 to 0 would leave 40
        // stored.
        if (0 == power) {
            bean.setToDefault("power");
        } else {
            bean.setPower(power);
        }
        bean.setSignal(signal);
        bean.setPowerStatus(powerStatus);
        // The setPowerStatus call above is repeated for nonzero values and replaced by
        // setToDefault for 0, so a 0 overwrites the older value.
        if (0 == powerStatus) {
            bean.setToDefault("powerStatus");
        } else {
            bean.setPowerStatus(powerStatus);
        }
        if (null != statusList && statusList.size() > 0) {
            bean.update(statusList.get(0).getId());
        } else {
            // The row is inserted when none exists yet, leaving the location fields at their
            // defaults.
            bean.save();
        }
    }

}
