/*
 * Stores location track points per watch. Points are read or deleted one day at a time through the
 * date column, or a watch's whole track is deleted at once. The date string is matched exactly, so
 * callers must pass it in the same format as the stored value.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.TrackBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class TrackManager {

    /**
     * 获取轨迹
     *
     * @param watchId 手表id
     */
    public List<TrackBean> queryAll(int watchId, String date) {
        // Ascending time puts the points in the order they were recorded.
        return DataSupport.where("watchId=? and date=?", String.valueOf(watchId), date).order("time asc").find(TrackBean.class);
    }

    /**
     * 轨迹数据删除
     *
     * @param watchId
     */
    public void deleteAllByDay(int watchId, String date) {
        // Clears one day only; the watch's other days stay.
        DataSupport.deleteAll(TrackBean.class, "watchId=? and date=?", String.valueOf(watchId), date);
    }

    /**
     * 轨迹数据全部删除
     *
     * @param watchId
     */
    public void deleteAll(int watchId) {
        DataSupport.deleteAll(TrackBean.class, "watchId=?", String.valueOf(watchId));
    }

    /**
     * 添加轨迹
     *
     * @param watchId
     * @param time
     * @param lon
     * @param lat
     */
    public void add(int watchId, long time, String local, String lon, String lat) {
        TrackBean trackInfo = new TrackBean();
        trackInfo.setLat(lat);
        trackInfo.setLon(lon);
        trackInfo.setLocation(local);
        trackInfo.setWatchId(watchId);
        trackInfo.setTime(time);
        // Inserts a new point on every call, with no duplicate check on time.
        trackInfo.save();
    }
}
