/*
 * Reads the SportData summary and SportDraw rows of a watch for one tag value, and deletes the
 * SportDraw rows of that watch and tag.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.SportData;
import com.galtefen.watch.database.model.SportDraw;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * description :设备运动数据查询与删除
 */
public class HealthManager {

    /**
     * Only the first summary for the watch and tag is returned; null when none exists.
     */
    public SportData querySportData(int watchId, int tag) {
        List<SportData> sportDataList = DataSupport.where("watchId=? and tag=?",
                String.valueOf(watchId), String.valueOf(tag)).find(SportData.class);

        return sportDataList != null && sportDataList.size() != 0 ?
                sportDataList.get(0) : null;
    }

    public List<SportDraw> querySportDraw(int watchId, int tag) {
        return DataSupport.where("watchId=? and tag=?",
                String.valueOf(watchId), String.valueOf(tag)).find(SportDraw.class);
    }

    /**
     * Only SportDraw rows are removed; SportData summaries stay.
     */
    public void deleteSportDraw(int watchId, int tag) {

        DataSupport.deleteAll(SportDraw.class, "watchId=? and tag=? ",
                String.valueOf(watchId), String.valueOf(tag));
    }

}
