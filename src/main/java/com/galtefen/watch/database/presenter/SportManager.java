/*
 * Reads cached sport data for a watch, split by a tag column. querySportData returns one SportData
 * row and querySportDraw returns a list of SportDraw rows. Only the SportDraw rows can be deleted
 * here, so a caller can clear one watch and tag before storing new ones.
 */
package com.galtefen.watch.database.presenter;

import com.galtefen.watch.database.model.SportData;
import com.galtefen.watch.database.model.SportDraw;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SportManager {


    /**
     * 获取手表运动数据
     *
     * @param watchId
     * @return
     */
    public SportData querySportData(int watchId, int tag) {
        List<SportData> list = DataSupport.where("watchId=? and tag=?", String.valueOf(watchId), String.valueOf(tag)).find(SportData.class);
        // If several SportData rows share a watch and tag, only the first one returned is used,
        // and no match gives null.
        return null != list && list.size() != 0 ? list.get(0) : null;
    }


    /**
     * 获取运动图形绘制数据
     *
     * @param watchId
     * @return
     */
    public List<SportDraw> querySportDraw(int watchId, int tag) {
        return DataSupport.where("watchId=? and tag=?", String.valueOf(watchId), String.valueOf(tag)).find(SportDraw.class);
    }

    /**
     * 删除数据
     *
     * @param watchId
     * @param tag
     */
    public void deleteSportDraw(int watchId, int tag) {
        // Removes only the SportDraw rows for that watch and tag; SportData rows are left.
        DataSupport.deleteAll(SportDraw.class, "watchId=? and tag=? ", String.valueOf(watchId), String.valueOf(tag));
    }

}
