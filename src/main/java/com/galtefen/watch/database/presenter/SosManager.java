/*
 * Stores SOS alerts per watch and reads them back by their index in the watch's result list, not
 * by row id. queryLast and query both load every alert of the watch and stamp the chosen bean with
 * that index through setPosition. A caller can then step to a neighbouring alert by asking query
 * for the position minus or plus one. An index holds only while the stored rows stay the same,
 * because an insert or delete shifts later positions.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.SosBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SosManager {

    /**
     * 添加sos数据
     *
     * @param watchId
     * @param itemId
     * @param path
     * @param lat
     * @param lon
     * @param location
     * @param time
     * @param type
     * @param radius
     * @param voiceTime
     */
    public void add(int watchId, long itemId, String path, String lat, String lon, String location, long time, int type, int radius, int voiceTime) {
        SosBean bean = new SosBean();
        bean.setWatchId(watchId);
        bean.setItemId(itemId);
        bean.setVoicePath(path);
        bean.setLat(lat);
        bean.setLon(lon);
        bean.setLocation(location);
        bean.setTime(time);
        bean.setType(type);
        bean.setRadius(radius);
        bean.setVoiceTime(voiceTime);
        // Every call inserts a new row, even for an itemId that is already stored.
        bean.save();
    }

    /**
     * 查询最近消息
     *
     * @param watchId
     */
    public SosBean queryLast(int watchId) {
        List<SosBean> sosBeanList = DataSupport.where("watchId=?", String.valueOf(watchId)).find(SosBean.class);
        if (null != sosBeanList && sosBeanList.size() > 0) {
            // The last list entry counts as the latest alert; with three alerts it is index 2, and
            // that index is stored in the bean.
            int index = sosBeanList.size() - 1;
            SosBean bean = sosBeanList.get(index);
            bean.setPosition(index);
            return bean;
        }
        return null;
    }

    /**
     * 获取指定下标
     *
     * @param watchId
     * @param position
     */
    public SosBean query(int watchId, int position) {
        List<SosBean> sosBeanList = DataSupport.where("watchId=?", String.valueOf(watchId)).find(SosBean.class);
        // Only the upper bound is checked, so position must not be negative; a position equal to
        // the size, e.g. 3 of 3 alerts, gives null.
        if (null != sosBeanList && sosBeanList.size() > 0 && position < sosBeanList.size()) {
            SosBean bean = sosBeanList.get(position);
            bean.setPosition(position);
            return bean;
        }
        // null covers both an empty list and an out-of-range position.
        return null;
    }

}
