/*
 * Stores watch settings as key and value string rows per watch, with watchId and key together
 * naming one setting. queryByKey returns the row, query returns just its value, and getAllConfig
 * returns every setting of the watch. add and update both upsert: add builds a fresh bean and
 * writes it over the found row's id, while update changes the loaded row. Either one inserts when
 * the key is missing.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.WatchSetBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 手表设置
 */
public class WatchSetManager {

    /**
     * 手表设置查询
     *
     * @param watchId
     * @param key
     * @return
     */
    public WatchSetBean queryByKey(int watchId, String key) {
        List<WatchSetBean> list = DataSupport.where("watchId=? and key=?", String.valueOf(watchId), key).find(WatchSetBean.class);
        // Returns null when the key has never been set for this watch.
        return (null != list && list.size() > 0) ? list.get(0) : null;
    }

    public List<WatchSetBean> getAllConfig(int watchId) {
        return DataSupport.where("watchId=?",String.valueOf(watchId)).find(WatchSetBean.class);
    }

    public String query(int watchId, String key) {
        List<WatchSetBean> list = DataSupport.where("watchId=? and key=?", String.valueOf(watchId), key).find(WatchSetBean.class);
        // null means there is no row; a stored value is returned as it is.
        return (null != list && list.size() > 0) ? list.get(0).getValue() : null;
    }

    public void add(int watchId, String key, String value) {
        WatchSetBean bean = new WatchSetBean();
        bean.setWatchId(watchId);
        bean.setKey(key);
        bean.setValue(value);
        // The lookup runs after the bean is filled, so the same bean either overwrites the found
        // row or becomes the new one.
        List<WatchSetBean> list = DataSupport.where("watchId=? and key=?", String.valueOf(watchId), key).find(WatchSetBean.class);
        if (null != list && list.size() > 0) {
            // Writes this bean's fields into the existing row, keeping one row per watch and key.
            bean.update(list.get(0).getId());
        } else {
            bean.save();
        }
    }

    /**
     * 手表设置 修改某一项
     *
     * @param watchId
     * @param key
     * @param value
     */
    public void update(int watchId, String key, String value) {
        List<WatchSetBean> list = DataSupport.where("watchId=? and key=?", String.valueOf(watchId), key).find(WatchSetBean.class);
        if (null != list && list.size() > 0) {
            WatchSetBean bean = list.get(0);
            bean.setValue(value);
            bean.update(bean.getId());
        } else {
            WatchSetBean bean = new WatchSetBean();
            bean.setWatchId(watchId);
            bean.setKey(key);
            bean.setValue(value);
            // A missing key is created rather than ignored, so update also works as a first-time
            // set.
            bean.save();
        }
    }
}
