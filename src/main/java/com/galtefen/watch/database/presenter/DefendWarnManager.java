/*
 * Records and looks up DefendBean warning rows of a watch, each identified by watchId and
 * defendId. add always inserts, so isExistRecord is the way to check whether a pair already
 * exists. query and delete act on every row with that pair.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.DefendBean;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :防护终端
 */
public class DefendWarnManager {

    public void add(int watchId, long defendId, long time, String location, String lon, String lat, long distance){

        // There is no duplicate check here: saving the same watchId and defendId twice leaves two
        // rows, and query then returns both.
        DefendBean defendBean = new DefendBean();
        defendBean.setWatchId(watchId);
        defendBean.setDefendId(defendId);
        defendBean.setDistance(distance);
        defendBean.setLat(lat);
        defendBean.setLocation(location);
        defendBean.setLon(lon);
        defendBean.setTime(time);
        defendBean.save();
    }

    /**
     * 判断当前记录是否存在
     * @param watchId 设备id
     * @param recordId defendId
     * @return true代表存在那条记录， 否则不存在
     */
    public boolean isExistRecord(int watchId, long recordId) {

        // limit(1) is enough because only presence matters; a non-empty list gives true.
        List<DefendBean> defendWarnManagerList = DataSupport.where("watchId=? and defendId=?",
                String.valueOf(watchId), String.valueOf(recordId)).limit(1).find(DefendBean.class);

        return defendWarnManagerList != null && defendWarnManagerList.size() !=0;
    }

    /**
     * 得到指定的实体对象列表
     * @param watchId 设备id
     * @param recordId defendId
     * @return DefendBean实体对象列表
     */
    public List<DefendBean> query(int watchId, long recordId) {

        return DataSupport.where("watchId=? and defendId=?",
                String.valueOf(watchId), String.valueOf(recordId)).find(DefendBean.class);
    }

    /**
     * 删除指定的记录
     * @param watchId 设备id
     * @param recordId defendId
     */
    public void delete(int watchId, long recordId) {
        // Every row with the pair is removed, including duplicates.
        DataSupport.deleteAll(DefendBean.class,
                "watchId=? and defendId=?", String.valueOf(watchId), String.valueOf(recordId));
    }
}
